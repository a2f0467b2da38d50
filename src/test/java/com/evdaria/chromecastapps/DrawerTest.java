/*
 * Starts ScreenPosts against the local server and drives its navigation drawer menu. One test
 * clicks each item and reads the intent, dialog or preference it produces. The other test restarts
 * the screen under different ad, paid and consent settings and checks which items are visible.
 * Preferences written in a test persist across its later start() calls, so the visibility cases
 * build on one another.
 */
package com.evdaria.chromecastapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;
import unnamed.AppPreferences;
import unnamed.ConsentManager;

/**
 * The drawer of ScreenPosts (DrawerMenuListener): each item clicked does what its code says,
 * and the items show under the conditions ScreenPosts.onCreate sets.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DrawerTest {
    private Application app;

    @Before
    public void setUp() {
        // Resets the ad mediation's static state, which would otherwise survive from earlier tests
        // in the same sandbox.
        TestStatics.forgetAdsSetup();
        StandInServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    private ScreenPosts start() {
        // setup takes the activity through create, start and resume, and idling the looper then
        // runs what onCreate posted.
        ScreenPosts screen = Robolectric.buildActivity(ScreenPosts.class, new Intent(app, ScreenPosts.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static Intent click(ScreenPosts screen, int item) {
        // Triggers the item through the menu, as a tap would.
        screen.navigationView.getMenu().performIdentifierAction(item, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // An item may start its screen from the activity or from the application context, so both
        // queues are read, the activity's first.
        Intent started = shadowOf(screen).getNextStartedActivity();
        return started != null ? started : shadowOf(screen.getApplication()).getNextStartedActivity();
    }

    @Test
    public void eachItemDoesWhatItsCodeSays() {
        ScreenPosts screen = start();
        // Drains any activity start left over from setup so that each click below reads only its
        // own intent.
        shadowOf(screen).getNextStartedActivity();
        assertEquals("1.0", ((android.widget.TextView) screen.navigationView.getHeaderView(0)
                .findViewById(R.id.phone_name)).getText().toString());

        Intent share = click(screen, R.id.nav_share);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The chooser wraps the actual send intent in EXTRA_INTENT.
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Try Chromecast Apps: https://play.google.com/store/apps/details?id=" + app.getPackageName(),
                send.getStringExtra(Intent.EXTRA_TEXT));

        Intent help = click(screen, R.id.nav_help);
        assertEquals(ExternalWeb.class.getName(), help.getComponent().getClassName());
        assertEquals(screen.getString(R.string.help_url), help.getStringExtra("url"));
        assertEquals("Help", help.getStringExtra("title"));
        Intent suggestion = click(screen, R.id.nav_suggestion);
        assertEquals(screen.getString(R.string.url_app_suggestion), suggestion.getStringExtra("url"));

        Intent promoted = click(screen, R.id.drawer_promoted_app);
        assertEquals(Intent.ACTION_VIEW, promoted.getAction());
        assertEquals(screen.getString(R.string.drawer_promoted_apps_url), promoted.getDataString());

        // Rate: the rating dialog; its rate button opens the store page and asks no more.
        click(screen, R.id.nav_rateup);
        AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
        // A tap on the positive button both opens the market link and sets dontshowagain in the
        // apprater store.
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(screen).getNextStartedActivity().getDataString());
        assertTrue(AppPreferences.getInstance(app, "apprater").getBoolean("dontshowagain", false));

        // Data consumption: dialog 6 with its text as title and one button.
        click(screen, R.id.data_consumption);
        // Data consumption reuses premiumDialog with layout 6 rather than opening a dialog of its
        // own.
        assertTrue(screen.premiumDialog.isShowing());
        assertEquals(6, screen.premiumDialog.layoutId);
        assertEquals(screen.getString(R.string.data_usage_comparative), screen.premiumDialog.title);

        // Notifications: without the permission the toggle asks for it (request 432); with it, the
        // toggle writes the pref and renames the item.
        click(screen, R.id.nav_disable_notif);
        // Without POST_NOTIFICATIONS granted, the first tap requests the permission with code 432.
        assertEquals(432, shadowOf(screen).getLastRequestedPermission().requestCode);
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        click(screen, R.id.nav_disable_notif);
        // notifications defaults to true, so reading false here shows that the second tap turned
        // them off.
        assertFalse(AppPreferences.getInstance(app, "DEFAULT").getBoolean("notifications", true));
        assertEquals(screen.getString(R.string.enable_notifications),
                screen.navigationView.getMenu().findItem(R.id.nav_disable_notif).getTitle().toString());
    }

    @Test
    public void itemsShowAsAdsPaidAndConsentSay() {
        // Ads on, not paid, no consent obtained.
        Menu menu = start().navigationView.getMenu();
        assertTrue(menu.findItem(R.id.nav_share).isVisible());
        assertTrue(menu.findItem(R.id.nav_rateup).isVisible());
        assertTrue(menu.findItem(R.id.drawer_promoted_app).isVisible());
        assertTrue(menu.findItem(R.id.drawer_promoted_app2).isVisible());
        assertTrue(menu.findItem(R.id.disable_starting_ad).isVisible());
        // nav_cmp stays hidden until consent has been obtained.
        assertFalse(menu.findItem(R.id.nav_cmp).isVisible());

        // Ads off (start ad turned off), not paid: no promoted apps, share and rate stay.
        AppPreferences.getInstance(app, "DEFAULT").putBoolean("start_ad", false);
        menu = start().navigationView.getMenu();
        assertFalse(menu.findItem(R.id.drawer_promoted_app).isVisible());
        assertFalse(menu.findItem(R.id.drawer_promoted_app2).isVisible());
        assertTrue(menu.findItem(R.id.nav_share).isVisible());

        // Paid: share and rate hidden too; consent obtained (status 3) shows its item.
        AppPreferences.getInstance(app, "DEFAULT").putBoolean("paid", true);
        ConsentManager consent = new ConsentManager();
        consent.status = 3;
        ((UILApplication) app).consentManager = consent;
        // The new activity reads the consent manager that has just been set on the application.
        menu = start().navigationView.getMenu();
        assertFalse(menu.findItem(R.id.nav_share).isVisible());
        assertFalse(menu.findItem(R.id.nav_rateup).isVisible());
        assertFalse(menu.findItem(R.id.drawer_promoted_app).isVisible());
        assertTrue(menu.findItem(R.id.nav_cmp).isVisible());
    }
}
