package com.evdaria.chromecastapps.onboarding;

import com.evdaria.chromecastapps.TestStatics;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.android.billingclient.api.Purchase;
import com.evdaria.chromecastapps.DB.AppArticle;
import com.evdaria.chromecastapps.DB.OurDatabase;
import com.evdaria.chromecastapps.MyWorker;
import com.evdaria.chromecastapps.R;
import com.evdaria.chromecastapps.ScreenPosts;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import standin.StandInServer;
import standin.ads.PlaceholderAd;
import unnamed.AppPreferences;

/**
 * The catalog download from OnBoardingActivity's own start (disclaimer, "preparing catalog", the download, the
 * periodic TaskTag work, ScreenPosts), its corrupt-file path, and its start-up purchase check
 * against the store stand-in: purchased, a listed order id, no longer purchased, pending.
 */
@RunWith(RobolectricTestRunner.class)
public class OnBoardingActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ExecutorService background = Executors.newSingleThreadExecutor();
    private List<Purchase> owned;

    @Before
    @SuppressWarnings("unchecked")
    public void setUp() throws Exception {
        // The mediation keeps its state in statics, which outlive one test in the same sandbox.
        TestStatics.forgetAdsSetup();
        StandInServer.start();
        // WorkManager's initializer is a library manifest entry (not merged): the host's part, on
        // this test's application (its instance is static: another test's one is dropped first).
        TestStatics.forgetWorkManager();
        WorkManager.initialize(app, new Configuration.Builder().setDefaultProcessName(app.getPackageName())
                .setExecutor(background).setTaskExecutor(background).build());
        // What the user owns in the store stand-in (empty: unpaid); only tests fill it.
        Field field = Class.forName("com.android.billingclient.api.StandInStore").getDeclaredField("OWNED");
        field.setAccessible(true);
        owned = (List<Purchase>) field.get(null);
    }

    @After
    public void tearDown() throws Exception {
        owned.clear();
        TestStatics.forgetDatabase(app);
        TestStatics.forgetWorkManager();
        background.shutdown();
    }


    @Test
    public void firstRunInAListedCountryDownloadsTheCatalogAndOpensThePosts() throws Exception {
        // A British network (ISO code GB) is one of the listed countries.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkCountryIso("gb");
        ActivityController<OnBoardingActivity> controller = Robolectric.buildActivity(OnBoardingActivity.class).setup();
        OnBoardingActivity activity = controller.get();
        activity.findViewById(R.id.accept_and_continue_button).performClick();
        assertNotNull(activity.findViewById(R.id.preparing_catalog_status_text));
        deliverSystemDownload(null);

        // The lock opens (file, forced items, purchase check: unpaid, start ad loaded), then the start ad shows.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // On a device the ad's own screen covers onboarding while it shows.
        controller.pause().resume();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag(PlaceholderAd.CLOSE_TAG).performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ScreenPosts.class.getName(), next.getComponent().getClassName());
        assertNull("the posts screen opens once", shadowOf(app).getNextStartedActivity());
        assertTrue(next.getBooleanExtra("FIRST_TIME", false));
        assertFalse(AppPreferences.getInstance(app).getBoolean("billing_licence_purchase", true));

        // The file is readable through the DAO; the forced first item is new and on top.
        List<AppArticle> all = new ArrayList<>();
        Thread reader = new Thread(() -> all.addAll(OurDatabase.getDatabase(app).appArticleDao().getAllArticles()));
        reader.start();
        reader.join();
        assertEquals("Cast Helper", all.get(0).appTitle);
        assertTrue(all.get(0).isNew);

        // startApp queued the periodic background check under its unique name.
        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("TaskTag").get();
        assertEquals(WorkInfo.State.ENQUEUED, work.get(0).getState());
        assertTrue(work.get(0).getTags().contains(MyWorker.class.getName()));
    }

    @Test
    public void aCorruptFileShowsTheDownloadIssueDialog() throws Exception {
        OnBoardingActivity activity = Robolectric.buildActivity(OnBoardingActivity.class).setup().get();
        deliverSystemDownload("not a database".getBytes());

        Dialog dialog = waitForDialog();
        assertEquals(app.getString(R.string.downloading_issue_title), text(dialog, R.id.dialog_title));
        // The next start downloads again.
        assertFalse(AppPreferences.getInstance(app).getBoolean(OnBoardingActivity.DISCLAIMER_WAS_SHOWED, true));
        dialog.findViewById(R.id.yes_goto).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPurchaseCountsUnlessItsOrderIdIsListed() throws Exception {
        owned.add(purchase("GPA.1234-5678-9012-34567", 0));
        Robolectric.buildActivity(OnBoardingActivity.class).setup();
        waitFor(() -> AppPreferences.getInstance(app).getBoolean("billing_licence_purchase", false));
        assertEquals("one_year_full_experience", AppPreferences.getInstance(app).getString("sku_purchased", ""));

        owned.set(0, purchase("GPA.3322-0639-8090-37880", 0));
        Robolectric.buildActivity(OnBoardingActivity.class).setup();
        waitFor(() -> !AppPreferences.getInstance(app).getBoolean("billing_licence_purchase", true));
        assertEquals("", AppPreferences.getInstance(app).getString("sku_purchased", null));
    }

    @Test
    public void aPurchaseNoLongerOwnedShowsTheNoLongerSubscribedDialog() throws Exception {
        AppPreferences.getInstance(app).putBoolean("billing_licence_purchase", true);
        AppPreferences.getInstance(app).putString("sku_purchased", "one_year_full_experience");
        Robolectric.buildActivity(OnBoardingActivity.class).setup();

        Dialog dialog = waitForDialog();
        assertEquals(app.getString(R.string.manage_license), text(dialog, R.id.yes_goto));
        assertFalse(AppPreferences.getInstance(app).getBoolean("billing_licence_purchase", true));
        assertEquals("", AppPreferences.getInstance(app).getString("sku_purchased", null));
    }

    @Test
    public void aPendingPurchaseIsNotPaidAndShowsThePendingDialog() throws Exception {
        AppPreferences.getInstance(app).putBoolean("billing_licence_purchase", true);
        owned.add(purchase("GPA.1234-5678-9012-34567", 4));
        Robolectric.buildActivity(OnBoardingActivity.class).setup();

        Dialog dialog = waitForDialog();
        assertEquals(app.getString(R.string.close), text(dialog, R.id.yes_goto));
        assertFalse(AppPreferences.getInstance(app).getBoolean("billing_licence_purchase", true));
    }

    /** A one-year subscription as the store reports it (purchaseState 0 purchased, 4 pending). */
    private static Purchase purchase(String orderId, int state) throws Exception {
        return new Purchase("{\"orderId\":\"" + orderId + "\",\"productId\":\"one_year_full_experience\",\"type\":\"subs\","
                + "\"purchaseState\":" + state + ",\"purchaseToken\":\"token-" + orderId + "\"}", "");
    }

    /**
     * What the system's download service does: fetch the enqueued URL (or, given, other bytes) to
     * the request's destination, then broadcast the end.
     */
    private void deliverSystemDownload(byte[] body) throws Exception {
        long id = AppPreferences.getInstance(app).getLong("DOWNLOAD_DB_ID", 0L);
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        ShadowDownloadManager.ShadowRequest request = Shadow.extract(downloads.getRequest(id));
        File destination = new File(request.getDestination().getPath());
        if (body != null) {
            Files.write(destination.toPath(), body);
        } else {
            try (InputStream in = new URL(request.getUri().toString()).openStream()) {
                Files.copy(in, destination.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
    }

    private static Dialog waitForDialog() throws InterruptedException {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Runs the main looper in 100 ms steps (the app's timers) while the server and the database work on their threads. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }
}
