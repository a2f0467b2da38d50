package unnamed;

import android.app.Application;
import android.util.Log;

import com.evdaria.chromecastapps.UILApplication;
import com.evdaria.chromecastapps.onboarding.OnBoardingNew;

import iart.com.mymediation.MyMediation;

import java.lang.ref.WeakReference;

/**
 * Mediation init listener of OnBoardingNew: once the mediation data is there, the start
 * interstitial ("post_splash") is requested; without it the screen moves on. The activity is held
 * weakly, so a slow init never keeps a destroyed screen alive.
 */
public final class OnBoarderMediationParsing implements MyMediation.InitListener {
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
        activity.interstitialAd = new InterstitialController(activity, "post_splash", new MultiPurposeHandler(7, activity));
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
}
