package com.evdaria.chromecastapps.atv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ImageCardView;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ObjectAdapter;

import com.evdaria.chromecastapps.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;
import unnamed.PostRecord;

/**
 * J10: the TV browse screen loads its rows (editors' choice, then the category feeds 3, 4, 5) from
 * the stand-in WordPress server through WpPostUrl, and a click on a card opens AppDetailsActivity
 * with that post.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television")
public class TvBrowseTest {

    private static List<Long> ids(ObjectAdapter adapter) {
        List<Long> ids = new ArrayList<>();
        for (int i = 0; i < adapter.size(); i++) {
            ids.add(((PostRecord) adapter.get(i)).timestamp);
        }
        return ids;
    }

    @Test
    public void rowsComeFromTheServerAndACardOpensItsDetails() throws Exception {
        StandInServer.start();
        TvBrowseActivity activity = Robolectric.buildActivity(TvBrowseActivity.class).setup().get();
        MainFragment fragment = (MainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_browse_fragment);

        // Volley answers on its own threads and delivers on the main looper.
        for (int i = 0; i < 300 && !fragment.rowsBuilt; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("all feeds reported", fragment.rowsBuilt);

        ArrayObjectAdapter rows = fragment.contentAdapter;
        assertEquals(4, rows.size());
        String[] titles = {"Editors' choice", "Games", "Video & TV", "Music"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((ListRow) rows.get(i)).getHeaderItem().getName());
        }
        // Editors' choice in the order of editors_choices_ids, then the posts of each category.
        assertEquals(List.of(104L, 101L), ids(((ListRow) rows.get(0)).getAdapter()));
        assertEquals(List.of(101L, 102L, 103L), sorted(ids(((ListRow) rows.get(1)).getAdapter())));
        assertEquals(List.of(103L, 104L, 105L, 108L), sorted(ids(((ListRow) rows.get(2)).getAdapter())));
        assertEquals(List.of(106L, 107L, 108L), sorted(ids(((ListRow) rows.get(3)).getAdapter())));

        // A post without a video or web player URL: a click on its card opens the app details
        // screen.
        fragment.setSelectedPosition(1, false);
        ShadowLooper.idleMainLooper();
        ImageCardView card = findCard(activity.getWindow().getDecorView(), "Word Duel \u2013 spell faster than your friends");
        assertNotNull("card shown", card);
        assertTrue(card.performClick());

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppDetailsActivity.class.getName(), next.getComponent().getClassName());
        PostRecord sent = next.getParcelableExtra("AppArticleModel");
        assertEquals(102L, (long) sent.timestamp);

        AppDetailsActivity details = Robolectric.buildActivity(AppDetailsActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(sent.location, ((TextView) details.findViewById(R.id.app_name)).getText().toString());
    }

    private static ImageCardView findCard(View view, String title) {
        if (view instanceof ImageCardView && title.contentEquals(((ImageCardView) view).getTitleText())) {
            return (ImageCardView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ImageCardView card = findCard(((ViewGroup) view).getChildAt(i), title);
                if (card != null) return card;
            }
        }
        return null;
    }

    private static List<Long> sorted(List<Long> ids) {
        List<Long> copy = new ArrayList<>(ids);
        java.util.Collections.sort(copy);
        return copy;
    }
}
