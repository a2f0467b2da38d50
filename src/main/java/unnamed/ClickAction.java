package unnamed;

import android.view.View;

import com.evdaria.chromecastapps.onboarding.OnBoardingNew;

/**
 * Click listener of OnBoardingNew's continue button (kind 1): shows the start interstitial if one
 * is ready, otherwise goes on to the next screen.
 */
public final class ClickAction implements View.OnClickListener {
    public final int kind;
    public final OnBoardingNew activity;

    public ClickAction(int kind, OnBoardingNew activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showInterstitialOrFinish();
    }
}
