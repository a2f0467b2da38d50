package com.evdaria.chromecastapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppPreferences;

/** The application's rules: "ads on?" (build flag, purchase/paid prefs, start_ad, 24 h demo), the older list's helpers. */
@RunWith(RobolectricTestRunner.class)
public class UILApplicationTest {
    private final UILApplication app = (UILApplication) RuntimeEnvironment.getApplication();
    private final AppPreferences prefs = AppPreferences.getInstance(app, "DEFAULT");

    private void assertAds(boolean on) {
        assertEquals(on, app.areAdsEnabled());
        assertEquals(on, app.showsAds());
        assertEquals(on, app.adsEnabled());
        assertEquals(on, app.canShowAds());
    }

    @Test
    public void adsFollowPurchaseAndTheDemoWindow() {
        assertEquals("true", app.getString(R.string.ads_enabled));
        assertTrue(UILApplication.getContext() == app);
        assertAds(true);

        // The 24 h ad-free demo, written as ScreenPosts.applyAdRemoval does (seconds, value first).
        // Its boundary: a few seconds before the 24 h are up, and at 24 h.
        long now = System.currentTimeMillis() / 1000;
        prefs.putLong(now - 24 * 3600 + 5, "demo_24h");
        assertTrue(app.isAdFreePeriodActive());
        assertAds(false);
        prefs.putLong(now - 24 * 3600, "demo_24h");
        assertFalse(app.isAdFreePeriodActive());
        assertAds(true);

        prefs.putBoolean("start_ad", false);
        assertAds(false);
        prefs.putBoolean("start_ad", true);
        assertAds(true);

        prefs.putBoolean("billing_licence_purchase", true);
        assertAds(false);
        // The store writes through to the SharedPreferences of its name.
        assertTrue(app.getSharedPreferences("DEFAULT", Context.MODE_PRIVATE).getBoolean("billing_licence_purchase", false));
        prefs.putBoolean("billing_licence_purchase", false);
        assertAds(true);

        AppPreferences.get(app, "DEFAULT").putBoolean("paid", true);
        assertAds(false);
    }

    /** The older list's editors' choice badge, and its adapter kept per category over the kept items. */
    @Test
    public void editorsChoiceAndKeptAdapters() throws Exception {
        com.evdaria.chromecastapps.DB.AppArticle article = new com.evdaria.chromecastapps.DB.AppArticle();
        article.id = 104L;
        assertTrue(app.isEditorChoiced(article));
        article.id = 1L;
        assertFalse(app.isEditorChoiced(article));

        // The items are read off the main thread first, as ScreenPostsListFragment does.
        Thread load = new Thread(() -> { app.getRecyclerViewItemsByCategory("games"); app.getRecyclerViewItemsByCategory("tools"); });
        load.start();
        load.join();
        RecyclerViewAdapter games = app.getRecyclerViewAdapterByCategory("games");
        assertSame(games, app.getRecyclerViewAdapterByCategory("games"));
        assertNotSame(games, app.getRecyclerViewAdapterByCategory("tools"));
        TestStatics.forgetDatabase(app);
    }
}
