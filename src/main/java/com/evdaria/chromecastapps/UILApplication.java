package com.evdaria.chromecastapps;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.util.TypedValue;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.leakcanary.RefWatcher;

import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import unnamed.AppPreferences;

/**
 * The application: process-wide state, the "ads on?" decision, analytics logging and small
 * helpers shared by the screens.
 */
public class UILApplication extends Application {
    private static final String TAG = "UILApplication";

    /** Length of the ad-free period that starts at demo_24h (epoch seconds). */
    public static final long AD_FREE_PERIOD_SECONDS = 24 * 60 * 60;

    public static final String ADMOB = "admob";

    public static UILApplication instance;
    public static Context appContext;

    // Set once runInitializations has run in this process.
    public static boolean initialized = false;
    public static boolean feedsLoaded = false;
    public static boolean HOME_INTERSTITIAL_SHOWED = false;
    public static boolean showed_internet_dialog = false;
    public static boolean downloadIssueShown = false;

    // Every app notification is posted under this id, so a new one replaces the previous one.
    public static int NOTIFICATION_ID = 1;
    public static String ENABLE_PUSH_NOTIFICATIONS = "true";
    public static String INTERSTITIAL_AD_NETWORK = ADMOB;
    public static JSONObject custom_settings = new JSONObject();

    private static WeakReference<Activity> foregroundActivity = new WeakReference<>(null);

    public enum TrackerName {
        APP_TRACKER
    }

    /** The user's favourite posts (the "my_list" page). */
    public static class Favorites {
        public List items = new ArrayList();
    }

    public boolean openMyListTab = false;
    public boolean is_comming_from_notification = false;
    public List<Integer> categoryIds = new ArrayList<>();
    public HashMap adCounters = new HashMap<>();
    public HashMap purchaseMap = new HashMap<>();
    private final Favorites favorites = new Favorites();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        // Firebase (FirebaseInitProvider's work: options from google_app_id etc., res/values/firebase.xml).
        FirebaseApp.initializeApp(this);
        // Sugar ORM, the store of the older records (AppArticle ...), on the DATABASE file.
        com.orm.SugarContext.init(this);
    }

    public static UILApplication getContext() {
        return instance;
    }

    /** The value of a <meta-data> entry of the manifest's <application>, or null. */
    public static String getMetadata(Context context, String name) {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (ai.metaData != null) {
                return ai.metaData.getString(name);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Meta-data not found: " + name, e);
        }
        return null;
    }

    // Analytics: events are written to the log and sent to Firebase Analytics (the value as "value").
    public static void logEvent(String event, String value) {
        Log.i(TAG, "event " + event + " " + value);
        Bundle params = new Bundle();
        params.putString("value", value);
        FirebaseAnalytics.getInstance(appContext).logEvent(event, params);
    }

    public static void userAction(String action, String value) {
        logEvent(action, value);
    }

    // App-wide initializations that the first screen runs once per process.
    public static void runInitializations() {
        if (initialized) return;
        initialized = true;
        Log.d(TAG, "runInitializations");
        AppPreferences.getInstance(instance, AppPreferences.DEFAULT);
        // Cast: both managers listen for sessions before a screen shows a cast button (the older one
        // carries the playing notification's actions; the newer one, set up last, reads the receiver's answers)
        ChromecastManager.getInstance(instance);
        unnamed.CastManager.init(instance);
    }

    public void initSession() {
        Log.d(TAG, "initSession");
        runInitializations();
    }

    public void resumeSession() {
        Log.d(TAG, "resumeSession");
    }

    // Called by screens that can be opened directly, before their super.onCreate.
    public void prepareActivity() {
        runInitializations();
    }

    public void onActivityResumed() {
        Log.d(TAG, "onActivityResumed");
    }

    public void onActivityStart() {
        Log.d(TAG, "onActivityStart");
    }

    public static void setForegroundActivity(Activity activity) {
        foregroundActivity = new WeakReference<>(activity);
    }

    public void cancelNotifications() {
        NotificationManager nMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        nMgr.cancel(NOTIFICATION_ID);
    }

    /**
     * The "ads on?" decision. Ads show when the build has ads (ads_enabled is not "false"), the
     * user has neither paid nor bought the licence, the start ad was not turned off (start_ad)
     * and no 24 h ad-free period (demo_24h) is running.
     */
    public boolean areAdsEnabled() {
        if (getString(R.string.ads_enabled).equals("false")) return false;
        AppPreferences prefs = AppPreferences.getInstance(this, AppPreferences.DEFAULT);
        if (prefs.getBoolean("paid", false)) return false;
        if (prefs.getBoolean("billing_licence_purchase", false)) return false;
        if (!prefs.getBoolean("start_ad", true)) return false;
        return !isAdFreePeriodActive();
    }

    public boolean showsAds() {
        return areAdsEnabled();
    }

    public boolean adsEnabled() {
        return areAdsEnabled();
    }

    public boolean canShowAds() {
        return areAdsEnabled();
    }

    /** True within 24 h after demo_24h (epoch seconds); a demo_24h never written counts as over. */
    public boolean isAdFreePeriodActive() {
        long demoStart = AppPreferences.getInstance(this, AppPreferences.DEFAULT).getLong("demo_24h");
        long now = System.currentTimeMillis() / 1000;
        return now - demoStart < AD_FREE_PERIOD_SECONDS;
    }

    public Favorites getFavorites() {
        return favorites;
    }

    // No heap analyzer is in the build, so references are not watched.
    public static RefWatcher getRefWatcher(Context context) {
        return RefWatcher.DISABLED;
    }

    public static int dipToPixels(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /** Seconds as m:ss, or h:mm:ss from one hour on. */
    public static String formatTime(int seconds) {
        int h = seconds / 3600;
        int m = (seconds % 3600) / 60;
        int s = seconds % 60;
        if (h > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.US, "%d:%02d", m, s);
    }

    public static void loadIcon(Context context, ImageView image, String url) {
        Glide.with(context).load(url).into(image);
    }

    /** The display name of the country of the network (or SIM, or else the locale). */
    public static String getCountryName(Application application) {
        String iso = "";
        TelephonyManager tm = (TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            iso = tm.getNetworkCountryIso();
            if (iso == null || iso.isEmpty()) iso = tm.getSimCountryIso();
        }
        if (iso == null || iso.isEmpty()) iso = Locale.getDefault().getCountry();
        return new Locale("", iso.toUpperCase(Locale.US)).getDisplayCountry();
    }

    // the ad-consent state; ScreenPosts shows the drawer's consent entry only when it is 3 (obtained)
    public unnamed.ConsentManager consentManager;

    /**
     * URL of a post's image for a screen (AppDetailsActivity, unnamed.ConfirmationDialog icon). The
     * images are used as the site serves them: an empty or null URL gives "", any other is returned
     * as is (the boolean, "small", asks for no other size here).
     */
    public static String getImageUrl(Context context, String url, boolean small) {
        return url == null ? "" : url;
    }

    // Google Analytics v4 trackers (TestService's hits), one per TrackerName, on the ga_trackingId property.
    private final HashMap<TrackerName, com.google.android.gms.analytics.Tracker> trackers = new HashMap<>();

    public synchronized com.google.android.gms.analytics.Tracker getTracker(TrackerName trackerId) {
        if (!trackers.containsKey(trackerId)) {
            trackers.put(trackerId, com.google.android.gms.analytics.GoogleAnalytics.getInstance(this).newTracker(getString(R.string.ga_trackingId)));
        }
        return trackers.get(trackerId);
    }

    /**
     * The articles of an RSS feed (its items, newest first), each the stored article of the same guid
     * when there is one. A new one is stored, as checked when markChecked (TestService passes false,
     * so that it notifies of a new article once).
     */
    public static List<AppArticle> updateAppArticles(org.jsoup.nodes.Document doc, boolean markChecked) {
        java.text.SimpleDateFormat rssDate = new java.text.SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US);
        java.text.SimpleDateFormat dbDate = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        List<AppArticle> articles = new ArrayList<>();
        for (org.jsoup.nodes.Element item : doc.select("channel > item")) {
            String guid = item.select("guid").text();
            List<AppArticle> stored = AppArticle.find(AppArticle.class, "GUID = ?", guid);
            AppArticle article;
            if (!stored.isEmpty()) {
                article = stored.get(0);
                if (markChecked && !article.checked) {
                    article.checked = true;
                    article.save();
                }
            } else {
                article = new AppArticle();
                article.guid = guid;
                article.title = item.select("title").text();
                article.link = item.select("link").text();
                article.description = item.select("description").text();
                article.content = item.select("content|encoded").text();
                article.author = item.select("dc|creator").text();
                article.thumbnail = item.select("enclosure").attr("url");
                article.pubDate = item.select("pubDate").text();
                try {
                    article.date = dbDate.format(rssDate.parse(article.pubDate));
                } catch (java.text.ParseException e) {
                    article.date = "";
                }
                // The feed names the post, not the app: the title stands for the app title.
                article.appTitle = article.title;
                article.youtubeId = "";
                article.packageId = "";
                article.notAvailableCountries = "";
                article.rating = "";
                article.version = "";
                article.checked = markChecked;
                article.disabled = false;
                article.isNew = true;
                article.playedSeconds = 0;
                article.totalSeconds = 0;
                article.save();
            }
            articles.add(article);
        }
        return articles;
    }

    // OnBoardingActivity.onCreate: records once per install which store installed the app (an analytics event)
    public void checkInstallReferrer() {
        AppPreferences prefs = AppPreferences.getInstance(this, AppPreferences.DEFAULT);
        if (prefs.getBoolean("install_referrer_checked", false)) return;
        String installer = getPackageManager().getInstallerPackageName(getPackageName());
        userAction("Install_referrer", installer == null ? "" : installer);
        prefs.putBoolean("install_referrer_checked", true);
    }

    /**
     * URL of a post image resized for a list row or the gallery (RecyclerViewAdapter,
     * FullPostImages; a click still opens the original). The app configures no image-resize
     * service (no resize host, parameter or size in its resources or in the posts' image URLs),
     * so the image is loaded as the site serves it: the URL itself.
     */
    public static String getImgResizedUrl(Context context, String url) {
        return url;
    }

    // Ready native ads for the older screens (GotoPlay takes one; null when none is ready).
    public static NativeAdCache native_ad_cache = new NativeAdCache();
    private final HashMap<String, List<Object>> itemsByCategory = new HashMap<>();

    /**
     * The posts of one category (DB.AppArticle rows of the database, newest first), read once per
     * process and then kept, so PreloadItemsActivityTask can preload the first pages.
     */
    public synchronized List<Object> getRecyclerViewItemsByCategory(String tag) {
        List<Object> items = itemsByCategory.get(tag);
        if (items == null) {
            items = new ArrayList<Object>(com.evdaria.chromecastapps.DB.OurDatabase.getDatabase(this).appArticleDao().getArticlesByCategory(tag));
            itemsByCategory.put(tag, items);
        }
        return items;
    }

    private final HashMap<String, RecyclerViewAdapter> adaptersByCategory = new HashMap<>();

    /**
     * The list adapter of one category (ScreenPostsListFragment), made once over the kept list of
     * getRecyclerViewItemsByCategory and then kept, as that list is.
     */
    public synchronized RecyclerViewAdapter getRecyclerViewAdapterByCategory(String tag) {
        RecyclerViewAdapter adapter = adaptersByCategory.get(tag);
        if (adapter == null) {
            adapter = new RecyclerViewAdapter(this, getRecyclerViewItemsByCategory(tag), tag);
            adaptersByCategory.put(tag, adapter);
        }
        return adapter;
    }

    /** True when the article's id is one of editors_choices_ids (RecyclerViewAdapter's badge). */
    public boolean isEditorChoiced(com.evdaria.chromecastapps.DB.AppArticle article) {
        return java.util.Arrays.asList(getResources().getStringArray(R.array.editors_choices_ids)).contains(String.valueOf(article.id));
    }
}
