/*
 * Drives a full casting session through the UI against the StandInChromecast device, which records
 * each command in its received list. The cast button's route chooser connects to the device, and a
 * video post's play card opens the full-screen player, which sends PLAY. The player's pause, seek,
 * back 30 s, play and stop controls are then checked against the device's position and state.
 * Finally the casting notification started by the play is built in PlayingChromecastService, and
 * its expanded buttons are tapped through tapNotificationButton, which feeds each resulting intent
 * back to the same service.
 */
package com.evdaria.chromecastapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.SeekBar;

import androidx.mediarouter.app.MediaRouteButton;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import standin.ShadowGoogleApiAvailability;
import standin.StandInChromecast;
import standin.StandInServer;
import unnamed.CastManager;

/**
 * With the stand-in Chromecast on the network, ScreenPosts shows the cast button; the user picks
 * the device, opens a video post and taps play: the receiver plays it, the player's controls follow
 * its answers (pause, seek, back 30 s, stop), and the casting notification's actions reach it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowGoogleApiAvailability.class,
        instrumentedPackages = "com.google.android.gms.common")
public class CastTest {
    /**
     * Advances the main looper's clock by the given number of seconds and runs every task that
     * falls due in that span.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void castAPostPlayPauseSeekStopAndTheNotification() throws Exception {
        StandInServer.start();
        Application app = RuntimeEnvironment.getApplication();
        ScreenPosts posts = Robolectric.buildActivity(ScreenPosts.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // the cast button, and the device picked from its route list
        assertTrue(CastManager.castAvailable);
        assertTrue(posts.optionsMenu.findItem(R.id.media_route_menu_item).isVisible());
        MediaRouteButton castButton = (MediaRouteButton) posts.optionsMenu.findItem(R.id.media_route_menu_item).getActionView();
        // Opens the route chooser, and the three idle seconds give route discovery time to list
        // the device.
        castButton.performClick();
        idle(3);
        android.app.Dialog chooser = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        View tv = PostDetailTest.find(chooser.getWindow().getDecorView(), StandInChromecast.FRIENDLY_NAME);
        // Climbs from the text view that shows the device's name up to the row that is a direct
        // child of the list, because performItemClick needs that row and its position.
        while (!(tv.getParent() instanceof AdapterView)) {
            tv = (View) tv.getParent();
        }
        AdapterView<?> routes = (AdapterView<?>) tv.getParent();
        int position = routes.getPositionForView(tv);
        routes.performItemClick(tv, position, routes.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, CastManager.getInstance().getPlaybackStatus());
        StandInChromecast device = StandInChromecast.find(StandInChromecast.DEVICE_ID);

        // a video post, its play card
        ScreenFullPost full = PostDetailTest.openPost(app, posts, 2, "StreamBox Player");
        View info = full.getSupportFragmentManager().getFragments().get(0).getView();
        info.findViewById(R.id.play_cardview).performClick();
        Intent play = PostDetailTest.nextStarted(app, FullScreenPlayerActionBarActivity.class);
        assertEquals("dQw4w9WgXcQ", play.getStringExtra("yt_id"));
        FullScreenPlayerActionBarActivity player = Robolectric.buildActivity(FullScreenPlayerActionBarActivity.class, play).setup().get();
        // Setting up the player is enough to send the first command: PLAY with that id, from
        // position 0.
        assertEquals("PLAY|dQw4w9WgXcQ|0", device.received.get(0));
        assertEquals(View.VISIBLE, player.controlsLayout.getVisibility());

        idle(5);
        // Five idle seconds of playback move the bar to at least 4, so its progress follows the
        // receiver's clock rather than staying at the start.
        assertEquals(300, player.playSeekBar.getMax());
        assertTrue(player.playSeekBar.getProgress() >= 4);
        assertEquals(View.VISIBLE, player.findViewById(R.id.player_pause).getVisibility());

        player.findViewById(R.id.player_pause).performClick();
        idle(1);
        assertEquals(View.VISIBLE, player.findViewById(R.id.player_play).getVisibility());
        int paused = player.playSeekBar.getProgress();
        // The paused bar shows exactly the receiver's position, so the player takes its position
        // from the device.
        assertEquals(device.position(), paused);

        SeekBar seekBar = player.playSeekBar;
        seekBar.setProgress(120);
        // Calling onStopTrackingTouch after setProgress mirrors the end of a drag, which is where
        // the player sends the seek to 120.
        player.onStopTrackingTouch(seekBar);
        idle(1);
        assertEquals(120, device.position());
        assertEquals(120, player.playSeekBar.getProgress());

        player.findViewById(R.id.back_30s).performClick();
        idle(1);
        // Going back 30 s from 120 leaves 90.
        assertEquals(90, player.playSeekBar.getProgress());

        player.findViewById(R.id.player_play).performClick();
        idle(1);
        assertTrue(device.isPlaying());
        // Play resumes from the bar's position, so the receiver gets PLAY with 90 rather than 0.
        assertTrue(device.received.contains("PLAY|dQw4w9WgXcQ|90"));

        // the casting notification, started by the play; its pause and resume reach the receiver
        Intent started = shadowOf(app).getNextStartedService();
        // Other services started during the session are skipped; the casting notification's start
        // is the one that carries yt_id.
        while (started.getStringExtra("yt_id") == null) {
            started = shadowOf(app).getNextStartedService();
        }
        // Builds the notification service from that intent and runs it once with start id 1, which
        // posts the notification under NOTIFICATION_ID.
        ServiceController<PlayingChromecastService> service = Robolectric.buildService(PlayingChromecastService.class, started).create().startCommand(0, 1);
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(PlayingChromecastService.NOTIFICATION_ID);
        assertNotNull(notification);
        // The activity's decor view serves as the parent used to inflate the notification's layout
        // and to hold it during the clicks.
        ViewGroup shade = (ViewGroup) posts.getWindow().getDecorView();
        tapNotificationButton(shade, service, notification, R.id.expanded_notification_playing_pause);
        assertTrue(!device.isPlaying());
        tapNotificationButton(shade, service, notification, R.id.expanded_notification_playing_resume);
        assertTrue(device.isPlaying());
        tapNotificationButton(shade, service, notification, R.id.expanded_notification_playing_back30);
        assertTrue(device.received.contains("BACK|30"));

        player.findViewById(R.id.player_stop).performClick();
        idle(1);
        assertTrue(device.received.contains("STOP"));
        assertEquals(View.VISIBLE, player.findViewById(R.id.player_play).getVisibility());
        assertEquals(0, player.playSeekBar.getProgress());

        tapNotificationButton(shade, service, notification, R.id.expanded_foldunfold);
        Notification folded = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(PlayingChromecastService.NOTIFICATION_ID);
        // The fold/unfold tap reposts the notification, and its expanded layout now holds
        // collapsed_foldunfold, showing that the tap switched its state.
        assertNotNull(folded.bigContentView.apply(app, shade).findViewById(R.id.collapsed_foldunfold));
    }

    /** A tap on a button of the notification's expanded view: its PendingIntent reaches the service. */
    private static void tapNotificationButton(ViewGroup shade, ServiceController<PlayingChromecastService> service,
                                              Notification notification, int id) {
        Application app = RuntimeEnvironment.getApplication();
        // RemoteViews.apply inflates a new view tree from the notification's expanded layout on
        // each call.
        View expanded = notification.bigContentView.apply(app, shade);
        shade.addView(expanded);
        // Clears earlier recorded service starts so that the next one read is the intent sent by
        // this click's PendingIntent.
        shadowOf(app).clearStartedServices();
        expanded.findViewById(id).performClick();
        // The inflated copy is removed again so that repeated taps do not pile up copies in the
        // decor view.
        shade.removeView(expanded);
        Intent action = shadowOf(app).getNextStartedService();
        // Delivers that intent to the running service as start id 2, as the system would for a
        // notification action. One idle second then lets the command reach the receiver.
        service.withIntent(action).startCommand(0, 2);
        idle(1);
    }
}
