/*
 * Handles the continue tap on the welcome screens. On the screen numbered one past defaultScreen
 * it reopens OnBoardingWelcomeActivity for the screen two past it. On any other screen it stores
 * welcome_onboarding_completed in the DEFAULT store and opens BillingActivity when the
 * billing_enabled string is exactly "true", and ScreenPosts otherwise. Each path starts the next
 * screen in a fresh task, slides it in from the right and finishes the current activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evdaria.chromecastapps.R;
import com.evdaria.chromecastapps.ScreenPosts;
import com.evdaria.chromecastapps.billing.BillingActivity;
import com.evdaria.chromecastapps.onboarding.OnBoardingWelcomeActivity;

/**
 * Continue button of the welcome screens: the first screen opens the second one; the second marks
 * the welcome flow completed and opens the paywall (or the post list when billing is off).
 */
public final class WelcomeClick implements View.OnClickListener {
    public final int screen;
    public final int defaultScreen;
    public final OnBoardingWelcomeActivity activity;

    public WelcomeClick(int screen, int defaultScreen, OnBoardingWelcomeActivity activity) {
        this.screen = screen;
        this.defaultScreen = defaultScreen;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // With defaultScreen 0, screen 1 leads to screen 2, while screen 2, or any value but 1,
        // takes the completion branch.
        if (screen == defaultScreen + 1) {
            intent = new Intent(activity.getApplicationContext(), OnBoardingWelcomeActivity.class);
            intent.putExtra("screen", defaultScreen + 2);
        } else {
            AppPreferences.getInstance(activity.getApplication(), "DEFAULT")
                    .putBoolean("welcome_onboarding_completed", true);
            // The comparison is exact and case-sensitive, so "TRUE" or an empty string sends the
            // user to ScreenPosts.
            if (activity.getString(R.string.billing_enabled).equals("true")) {
                intent = new Intent(activity.getApplicationContext(), BillingActivity.class);
            } else {
                intent = new Intent(activity.getApplicationContext(), ScreenPosts.class);
            }
        }
        // The start goes through the application context, which needs NEW_TASK. CLEAR_TASK drops
        // the welcome screens, so back does not return to them.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.getApplicationContext().startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        activity.finish();
    }
}
