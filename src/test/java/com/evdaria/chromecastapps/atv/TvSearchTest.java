/*
 * Follows a TV search from the browse screen's search orb through SearchActivity and its
 * SearchFragment. The search helper types into the leanback editor, fires IME_ACTION_SEARCH and
 * pumps the main looper until a results row or the "no_results" child fragment appears. A matching
 * query is followed through its card to VideoDetailsActivity and on to YtPlaybackActivity, then a
 * query with no match runs on the same fragment. Helpers come from TvBrowseTest, ScreenPostsTest
 * and PlayerTest.
 */
package com.evdaria.chromecastapps.atv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ObjectAdapter;

import com.evdaria.chromecastapps.PlayerTest;
import com.evdaria.chromecastapps.R;
import com.evdaria.chromecastapps.ScreenPostsTest;
import com.evdaria.chromecastapps.TestStatics;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import standin.StandInServer;
import unnamed.PostRecord;
import unnamed.SearchNoResultsFragment;

/**
 * TV search: the browse screen's search orb opens SearchActivity; a typed query is searched on
 * the stand-in server through WpPostUrl.searchPosts: a match shows its cards (a click on a post with
 * a web player URL opens VideoDetailsActivity, which shows that post and plays its video with the
 * YouTube app or, without one, in YtPlaybackActivity), a miss shows SearchNoResultsFragment.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television")
public class TvSearchTest {

    /**
     * Stops at whichever comes first: a non-empty resultsAdapter, the no_results fragment, or 200
     * rounds of 50 ms, about 10 s; it never fails by itself, so callers assert afterwards.
     */
    private static void search(SearchFragment fragment, String query) throws InterruptedException {
        TextView editor = fragment.getView().findViewById(R.id.lb_search_text_editor);
        editor.setText(query);
        // Sending IME_ACTION_SEARCH is how the keyboard's search key submits the typed query.
        editor.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        for (int i = 0; i < 200 && fragment.resultsAdapter.size() == 0
                && fragment.getChildFragmentManager().findFragmentByTag("no_results") == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    @After
    public void closeDatabase() throws Exception {
        // Closes and forgets the database singleton after each test, so the next application opens
        // a fresh one.
        TestStatics.forgetDatabase(RuntimeEnvironment.getApplication());
    }

    @Test
    public void searchFindsAndMisses() throws Exception {
        StandInServer.start();
        TvBrowseActivity browse = TvBrowseTest.startOnATv();
        MainFragment main = TvBrowseTest.rowsOf(browse);
        // The search orb is the title view's search affordance.
        assertTrue(main.getTitleViewAdapter().getSearchAffordanceView().performClick());
        Intent next = shadowOf(browse).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, next).setup().get();
        SearchFragment fragment = activity.searchFragment;

        search(fragment, "phone subtitles");
        assertTrue(fragment.hasSearchResults);
        ObjectAdapter found = ((ListRow) fragment.resultsAdapter.get(0)).getAdapter();
        assertEquals(1, found.size());
        // "phone subtitles" matches exactly one post, timestamp 104.
        assertEquals(104L, (long) ((PostRecord) found.get(0)).timestamp);
        assertNull(fragment.getChildFragmentManager().findFragmentByTag("no_results"));
        ShadowLooper.idleMainLooper();
        // Idling first lets the result row bind its card views before findCard searches the
        // window.
        assertTrue(TvBrowseTest.findCard(activity.getWindow().getDecorView(), "StreamBox Player").performClick());
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoDetailsActivity.class.getName(), next.getComponent().getClassName());
        // Unlike the browse card in TvBrowseTest, which opens AppDetailsActivity, this post has a
        // web player URL, so its details go to VideoDetailsActivity with that URL as the link.
        assertEquals("https://localhost:18443/streambox-player-review/", next.getStringExtra("link"));

        // No database on the TV path: the details screen shows the post the click handed on.
        VideoDetailsActivity details = Robolectric.buildActivity(VideoDetailsActivity.class, next).setup().get();
        ScreenPostsTest.waitFor(() -> details.findViewById(R.id.vide_deatail_movie_title) != null);
        assertEquals("StreamBox Player", ((TextView) details.findViewById(R.id.vide_deatail_movie_title)).getText().toString());
        // Only the opening words of the info text are compared.
        assertTrue(((TextView) details.findViewById(R.id.video_deail_info)).getText().toString().startsWith("Plays the videos"));
        // Waits until the thumbnail has been loaded into its ImageView.
        ScreenPostsTest.waitFor(() -> ((ImageView) details.findViewById(R.id.videodetail_movie_thumb)).getDrawable() != null);
        View play = details.findViewById(R.id.video_detail_playmovie);
        assertTrue(play.performClick());
        // Robolectric by default lets any started intent through, so the first click goes out to
        // the YouTube app with the post's video id.
        assertEquals("https://www.youtube.com/watch?v=dQw4w9WgXcQ", shadowOf(details).getNextStartedActivity().getDataString());
        // Without a YouTube app the embedded player plays the same post.
        shadowOf(details.getApplication()).checkActivities(true);
        assertTrue(play.performClick());
        next = shadowOf(details).getNextStartedActivity();
        assertEquals(YtPlaybackActivity.class.getName(), next.getComponent().getClassName());
        YtPlaybackActivity player = Robolectric.buildActivity(YtPlaybackActivity.class, next).setup().get();
        ScreenPostsTest.waitFor(() -> player.findViewById(R.id.youtube_player_view) != null);
        // The remote's media and arrow keys before the player is ready do nothing.
        for (int key : new int[] {KeyEvent.KEYCODE_MEDIA_PAUSE, KeyEvent.KEYCODE_MEDIA_PLAY, KeyEvent.KEYCODE_DPAD_LEFT}) {
            // Only ACTION_DOWN events are sent; the test expects them to pass without effect or
            // failure before the page has loaded.
            player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
        }
        // The returned string must start with a loadVideo call for the same video id; it is also
        // the assertion's message.
        String loaded = PlayerTest.runPlayerPage(player, player.findViewById(R.id.youtube_player_view));
        assertTrue(loaded, loaded.startsWith("javascript:loadVideo('dQw4w9WgXcQ'"));

        // The same fragment is searched again, so the miss must leave no results row from the
        // earlier query.
        search(fragment, "chess");
        assertFalse(fragment.hasSearchResults);
        assertEquals(0, fragment.resultsAdapter.size());
        SearchNoResultsFragment none = (SearchNoResultsFragment) fragment.getChildFragmentManager().findFragmentByTag("no_results");
        assertNotNull(none);
        // The message puts the query inside double quotes.
        assertEquals("No app found for \"chess\".", ((TextView) none.getView().findViewById(R.id.results_nofound)).getText().toString());
    }
}
