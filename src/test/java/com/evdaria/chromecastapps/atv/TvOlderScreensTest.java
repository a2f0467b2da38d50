/*
 * Exercises the older TV activities. The first test loads TvActivity's rows from StandInServer,
 * writes one AppArticle into the Room database on a background thread, then opens
 * VideoDetailsActivity and YtPlaybackActivity with that article's link, polling with waitFor until
 * their views appear. The second builds VideoAdActivity twice from one intent: once letting the ad
 * run its full length, once with no active network. The @After hook closes and forgets the
 * database singleton so the next test opens a fresh one.
 */
package com.evdaria.chromecastapps.atv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.leanback.widget.ListRow;
import androidx.media3.exoplayer.ima.ImaAdsLoader;

import com.evdaria.chromecastapps.DB.AppArticle;
import com.evdaria.chromecastapps.DB.OurDatabase;
import com.evdaria.chromecastapps.R;
import com.evdaria.chromecastapps.ScreenFullPost;
import com.evdaria.chromecastapps.TestStatics;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import standin.StandInServer;
import unnamed.PostRecord;

/**
 * The older TV screens opened from their intents: TvActivity hosts the same browse rows;
 * VideoDetailsActivity and YtPlaybackActivity show the database post named by the "link" extra,
 * and the play button asks the YouTube app to play its video. VideoAdActivity plays its video ad,
 * then opens the post's article.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television")
public class TvOlderScreensTest {
    /**
     * The same link is stored as the row's link and guid and handed on as the "link" extra.
     */
    private static final String LINK = "https://example.test/cast-racer-video/";

    /** The database work runs on AsyncTask's threads and answers on the main looper. */
    private static <T extends Activity> T waitFor(T activity, Supplier<Boolean> shown) throws InterruptedException {
        // Up to 200 rounds of 20 ms, about 4 s of wall time, each followed by running all due
        // main-looper work; the condition is checked first, so an already-shown screen returns at
        // once.
        for (int i = 0; i < 200 && !shown.get(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails when the condition is still false after the last round.
        assertTrue(shown.get());
        return activity;
    }

    @After
    public void closeDatabase() throws Exception {
        // JUnit runs this after each test, even a failing one.
        TestStatics.forgetDatabase(RuntimeEnvironment.getApplication());
    }

    @Test
    public void olderScreensShowTheirPost() throws Exception {
        StandInServer.start();
        MainFragment rows = TvBrowseTest.rowsOf(Robolectric.buildActivity(TvActivity.class).setup().get());
        // Row 1 is Games, as in TvBrowseTest, showing that TvActivity hosts the same MainFragment
        // rows.
        assertEquals("Games", ((ListRow) rows.contentAdapter.get(1)).getHeaderItem().getName());

        Application app = RuntimeEnvironment.getApplication();
        AppArticle post = new AppArticle();
        post.link = LINK;
        post.guid = LINK;
        post.title = "Cast Racer video review";
        post.youtubeId = "ScMzIvxBSi4";
        post.content = "<p>Race on the big screen.</p>";
        post.thumbnail = "https://localhost:18443/img/video-thumb.png";
        post.date = "2024-01-02 10:00:00";
        post.isNew = true;
        post.disabled = false;
        // Room rejects main-thread database access by default, so the insert runs on its own
        // thread; join makes sure the row exists before any screen reads it.
        Thread insert = new Thread(() -> OurDatabase.getDatabase(app).appArticleDao().insert(post));
        insert.start();
        insert.join();

        Intent open = new Intent(app, VideoDetailsActivity.class).putExtra("link", LINK);
        VideoDetailsActivity details = Robolectric.buildActivity(VideoDetailsActivity.class, open).setup().get();
        // The post is read in the background, so the test waits until the title view exists before
        // reading it.
        waitFor(details, () -> details.findViewById(R.id.vide_deatail_movie_title) != null);
        assertEquals(post.title, ((TextView) details.findViewById(R.id.vide_deatail_movie_title)).getText().toString());
        assertTrue(details.findViewById(R.id.video_detail_playmovie).performClick());
        Intent play = shadowOf(details).getNextStartedActivity();
        // The play click's intent data is the YouTube watch address built from the post's
        // youtubeId.
        assertEquals("https://www.youtube.com/watch?v=ScMzIvxBSi4", play.getDataString());

        open = new Intent(app, YtPlaybackActivity.class).putExtra("link", LINK);
        YtPlaybackActivity player = Robolectric.buildActivity(YtPlaybackActivity.class, open).setup().get();
        // Same wait, keyed on the embedded player's view.
        waitFor(player, () -> player.findViewById(R.id.youtube_player_view) != null);
        assertNotNull(player.findViewById(R.id.paused_yt_btn));
    }

    @Test
    public void videoAdPlaysThenOpensTheArticle() {
        StandInServer.start();
        Application app = RuntimeEnvironment.getApplication();
        PostRecord post = new PostRecord();
        post.timestamp = 104L;
        post.title = "Cast Racer";
        // The PostRecord is for the article shown after the ad; the link goes along with it.
        Intent open = new Intent(app, VideoAdActivity.class).putExtra("AppArticleModel", post).putExtra("link", LINK);

        VideoAdActivity ad = Robolectric.buildActivity(VideoAdActivity.class, open).setup().get();
        ShadowLooper.idleMainLooper();
        // A view tagged SKIP_TAG under the player view shows the ad has started; nothing has been
        // started yet.
        assertNotNull("the ad plays", ad.findViewById(R.id.player_view).findViewWithTag(ImaAdsLoader.SKIP_TAG));
        assertNull(shadowOf(ad).getNextStartedActivity());
        // Advancing the looper by the ad's full length, AD_DURATION_MS, lets the ad end, after
        // which the activity finishes and starts ScreenFullPost.
        ShadowLooper.idleMainLooper(ImaAdsLoader.AD_DURATION_MS, TimeUnit.MILLISECONDS);
        assertTrue(ad.isFinishing());
        Intent article = shadowOf(ad).getNextStartedActivity();
        assertEquals(ScreenFullPost.class.getName(), article.getComponent().getClassName());
        assertEquals(LINK, article.getStringExtra("link"));
        // The article receives the same link and post, timestamp 104, that VideoAdActivity got.
        assertEquals(104L, (long) ((PostRecord) article.getParcelableExtra("AppArticleModel")).timestamp);

        // No network: the ad request fails and the article opens at once.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // The same intent is reused; only the missing active network differs from the first run.
        VideoAdActivity failed = Robolectric.buildActivity(VideoAdActivity.class, open).setup().get();
        ShadowLooper.idleMainLooper();
        // Finished after a single idle, without advancing by the ad's length, so the article opens
        // without waiting for an ad.
        assertTrue(failed.isFinishing());
        assertEquals(ScreenFullPost.class.getName(), shadowOf(failed).getNextStartedActivity().getComponent().getClassName());
    }
}
