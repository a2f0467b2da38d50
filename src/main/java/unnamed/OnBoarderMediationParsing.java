package unnamed;

import android.app.Application;
import android.util.Log;

import com.evdaria.chromecastapps.UILApplication;
import com.evdaria.chromecastapps.onboarding.OnBoardingNew;

import iart.com.mymediation.MyMediation;

import java.lang.ref.WeakReference;

/**
 * Mediation init listener of OnBoardingNew: once the mediation data is there, the start
 * interstitial ("post_splash") is requested; without it the screen moves on. It also listens to
 * that interstitial: loaded = show it (or go on), failed/closed = next screen. The activity is
 * held weakly, so a slow init never keeps a destroyed screen alive.
 */
public final class OnBoarderMediationParsing implements MyMediation.InitListener, InterstitialCallback {
    public final Application application;
    public final WeakReference<OnBoardingNew> activityRef;
    public final boolean isAdRunnable;

    public OnBoarderMediationParsing(OnBoardingNew activity, WeakReference<OnBoardingNew> activityRef, boolean isAdRunnable) {
        this.application = activity.getApplication();
        this.activityRef = activityRef;
        this.isAdRunnable = isAdRunnable;
    }

    @Override
    public void onInitialized() {
        OnBoardingNew activity = activityRef.get();
        if (activity == null || activity.destroyed || activity.isFinishing()) {
            return;
        }
        Log.d(activity.logTag, "MyMediation initialized");
        // No start ad when the screen was recreated within 10 s or the application shows no ads.
        if (!isAdRunnable || !((UILApplication) application).canShowAds()) {
            activity.goToNextScreen();
            return;
        }
        activity.interstitialAd = new InterstitialController(activity, "post_splash", this);
        activity.interstitialAd.checkCapAndLoad();
    }

    @Override
    public void onFailed() {
        OnBoardingNew activity = activityRef.get();
        if (activity == null || activity.destroyed || activity.isFinishing()) {
            return;
        }
        Log.d(activity.logTag, "MyMediation init failed");
        activity.goToNextScreen();
    }

    @Override
    public void onAdLoaded() {
        OnBoardingNew activity = activityRef.get();
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            Log.d(activity.logTag, "Interstitial ad Loaded");
            activity.showInterstitialOrFinish();
        }
    }

    @Override
    public void onAdFailed() {
        OnBoardingNew activity = activityRef.get();
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            Log.d(activity.logTag, "Interstitial ad load failed");
            activity.goToNextScreen();
        }
    }

    @Override
    public void onAdClosed() {
        OnBoardingNew activity = activityRef.get();
        if (activity != null) {
            activity.goToNextScreen();
        }
    }
}
