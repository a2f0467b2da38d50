/*
 * Runs the app's first screen. It may show a disclaimer first. It then prepares local article
 * data, an opening interstitial ad and the billing state side by side while cycling status texts,
 * and finally opens the post list. A ContinueLock receives completion signals for the first data
 * operations, the database download or feed sync, interstitial loading and billing; its release
 * callback breaks the TimedUpdatesLoop, whose finish callback calls startApp, which shows a loaded
 * interstitial or goes straight to finishOnboarding. Callbacks reach the activity only through a
 * weak reference and act only while it is alive and still holds a lock, and a pause defers the
 * final launch and any download-error dialog until onResume.
 */
package com.evdaria.chromecastapps.onboarding;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteDatabaseCorruptException;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.android.billingclient.api.Purchase;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import unnamed.AppPreferences;
import com.evdaria.chromecastapps.BlogPostsSynchronization;
import com.evdaria.chromecastapps.CustomDialogs;
import com.evdaria.chromecastapps.CustomSettingsJsonDataParse;
import com.evdaria.chromecastapps.DB.AppArticle;
import com.evdaria.chromecastapps.DB.AppArticleDao;
import com.evdaria.chromecastapps.DB.OurDatabase;
import com.evdaria.chromecastapps.IpJsonDataParse;
import com.evdaria.chromecastapps.MyWorker;
import com.evdaria.chromecastapps.R;
import com.evdaria.chromecastapps.ScreenPosts;
import com.evdaria.chromecastapps.UILApplication;
import com.evdaria.chromecastapps.billing.BillingManager;
import com.evdaria.chromecastapps.billing.BillingUpdatesListener;

import iart.com.mymediation.MyMInterstitial;
import iart.com.mymediation.MyMNative;
import iart.com.mymediation.MyMediation;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class OnBoardingActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Preference key set after a successful remote database download; haveToDownloadDatabase
     * treats it being unset as a reason to download again.
     */
    public static final String NEW_DB_VERSION_DOWNLOADED = "new_db_version_downloaded";
    /**
     * Preference key marking the disclaimer step as done. It is set after a successful download or
     * for network countries outside the list below, and cleared when the local database turns out
     * corrupted.
     */
    public static final String DISCLAIMER_WAS_SHOWED = "tutorial_was_showed";
    /**
     * Minimum gap in seconds between two launches that may show the opening interstitial;
     * launchLoadInterstitials compares it with current epoch seconds minus the stored
     * last_run_timestamp.
     */
    public static final int CAP_START_INTERSTITIAL = 10;

    private String TAG = "OnBoardingActivity";
    private BillingManager mBillingManager;
    /**
     * Asynchronous callbacks hold this instead of the outer instance, so a late callback finds
     * null or a dead activity and can skip its work; onCreate sets it before any step registers
     * callbacks.
     */
    private WeakReference<OnBoardingActivity> OnBoardingActivityWeakReference;
    /**
     * Set in onDestroy and checked by startApp together with isDestroyed before anything is
     * launched.
     */
    private Boolean is_destroyed = false;
    public MyMInterstitial mMyMInterstitial;

    /**
     * Drives the rotating status text; broken by the lock's release callback and torn down in
     * onDestroy.
     */
    private TimedUpdatesLoop mTimedUpdatesLoop;
    /**
     * Collects the completion signals of the start steps; nulled in onDestroy so that callbacks
     * arriving later fail their null check and do nothing.
     */
    private ContinueLock mContinueLock;

    /**
     * Cached result of haveToDownloadDatabase, where null means not computed yet; the same value
     * is handed to the post list as the FIRST_TIME extra.
     */
    private Boolean have_to_download_database = null;
    /**
     * Tracks onPause/onResume so the final launch and the error dialog can be postponed while the
     * activity is in the background.
     */
    private boolean is_paused = false;
    /**
     * Set when the database download fails while paused; onResume then shows the error dialog and
     * clears it.
     */
    private boolean download_db_internet_error = false;
    /**
     * Set when the label loop finishes while paused; onResume then calls startApp and clears it.
     */
    private boolean start_app_call = false;
    /**
     * Set on the first onPause and never cleared, so after any pause startApp skips the
     * interstitial and the ready text leaves out the ad.
     */
    private boolean interstitial_canceled = false;
    /**
     * Set when the interstitial reports loaded; read only to pick the ready text in onBroken.
     */
    private boolean interstitial_loaded = false;


    /**
     * Upper-case network country codes for which the disclaimer is kept; onCreate marks the
     * disclaimer as shown for any other code, including an empty one.
     */
    String[] GDPR_countries_iso = new String[]{
            "AT",
            "BE",
            "BG",
            "CH", //Switzerland
            "CY",
            "CZ", //Czech Republic
            "DE",
            "DK",
            "EE",
            "ES",
            "FI",
            "FR",
            "GB",
            "GR",
            "HR", // Croatia
            "HU", // Hungary
            "IE", // Ireland
            "IS", // Iceland
            "IT",
            "LI", // Liechtenstein
            "LT", // Lithuania
            "LU", // Luxembourg
            "LV", // Latvia
            "MT",
            "NL",
            "NO", // Norway
            "PL", // Poland
            "PT",
            "RO", // Romania
            "SE",
            "SI", // Slovenia
            "SK", // Slovakia

    };
    /**
     * Runs database maintenance off the main thread and reports the outcome to the lock. With
     * forceFirstItems true (after a fresh download) it marks each configured forced item as new
     * with the current time; otherwise (after a feed sync) it removes duplicate articles. Both
     * paths then trim excess new tags. Corruption or an access error yields "CORRUPTED", which
     * shows the exit dialog instead of releasing the lock, so onboarding does not continue.
     */
    private void launchFirstDataOperations(final boolean forceFirstItems){
        // Captured once so the background operation works on the application rather than on the
        // activity.
        final Application application = getApplication();
        new AppArticleDao.AsyncRequest(new AppArticleDao.AsyncListener() {
            @Override
            public Object dbOperation() {
                super.dbOperation();
                try{
                    // Checked before getDatabase so an unreadable file is reported to Crashlytics
                    // and becomes the "CORRUPTED" result instead of an exception in the background
                    // task.
                    OurDatabase.testCorrupted(application);
                }catch (SQLiteDatabaseCorruptException | SQLiteCantOpenDatabaseException sqLiteCantOpenDatabaseException){
                    FirebaseCrashlytics.getInstance().recordException(sqLiteCantOpenDatabaseException);
                    return "CORRUPTED";
                }

                OurDatabase database = OurDatabase.getDatabase(application);
                try {
                    if (forceFirstItems) {
                        String[] items = application.getResources().getStringArray(R.array.forced_first_items);
                        for (int i = 0; i < items.length; i++) {
                            String par = items[i];
                            // Formatted per item with a fixed US locale so day and month names
                            // stay in English whatever the device language.
                            String date = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US).format(new Date());
                            database.appArticleDao().updateAsNewArticle(date, par);
                        }
                    } else {
                        database.appArticleDao().removeDuplicates();
                    }
                    //For too much new it marks as old
                    OurDatabase.getDatabase(application).appArticleDao().removeNewTagsExcess();
                }catch (IllegalStateException | SQLiteException illegalStateException){
                    Log.e(TAG, illegalStateException.getMessage());
                    return "CORRUPTED";
                }


                return null;
            }

            @Override
            public void onExecuted(Object result) {
                super.onExecuted(result);
                Log.d(TAG, "onExecuted launchFirstDataOperations");
                // Success returns null; only the exact string "CORRUPTED" takes the error path.
                if(result != null && result.equals("CORRUPTED")){
                    //In case of corrupted database we force download the database in disclamer and mark it as
                    //didn't wasDisclamerShown
                    AppPreferences.getInstance(getApplication()).putBoolean(DISCLAIMER_WAS_SHOWED, false);
                    // The lock is not released here, and the dialog's only action closes the task.
                    showInternetError();
                }else{
                    // Null once onDestroy has run, so a result arriving after destruction is
                    // dropped.
                    if (mContinueLock != null)
                        mContinueLock.setFirstDataOperationsDone();
                }
            }

        }).execute();
    }


    /**
     * Decides whether this launch may show an opening interstitial, and releases the interstitial
     * lock itself when none will be loaded. A launch counts when more than CAP_START_INTERSTITIAL
     * seconds passed since the last counted one. With a stored 1000 and now 1005 the gap is 5: no
     * ad, and 1000 is kept. With now 1011 the gap is 11: the ad is allowed and 1011 is stored. A
     * first run reads 0 and qualifies.
     */
    private void launchLoadInterstitials() {

        Long lastOnCreateLaunchTimestamp = AppPreferences.getInstance(getApplication()).getLong("last_run_timestamp", (long)0);
        boolean cap_start_interstitial;
        // Seconds, the same unit as the stored timestamp and CAP_START_INTERSTITIAL.
        Long now = System.currentTimeMillis() / 1000;
        if((now - lastOnCreateLaunchTimestamp) > CAP_START_INTERSTITIAL){
            cap_start_interstitial = true;
        }else{
            cap_start_interstitial = false;
        }
        if(!cap_start_interstitial){
            UILApplication.userAction("Ad_disabled_because_Onboarding_recreated", "");
        }else{
            // Only counted launches refresh the timestamp, so quick repeated recreations are all
            // measured against the last launch that could show an ad.
            AppPreferences.getInstance(getApplication()).putLong("last_run_timestamp", now);
        }
        Log.d(TAG, "Seconds from last onCreate: " + Long.toString(now - lastOnCreateLaunchTimestamp));

        if(((UILApplication)getApplication()).areAdsEnabled()) {
            Log.d(TAG, "Starting myMediationParsing async");
            // Copied into a final local so the anonymous listener can read it.
            final boolean cap_start_interstitial_split = cap_start_interstitial;
            MyMediation.forceInitAdmob(this, new MyMediation.InitListener() {
                @Override
                public void onInitialized() {
                    // Mediation init completes asynchronously, so the activity may be gone,
                    // finishing or destroyed by now.
                    final OnBoardingActivity activity = OnBoardingActivityWeakReference.get();
                    if(activity != null){
                        if(!activity.isDestroyed() && !activity.isFinishing()){
                            if(activity.mContinueLock != null){
                                // The resource flag chooses which native feed ad configuration is
                                // requested after init.
                                if(getString(R.string.feed_ads_expanded).equals("true")){
                                    MyMNative.getInstance(UILApplication.getContext(), "FEED_NATIVE_EXPANDED_WITH_ADMOBBANNER", 2);
                                }else{
                                    MyMNative.getInstance(UILApplication.getContext(), "native_feed", 1);
                                }

                                if(cap_start_interstitial_split){
                                    boolean didnotReadDisclaimer;
                                    didnotReadDisclaimer = !activity.wasDisclaimerShowed();
                                    activity.loadInterstitial(didnotReadDisclaimer);
                                }else{
                                    // A capped launch still releases the interstitial lock, so
                                    // onboarding is not held waiting for an ad that is never
                                    // requested.
                                    activity.mContinueLock.setInterstitialLoadingProcessFinished();
                                }


                            }
                        }
                    }
                }

                @Override
                public void onFailed() {
                    final OnBoardingActivity activity = OnBoardingActivityWeakReference.get();
                    if(activity != null){
                        if(!activity.isDestroyed() && !activity.isFinishing()){
                            if(activity.mContinueLock != null){
                                Log.d(TAG, "Is not required to show Interstitial" );
                                activity.mContinueLock.setInterstitialLoadingProcessFinished();
                            }
                        }
                    }

                }
            });

        }else{
            UILApplication.userAction("User_Case_No_first_ads_disabled", "");
            // With ads off the interstitial step is released at once so the lock does not wait for
            // it.
            if (mContinueLock != null){
                Log.d(TAG, "Is not required to show Interstitial");
                mContinueLock.setInterstitialLoadingProcessFinished();
            }
        }
    }

    /**
     * Creates and requests the "post_splash" interstitial. Every load outcome releases the
     * interstitial lock, and closing a shown ad is what moves on to the post list.
     */
    private void loadInterstitial(final boolean didnotReadDisclaimer) {

        mMyMInterstitial = new MyMInterstitial(this, "post_splash", new MyMInterstitial.Listener() {

            @Override
            public void onAdClosed() {
                // No destroyed or lock check here: the ad is only shown by startApp, and its close
                // must end onboarding.
                final OnBoardingActivity activity = OnBoardingActivityWeakReference.get();
                if(activity==null)return;

                Log.d(TAG, "Interstitial ad closed");
                activity.finishOnboarding();
            }

            @Override
            public void onAdFailedToLoad() {
                final OnBoardingActivity activity = OnBoardingActivityWeakReference.get();
                if(activity != null){
                    if(activity.mContinueLock != null){
                        if(!activity.isDestroyed() && !activity.isFinishing()){
                            Log.d(TAG, "Interstitial ad load failed");
                            activity.mContinueLock.setInterstitialLoadingProcessFinished();
                        }
                    }
                }

            }

            @Override
            public void onAdLoaded() {
                final OnBoardingActivity activity = OnBoardingActivityWeakReference.get();
                if(activity != null){
                    if(activity.mContinueLock != null){
                        if(!activity.isDestroyed() && !activity.isFinishing()){
                            Log.d(TAG, "Interstitial ad Loaded");
                            // Read by onBroken to pick the ready phrase; startApp checks isLoaded
                            // on the ad itself.
                            activity.interstitial_loaded = true;
                            activity.mContinueLock.setInterstitialLoadingProcessFinished();
                        }
                    }
                }

            }

            @Override
            public void onRewardedEarned() {}

        });
        Log.d(TAG, "Request one interstitial");
        mMyMInterstitial.requestOneWithTimeout(8);
    }

    /**
     * Must run before the other steps in startNotDisclamer, because each of them reports into
     * mContinueLock and startBillingManager uses it without a null check.
     */
    private void setOnboardingContinueLockListeners(){
        mContinueLock = new ContinueLock(new ContinueLock.OnboardingContinueLockListener() {

            @Override
            public void OnUpdate(int releasesLocksCount, int totalLocks) {}

            @Override
            public void OnReleased() {
                // startApp is called only from the loop's onFinished callback and from onResume,
                // so breaking the loop is how a released lock moves onboarding on.
                mTimedUpdatesLoop.breakLoop();
            }
        });
    }

    /**
     * Shown after a failed download or a corrupted database. Touching outside does not cancel it,
     * and OK closes every activity of the task through finishAffinity; it also sets the
     * application-wide showed_internet_dialog flag.
     */
    private void showInternetError() {
        CustomDialogs dialog = new CustomDialogs(this, 9, new CustomDialogs.CustomDialogsListener() {
            @Override
            public void onOkBtnPressed() {
                Activity activity = OnBoardingActivityWeakReference.get();
                if (activity == null) return;
                activity.finishAffinity();
            }

            @Override
            public void onDismissBtnPressed() {}

        });
        dialog.setTitle(getString(R.string.downloading_issue_title));
        dialog.setBtnOkMessage(getString(R.string.exit));
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        UILApplication.showed_internet_dialog = true;
    }

    /**
     * Shown when a previously recorded license is no longer purchased. Continue releases the
     * billing lock. Manage opens the license page from the link template, with "%package%"
     * replaced by this package name and "%sku%" by one_year_full_experience, then finishes the
     * activity without releasing the lock.
     */
    private void showNoLongerSubscriptionDialog(){
        CustomDialogs dialog = new CustomDialogs(this, 17, new CustomDialogs.CustomDialogsListener() {
            @Override
            public void onDismissBtnPressed() {
                OnBoardingActivity activity = OnBoardingActivityWeakReference.get();
                if(activity == null){
                    return;
                }
                if(activity.mContinueLock != null){
                    if(!activity.isDestroyed() && !activity.isFinishing()){
                        activity.mContinueLock.setBillingConnected();
                    }
                }
            }

            @Override
            public void onOkBtnPressed() {
                OnBoardingActivity activity = OnBoardingActivityWeakReference.get();
                if(activity == null){
                    return;
                }
                if(activity.mContinueLock != null){
                    if(!activity.isDestroyed() && !activity.isFinishing()){
                        String url = activity.getString(R.string.manage_license_link);
                        url = url.replace("%package%", activity.getApplication().getPackageName());
                        url = url.replace("%sku%", "one_year_full_experience");
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        // NEW_TASK is needed because the intent is started from the application
                        // context, not from an activity.
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.getApplicationContext().startActivity(i);
                        activity.finish();
                    }
                }
            }
        });
        dialog.setTitle(getString(R.string.billing_issue));
        dialog.setBtnOkEnabled();
        dialog.setBtnOkMessage(getString(R.string.manage_license));
        dialog.setDismissMessage(getString(R.string.continue_btn));
        dialog.show();
    }
    /**
     * Only OK releases the billing lock; dismiss does nothing, and its label is set empty.
     */
    private void showPendingDialog(){
        CustomDialogs dialog = new CustomDialogs(this, 12, new CustomDialogs.CustomDialogsListener() {
            @Override
            public void onDismissBtnPressed() {
            }

            @Override
            public void onOkBtnPressed() {
                OnBoardingActivity activity = OnBoardingActivityWeakReference.get();
                if(activity == null){
                    return;
                }
                if(activity.mContinueLock != null){
                    if(!activity.isDestroyed() && !activity.isFinishing()){
                        activity.mContinueLock.setBillingConnected();
                    }
                }
            }
        });
        dialog.setTitle(getString(R.string.billing_issue));
        dialog.setBtnOkEnabled();
        dialog.setBtnOkMessage(getString(R.string.close));
        dialog.setDismissMessage("");
        dialog.show();
    }


    /**
     * With billing disabled in resources the billing lock is released at once. Otherwise each
     * billing outcome either releases it directly or shows a dialog whose button does. Outcomes
     * are stored in the billing_licence_purchase and sku_purchased preferences.
     */
    private void startBillingManager() {
        if(!getString(R.string.billing_enabled).equals("true")){
            mContinueLock.setBillingConnected();
        }else{
            mBillingManager = new BillingManager(this, new BillingUpdatesListener() {
                @Override
                public void onConnected() {
                    Log.d(TAG, "Billing connected");
                }

                @Override
                public void onBillingError(@NonNull String error, int logcode) {
                    Log.d(TAG, "Error connecting billing: "+error+"error_no: "+Integer.toString(logcode));
                    OnBoardingActivity activity = OnBoardingActivityWeakReference.get();
                    if(activity == null){
                        return;
                    }
                    if(activity.mContinueLock != null){
                        if(!activity.isDestroyed() && !activity.isFinishing()){
                            activity.mContinueLock.setBillingConnected();
                        }
                    }
                }


                @Override
                public void onBillingNotPurchased() {
                    Log.d(TAG, "Billing not purchased");
                    OnBoardingActivity activity = OnBoardingActivityWeakReference.get();
                    if(activity == null){
                        return;
                    }
                    if(activity.mContinueLock != null){
                        if(!activity.isDestroyed() && !activity.isFinishing()){
                            // Read before it is overwritten, so it tells whether an earlier launch
                            // had recorded a license.
                            Boolean had_billing = AppPreferences.getInstance(getApplication()).getBoolean("billing_licence_purchase", false);
                            AppPreferences.getInstance(getApplication()).putBoolean("billing_licence_purchase", false);
                            AppPreferences.getInstance(activity.getApplication()).putString("sku_purchased", "");

                            if(had_billing){
                                activity.showNoLongerSubscriptionDialog();
                            }else{
                                activity.mContinueLock.setBillingConnected();
                            }
                        }
                    }
                }

                @Override
                public void onBillingPurchased(Purchase purchase) {
                    Log.d(TAG, "Billing purchased");
                    OnBoardingActivity activity = OnBoardingActivityWeakReference.get();
                    if(activity == null){
                        return;
                    }
                    if(activity.mContinueLock != null){
                        if(!activity.isDestroyed() && !activity.isFinishing()){
                            // A purchase with one of these two order ids is stored as unlicensed,
                            // the same as no purchase; any other purchase stores its SKU.
                            if(purchase.getOrderId().equals("GPA.3322-0639-8090-37880") || purchase.getOrderId().equals("GPA.3327-8776-9396-49370")){
                                AppPreferences.getInstance(activity.getApplication()).putBoolean("billing_licence_purchase", false);
                                AppPreferences.getInstance(activity.getApplication()).putString("sku_purchased", "");
                            }else{
                                AppPreferences.getInstance(activity.getApplication()).putBoolean("billing_licence_purchase", true);
                                AppPreferences.getInstance(activity.getApplication()).putString("sku_purchased", purchase.getSku());
                            }
                            activity.mContinueLock.setBillingConnected();
                        }
                    }
                }

                @Override
                public void onBillingPending() {
                    Log.d(TAG, "Billing pending");
                    OnBoardingActivity activity = OnBoardingActivityWeakReference.get();
                    if(activity == null){
                        return;
                    }
                    if(activity.mContinueLock != null){
                        if(!activity.isDestroyed() && !activity.isFinishing()){
                            // A pending purchase is stored as unlicensed while the stored SKU is
                            // left as it was.
                            AppPreferences.getInstance(activity.getApplication()).putBoolean("billing_licence_purchase", false);
                            activity.showPendingDialog();
                        }
                    }
                }
            });
        }
    }

    /**
     * Used when no database download is needed. It syncs the main notifications feed, and when the
     * sync finishes, even with an error, it marks the file step done and runs the non-forced data
     * operations.
     */
    private void startBlogPostsSyncListener(UILApplication uilApplication){
        new BlogPostsSynchronization(uilApplication, uilApplication.getString(R.string.main_notifications_feed), true, true, true, new BlogPostsSynchronization.Listener() {

            @Override
            public void onSyncFinished(boolean err) {
                super.onSyncFinished(err);
                UILApplication.userAction("Data sync opening app", "");
                OnBoardingActivity activity = OnBoardingActivityWeakReference.get();
                if(activity != null){
                    if(activity.mContinueLock != null){
                        if(!activity.isDestroyed() && !activity.isFinishing()){
                            activity.mContinueLock.setFileDownloaded();
                            activity.launchFirstDataOperations(false);
                        }
                    }
                }
            }

            @Override
            public void onDataFetched(List<AppArticle> posts) {
                super.onDataFetched(posts);
            }
        });
    }


    /**
     * Replaces the placeholder content with the disclaimer; its links become clickable through
     * LinkMovementMethod, and its button leads through onClick to startNotDisclamer. Accepting
     * does not store the disclaimer flag; that happens only after a successful download, which
     * haveToDownloadDatabase requires while the flag is unset.
     */
    private void startDisclaimer() {
        View disclaimer_view = View.inflate(OnBoardingActivity.this, R.layout.onboarding_fragment_disclaimer, null);
        TextView tv = disclaimer_view.findViewById(R.id.onboarding_content_html);
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        disclaimer_view.findViewById(R.id.accept_and_continue_button).setOnClickListener(this);
        ViewGroup placeholder = findViewById(R.id.onboarding_fragment_placeholder);
        placeholder.removeAllViews();
        placeholder.addView(disclaimer_view);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.accept_and_continue_button){
            startNotDisclamer();
        }
    }
    /**
     * Cycles the texts of onboarding_copies through a TimedUpdatesLoop, fading each one in. The
     * finish callback starts the app, and the broken callback shows the ready text.
     */
    private void startLabelUpdates() {
        UILApplication application = (UILApplication)getApplication();

        final String[] copies = getResources().getStringArray(R.array.onboarding_copies);
        mTimedUpdatesLoop = new TimedUpdatesLoop(4, new TimedUpdatesLoop.UpdatesListener() {
            @Override
            public void onInterval(final int counter) {
                // A counter past the end of the array is logged and ignored rather than indexing
                // out of bounds.
                if(counter >= copies.length){
                    FirebaseCrashlytics.getInstance().log("IndexOutOfBoundsException avoided in TimeUpdates instances");
                    Log.d(TAG, "IndexOutOfBoundsException avoided in TimeUpdates instances");
                    return;
                }
                final OnBoardingActivity activity = OnBoardingActivityWeakReference.get();
                if(activity == null){
                    return;
                }
                if(activity.mContinueLock != null){
                    if(!activity.isDestroyed() && !activity.isFinishing()){
                        Log.d(TAG, "TimedUpdated: "+copies[counter]);
                        final TextView status_text = activity.findViewById(R.id.preparing_catalog_status_text);
                        if(status_text != null){
                            // Reset to transparent before the new text so each copy fades from 0
                            // to 1 over 1000 ms.
                            status_text.setAlpha(0);
                            status_text.setText(copies[counter]);
                            Log.d(TAG, "TimedUpdate onInterval listener counter "+Integer.toString(counter));
                            Log.d(TAG, "Showing text " + copies[counter] );
                            status_text.animate().alpha(1).setDuration(1000);
                        }
                    }
                }
            }

            @Override
            public void onFinished() {
                OnBoardingActivity activity = OnBoardingActivityWeakReference.get();
                if(activity == null){
                    return;
                }
                if(activity.mContinueLock != null){
                    if(!activity.isDestroyed() && !activity.isFinishing()){
                        //If paused, we launch it on resume;
                        activity.start_app_call = true;
                        // When paused, the flag stays set and onResume calls startApp; otherwise
                        // it is cleared again and the app starts now.
                        if(!activity.is_paused){
                            activity.start_app_call = false;
                            activity.startApp();
                        }
                    }
                }
            }

            @Override
            public void onBroken() {
                OnBoardingActivity activity = OnBoardingActivityWeakReference.get();
                if(activity == null){
                    return;
                }
                if(activity.mContinueLock != null){
                    if(!activity.isDestroyed() && !activity.isFinishing()){
                        final String readyPhrase;
                        // The plain ready text is used when ads are off, no interstitial loaded,
                        // or the activity was ever paused; the with-ad text is shown only when ads
                        // are on and an uncanceled interstitial loaded.
                        if(!((UILApplication)activity.getApplication()).areAdsEnabled() || !activity.interstitial_loaded || activity.interstitial_canceled){
                            readyPhrase = activity.getString(R.string.already_ready);
                        }else{
                            readyPhrase = activity.getString(R.string.already_ready_with_ad);
                        }
                        Log.d(TAG, "TimedUpdated: "+ readyPhrase);
                        final TextView status_text = activity.findViewById(R.id.preparing_catalog_status_text);
                        if(status_text != null){
                            status_text.setAlpha(0);
                            status_text.setText(readyPhrase);
                            Log.d(TAG, "TimedUpdate onBroken Listener" );
                            Log.d(TAG, "Showing text " + readyPhrase );
                            status_text.animate().alpha(1).setDuration(1000);
                        }
                    }
                }
            }
        });

        mTimedUpdatesLoop.startTimer();
    }

    /**
     * The order matters: the lock is created first because each following step reports into it.
     */
    private void startNotDisclamer() {
        Log.d(TAG, "startNotDisclamer");
        setOnboardingContinueLockListeners();
        startPreparingCatalog();
        launchLoadInterstitials();
        startLabelUpdates();
        startBillingManager();
    }

    /**
     * Shows the preparing view and starts the file step: a remote database download when
     * haveToDownloadDatabase says so, otherwise a feed sync.
     */
    private void startPreparingCatalog() {
        Log.d(TAG, "startPreparingCatalog");
        View preparing_catalog_view = View.inflate(OnBoardingActivity.this, R.layout.onboarding_fragment_preparing_catalog, null);
        final TextView status_text = preparing_catalog_view.findViewById(R.id.preparing_catalog_status_text);
        status_text.setAlpha(0);
        ViewGroup placeholder = findViewById(R.id.onboarding_fragment_placeholder);
        placeholder.removeAllViews();
        placeholder.addView(preparing_catalog_view);


        FrameLayout fg = preparing_catalog_view.findViewById(R.id.preparing_catalog_loading_gif);
        // Only the exact value "true" shows the loading animation frame; any other value hides it.
        if(getString(R.string.animation_gif_onboarding).equals("true")){
            fg.setVisibility(View.VISIBLE);
        }else{
            fg.setVisibility(View.GONE);
        }

        Log.d(TAG, "Checking if we have to download db");
        if(haveToDownloadDatabase()){ //Funciona el primer uso o en upgrades
            Log.d(TAG, "Downloading DB");
            new DownloadRemoteDb(getApplication(), getString(R.string.downloadable_remote_db), getDatabasePath(UILApplication.getMetadata(getApplication(), "DATABASE")).toString(), getString(R.string.firebase_bucket), new DownloadRemoteDb.DownloadDbListener() {
                @Override
                public void onSuccessDownload() {
                    final OnBoardingActivity activity = OnBoardingActivityWeakReference.get();
                    if(activity==null)return;


                    // Storing the downloaded name and both flags makes haveToDownloadDatabase
                    // false on later launches, as long as the resource name stays the same.
                    AppPreferences.getInstance(activity.getApplication()).putString("downloaded_db", getString(R.string.downloadable_remote_db));
                    AppPreferences.getInstance(activity.getApplication()).putBoolean(DISCLAIMER_WAS_SHOWED, true);
                    AppPreferences.getInstance(activity.getApplication()).putBoolean(NEW_DB_VERSION_DOWNLOADED, true);

                    // Forced mode marks the configured items as new in the freshly downloaded
                    // database.
                    activity.launchFirstDataOperations(true);

                    if (activity.mContinueLock != null)
                        activity.mContinueLock.setFileDownloaded();
                }

                @Override
                public void onFailDownload() {
                    OnBoardingActivity activity = OnBoardingActivityWeakReference.get();
                    if(activity != null){
                        if(activity.mContinueLock != null){
                            if(!activity.isDestroyed() && !activity.isFinishing()){
                                // While paused the failure is remembered, and onResume shows the
                                // dialog once the activity is visible again.
                                if(activity.is_paused){
                                    activity.download_db_internet_error = true;
                                }else{
                                    activity.showInternetError();
                                }
                            }
                        }
                    }


                }
            });
        }else{
            startBlogPostsSyncListener((UILApplication)getApplication());
        }
    }


    /**
     * Opens the post list in a fresh task, clearing onboarding and anything below it, and passes
     * the cached download decision as FIRST_TIME.
     */
    public void finishOnboarding() {
        Intent mainIntent = new Intent(getApplicationContext(), ScreenPosts.class);
        mainIntent.putExtra("FIRST_TIME", have_to_download_database);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        getApplicationContext().startActivity(mainIntent);
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        UILApplication.userAction(this.TAG, "");
        ((UILApplication)getApplication()).checkInstallReferrer();
        Log.d(TAG, "onCreate");
        Log.d(TAG, "Class running: "+this.TAG);

        try {
            // Lays the content out behind the system bars; any failure is only logged.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }catch (Exception ex){
            Log.e(TAG, ex.getMessage());
        }
        // Set before any step that registers asynchronous callbacks, since they all read it.
        this.OnBoardingActivityWeakReference = new WeakReference<>(this);

        setContentView(R.layout.onboarding_blank);


        String entrance = getIntent().getStringExtra("source");
        // Marks on the application object that this launch came from a push notification.
        if(entrance != null && entrance.equals("push_notification")){
            ((UILApplication)this.getApplicationContext()).is_comming_from_notification = true;
        }

        Log.d(TAG, "paid?:" + Boolean.toString(AppPreferences.getInstance(this.getApplication()).getBoolean("paid", false)));


        FirebaseAnalytics.getInstance(this);
        new IpJsonDataParse().run(getApplication());
        new CustomSettingsJsonDataParse().run((UILApplication)getApplication());
        List<String> gdpr_countries_array = Arrays.asList(GDPR_countries_iso);
        try{
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(getApplicationContext().TELEPHONY_SERVICE);
            // The code is upper-cased to match the list. A device without network gives an empty
            // code, which is not listed, so the disclaimer is skipped. Any exception, such as a
            // missing telephony service, leaves the stored flag unchanged.
            String iso_country = telephonyManager.getNetworkCountryIso().toUpperCase();
            if(!gdpr_countries_array.contains(iso_country)){
                AppPreferences.getInstance(getApplication()).putBoolean(DISCLAIMER_WAS_SHOWED, true);
            }
        }catch (Exception ex){
            Log.d(TAG, "Error checking telephony service country");
        }

        // The disclaimer appears only when it is not done yet and the user has not paid.
        if(!wasDisclaimerShowed() && !AppPreferences.getInstance(this.getApplication()).getBoolean("paid", false)) {
            startDisclaimer();
        }else{
            startNotDisclamer();
        }
    }

    @Override
    protected void onDestroy(){
        Log.d(TAG, "onDestroy");
        if(mContinueLock != null){
            mContinueLock.destroy();
            mContinueLock = null;
        }
        if(mTimedUpdatesLoop != null){
            mTimedUpdatesLoop.destroy();
            mTimedUpdatesLoop = null;
        }
        if(mMyMInterstitial != null){
            mMyMInterstitial = null;
        }
        if(mBillingManager != null){
            mBillingManager.destroy();
            mBillingManager = null;
        }
        is_destroyed = true;
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG, "onPause");
        if(mContinueLock != null){
            mContinueLock.pause();
        }

        // Any pause blocks the interstitial in startApp from then on.
        interstitial_canceled = true;

        is_paused = true;
    }

    @Override
    protected void onResume(){
        super.onResume();
        Log.d(TAG, "onResume");

        is_paused = false;

        // Hides the white layer that startApp shows before the interstitial, so coming back to
        // this screen does not leave it covering the view.
        findViewById(R.id.white_over_layer).setVisibility(View.INVISIBLE);

        if(mContinueLock != null){
            mContinueLock.resume();
        }

        // Runs a launch that the loop's onFinished deferred while the activity was paused.
        if(start_app_call){
            startApp();
            start_app_call = false;
        }

        // We are saving this calls when we are in background, so we create a new dialog here.
        if(download_db_internet_error){
            showInternetError();
            download_db_internet_error = false;
        }
    }

    @Override
    protected void onStart(){
        super.onStart();
        Log.d(TAG, "onStart");
        ((UILApplication)getApplication()).cancelNotifications();
    }

    /**
     * Schedules background work, then shows the interstitial, whose close callback finishes
     * onboarding, or finishes at once.
     */
    public void startApp(){
        if(!is_destroyed && !isFinishing() && !isDestroyed()){
            //WorkManager init
            PeriodicWorkRequest mywork = new PeriodicWorkRequest.Builder(MyWorker.class,
                    6, TimeUnit.HOURS).setInitialDelay(6, TimeUnit.HOURS).build();
            //Enqueue it
            WorkManager.getInstance(getApplication()).enqueueUniquePeriodicWork("TaskTag", ExistingPeriodicWorkPolicy.KEEP, mywork);

            // All four conditions must hold; otherwise the post list opens directly.
            if(mMyMInterstitial !=null && mMyMInterstitial.isLoaded() && ((UILApplication)getApplication()).areAdsEnabled() && !interstitial_canceled){
                findViewById(R.id.white_over_layer).setVisibility(View.VISIBLE);
                UILApplication.userAction("ShowAppOpenInterstitial", "");
                mMyMInterstitial.show();
            }else{
                finishOnboarding();
            }
        }
    }

    public boolean wasDisclaimerShowed(){
        return AppPreferences.getInstance(this.getApplication()).getBoolean(DISCLAIMER_WAS_SHOWED, false);
    }

    /**
     * Computed once per activity and cached. A download is needed when the disclaimer step is not
     * done, the new-version flag is unset, or the stored database name differs from the current
     * resource, and only if the launching intent has no data URI. A missing stored name defaults
     * to the current one, so it counts as matching. Example: disclaimer done, flag true, names
     * equal and no data gives false, so the feed sync runs.
     */
    public boolean haveToDownloadDatabase(){
        if(have_to_download_database == null){
            Boolean new_db_downloaded = AppPreferences.getInstance(getApplication()).getBoolean(NEW_DB_VERSION_DOWNLOADED, false);
            String downloaded_db = AppPreferences.getInstance(getApplication()).getString("downloaded_db", getString(R.string.downloadable_remote_db));
            Uri data = getIntent().getData();

            String actual_db = getString(R.string.downloadable_remote_db);

            have_to_download_database = (!wasDisclaimerShowed() || (!new_db_downloaded || !downloaded_db.equals(actual_db))) && data == null;
        }
        return have_to_download_database;
    }
}
