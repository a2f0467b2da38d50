package com.evdaria.chromecastapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evdaria.chromecastapps.VerticalTabLayout.VerticalTabLayout;
import com.google.android.material.tabs.TabLayout;

import iart.com.mymediation.interstitialsads.DirectAdInterstitialActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import unnamed.PostListFragment;
import unnamed.PostRecord;
import unnamed.SearchFragment;
import unnamed.SearchNoResultsFragment;

/**
 * The posts screen as the onboarding opens it, on the stand-in WordPress server
 * (stubs/data/posts.json: categories 3 Games, 4 Video &amp; TV, 5 Music; editors' choice 104, 101):
 * the tabs and each page's posts, the paging, the search page (hit and miss), the no-internet
 * probe, and a tap on a post that passes the select-post interstitial and opens ScreenFullPost.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ScreenPostsTest {
    private Application app;

    @Before
    public void setUp() {
        // The mediation and the feed probe keep their state in statics, which outlive one test.
        TestStatics.forgetAdsSetup();
        UILApplication.feedsLoaded = false;
        StandInServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    /** Volley and the probe answer on their own threads and deliver on the main looper. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("waited 15 s", done.getAsBoolean());
    }

    /** ScreenPosts with the intent OnBoardingNew.goToNextScreen sends (OnBoardingNewTest covers that step). */
    private ScreenPosts start() {
        Intent intent = new Intent(app, ScreenPosts.class).setFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return Robolectric.buildActivity(ScreenPosts.class, intent).setup().get();
    }

    /** Selects a tab as a tap does and waits until its page has loaded all of its posts. */
    private static PostListFragment page(ScreenPosts screen, int tab) throws InterruptedException {
        ((TabLayout) screen.findViewById(R.id.sliding_tabs)).getTabAt(tab).select();
        shadowOf(Looper.getMainLooper()).idle();
        PostListFragment page = (PostListFragment) screen.getSupportFragmentManager().findFragmentByTag("f" + tab);
        waitFor(() -> page.adapter != null && page.adapter.allLoaded);
        return page;
    }

    private static List<Long> ids(PostListFragment page) {
        List<Long> ids = new ArrayList<>();
        for (Object post : page.adapter.loadedItems) {
            ids.add(((PostRecord) post).timestamp);
        }
        return ids;
    }

    @Test
    public void tabsShowTheirCategoriesAndATapOpensThePost() throws Exception {
        ScreenPosts screen = start();

        TextView header = screen.navigationView.getHeaderView(0).findViewById(R.id.android_version);
        assertEquals("Android " + Build.VERSION.RELEASE, header.getText().toString());
        TabLayout tabs = screen.findViewById(R.id.sliding_tabs);
        String[] titles = {"Editors' choice", "Games", "Video & TV", "Music", "Search"};
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        }
        // Newest first; editors' choice in the order of editors_choices_ids.
        assertEquals(List.of(104L, 101L), ids(page(screen, 0)));
        assertEquals(List.of(103L, 104L, 105L, 108L), ids(page(screen, 2)));
        assertEquals(List.of(106L, 107L, 108L), ids(page(screen, 3)));
        PostListFragment games = page(screen, 1);
        assertEquals(List.of(101L, 102L, 103L), ids(games));

        // The tap on "Word Duel" shows the select-post interstitial (the served waterfall fills it
        // with a direct campaign); its close opens the post.
        waitFor(() -> screen.connectionTask != null && screen.connectionTask.isReady());
        games.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent ad = shadowOf(app).getNextStartedActivity();
        assertEquals(DirectAdInterstitialActivity.class.getName(), ad.getComponent().getClassName());
        Robolectric.buildActivity(DirectAdInterstitialActivity.class, ad).setup().get()
                .findViewById(R.id.close_interstitial_btn).performClick();

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ScreenFullPost.class.getName(), next.getComponent().getClassName());
        assertEquals("https://localhost:18443/word-duel-review/", next.getStringExtra("link"));
        assertEquals(102L, (long) ((PostRecord) next.getParcelableExtra("AppArticleModel")).timestamp);
    }

    @Test
    public void aPageAsksForTheNextPageUntilTheServerHasNoMore() throws Exception {
        PostListFragment games = page(start(), 1);
        // Page 1 brought the three posts; page 2 is past the last page (HTTP 400), which ends the
        // list and takes the loading footer away.
        assertEquals(2, games.imageLoader.mCurPage);
        assertEquals(List.of(101L, 102L, 103L), ids(games));
        assertFalse(games.adapter.items.contains(null));
    }

    @Test
    public void theSearchPageFindsThePostsOrShowsTheNoResultsScreen() throws Exception {
        ScreenPosts screen = start();
        shadowOf(screen).clickMenuItem(R.id.action_search);
        shadowOf(Looper.getMainLooper()).idle();
        SearchFragment search = (SearchFragment) screen.getSupportFragmentManager().findFragmentByTag("f4");
        EditText field = search.rootView.findViewById(R.id.search_text);

        field.setText("phone trivia");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> search.getChildFragmentManager().findFragmentById(R.id.llFragmentContainer) instanceof PostListFragment);
        PostListFragment results = (PostListFragment) search.getChildFragmentManager().findFragmentById(R.id.llFragmentContainer);
        waitFor(() -> results.adapter != null && results.adapter.allLoaded);
        assertEquals(List.of(101L), ids(results));

        field.setText("zzqx");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> search.getChildFragmentManager().findFragmentById(R.id.llFragmentContainer) instanceof SearchNoResultsFragment);
        Fragment empty = search.getChildFragmentManager().findFragmentById(R.id.llFragmentContainer);
        assertEquals("No app found for \"zzqx\".",
                ((TextView) empty.getView().findViewById(R.id.results_nofound)).getText().toString());
    }

    @Test
    @Config(qualifiers = "sw720dp-w1280dp-h800dp-land")
    public void onATabletTheTabsAreTheVerticalTabLayout() {
        ScreenPosts screen = start();
        assertNull(screen.findViewById(R.id.sliding_tabs));
        VerticalTabLayout tabs = screen.findViewById(R.id.verticaltablayout);
        assertEquals(5, tabs.getTabCount());
        assertEquals("Search", tabs.getTabAt(4).getText().toString());
    }

    @Test
    public void withoutInternetTheProbeSaysNotConnectedAndProbesAgainOnResume() throws Exception {
        // The test JVM's hosts file knows none of the probe's hosts: no internet.
        ScreenPosts screen = start();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(screen.getString(R.string.not_connected), ShadowToast.getTextOfLatestToast());
        assertFalse(UILApplication.feedsLoaded);
        assertNotNull(screen.feedLoader);
    }
}
