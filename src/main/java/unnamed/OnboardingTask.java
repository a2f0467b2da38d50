package unnamed;

import android.view.View;

import com.evdaria.chromecastapps.R;
import com.evdaria.chromecastapps.onboarding.OnBoardingNew;

/**
 * OnBoardingNew's posted tasks. Kind 0 runs once after the first layout: it shows the first
 * subtitle, starts the subtitle rotation and the ad flow. Kind 1 shows the next subtitle and
 * posts itself again. Kind 2 reveals the continue button.
 */
public final class OnboardingTask implements Runnable {
    public static final long SUBTITLE_INTERVAL_MS = 3000L;

    public final OnBoardingNew activity;
    public final int kind;

    public OnboardingTask(OnBoardingNew activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (activity.destroyed || activity.isFinishing()) {
            return;
        }
        switch (kind) {
            case 0:
                activity.subtitles = activity.getResources().getStringArray(R.array.onboarding_new_subtitles);
                activity.subtitleView = activity.findViewById(R.id.ob_subtitle);
                activity.cycleSubtitle();
                activity.mainHandler.postDelayed(new OnboardingTask(activity, 1), SUBTITLE_INTERVAL_MS);
                activity.startAdFlow();
                return;
            case 1:
                activity.cycleSubtitle();
                activity.mainHandler.postDelayed(this, SUBTITLE_INTERVAL_MS);
                return;
            case 2:
                if (activity.continueButton != null) {
                    activity.continueButton.setVisibility(View.VISIBLE);
                }
                return;
            default:
                return;
        }
    }
}
