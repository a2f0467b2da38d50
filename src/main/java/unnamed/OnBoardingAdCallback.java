/*
 * Runs when the onboarding ad flow ends: logs any error, records start_ad as false when ads may
 * not be requested, and starts the ad flow again.
 */
package unnamed;

import android.util.Log;

import com.evdaria.chromecastapps.UILApplication;
import com.evdaria.chromecastapps.onboarding.OnBoardingNew;

public final class OnBoardingAdCallback implements AdFlowListener {
    public final OnBoardingNew activity;

    public OnBoardingAdCallback(OnBoardingNew activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdFinished(FlowError error) {
        OnBoardingNew act = this.activity;
        // On error the code and message are logged under the activity's tag and the ad flow starts
        // at once; the steps below start it once more.
        if (error != null) {
            Log.w(act.logTag, error.errorCode + ": " + error.message);
            act.startAdFlow();
        } else {
            int page = OnBoardingNew.DEFAULT_VALUE;
        }
        UILApplication ui = (UILApplication) act.getApplication();
        // Both branches end in startAdFlow; only when ads may not be requested is start_ad stored
        // as false first.
        if (ui.consentManager.canRequestAds()) {
            act.startAdFlow();
            return;
        }
        AppPreferences prefs = AppPreferences.getInstance(act.getApplication(), "DEFAULT");
        prefs.putBoolean("start_ad", false);
        act.startAdFlow();
    }
}
