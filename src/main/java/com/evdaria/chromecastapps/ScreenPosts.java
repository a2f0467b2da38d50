/*
 * Builds the app's main screen: a navigation drawer, a toolbar menu, a tabbed ViewPager2 of feed
 * pages, and the routing of post taps to the full-post screen, an interstitial or a premium
 * prompt. The drawer items and the page list are switched on or off by string resources and by
 * values in the "DEFAULT" preferences. onCreate takes snapshots of the licence flag and the
 * "demo_24h" time, and onResume compares them with the stored values and recreates the activity
 * when ads should go away. onResume starts a FeedLoader and registers for connectivity events;
 * onPause cancels that loader and unregisters. Menu-dependent state waits until
 * onCreateOptionsMenu stores optionsMenu.
 */
package com.evdaria.chromecastapps;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.mediarouter.app.MediaRouteDialogFactory;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.evdaria.chromecastapps.VerticalTabLayout.VerticalTabLayout;
import com.evdaria.chromecastapps.billing.BillingActivity;
import com.ixvotro.CastScreenService;
import com.zplesac.connectionbuddy.ConnectionBuddy;
import com.zplesac.connectionbuddy.ConnectionBuddyConfiguration;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import iart.com.mymediation.MyMediation;

import unnamed.AppRater;
import unnamed.AppPreferences;
import unnamed.MultiPurposeHandler;
import unnamed.ViewClickListener;
import unnamed.DispatchRunnable;
import unnamed.BackPressHandler;
import unnamed.FeedLoader;
import unnamed.TabTitleStrategy;
import unnamed.FeedPagerAdapter;
import unnamed.PostRecord;
import unnamed.InterstitialListener;
import unnamed.FeedCallback;
import unnamed.PermissionHelper;
import unnamed.CallbackHolder;
import unnamed.OnItemSelectedListener;
import unnamed.Room;
import unnamed.CastManager;
import unnamed.PremiumDialogAction;
import unnamed.ConfirmationDialog;
import unnamed.ConsentManager;
import unnamed.DelayedUiTask;
import unnamed.DrawerMenuListener;
import unnamed.InterstitialController;
import unnamed.AdFinishedListener;

/**
 * Implements OnItemSelectedListener so that list pages can hand a tapped post to
 * onPostItemSelected.
 */
public class ScreenPosts extends AppCompatActivity implements OnItemSelectedListener {

    /**
     * Set in onCreate and cleared in onDestroy; most drawer-touching methods use it without a null
     * check, so they must run between those two calls.
     */
    public NavigationView navigationView;
    public DrawerLayout drawerLayout;

    /**
     * Post last tapped; openArticle sends it to the full-post screen, or falls back to the stored
     * "link" preference when it is null.
     */
    public PostRecord currentArticle;

    public static int sessionCounter;

    public FeedLoader feedLoader;
    public ConfirmationDialog premiumDialog;

    /**
     * connectionTask is the interstitial shown before a post opens; onDestroy destroys and clears
     * each of the three controllers, and isTaskStale judges whether one needs reloading.
     */
    public InterstitialController adLoadTask, dataTask, connectionTask;
    /**
     * Millisecond timestamps starting at 0; isTaskStale treats a request time of 0 as "never
     * requested".
     */
    public long lastAdTime = 0L, lastDataTime = 0L, lastFeedTime = 0L, lastConnectionTime = 0L, lastLicenseCheckTime = 0L, lastBillingTime = 0L;
    public boolean noAdsShowed = false;
    public boolean billingRequestsBlocked = false;
    public boolean interstitialRequested = false;
    public AdFinishedListener adFinishedListener;

    public boolean mirroringEnabled = false;
    /**
     * Handler and task for the delayed no-ads welcome, kept so that onDestroy can remove a
     * callback that has not run yet.
     */
    public Handler adHandler;
    public DelayedUiTask adRunnable;
    /**
     * licensePurchased is a snapshot of "billing_licence_purchase" that onResume compares with the
     * stored value to detect a new purchase.
     */
    public boolean licensePurchased, rewardedAdAvailable = false;
    /**
     * Snapshot of the "demo_24h" preference, which applyAdRemoval sets to the current epoch
     * seconds; onResume recreates the screen when the stored value moves away from this one.
     */
    public Long demoStartTime;

    /**
     * True only on the launch where the "FIRST_TIME" preference was still unset; onCreate writes
     * false right after reading it.
     */
    public boolean firstTime;
    public ViewPager2 screenPager = null;
    public FeedPagerAdapter pagerAdapter;

    /**
     * Null until onCreateOptionsMenu runs, and again after onDestroy; setNoAdsItemVisible checks
     * it before touching the menu.
     */
    public Menu optionsMenu;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        Log.d("ScreenPosts", "onCreate");
        //if main activity initializations had not been performed yet we run them now
        if (!UILApplication.initialized) {
            Log.d("apps_guides", "Activity initializations not executed yet, running them now");
            UILApplication.runInitializations();
        }
        ((UILApplication) getApplication()).initSession();

        // ConnectionBuddy must be set up before onResume registers for connectivity events.
        ConnectionBuddyConfiguration networkBuddyConfiguration = new ConnectionBuddyConfiguration.Builder(this).build();
        ConnectionBuddy.getInstance().init(networkBuddyConfiguration);

        UILApplication.logEvent("ScreenPosts", "");

        // The application session and analytics are prepared before super.onCreate; the window is
        // configured after it.
        super.onCreate(savedInstanceState);
        Room.configureWindow(getWindow());

        // The flag is read before it is cleared, so only this one launch sees true.
        firstTime = AppPreferences.getInstance(getApplication(), "DEFAULT").getBoolean("FIRST_TIME", true);
        if (firstTime) {
            AppPreferences.getInstance(getApplication(), "DEFAULT").putBoolean("FIRST_TIME", false);
        }

        UILApplication.logEvent("ScreenPost_activity_open", "");
        setContentView(R.layout.screen_posts_main);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);

        //make toolbar go under status bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }

        navigationView = (NavigationView) findViewById(R.id.nav_view);
        if (navigationView != null) {
            // Stays empty if the package lookup fails, so the header shows a blank version rather
            // than crashing.
            String versionName = "";
            try {
                PackageInfo pInfo = this.getPackageManager().getPackageInfo(getPackageName(), 0);
                versionName = pInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            TextView androidVersion = (TextView) navigationView.getHeaderView(0).findViewById(R.id.android_version);
            androidVersion.setText("Android " + Build.VERSION.RELEASE);
            TextView phoneName = (TextView) navigationView.getHeaderView(0).findViewById(R.id.phone_name);
            phoneName.setText(versionName);
            TextView appName = (TextView) navigationView.getHeaderView(0).findViewById(R.id.app_name);
            appName.setText(this.getString(R.string.app_name));

            View appIcon = navigationView.getHeaderView(0).findViewById(R.id.nav_header_app_icon);
            appIcon.setOnClickListener(new ViewClickListener(15, this));

            MenuItem shareItem = navigationView.getMenu().findItem(R.id.nav_share);
            String appNamePlaceholder = getString(R.string.share_app);
            // The share title fills its placeholder, e.g. "Share %app_name%" with app_name "Cast"
            // gives "Share Cast".
            shareItem.setTitle(appNamePlaceholder.replace("%app_name%",getString(R.string.app_name)));

            updateNotificationItem();

            ConsentManager cmpInstance = ((UILApplication) this.getApplication()).consentManager;
            // The consent item appears only when a consent manager exists and reports status 3.
            navigationView.getMenu().findItem(R.id.nav_cmp).setVisible(cmpInstance != null && cmpInstance.getStatus() == 3);
            // An empty URL resource hides the matching drawer item; the same rule applies to help
            // and to both promoted-app entries.
            navigationView.getMenu().findItem(R.id.nav_suggestion).setVisible(!this.getString(R.string.url_app_suggestion).equals(""));

            //hide promoted apps when no ads are shown
            if(!((UILApplication) this.getApplication()).showsAds()){
                navigationView.getMenu().findItem(R.id.drawer_promoted_app).setVisible(false);
                navigationView.getMenu().findItem(R.id.disable_starting_ad).setVisible(false);
                navigationView.getMenu().findItem(R.id.drawer_promoted_app2).setVisible(false);
            }else{
                navigationView.getMenu().findItem(R.id.drawer_promoted_app).setVisible(!this.getString(R.string.drawer_promoted_apps_url).equals(""));
                navigationView.getMenu().findItem(R.id.drawer_promoted_app2).setVisible(!this.getString(R.string.drawer_promoted_apps_url2).equals(""));
            }

            navigationView.getMenu().findItem(R.id.nav_help).setVisible(!this.getString(R.string.help_url).equals(""));

            // Share is hidden when the resource says "false"; a "paid" user also loses share and
            // rate-up, whatever the resource says.
            navigationView.getMenu().findItem(R.id.nav_share).setVisible(!this.getString(R.string.nav_share_option).equals("false"));
            if(AppPreferences.getInstance(this.getApplication(), "DEFAULT").getBoolean("paid", false)) {
                navigationView.getMenu().findItem(R.id.nav_share).setVisible(false);
                navigationView.getMenu().findItem(R.id.nav_rateup).setVisible(false);
            }

            // Visible only when the resource is exactly "true"; any other text hides it.
            navigationView.getMenu().findItem(R.id.data_consumption).setVisible(this.getString(R.string.data_consumption_visible).equals("true"));

            // The listener reaches the activity through a weak reference, so it does not keep a
            // finished activity alive.
            final WeakReference<ScreenPosts> ativityWeakReference = new WeakReference<ScreenPosts>(this);
            navigationView.setNavigationItemSelectedListener(new DrawerMenuListener(18, this, ativityWeakReference));
        }

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Ties the toolbar navigation icon to the drawer, using the given strings for
        // accessibility.
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        // sync the drawer indicator with the state of the start drawer
        actionBarDrawerToggle.syncState();

        ApplicationInfo applicationInfo = null;
        PackageInfo packageInfo = null;
        final PackageManager packageManager = getPackageManager();
        try {
            applicationInfo = packageManager
                    .getApplicationInfo(getApplicationInfo().packageName, 0);
            packageInfo = packageManager.getPackageInfo(
                    getApplicationInfo().packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        packageManager.getApplicationLabel(applicationInfo).toString();
        // The installed versionCode is turned into a string here.
        final String appVersion = packageInfo.versionCode + "";

        // Ratr starts:
        long launch_count = AppPreferences.getInstance(this.getApplication(), "apprater").getLong("launch_count") + 1;
        AppPreferences.getInstance(this.getApplication(), "apprater").putLong(launch_count, "launch_count");

        /* Get date of first launch */
        Long date_firstLaunch = AppPreferences.getInstance(this.getApplication(), "apprater").getLong("date_firstlaunch");
        // A stored 0 means no first-launch time yet, so the current time is written once and kept
        // afterwards.
        if (date_firstLaunch == 0) {
            date_firstLaunch = System.currentTimeMillis();
            AppPreferences.getInstance(this.getApplication(), "apprater").putLong(date_firstLaunch, "date_firstlaunch");
        }

        /* Ratr ends here */
        Log.d("apps_guides", "Ratr: app_launched count="+launch_count);

        // show no ads welcome with a delay once ads are off
        if (!this.getString(R.string.ads_enabled).equals("false") &&
                !((UILApplication) this.getApplication()).showsAds() &&
                !AppPreferences.getInstance(this.getApplication(), "DEFAULT").getBoolean("noads_welcome_showed", false) &&
                !this.getString(R.string.billing_enabled).equals("true")
        ) {
            // A weak reference lets the delayed task skip an activity that is already gone instead
            // of holding it.
            final WeakReference<ScreenPosts> welcomeReference = new WeakReference<ScreenPosts>(this);
            (adHandler = new Handler()).postDelayed(adRunnable = new DelayedUiTask(welcomeReference, 5), 5000L);
        }

        //set up the ads toggle option
        if (((UILApplication) this.getApplication()).showsAds()) {
            if(!this.getString(R.string.billing_enabled).equals("true"))navigationView.getMenu().findItem(R.id.disable_starting_ad).setIcon(R.drawable.ic_remove_ads_symbol);
            navigationView.getMenu().findItem(R.id.disable_starting_ad).setTitle(this.getString(R.string.disable_start_ad));
        } else {
            String skuPurchased = AppPreferences.getInstance(this.getApplication(), "DEFAULT").getString("sku_purchased", "");
            if (
                AppPreferences.getInstance(this.getApplication(), "DEFAULT").getBoolean("billing_licence_purchase", false) &&
                skuPurchased.equals("one_year_full_experience")
            ) {
                navigationView.getMenu().findItem(R.id.disable_starting_ad).setTitle(this.getString(R.string.manage_license));
                navigationView.getMenu().findItem(R.id.disable_starting_ad).setVisible(true);
            } else {
                navigationView.getMenu().findItem(R.id.disable_starting_ad).setVisible(false);
            }

        }

        //create mirroring shortcut options if a rendering app is set
        if (!this.getString(R.string.chromecast_mirroring_app_id).equals("")) {
            navigationView.getMenu().findItem(R.id.screen_mirroring).setVisible(true);
            mirroringEnabled = true;
        } else {
            navigationView.getMenu().findItem(R.id.screen_mirroring).setVisible(false);
        }

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
        }
        screenPager = (ViewPager2) findViewById(R.id.screenposts_pager);
        pagerAdapter = new FeedPagerAdapter(getSupportFragmentManager(), getLifecycle());
        // The adapter's page list and fragment map are created before any addPage call fills them.
        pagerAdapter.pageList = new ArrayList<>();
        pagerAdapter.fragmentMap = new HashMap<>();

        // Page order is: editor choices (when ids exist), my list (when favorites are on), one
        // page per category feed, then search last. The search action depends on search being the
        // final page.
        String[] feedOptions = this.getResources().getStringArray(R.array.category_feeds);
        String[] editor_choices_ids = this.getResources().getStringArray(R.array.editors_choices_ids);

        if (editor_choices_ids.length > 0)
            pagerAdapter.addPage(0, 0, "editor_choices", this.getString(R.string.editors_choices));

        if (this.getString(R.string.is_favorites_enabled).equals("true"))
            pagerAdapter.addPage(0, 0, "my_list",this.getString(R.string.add_my_list));

        String title, alias;
        ((UILApplication) this.getApplication()).categoryIds.clear();
        for (int i = 0; i < feedOptions.length; i++) {
            // Each feed entry is comma-separated: field 0 is the title, field 2 the alias, field 3
            // an integer id. An entry with fewer than four fields throws
            // ArrayIndexOutOfBoundsException, and a non-numeric id throws NumberFormatException.
            String[] feedSettings = feedOptions[i].split(",");
            title = feedSettings[0];
            alias = feedSettings[2];
            final int categoryId = Integer.parseInt(feedSettings[3]);
            ((UILApplication) this.getApplication()).categoryIds.add(categoryId);
            if (i == 0) {
                pagerAdapter.addPage(0, categoryId, alias, title);
            } else if (i > 0) {
                pagerAdapter.addPage(0, categoryId, alias, title);
            }
        }
        // The search page is added last, with 2 as its first addPage argument.
        pagerAdapter.addPage(2, 0, null, this.getString(R.string.search));

        screenPager.setAdapter(pagerAdapter);
        screenPager.setVisibility(View.VISIBLE);

        //if it's a tablet I use the metro menu options. Else the google tabs.
        if (findViewById(R.id.sliding_tabs) != null) {
            final TabLayout newTabs = (TabLayout) findViewById(R.id.sliding_tabs);
            final ViewPager2 viewPager = screenPager;

            new TabLayoutMediator(newTabs, viewPager, new TabTitleStrategy(this)).attach();
        } else {
            final VerticalTabLayout newTabs = (VerticalTabLayout) findViewById(R.id.verticaltablayout);
            newTabs.setTabGravity(TabLayout.GRAVITY_FILL);
            newTabs.setTabMode(TabLayout.MODE_SCROLLABLE);
            newTabs.setMaintainScrollPosition(true);

            final ViewPager2 viewPager = screenPager;

            new TabLayoutMediator(newTabs, viewPager, new MultiPurposeHandler(16, this)).attach();
        }

        // Index 1 is "my list" only when editor choices take index 0; without them, index 1 is the
        // first category page. It is selected when favorites are empty or openMyListTab is set.
        if(this.getString(R.string.is_favorites_enabled).equals("true")) {
            if(!((UILApplication) this.getApplication()).openMyListTab){
                List articleModelList = (List) ((UILApplication) this.getApplication()).getFavorites().items;
                if(!(articleModelList!=null && articleModelList.size()>0)){
                    screenPager.setCurrentItem(1);
                }else{
                    //if we have favorites maintain current view
                }
            }else{
                //show my list tab
                screenPager.setCurrentItem(1);
            }
        }

        // Runs after the favorites choice and overrides it: with editor choices present, every
        // launch except the first moves to index 1, so a first launch stays on editor choices
        // unless the favorites rule moved it.
        if (editor_choices_ids.length > 0 && !firstTime)
            screenPager.setCurrentItem(1);

        LinearLayout headerLayout = (LinearLayout) navigationView.getHeaderView(0).findViewById(R.id.nav_header_linearlayout);
        headerLayout.setBackground(this.getDrawable(R.drawable.nav_header_background));

        // Snapshots that onResume compares with the stored values to detect a purchase or a newly
        // started ad-free period.
        licensePurchased = AppPreferences.getInstance(this.getApplication(), "DEFAULT").getBoolean("billing_licence_purchase", false);
        demoStartTime = AppPreferences.getInstance(this.getApplication(), "DEFAULT").getLong("demo_24h");

        // Access is asked for only when PermissionHelper reports it missing.
        if (!PermissionHelper.hasAccess(this)) {
            PermissionHelper.requestAccess(this);
        }
        // Registered with this activity as lifecycle owner, so the back-press callback goes away
        // with the activity.
        getOnBackPressedDispatcher().addCallback(this, new BackPressHandler(4, this));
    }

    @Override
    public final void onActivityResult(final int n, final int n2, final Intent intent) {
        super.onActivityResult(n, n2, intent);
        // Request code 100 is the mirroring screen started by toggleMirroring; a null result
        // intent, e.g. when that screen is backed out of, changes nothing.
        if (n == 100) {
            if (intent == null) {
                return;
            }
            if (intent.getBooleanExtra("MIRRORING_STARTED", false)) {
                // Switching the title to "stop" matters because toggleMirroring chooses start or
                // stop by comparing this title.
                final MenuItem title = this.navigationView.getMenu().findItem(R.id.screen_mirroring);
                title.setTitle(this.getString(R.string.stop_mirroring));
                title.setIcon(R.drawable.ic_cast_connected_white_24dp);
                //ratr check
                AppRater.eventCount++;
                Log.d("apps_guides", "Ratr: mirroring started, events=" + AppRater.eventCount);
                AppRater.checkAndShow(this);

            }
        }
    }

    /**
     * Returns true when a controller should be reloaded. A null task is stale. A ready ad is stale
     * once 55 minutes (3,300,000 ms) have passed since refreshTime, e.g. 56 minutes gives
     * 3,360,000 ms, so true. A task that is not ready is stale if it was never requested (0) or
     * its request is more than 60,000 ms old.
     */
    public static boolean isTaskStale(ScreenPosts activity, InterstitialController task, long requestTime, long refreshTime) {
        long currentTime = System.currentTimeMillis();

        if (task == null) return true;

        if (task.isReady()) {
            if ((currentTime - refreshTime) > ((55 * 60) * 1000)) {
                return true;
            }
        }else if (requestTime == 0 || ((currentTime - requestTime) > (60 * 1000))) {
            return true;
        }

        return false;
    }

    @Override
    public final boolean onCreateOptionsMenu(final Menu optionsMenu) {
        super.onCreateOptionsMenu(optionsMenu);
        // Stored before anything else so that setNoAdsItemVisible, called below and later, can
        // reach the inflated item.
        this.optionsMenu = optionsMenu;
        this.getMenuInflater().inflate(R.menu.screenposts_appbar_actions, optionsMenu);
        // The shop cart is shown only when billing is enabled, ads are shown and the user is not
        // "paid"; otherwise it keeps the visibility set in the menu resource.
        if (this.getString(R.string.billing_enabled).equals("true")) {
            if (((UILApplication) this.getApplication()).showsAds()) {
                if (!AppPreferences.getInstance(this.getApplication(), "DEFAULT").getBoolean("paid", false)) {
                    optionsMenu.findItem(R.id.shop_cart).setVisible(true);
                }
            }
        }
        // Applies a visibility that may have been requested before the menu existed.
        this.setNoAdsItemVisible(this.noAdsItemVisible);
        // The cast button is hidden when no video-cast app id is configured or cast is
        // unavailable; otherwise the Cast framework binds it to the menu item and a media route
        // dialog factory is set on it.
        if (getString(R.string.chromecast_videoscast_app_id).equals("") || !CastManager.castAvailable) {
            final MenuItem item = optionsMenu.findItem(R.id.media_route_menu_item);
            if (item != null) {
                item.setVisible(false);
            }
        } else {
            ((MediaRouteButton) CastButtonFactory.setUpMediaRouteButton(this.getApplicationContext(), optionsMenu, R.id.media_route_menu_item).getActionView()).setDialogFactory(new MediaRouteDialogFactory());
        }
        return true;
    }

    @Override
    public final void onDestroy() {
        // The adapter is detached before the references are dropped, so the pager lets go of its
        // pages.
        if (this.screenPager != null) {
            this.screenPager.setAdapter(null);
            screenPager.removeAllViews();
        }
        this.screenPager = null;
        if (this.pagerAdapter != null) {
            pagerAdapter.pageList = null;
            pagerAdapter = null;
        }
        // The same presence check as onCreate picks which tab bar to detach.
        if (this.findViewById(R.id.sliding_tabs) != null) {
            ((TabLayout) findViewById(R.id.sliding_tabs)).setupWithViewPager(null);
        } else {
            ((VerticalTabLayout) findViewById(R.id.verticaltablayout)).setupWithViewPager(null);
        }
        // The dialog is dismissed only if it is still showing, and any exception from dismissing
        // at teardown is ignored.
        if (this.premiumDialog == null) {
            this.premiumDialog = null;
        } else if (!this.premiumDialog.isShowing()) {
            this.premiumDialog = null;
        } else {
            try {
                this.premiumDialog.dismiss();
            } catch (Exception ex) {
            }
            this.premiumDialog = null;
        }
        this.navigationView = null;
        this.drawerLayout = null;
        // Each interstitial controller is destroyed before its reference is cleared.
        if (this.adLoadTask != null) {
            this.adLoadTask.destroy();
            this.adLoadTask = null;
        }
        if (this.connectionTask != null) {
            this.connectionTask.destroy();
            this.connectionTask = null;
        }
        if (this.dataTask != null) {
            this.dataTask.destroy();
            this.dataTask = null;
        }
        this.currentArticle = null;
        if (this.feedLoader != null) {
            this.feedLoader = null;
        }
        // Removes the no-ads welcome if it has not run yet, so it cannot fire on a destroyed
        // activity.
        if (this.adHandler != null && this.adRunnable != null) {
            this.adHandler.removeCallbacks(this.adRunnable);
            this.adRunnable = null;
            this.adHandler = null;
        }
        this.optionsMenu = null;
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // The toolbar home icon opens the drawer from the start edge.
        if (itemId == android.R.id.home) {
            //openDrawer
            this.drawerLayout.openDrawer(GravityCompat.START);
            return true;
        }
        if (itemId == R.id.shop_cart) {
            UILApplication.logEvent("Menu_ShopCart", "");
            this.openShop();
            return true;
        }
        if (itemId == R.id.action_search) {
            UILApplication.logEvent("Menu_Search", "");
            ViewPager2 screenPager = this.screenPager;
            // Search is always added as the final page, so itemCount - 1 reaches it, e.g. editor
            // choices, my list, three feeds and search give 6 pages and index 5.
            screenPager.setCurrentItem(screenPager.getAdapter().getItemCount()-1);
            return true;
        }
        if (itemId == R.id.noads_appbar) {
            UILApplication.logEvent("Menu_NoAdsButtonClick", "");
            this.toggleAds();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onPause() {

        // Unregistering throws if registration never happened, so the exception is only logged.
        try {
            ConnectionBuddy.getInstance().unregisterFromConnectivityEvents(this);
        }
        catch (Exception e) {
            Log.w("ScreenPosts", "ConnectionBuddy receiver was not registered or already unregistered", e);
        }

        // Marks the loader cancelled, interrupts its running task, stops its executor and clears
        // its callbacks, so a load finishing late cannot reach this activity. onResume builds a
        // new loader if feeds are still not loaded.
        if (this.feedLoader != null) {
            this.feedLoader.cancelled = true;
            if (this.feedLoader.future != null) {
                this.feedLoader.future.cancel(true);
            }
            if (this.feedLoader.executor != null) {
                this.feedLoader.executor.shutdown();
            }
            this.feedLoader.callback = null;
            this.feedLoader.listener = null;
            this.feedLoader = null;
        }
        super.onPause();
    }

    @Override
    public final void onRequestPermissionsResult(final int n, final String[] array, final int[] array2) {
        super.onRequestPermissionsResult(n, array, array2);
        // Only request code 432 is handled; an empty result array, as for an interrupted request,
        // is ignored.
        if (n == 432) {
            if (array2.length <= 0) {
                return;
            }
            // 0 is PackageManager.PERMISSION_GRANTED; on grant, notifications are switched on and
            // the drawer offers to disable them.
            if (array2[0] == 0) {
                AppPreferences.getInstance(this.getApplication(), "DEFAULT").putBoolean("notifications", true);
                this.navigationView.getMenu().findItem(R.id.nav_disable_notif).setTitle(this.getString(R.string.disable_notifications));
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        ((UILApplication) this.getApplication()).resumeSession();

        // Paired with the unregister in onPause, so the callback is registered only while the
        // screen is in front.
        final WeakReference<ScreenPosts> ativityWeakReference = new WeakReference<ScreenPosts>(this);
        ConnectionBuddy.getInstance().registerForConnectivityEvents(this, new CallbackHolder(this, ativityWeakReference, false));

        // A fresh loader starts only until the application reports its feeds as loaded; its future
        // is kept so that onPause can cancel it.
        if (!UILApplication.feedsLoaded) {
            FeedLoader loader = new FeedLoader(new FeedCallback(ativityWeakReference));
            this.feedLoader = loader;
            if (!loader.cancelled) {
                DispatchRunnable loadTask = new DispatchRunnable(6, loader);
                loader.future = loader.executor.submit(loadTask);
            }
        }

        UILApplication.setForegroundActivity(this);

        // A changed "demo_24h", e.g. written by applyAdRemoval, updates the snapshot. If an
        // ad-free period is now active, mediation is marked uninitialised and the screen is
        // rebuilt without ads.
        Long demoTime = AppPreferences.getInstance(this.getApplication(), "DEFAULT").getLong("demo_24h");
        if (!this.demoStartTime.equals(demoTime)) {
            this.demoStartTime = demoTime;
            if (((UILApplication)this.getApplication()).isAdFreePeriodActive()) {
                MyMediation.initialized = false;
                this.recreate();
            }
        }
        // Any change to the licence flag updates the snapshot, but only a switch to purchased
        // resets mediation and recreates the screen.
        if (this.licensePurchased != AppPreferences.getInstance(this.getApplication(), "DEFAULT").getBoolean("billing_licence_purchase", false)) {
            this.licensePurchased = AppPreferences.getInstance(this.getApplication(), "DEFAULT").getBoolean("billing_licence_purchase", false);
            if (this.licensePurchased) {
                MyMediation.initialized = false;
                this.recreate();
            }
        }
        // Refreshed on every resume because the notification permission may have changed in system
        // settings.
        updateNotificationItem();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Mediation is started only while ads are shown, and skipped while MyMediation reports it
        // is already initializing.
        if (((UILApplication) getApplication()).showsAds()) {
            if (!MyMediation.initializing) {
                MyMediation.init(this.getApplication(), new InterstitialListener(this, this));
                final WeakReference<ScreenPosts> ref = new WeakReference<ScreenPosts>(this);
                MyMediation.init(this.getApplication(), new InterstitialListener(this, ref));
            }
        }
    }

    public final void toggleMirroring() {
        // The mirroring state is read from the drawer title: the "start" title launches
        // MirroringActivity with request code 100 (handled in onActivityResult), and any other
        // title resets the entry to its start state.
        if (this.navigationView.getMenu().findItem(R.id.screen_mirroring).getTitle().equals(this.getString(R.string.start_mirroring))) {
            UILApplication.logEvent("drawer_menu", "start_mirroring");
            this.startActivityForResult(new Intent(this, MirroringActivity.class), 100);
        } else {
            UILApplication.logEvent("drawer_menu", "stop_mirroring");
            final MenuItem title = this.navigationView.getMenu().findItem(R.id.screen_mirroring);
            title.setTitle(this.getString(R.string.start_mirroring));
            title.setIcon(R.drawable.ic_cast_white_24dp);
            int serviceState = CastScreenService.state;
            Log.i("CastScreenService", "Tried to stop a dead service; ignoring request");
        }
    }

    public final void openShop() {
        // Holders of the one-year SKU licence are sent to a management link, made by filling
        // %package% with the package name and %sku% with the SKU. Everyone else gets the in-app
        // BillingActivity.
        String skuPurchased = AppPreferences.getInstance(this.getApplication(), "DEFAULT").getString("sku_purchased", "");
        if (
            AppPreferences.getInstance(this.getApplication(), "DEFAULT").getBoolean("billing_licence_purchase", false) &&
            skuPurchased.equals("one_year_full_experience")
        ) {
            String manageLinkTemplate = this.getString(R.string.manage_license_link);
            String manageLink = manageLinkTemplate.replace("%package%", this.getApplication().getPackageName()).replace("%sku%", skuPurchased);
            // FLAG_ACTIVITY_NEW_TASK is needed because the link is started from the application
            // context, not from this activity.
            Intent intent = (new Intent("android.intent.action.VIEW", Uri.parse(manageLink))).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.getApplicationContext().startActivity(intent);
        } else {
            this.startActivity(new Intent(this, BillingActivity.class));
        }
    }

    public final void updateNotificationItem() {
        // The title offers "disable" only when the "notifications" preference (default true) is on
        // and the app may post notifications: always below SDK 33, and above it only once
        // POST_NOTIFICATIONS is granted.
        if (AppPreferences.getInstance(this.getApplication(), "DEFAULT").getBoolean("notifications", true) && (Build.VERSION.SDK_INT < 33 || ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED)) {
            this.navigationView.getMenu().findItem(R.id.nav_disable_notif).setTitle(this.getString(R.string.disable_notifications));
        } else {
            this.navigationView.getMenu().findItem(R.id.nav_disable_notif).setTitle(this.getString(R.string.enable_notifications));
        }
    }

    /**
     * Remembers the requested visibility so that onCreateOptionsMenu can apply it when the menu is
     * created later.
     */
    public boolean noAdsItemVisible = false;

    /**
     * Before the menu exists, only the flag is stored; the item is updated at once when both the
     * menu and the item are present.
     */
    public final void setNoAdsItemVisible(final boolean b) {
        if (this.optionsMenu != null) {
            MenuItem menuItem = this.optionsMenu.findItem(R.id.noads_appbar);
            if (menuItem != null) {
                menuItem.setVisible(b);
            }
        }
        this.noAdsItemVisible = b;
    }

    /**
     * b is true when a rewarded ad is available: the positive button then offers watching an ad.
     * Otherwise the body shows the unlock text with the app name and the button offers removing
     * ads. The same flag goes to PremiumDialogAction, and the dialog is kept so onDestroy can
     * dismiss it.
     */
    public final void showPremiumDialog(final boolean b) {
        final WeakReference<ScreenPosts> ativityWeakReference = new WeakReference<ScreenPosts>(this);
        (this.premiumDialog = new ConfirmationDialog(this,19, new PremiumDialogAction(ativityWeakReference, b, 6))).title = this.getString(R.string.premium_feature);
        if (b) {
            this.premiumDialog.positiveText = this.getString(R.string.watch_24h_ad);
        } else {
            this.premiumDialog.setViewContent(1, R.id.remove_all_text, this.getString(R.string.unlock_premium_version).replace("%app_name%", this.getString(R.string.app_name)));
            this.premiumDialog.positiveText = this.getString(R.string.remove_ads);
        }
        this.premiumDialog.negativeText = this.getString(R.string.cancel);
        this.premiumDialog.show();
    }

    /**
     * A tap on a post in a list page. The post is kept as currentArticle; a loaded post
     * interstitial is shown first and its close opens the article, otherwise it opens now.
     */
    @Override
    public final void onPostItemSelected(final PostRecord post) {
        this.currentArticle = post;
        if (this.connectionTask == null || !this.connectionTask.isReady()) {
            this.openArticle();
            return;
        }
        // The interstitial is asked to show an info dialog first only when that resource is
        // exactly "true".
        this.connectionTask.show(this.getString(R.string.show_info_dialog_before_post_click_interstitial).equals("true"));
    }

    public final void openArticle() {
        final Intent i = new Intent(this, ScreenFullPost.class);
        // The premium prompt counter applies only while ads are shown, prompts are not blocked and
        // billing is disabled.
        if (((UILApplication) this.getApplication()).showsAds() && !this.billingRequestsBlocked && !this.getString(R.string.billing_enabled).equals("true")) {
            AppPreferences obj = AppPreferences.getInstance(this.getApplication(), "DEFAULT");
            Integer requestsCount;
            // The counter is read from the preferences cache first, then from storage with a
            // default of 1, and the read value is put into the cache.
            if (obj.cache.get("billing_requests_count") != null) {
                requestsCount = (Integer) obj.cache.get("billing_requests_count");
            } else {
                requestsCount = obj.prefs.getInt("billing_requests_count", 1);
                obj.cache.put("billing_requests_count", requestsCount);
            }
            int intValue = requestsCount;
            // Values above 5 wrap to 0, and the next value is saved. Traced from the default 1:
            // taps read 1, 2, 3, 4, 5, 6→0, 1, 2, so the prompt appears on the second tap and then
            // on every sixth tap.
            if(intValue>5){intValue=0;}
            AppPreferences counterPrefs = AppPreferences.getInstance(this.getApplication(), "DEFAULT");
            Integer nextCount = intValue + 1;
            counterPrefs.cache.put("billing_requests_count", nextCount);
            counterPrefs.save(1, nextCount, "billing_requests_count");
            // On the prompt tap, the premium dialog replaces opening the article.
            if (intValue == 2) {
                this.showPremiumDialog(this.rewardedAdAvailable);
                return;
            }
        }
        String link;
        // With a tapped post, its description is sent as the link along with the post itself;
        // without one, the saved "link" preference is used.
        if (this.currentArticle == null) {
            link = AppPreferences.getInstance(UILApplication.instance, "DEFAULT").getString("link", "");
        } else {
            link = this.currentArticle.description;
            i.putExtra("AppArticleModel", this.currentArticle);
        }
        i.putExtra("link", link);
        startActivity(i);
    }

    public final void toggleAds() {
        UILApplication.logEvent("drawer_menu", "toggle_ads");
        // With ads on, the premium dialog is offered; with ads off, the start ad is switched back
        // on and the drawer title reverts.
        if (((UILApplication) this.getApplication()).showsAds()) {
            this.showPremiumDialog(this.rewardedAdAvailable);
        } else {
            UILApplication.logEvent("RemoveAd_ReEnable", "");
            AppPreferences.getInstance(this.getApplication(), "DEFAULT").putBoolean("start_ad", true);
            this.navigationView.getMenu().findItem(R.id.disable_starting_ad).setTitle(this.getString(R.string.disable_start_ad));
        }
    }

    public static void applyAdRemoval(final ScreenPosts screenPosts) {
        UILApplication.logEvent("RemoveAd_dialog_accepted", "");
        // Stores the current time in epoch seconds as "demo_24h" and resets the application's ad
        // counters. The recreated screen then reads the new value in onCreate, and the ad-free
        // check uses it.
        final long n = System.currentTimeMillis() / 1000;
        AppPreferences.getInstance(screenPosts.getApplication(), "DEFAULT").putLong(n, "demo_24h");
        ((UILApplication)screenPosts.getApplication()).adCounters = new HashMap<>();
        new HashMap<>();
        screenPosts.recreate();
    }
}
