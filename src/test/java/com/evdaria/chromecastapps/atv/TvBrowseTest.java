/*
 * Drives the TV path in Robolectric. startOnATv walks the launcher chain one activity at a time,
 * taking each next intent from the previous shadow, and returns the browse activity; rowsOf then
 * pumps the main looper until MainFragment sets rowsBuilt. One test loads the rows from
 * StandInServer and follows a card; the other routes every connection to a refusing proxy.
 * TvSearchTest and TvOlderScreensTest reuse startOnATv, rowsOf and findCard.
 */
package com.evdaria.chromecastapps.atv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ImageCardView;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ObjectAdapter;

import com.evdaria.chromecastapps.PostDetailTest;
import com.evdaria.chromecastapps.R;
import com.evdaria.chromecastapps.onboarding.OnBoardingNew;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetSocketAddress;
import java.net.ProxySelector;
import java.util.concurrent.TimeUnit;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;
import unnamed.ConfirmationDialog;
import unnamed.PostRecord;

/**
 * On a TV (leanback feature, television ui mode) the launcher's OnBoardingNew hands over to
 * ATVOnBoarding, whose promo leads to the browse screen; it loads its rows (editors' choice, then
 * the category feeds 3, 4, 5) from the stand-in WordPress server through WpPostUrl, and a click on
 * a card opens AppDetailsActivity with that post. When every feed fails, the download-issue dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television")
public class TvBrowseTest {

    /**
     * Maps each row item to its PostRecord timestamp, which the tests compare as the post id; an
     * item that is not a PostRecord throws ClassCastException.
     */
    private static List<Long> ids(ObjectAdapter adapter) {
        List<Long> ids = new ArrayList<>();
        for (int i = 0; i < adapter.size(); i++) {
            ids.add(((PostRecord) adapter.get(i)).timestamp);
        }
        return ids;
    }

    /** The browse screen as the user reaches it: TV launcher, onboarding, promo dismissed. */
    static TvBrowseActivity startOnATv() {
        Application app = RuntimeEnvironment.getApplication();
        // Set before any activity is built, so every screen below runs on a device reporting
        // leanback support.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_LEANBACK, true);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER).setPackage(app.getPackageName());
        // resolveActivity returns null when nothing matches, which would throw
        // NullPointerException here.
        ActivityInfo start = app.getPackageManager().resolveActivity(launcher, 0).activityInfo;
        assertEquals(OnBoardingNew.class.getName(), start.name);
        OnBoardingNew onBoarding = Robolectric.buildActivity(OnBoardingNew.class, launcher.setClassName(app, start.name)).setup().get();
        // OnBoardingNew finishes during setup; the activity it started is read from its shadow
        // next.
        assertTrue(onBoarding.isFinishing());

        Intent next = shadowOf(onBoarding).getNextStartedActivity();
        assertEquals(ATVOnBoarding.class.getName(), next.getComponent().getClassName());
        ATVOnBoarding tvOnBoarding = Robolectric.buildActivity(ATVOnBoarding.class, next).setup().get();
        // Runs posted work so the promo dialog's visibility is final before it is checked.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, tvOnBoarding.findViewById(R.id.atv_dialog).getVisibility());
        assertTrue(tvOnBoarding.findViewById(R.id.atv_dialog_dismiss).performClick());

        next = shadowOf(app).getNextStartedActivity();
        assertEquals(TvBrowseActivity.class.getName(), next.getComponent().getClassName());
        // The browse activity is built with the very intent the dismiss click started, so its
        // extras reach it unchanged.
        return Robolectric.buildActivity(TvBrowseActivity.class, next).setup().get();
    }

    /** Volley answers on its own threads and delivers on the main looper; retries wait 2 s. */
    static MainFragment rowsOf(FragmentActivity activity) throws InterruptedException {
        MainFragment fragment = (MainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_browse_fragment);
        // At most 400 rounds: the 50 ms sleep lets Volley's threads answer, and advancing the
        // looper 100 ms of virtual time per round lets a 2 s retry come due after about 20 rounds.
        for (int i = 0; i < 400 && !fragment.rowsBuilt; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        // The message shows when rowsBuilt is still false after the last round.
        assertTrue("all feeds reported", fragment.rowsBuilt);
        return fragment;
    }

    @Test
    public void rowsComeFromTheServerAndACardOpensItsDetails() throws Exception {
        StandInServer.start();
        TvBrowseActivity activity = startOnATv();
        MainFragment fragment = rowsOf(activity);
        // A successful load leaves no dialog behind.
        assertNull(ShadowDialog.getLatestDialog());

        ArrayObjectAdapter rows = fragment.contentAdapter;
        // One editors' choice row plus three category rows.
        assertEquals(4, rows.size());
        String[] titles = {"Editors' choice", "Games", "Video & TV", "Music"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((ListRow) rows.get(i)).getHeaderItem().getName());
        }
        // Editors' choice in the order of editors_choices_ids, then the posts of each category.
        assertEquals(List.of(104L, 101L), ids(((ListRow) rows.get(0)).getAdapter()));
        // Category rows are compared sorted, so their order is not checked; a post can sit in
        // several rows, as 103 under Games and Video & TV, and 108 under Video & TV and Music.
        assertEquals(List.of(101L, 102L, 103L), sorted(ids(((ListRow) rows.get(1)).getAdapter())));
        assertEquals(List.of(103L, 104L, 105L, 108L), sorted(ids(((ListRow) rows.get(2)).getAdapter())));
        assertEquals(List.of(106L, 107L, 108L), sorted(ids(((ListRow) rows.get(3)).getAdapter())));

        // A post without a video or web player URL: a click on its card opens the app details
        // screen.
        fragment.setSelectedPosition(1, false);
        // Selecting row 1, Games, and idling lets its cards be bound into views so findCard can
        // reach them.
        ShadowLooper.idleMainLooper();
        ImageCardView card = findCard(activity.getWindow().getDecorView(), "Word Duel \u2013 spell faster than your friends");
        assertNotNull("card shown", card);
        // The focused card takes the selected colour.
        card.setSelected(true);
        // The cast fails unless the selected background is a ColorDrawable.
        assertEquals(activity.getColor(R.color.selected_background), ((ColorDrawable) card.getBackground()).getColor());
        assertTrue(card.performClick());

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The post travels as a Parcelable under "AppArticleModel"; 102 is one of the Games row
        // ids 101 to 103, the row the card came from.
        PostRecord sent = next.getParcelableExtra("AppArticleModel");
        assertEquals(102L, (long) sent.timestamp);

        AppDetailsActivity details = Robolectric.buildActivity(AppDetailsActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        // The details screen shows the post's location field in its app_name view.
        assertEquals(sent.location, ((TextView) details.findViewById(R.id.app_name)).getText().toString());
    }

    @Test
    public void everyFeedFailingShowsTheDownloadIssueDialog() throws Exception {
        // The site can't be reached: every connection goes to a proxy that refuses it.
        ProxySelector direct = ProxySelector.getDefault();
        // ProxySelector.of sends every connection through that one proxy address; the previous
        // default is kept in direct and restored in finally so later tests connect normally.
        ProxySelector.setDefault(ProxySelector.of(new InetSocketAddress("127.0.0.1", 9)));
        try {
            // Built directly, without the onboarding chain and without starting StandInServer.
            MainFragment fragment = rowsOf(Robolectric.buildActivity(TvBrowseActivity.class).setup().get());
            assertEquals(0, fragment.errorCount);
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The latest dialog must be a showing ConfirmationDialog, whose title field is then
            // compared.
            assertTrue(dialog instanceof ConfirmationDialog && dialog.isShowing());
            assertEquals(fragment.getString(R.string.downloading_issue_title), ((ConfirmationDialog) dialog).title);
        } finally {
            ProxySelector.setDefault(direct);
        }
    }

    static ImageCardView findCard(View view, String title) {
        // Searches the view tree through PostDetailTest.find; contentEquals compares the title
        // with the card's CharSequence title text, so styled text matches too.
        return (ImageCardView) PostDetailTest.find(view, v -> v instanceof ImageCardView && title.contentEquals(((ImageCardView) v).getTitleText()));
    }

    private static List<Long> sorted(List<Long> ids) {
        // Sorts a copy, leaving the list passed in unchanged.
        List<Long> copy = new ArrayList<>(ids);
        java.util.Collections.sort(copy);
        return copy;
    }
}
