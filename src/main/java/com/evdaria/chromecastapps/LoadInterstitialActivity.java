package com.evdaria.chromecastapps;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.os.Debug;
import android.os.Handler;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.lang.ref.WeakReference;

/**
 * Step shown before ScreenPosts. It shows one interstitial unless ads are off, an ad blocker is
 * found, there is no internet, loading fails or 15 s pass.
 */
public class LoadInterstitialActivity extends AppCompatActivity {

    private InterstitialAd mInterstitialAd;
    /**
     * Set in onDestroy. The delayed callbacks check it so a destroyed activity neither opens
     * ScreenPosts nor shows an ad.
     */
    private boolean is_destroyed = false;
    private AdListener adlistener;
    private BroadcastReceiver check_internet_receiver;
    private Handler timeout_handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading_insterstitial);

        if (!((UILApplication) getApplication()).areAdsEnabled()){
            ((UILApplication) getApplication()).userAction("User_Case_No_first_ads_disabled","");
            // Ads disabled: mark the interstitial as shown so onResume goes straight to the app
            UILApplication.HOME_INTERSTITIAL_SHOWED = true;
        }else {

            final WeakReference<LoadInterstitialActivity> activityRef = new WeakReference<LoadInterstitialActivity>(this);

            // The ad blocker check decides the path. With a blocker found, the app starts without
            // an ad.
            new CheckAdsBlocker()
                    .execute(new checkAdsBlockerListener() {

                        @Override
                        public void onAdBlockerFound() {
                            super.onAdBlockerFound();
                            LoadInterstitialActivity current_activity = activityRef.get();
                            if (current_activity != null && !current_activity.is_destroyed) {
                                ((UILApplication) current_activity.getApplication()).userAction("User_Case_No_first_with_adblocker", "");
                                current_activity.startAppBehaviour();
                            }
                        }

                        @Override
                        public void onAdBlockerNotFound() {
                            super.onAdBlockerNotFound();
                            final LoadInterstitialActivity current_activity = activityRef.get();
                            if (current_activity != null && !current_activity.is_destroyed) {
                                ((UILApplication) current_activity.getApplication()).userAction("User_Case_No_first_ads_enabled", "");
                                final WeakReference<LoadInterstitialActivity> current_activity_ref =
                                        new WeakReference<LoadInterstitialActivity>(current_activity);
                                /*load the interstitial ad after a short delay*/
                                Handler handler = new Handler();
                                // Loading starts 1000 ms after the check, and only if the activity
                                // still exists then.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        LoadInterstitialActivity current_activity =
                                                current_activity_ref.get();
                                        if (current_activity != null && !current_activity.is_destroyed) {
                                            current_activity.loadAndShowInterstitialWithTimeout();
                                        }
                                    }
                                },1000);
                            }
                        }
                    });
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // This flag is set when ads are disabled, so the app opens at once.
        if (UILApplication.HOME_INTERSTITIAL_SHOWED){
            startAppBehaviour();
            finish();
        }else{
            final WeakReference<LoadInterstitialActivity> activityRef = new WeakReference<LoadInterstitialActivity>(this);
            // The receiver is kept so onPause can unregister it. Losing connectivity skips the
            // interstitial.
            check_internet_receiver =  InternetChecker.register(this, new CheckInternetListener() {

                @Override
                public void onInternetFound() {
                    super.onInternetFound();
                }

                @Override
                public void onInternetNotFound() {
                    super.onInternetNotFound();
                    LoadInterstitialActivity current_activity = activityRef.get();
                    if (current_activity != null && !current_activity.is_destroyed) {
                        ((UILApplication) current_activity.getApplication()).userAction("NoInternet_AvoidInterstitials", "");
                        current_activity.startAppBehaviour();
                        current_activity.finish();
                    }
                }
            });
        }
    }

    @Override
    protected void onPause() {
        // Unregistered on every pause. onResume registers a new receiver.
        if (check_internet_receiver != null){
            InternetChecker.unregister(this,check_internet_receiver);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Detaching the listener stops the ad from calling back into this activity.
        if (mInterstitialAd != null){
            mInterstitialAd.setAdListener(null);
            mInterstitialAd = null;
        }
        if (adlistener != null){
            adlistener = null;
        }
        is_destroyed = true;
        super.onDestroy();
    }

    private void startAppBehaviour(){
        Intent intent = new Intent(getApplicationContext(),ScreenPosts.class);
        intent.putExtra("FIRST_TIME",false);
        // Needed because the start goes through the application context, not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getApplicationContext().startActivity(intent);
    }

    private void loadAndShowInterstitialWithTimeout() {
        mInterstitialAd = new InterstitialAd(getApplicationContext());

        final WeakReference<LoadInterstitialActivity> activityRef =
                new WeakReference<LoadInterstitialActivity>(this);

        // With a debugger attached, a fixed ad unit id replaces the configured interstitial_id.
        if (Debug.isDebuggerConnected()){
            mInterstitialAd.setAdUnitId("ca-app-pub-3940256099942544/1033173712");
        }else{
            mInterstitialAd.setAdUnitId(getString(R.string.interstitial_id));
        }
        adlistener = new AdListener() {
            public void onAdLoaded() {
                LoadInterstitialActivity current_activity = activityRef.get();
                if (current_activity != null && !current_activity.is_destroyed) {
                    /*Ad loaded: cancel the timeout and show the interstitial*/
                    ((UILApplication) current_activity.getApplication()).userAction("loading_start_ad_loaded", "");
                    // Cancelling the timeout stops it from also starting the app and finishing
                    // while the ad is on screen.
                    current_activity.timeout_handler.removeCallbacksAndMessages(null);
                    current_activity.mInterstitialAd.show();
                }
            }

            @Override
            public void onAdFailedToLoad(int ERROR_CODE) {
                LoadInterstitialActivity current_activity = activityRef.get();
                if (current_activity != null && !current_activity.is_destroyed) {
                    ((UILApplication) current_activity.getApplication()).userAction("loading_start_ad_failed","");
                    current_activity.timeout_handler.removeCallbacksAndMessages(null);
                    current_activity.startAppBehaviour();
                    current_activity.finish();
                }
            }

            @Override
            public void onAdOpened() {
                LoadInterstitialActivity current_activity = activityRef.get();
                if (current_activity != null && !current_activity.is_destroyed) {
                    ((UILApplication) current_activity.getApplication()).userAction("Interstitial_Showed","");
                }
            }

            @Override
            public void onAdLeftApplication() {
                LoadInterstitialActivity current_activity = activityRef.get();
                if (current_activity != null){
                    ((UILApplication) current_activity.getApplication()).userAction("Interstitial_Left_Application","");
                }
            }

            @Override
            public void onAdClosed() {
                LoadInterstitialActivity current_activity = activityRef.get();
                if (current_activity != null) {
                    ((UILApplication) current_activity.getApplication()).userAction("Interstitial_Closed", "");
                    /*After the interstitial is closed, show the app*/
                    current_activity.startAppBehaviour();
                    current_activity.finish();
                }
            }
        };

        mInterstitialAd.setAdListener(adlistener);
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);

        // The first of three outcomes wins: loaded, failed, or 15000 ms elapsed. The request is
        // not cancelled on timeout, but a late onAdLoaded is ignored once is_destroyed is set.
        timeout_handler = new Handler();
        timeout_handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LoadInterstitialActivity current_activity = activityRef.get();
                if (current_activity != null && !current_activity.is_destroyed) {
                    ((UILApplication) current_activity.getApplication()).userAction("loading_start_ad_timeout","");
                    current_activity.startAppBehaviour();
                    current_activity.finish();
                }
            }
        },15000);
    }
}
