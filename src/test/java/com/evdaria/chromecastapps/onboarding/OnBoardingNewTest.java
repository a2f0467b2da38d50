package com.evdaria.chromecastapps.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.evdaria.chromecastapps.ChromecastTypeSelectionActivity;
import com.evdaria.chromecastapps.R;
import com.evdaria.chromecastapps.ScreenPosts;
import com.evdaria.chromecastapps.ScreenPostsTest;
import com.evdaria.chromecastapps.TestStatics;
import com.evdaria.chromecastapps.billing.BillingActivity;


import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;
import standin.ads.PlaceholderAd;
import unnamed.AppPreferences;

/**
 * The launcher screen OnBoardingNew with the stand-in server (mediation JSON, geo-IP): first
 * subtitle, the start interstitial "post_splash" through the mediation, the continue button after
 * its delay, and the screen it leads to; the 10 s cap of last_run_timestamp.
 */
@RunWith(RobolectricTestRunner.class)
public class OnBoardingNewTest {
    private Application app;

    @Before
    public void setUp() {
        // The mediation keeps its state in statics, which outlive one test in the same sandbox.
        TestStatics.forgetAdsSetup();
        StandInServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    /** The activity the manifest names for MAIN/LAUNCHER, started with that intent. */
    private ActivityController<OnBoardingNew> launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(OnBoardingNew.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(OnBoardingNew.class, launcher).setup();
    }

    @Test
    public void startAdThenContinueLeadsToTheChromecastTypeChoice() throws Exception {
        // The welcome screens were seen before; the Chromecast type was never chosen.
        AppPreferences.getInstance(app).putBoolean("welcome_onboarding_completed", true);
        OnBoardingNew activity = launch().get();
        shadowOf(Looper.getMainLooper()).idle();

        String[] subtitles = app.getResources().getStringArray(R.array.onboarding_new_subtitles);
        assertEquals(subtitles[0], ((TextView) activity.findViewById(R.id.ob_subtitle)).getText().toString());
        long now = System.currentTimeMillis() / 1000L;
        assertTrue(now - AppPreferences.getInstance(app).getLong("last_run_timestamp") <= 1);

        // The mediation JSON comes from the server; its post_splash waterfall starts with AdMob.
        ScreenPostsTest.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(activity.interstitialAd);
        assertEquals("post_splash", activity.interstitialAd.placementName);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertEquals("AdMob interstitial",
                ad.getWindow().getDecorView().findViewWithTag(PlaceholderAd.AD_TAG).getContentDescription());

        View continueButton = activity.findViewById(R.id.ob_continue_button);
        assertEquals(View.INVISIBLE, continueButton.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(subtitles[1], ((TextView) activity.findViewById(R.id.ob_subtitle)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        assertEquals(View.VISIBLE, continueButton.getVisibility());

        continueButton.performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ChromecastTypeSelectionActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void recreatedWithinTenSecondsShowsNoStartAd() throws Exception {
        AppPreferences prefs = AppPreferences.getInstance(app);
        prefs.putBoolean("welcome_onboarding_completed", true);
        prefs.putBoolean("chromecast_type_selection_completed", true);
        ActivityController<OnBoardingNew> first = launch();
        shadowOf(Looper.getMainLooper()).idle();
        long lastRun = prefs.getLong("last_run_timestamp");
        assertTrue(lastRun > 0);

        // Recreated at once (a rotation, say): no interstitial is asked for, the screen goes
        // straight on, and the cap keeps measuring from the last run that allowed ads.
        OnBoardingNew activity = first.recreate().get();
        ScreenPostsTest.waitFor(() -> activity.isFinishing());
        assertNull(activity.interstitialAd);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(ScreenPosts.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(lastRun, (long) prefs.getLong("last_run_timestamp"));
    }

    @Test
    public void noFillGoesOnToTheWelcomeScreens() throws Exception {
        // A Brazilian network: the stand-in mediation JSON maps BR to a waterfall whose only
        // network has no unit id, so the start ad fails to load.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkCountryIso("br");
        OnBoardingNew activity = launch().get();
        ScreenPostsTest.waitFor(() -> activity.isFinishing());

        assertNull(ShadowDialog.getLatestDialog());
        Intent welcome = shadowOf(app).getNextStartedActivity();
        assertEquals(OnBoardingWelcomeActivity.class.getName(), welcome.getComponent().getClassName());
        // Its two screens, then the purchase screen (billing is on in this build).
        for (String next : new String[] {OnBoardingWelcomeActivity.class.getName(), BillingActivity.class.getName()}) {
            OnBoardingWelcomeActivity screen = Robolectric.buildActivity(OnBoardingWelcomeActivity.class, welcome).setup().get();
            screen.findViewById(R.id.btn_welcome_continue).performClick();
            welcome = shadowOf(app).getNextStartedActivity();
            assertEquals(next, welcome.getComponent().getClassName());
        }
        assertTrue(AppPreferences.getInstance(app).getBoolean("welcome_onboarding_completed", false));
    }
}
