/*
 * Drives the older start flow through Robolectric activity controllers. Each test builds one
 * activity, reads the intent it launched from a shadow, and builds the next activity from that
 * intent. closeTheStartAd bridges the interstitial step: it pumps the main looper until the ad's
 * AdActivity is launched and presses its close control, after which ScreenPosts is expected as the
 * next launch. setUp starts the local server before each test, and tearDown passes the application
 * to TestStatics.forgetDatabase after each one.
 */
package com.evdaria.chromecastapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.evdaria.chromecastapps.DB.AppArticle;
import com.evdaria.chromecastapps.DB.OurDatabase;
import com.google.android.gms.ads.AdActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import standin.StandInServer;
import standin.ads.PlaceholderAd;

/**
 * The older start: ScreenSplash sends a first visit to OnboardingActivity, which
 * downloads the database its way (DownloadFile) behind its intro pages; a link to the site's root
 * goes through LoadInterstitialActivity's start ad; without internet that ad is skipped.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashToPostsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        StandInServer.start();
    }

    @After
    public void tearDown() throws Exception {
        TestStatics.forgetDatabase(app);
    }

    @Test
    public void firstVisitDropsTheOutdatedDatabaseAndOnboardingDownloadsTheNewOne() throws Exception {
        // Records a download from another URL, so the splash sees the local file as outdated.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("downloaded_db", "https://localhost:18443/db/old.db").commit();
        // The file name comes from the manifest metadata DATABASE; mkdirs is needed because the
        // databases directory may not exist yet in a fresh sandbox, and the write would fail
        // without it.
        File database = app.getDatabasePath(UILApplication.getMetadata(app, "DATABASE"));
        database.getParentFile().mkdirs();
        Files.write(database.toPath(), "the old database".getBytes());

        ScreenSplash splash = Robolectric.buildActivity(ScreenSplash.class, new Intent(app, ScreenSplash.class)).create().get();
        // The old file must already be gone after create, before onboarding has downloaded
        // anything.
        assertFalse(database.exists());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(OnboardingActivity.class.getName(), next.getComponent().getClassName());

        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class, next).setup().get();
        // Skipping the intro pages moves on to the start ad; the download ran behind those pages.
        onboarding.findViewById(R.id.skip).performClick();
        closeTheStartAd();
        next = shadowOf(app).getNextStartedActivity();
        assertEquals(ScreenPosts.class.getName(), next.getComponent().getClassName());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("tutorial_was_showed", false));

        List<AppArticle> all = new ArrayList<>();
        // The read runs on its own thread, and join waits for it before the count is checked
        // against the five articles of the served database.
        Thread reader = new Thread(() -> all.addAll(OurDatabase.getDatabase(app).appArticleDao().getAllArticles()));
        reader.start();
        reader.join();
        assertEquals(5, all.size());
    }

    @Test
    public void aLinkToTheSiteRootShowsTheStartAdThenThePosts() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://localhost:18443/")).addCategory(Intent.CATEGORY_BROWSABLE);
        // The site root also resolves through the manifest's browsable filter; setClassName pins
        // the controller to the resolved activity.
        link.setClassName(app, app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        ScreenSplash splash = Robolectric.buildActivity(ScreenSplash.class, link).create().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoadInterstitialActivity.class.getName(), next.getComponent().getClassName());

        Robolectric.buildActivity(LoadInterstitialActivity.class, next).setup();
        closeTheStartAd();
        next = shadowOf(app).getNextStartedActivity();
        assertEquals(ScreenPosts.class.getName(), next.getComponent().getClassName());
        // The default is true, so this passes only if the extra is present and set to false.
        assertFalse(next.getBooleanExtra("FIRST_TIME", true));
    }

    @Test
    public void withoutInternetTheStartAdIsSkipped() throws Exception {
        // With no active network info, the activity's check sees no connection; the broadcast then
        // tells registered receivers the connectivity changed.
        shadowOf((ConnectivityManager) app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        LoadInterstitialActivity activity = Robolectric.buildActivity(LoadInterstitialActivity.class).setup().get();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));

        // At most 100 rounds, each sleeping 20 ms of real time and advancing the main looper by
        // 100 ms: up to 10 s of looper time for the activity to finish itself.
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertTrue(activity.isFinishing());
        assertEquals(ScreenPosts.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The queue is empty after ScreenPosts, so no ad screen was launched on the way.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    /** Waits (100 ms steps of the main looper) for the old-API interstitial's AdActivity, runs it and presses close. */
    private void closeTheStartAd() throws InterruptedException {
        Intent ad = null;
        // Up to 300 rounds, about 30 s of looper time; advancing the clock, not only idling, lets
        // delayed posts of the ad load run.
        for (int i = 0; i < 300 && ad == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            ad = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(AdActivity.class.getName(), ad.getComponent().getClassName());
        Robolectric.buildActivity(AdActivity.class, ad).setup();
        // The close control is found by its tag on the decor view of the latest dialog the ad
        // activity showed.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag(PlaceholderAd.CLOSE_TAG).performClick();
        // Idling delivers the close callback, which starts the next screen.
        ShadowLooper.idleMainLooper();
    }
}
