/*
 * Installs a system settings package into the shadow package manager and registers its cast
 * settings screen. It then builds ScreenPosts, fires the drawer item, closes any dialog that is up
 * and builds MirroringActivity from the intent that ScreenPosts started for a result. The cast
 * button is clicked once with one settings screen registered and once with two. The finished
 * activity's result is then fed back to ScreenPosts, which must retitle the same menu item.
 */
package com.evdaria.chromecastapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.MenuItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;
import standin.ads.PlaceholderAd;

/**
 * The drawer's screen mirroring item opens MirroringActivity; its cast button opens the
 * system's cast settings and the result MIRRORING_STARTED turns the item into "stop mirroring".
 */
@RunWith(RobolectricTestRunner.class)
public class MirroringTest {
    /** A screen of the system's settings app that handles the action. */
    private static ComponentName settingsScreen(Application app, String className, String action) {
        // The package name matches the PackageInfo installed by the test, so the screen belongs to
        // a package flagged FLAG_SYSTEM.
        ComponentName screen = new ComponentName("com.android.settings", className);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(screen);
        IntentFilter filter = new IntentFilter(action);
        // Implicit intents sent with startActivity resolve only to activities whose filter has
        // CATEGORY_DEFAULT, so without it the screen would not match.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(screen, filter);
        return screen;
    }

    @Test
    public void mirroringOpensTheCastSettingsAndReturnsItsResult() {
        StandInServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // the system's cast settings screen
        PackageInfo settings = new PackageInfo();
        settings.packageName = "com.android.settings";
        settings.applicationInfo = new ApplicationInfo();
        settings.applicationInfo.packageName = settings.packageName;
        // FLAG_SYSTEM makes the package a system app, as the device's own settings app is.
        settings.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
        shadowOf(app.getPackageManager()).installPackage(settings);
        ComponentName castSettings = settingsScreen(app, "com.android.settings.CastSettings", "android.settings.CAST_SETTINGS");

        ScreenPosts posts = Robolectric.buildActivity(ScreenPosts.class).setup().get();
        MenuItem mirroring = posts.navigationView.getMenu().findItem(R.id.screen_mirroring);
        assertTrue(mirroring.isVisible());
        // performIdentifierAction runs the item's action through the menu's callback, as a tap
        // would.
        posts.navigationView.getMenu().performIdentifierAction(R.id.screen_mirroring, 0);
        // Idling runs the posted work, so a ready interstitial dialog is showing by the next line.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog ad = ShadowDialog.getLatestDialog();
        // An ad may or may not be shown, so the close button is clicked only when a dialog is up.
        if (ad != null && ad.isShowing()) {
            ad.getWindow().getDecorView().findViewWithTag(PlaceholderAd.CLOSE_TAG).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The request made with startActivityForResult is recorded, so the same intent can be
        // handed back with the result at the end.
        Intent open = shadowOf(posts).getNextStartedActivityForResult().intent;
        assertEquals(MirroringActivity.class.getName(), open.getComponent().getClassName());

        // The recorded intent is reused so the activity sees whatever extras ScreenPosts put in
        // it.
        MirroringActivity screen = Robolectric.buildActivity(MirroringActivity.class, open).setup().get();
        screen.findViewById(R.id.audio_and_video_cast).performClick();
        assertEquals(castSettings, shadowOf(app).getNextStartedActivity().getComponent());
        // Where the system also has a Wi-Fi display screen, that one opens, and only that one.
        ComponentName wifiDisplay = settingsScreen(app, "com.android.settings.WifiDisplaySettings", "android.settings.WIFI_DISPLAY_SETTINGS");
        // Clearing the queue makes the next assertions see only what the second click starts.
        shadowOf(app).clearNextStartedActivities();
        screen.findViewById(R.id.audio_and_video_cast).performClick();
        assertEquals(wifiDisplay, shadowOf(app).getNextStartedActivity().getComponent());
        // A null after the first entry proves the click started one screen, not both.
        assertNull(shadowOf(app).getNextStartedActivity());
        screen.finish();
        // An activity's result code stays RESULT_CANCELED unless it sets one, so RESULT_OK here
        // was set by MirroringActivity.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        // receiveResult calls ScreenPosts' onActivityResult for the request that matches the
        // recorded intent, as the system would once the screen closes.
        shadowOf(posts).receiveResult(open, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        // The item fetched before the flow is checked, so the title must change on that same menu
        // item, not on a rebuilt menu.
        assertEquals(app.getString(R.string.stop_mirroring), mirroring.getTitle().toString());
    }
}
