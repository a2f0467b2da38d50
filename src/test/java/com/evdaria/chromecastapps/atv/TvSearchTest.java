package com.evdaria.chromecastapps.atv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ObjectAdapter;

import com.evdaria.chromecastapps.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import standin.StandInServer;
import unnamed.PostRecord;
import unnamed.SearchNoResultsFragment;

/**
 * J10 search: the browse screen's search orb opens SearchActivity; a typed query is searched on
 * the stand-in server through WpPostUrl.searchPosts: a match shows its cards (a click on a post with
 * a web player URL opens VideoDetailsActivity), a miss shows SearchNoResultsFragment.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television")
public class TvSearchTest {

    private static void search(SearchFragment fragment, String query) throws InterruptedException {
        TextView editor = fragment.getView().findViewById(R.id.lb_search_text_editor);
        editor.setText(query);
        editor.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        for (int i = 0; i < 200 && fragment.resultsAdapter.size() == 0
                && fragment.getChildFragmentManager().findFragmentByTag("no_results") == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void searchFindsAndMisses() throws Exception {
        StandInServer.start();
        TvBrowseActivity browse = TvBrowseTest.startOnATv();
        MainFragment main = TvBrowseTest.rowsOf(browse);
        assertTrue(main.getTitleViewAdapter().getSearchAffordanceView().performClick());
        Intent next = shadowOf(browse).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, next).setup().get();
        SearchFragment fragment = activity.searchFragment;

        search(fragment, "phone subtitles");
        assertTrue(fragment.hasSearchResults);
        ObjectAdapter found = ((ListRow) fragment.resultsAdapter.get(0)).getAdapter();
        assertEquals(1, found.size());
        assertEquals(104L, (long) ((PostRecord) found.get(0)).timestamp);
        assertNull(fragment.getChildFragmentManager().findFragmentByTag("no_results"));
        ShadowLooper.idleMainLooper();
        assertTrue(TvBrowseTest.findCard(activity.getWindow().getDecorView(), "StreamBox Player").performClick());
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://localhost:18443/streambox-player-review/", next.getStringExtra("link"));

        search(fragment, "chess");
        assertFalse(fragment.hasSearchResults);
        assertEquals(0, fragment.resultsAdapter.size());
        SearchNoResultsFragment none = (SearchNoResultsFragment) fragment.getChildFragmentManager().findFragmentByTag("no_results");
        assertNotNull(none);
        assertEquals("No app found for \"chess\".", ((TextView) none.getView().findViewById(R.id.results_nofound)).getText().toString());
    }
}
