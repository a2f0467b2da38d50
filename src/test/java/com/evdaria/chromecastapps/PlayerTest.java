/*
 * Exercises FullScreenPlayerActionBarActivity and CastChannelListener without a cast session.
 * play() builds the player from a video id, or from a URL passed in the same extra, plus the
 * post's icon and title. runPlayerPage drives the embedded player's WebView through its JavaScript
 * bridge until the player loads a script. The first test checks that script, then reports an embed
 * error and expects a YouTube app intent. The last test feeds pipe-separated receiver messages
 * straight to the listener and records what the CastPlayerListener hears.
 */
package com.evdaria.chromecastapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.CastChannelListener;
import unnamed.CastManager;
import unnamed.CastPlayerListener;

/**
 * The full-screen player without a cast session (the embedded YouTube player, the YouTube app
 * when the video can't play embedded, the web player for a watch URL) and the parsing of the
 * receiver's messages.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * setup() runs create, start, resume and visible, so the player view is attached before the
     * test inspects it.
     */
    private FullScreenPlayerActionBarActivity play(String id) {
        Intent intent = new Intent(app, FullScreenPlayerActionBarActivity.class)
                .putExtra("yt_id", id).putExtra("post_icon_url", "https://localhost:18443/img/post-blue.png")
                .putExtra("post_title", "Trivia Party");
        return Robolectric.buildActivity(FullScreenPlayerActionBarActivity.class, intent).setup().get();
    }

    /**
     * Lets an embedded player's page report ready and returns the last script the player ran in it.
     * A device delivers the sticky connectivity broadcast that starts the page.
     */
    public static String runPlayerPage(Activity activity, View playerView) {
        // Robolectric has no such sticky broadcast queued, so it is sent by hand; idling then
        // delivers it to the player's receiver.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        // The WebView is searched for instead of fetched by id, since it sits somewhere inside the
        // player view's hierarchy.
        WebView web = (WebView) PostDetailTest.find(playerView, v -> v instanceof WebView);
        // This is the object the player registered with addJavascriptInterface; calling it plays
        // the part of the page's script.
        YouTubePlayerBridge bridge = (YouTubePlayerBridge) shadowOf(web).getJavascriptInterface("YouTubePlayerBridge");
        // The page reports the iframe API as loaded before it reports ready, the order a real page
        // follows.
        bridge.sendYouTubeIFrameAPIReady();
        ShadowLooper.idleMainLooper();
        // onReady asks for the video, then for playback: each is one task on the main looper.
        bridge.sendReady();
        // runOneTask, not idle, stops as soon as one script is loaded, so a later queued request
        // cannot replace it; ten tasks bound the wait.
        for (int i = 0; i < 10 && shadowOf(web).getLastLoadedUrl() == null; i++)
            shadowOf(Looper.getMainLooper()).runOneTask();
        // Null if nothing loaded within ten tasks, which makes the caller's check fail.
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void withoutSessionTheVideoPlaysHereOrInTheYouTubeApp() {
        // Without a session the video plays in this activity: its view is attached, the controls
        // layout is gone and the screen is held in landscape.
        FullScreenPlayerActionBarActivity player = play("aqz-KE-bpKQ");
        assertNotNull(player.playerView);
        assertTrue(player.playerView.isAttachedToWindow());
        assertEquals(View.GONE, player.controlsLayout.getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
        String loaded = runPlayerPage(player, player.playerView);
        // The message argument prints the loaded URL if the check fails.
        assertTrue(loaded, loaded.startsWith("javascript:loadVideo('aqz-KE-bpKQ'"));

        // The error callback is called directly with a null player; the activity must then hand
        // the video to the YouTube app and finish.
        player.onError(null, PlayerConstants.PlayerError.VIDEO_NOT_PLAYABLE_IN_EMBEDDED_PLAYER);
        Intent youtube = shadowOf(app).getNextStartedActivity();
        assertEquals("https://www.youtube.com/watch?v=aqz-KE-bpKQ", youtube.getDataString());
        // Setting the package pins the intent to the YouTube app rather than letting a browser
        // take the watch URL.
        assertEquals("com.google.android.youtube", youtube.getPackage());
        assertTrue(player.isFinishing());
    }

    @Test
    public void aWatchUrlOpensTheWebPlayer() {
        // The id extra holds a full URL here, which the activity passes to WatchUrlPlayerActivity
        // instead of embedding.
        FullScreenPlayerActionBarActivity player = play("https://localhost:18443/img/video-thumb.png");
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(WatchUrlPlayerActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://localhost:18443/img/video-thumb.png", web.getStringExtra("watch_url"));
        assertTrue(player.isFinishing());
        // The started intent is built into WatchUrlPlayerActivity to check that its WebView loads
        // the same URL.
        WatchUrlPlayerActivity page = Robolectric.buildActivity(WatchUrlPlayerActivity.class, web).setup().get();
        assertEquals("https://localhost:18443/img/video-thumb.png", shadowOf(page.webView).getLastLoadedUrl());
    }

    @Test
    public void receiverMessages() {
        CastManager manager = CastManager.init(app);
        manager.postTitle = "Trivia Party";
        final List<String> heard = new ArrayList<>();
        manager.playerListener = new CastPlayerListener() {
            public void onPlaying(int position, int duration) { heard.add("playing " + position + "/" + duration); }
            public void onPaused(int position, int duration) { heard.add("paused " + position + "/" + duration); }
            public void onStopped() { heard.add("stopped"); }
            public void onRemoteStopped() { heard.add("session ended"); }
            public void onRemoteCommand() { heard.add("session started"); }
        };
        // The channel is given the manager directly, so messages can be fed to it without a
        // session.
        CastChannelListener channel = new CastChannelListener(manager);
        // The namespace is built from the package name; a null device is passed as the sender.
        String ns = "urn:x-cast:" + app.getPackageName();
        // Each message is a pipe-separated record led by its state; for PLAYING and PAUSED the
        // next two fields are the position and the duration.
        for (String message : new String[] {"PLAYING|12|300|aqz-KE-bpKQ", "PAUSED|40|300|aqz-KE-bpKQ", "VOLUME|3", "ENDED"}) {
            channel.onMessageReceived(null, ns, message);
        }
        // VOLUME reaches none of the listener's methods, and ENDED maps to onStopped, not
        // onRemoteStopped.
        assertEquals(List.of("playing 12/300", "paused 40/300", "stopped"), heard);
        assertEquals(5, manager.playbackState);
    }
}
