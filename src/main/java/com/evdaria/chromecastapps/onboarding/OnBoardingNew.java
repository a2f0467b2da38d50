/*
 * Runs the phone onboarding screen: it redirects Android TV devices to their own onboarding, then
 * lays out the screen and posts a start task to the content view. startAdFlow starts mediation
 * parsing in the background and arms a delayed task that reveals the continue button.
 * showInterstitialOrFinish either shows a ready interstitial or calls goToNextScreen, which picks
 * the welcome, Chromecast type or main screen from string resources and stored flags. The
 * destroyed, paused, finishPending and wasPaused fields let late callbacks and lifecycle changes
 * decide whether to show an ad, defer navigation or do nothing.
 */
package com.evdaria.chromecastapps.onboarding;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Debug;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;

import com.evdaria.chromecastapps.ChromecastTypeSelectionActivity;
import com.evdaria.chromecastapps.R;
import com.evdaria.chromecastapps.ScreenPosts;
import com.evdaria.chromecastapps.UILApplication;
import com.evdaria.chromecastapps.atv.ATVOnBoarding;

import iart.com.mymediation.MyMediation;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

import unnamed.AppPreferences;
import unnamed.AsyncRunner;
import unnamed.ClickAction;
import unnamed.InterstitialController;
import unnamed.MediationRunnable;
import unnamed.OnBoarderMediationParsing;
import unnamed.OnboardingTask;

public class OnBoardingNew extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    public String[] subtitles;
    public InterstitialController interstitialAd;
    public Button continueButton;
    public TextView subtitleView;
    public final String logTag = "OnBoardingNew";

    /**
     * Checked by showInterstitialOrFinish so callbacks arriving after onDestroy do nothing.
     */
    public Boolean destroyed = false;
    public boolean paused = false;
    public boolean finishPending = false;
    /**
     * Only ever set true in this class, so once the screen has been paused the interstitial is
     * skipped for the rest of this activity's life.
     */
    public boolean wasPaused = false;

    public final Handler mainHandler = new Handler();
    public final Handler delayHandler = new Handler();
    /**
     * Index of the next subtitle to show; cycleSubtitle keeps it within the subtitles array.
     */
    public int subtitleIndex = 0;

    public final void startAdFlow() {

        // Drops any delayed task from an earlier run so only the countdown that
        // setupContinueButton posts next is pending.
        delayHandler.removeCallbacksAndMessages(null);

        // Hide the continue button
        if (continueButton != null) {
            continueButton.setVisibility(View.INVISIBLE);
        }

        setupContinueButton();

        long lastRun = AppPreferences.getInstance(this.getApplication(), "DEFAULT")
                .getLong("last_run_timestamp");
        // Stored and compared in seconds, not milliseconds.
        long currentTime = System.currentTimeMillis() / 1000L;
        // Ads only run when the activity was not recreated within the last 10 seconds
        boolean isAdRunnable = ((currentTime - lastRun) > 10L);
        // The timestamp is saved only on a run that may show ads, so with lastRun 1000 and now
        // 1008 the gap is 8, ads are off and 1000 stays stored; a gap of exactly 10 also disables
        // them.
        if (isAdRunnable) {
            AppPreferences.getInstance(this.getApplication(), "DEFAULT")
                    .putLong(currentTime, "last_run_timestamp");
        } else {
            UILApplication.logEvent("Ad_disabled_because_Onboarding_recreated", "");
        }

        Log.d(logTag, "Seconds from last onCreate: " + (currentTime - lastRun));
        Log.d(logTag, "Starting myMediationParsing async");

        WeakReference<OnBoardingNew> onBoardingNewWeakReference = new WeakReference<>(this);
        // The parser gets the activity both directly and through a weak reference, plus the
        // decision on whether ads may run.
        OnBoarderMediationParsing myOnMediationParsing = new OnBoarderMediationParsing(this, onBoardingNewWeakReference, isAdRunnable);
        JSONObject mediationConfig = MyMediation.mAdsJson;
        Application application = this.getApplication();
        AsyncRunner.run(this, new MediationRunnable(11, application, myOnMediationParsing));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = this;
        // Leanback marks a TV device; finish and return skip setting the phone layout.
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LEANBACK)) {
            // Android TV has its own onboarding screen.

            startActivity(new Intent(this, ATVOnBoarding.class));

            finish();
            return;
        }

        // Lets content draw behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(this.getWindow(), false);
        setContentView(R.layout.onboarding_new);

        final View contentView = findViewById(android.R.id.content);
        // The start task runs later on the main thread, after onCreate has returned.
        contentView.post(new OnboardingTask(this, 0));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Handlers are cleared as well, so the delayed continue-button task cannot run on a
        // destroyed activity.
        destroyed = true;
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
        if (continueButton != null) {
            continueButton.setOnClickListener(null);
        }
        mainHandler.removeCallbacksAndMessages(null);
        delayHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onPause() {
        super.onPause();
        paused = true;
        wasPaused = true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        paused = false;
        // Navigation asked for while paused is carried out on return.
        if (finishPending) {
            goToNextScreen();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        Log.d(logTag, "onStart");
        UILApplication myApplication = (UILApplication) this.getApplication();
        myApplication.onActivityStart();
    }

    public final void setupContinueButton() {
        continueButton = findViewById(R.id.ob_continue_button);

        long delayMillis;
        // With a debugger attached the button delay drops from 15 seconds to 2.
        if (Debug.isDebuggerConnected()) {
            delayMillis = 2000;
        } else {
            delayMillis = 15000;
        }

        if (continueButton != null) {
            continueButton.setVisibility(View.INVISIBLE);
            // The button stays invisible until the delayed task runs; the listener is set now so
            // it works once shown.
            continueButton.setOnClickListener(new ClickAction(1, this));
        }

        if (continueButton != null) {
            OnboardingTask onboardingTask = new OnboardingTask(this, 2);
            // Posted on delayHandler so startAdFlow and onDestroy can cancel it.
            delayHandler.postDelayed(onboardingTask, delayMillis);
        }
    }

    public final void showInterstitialOrFinish() {
        if (destroyed || isFinishing() || isDestroyed()) return;
        // An ad is shown only if one is loaded, the application allows ads and the user never left
        // the screen; otherwise navigation goes ahead at once.
        if (interstitialAd != null && interstitialAd.isReady() && ((UILApplication) getApplication()).canShowAds() && !wasPaused) {
            // The white overlay covers the onboarding content while the interstitial is shown.
            findViewById(R.id.white_over_layer).setVisibility(View.VISIBLE);
            UILApplication.logEvent("ShowAppOpenInterstitial", "");
            interstitialAd.show(false);
        } else {
            goToNextScreen();
        }
    }

    public final void goToNextScreen() {
        // Set before the pause check so onResume can retry; while paused nothing else happens.
        finishPending = true;
        if (paused) return;

        // Only the exact string "true" turns the flag on; any other value counts as off.
        boolean showWelcome = getString(R.string.show_welcome_onboarding).equals("true");
        boolean welcomeCompleted = AppPreferences.getInstance(this.getApplication(), "DEFAULT")
                .getBoolean("welcome_onboarding_completed", false);

        Intent intent;
        if (showWelcome && !welcomeCompleted) {
            // Start the welcome onboarding screen with icon animation
            intent = new Intent(getApplicationContext(), OnBoardingWelcomeActivity.class);
            intent.putExtra("screen", 1);
        } else {
            // Check if we should show chromecast type selection
            boolean showChromecastTypeSelection = getResources()
                    .getString(R.string.show_chromecast_type_selection).equals("true");
            boolean chromecastTypeSelectionCompleted = AppPreferences.getInstance(this.getApplication(),
                            "DEFAULT")
                    .getBoolean("chromecast_type_selection_completed", false);

            if (showChromecastTypeSelection && !chromecastTypeSelectionCompleted) {
                // Show chromecast type selection screen (first time only)
                intent = new Intent(getApplicationContext(), ChromecastTypeSelectionActivity.class);
            } else {
                // Go directly to main screen
                intent = new Intent(getApplicationContext(), ScreenPosts.class);
            }
        }

        // Clearing the task removes onboarding from the back stack, so Back from the next screen
        // does not return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        getApplicationContext().startActivity(intent);
        // The slide animation is used only for the welcome screen.
        if (showWelcome && !welcomeCompleted) {
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
        finish();
    }

    public final void cycleSubtitle() {
        if (subtitles == null || subtitles.length <= 0) {
            return;
        }

        String subtitle = subtitles[subtitleIndex];
        if (subtitleView != null) {
            subtitleView.setText(subtitle);
        }
        // Wraps around: with three subtitles the shown order is 0, 1, 2, 0, and so on.
        subtitleIndex = (subtitleIndex + 1) % subtitles.length;
    }
}
