/*
 * Drives MyMediation.init and MyMInterstitial with a mediation JSON written to a temporary file,
 * recording every listener answer in one events list. initMediation points the mediation string
 * resource at that file and clears the init event, so each test checks only its own ad events. The
 * tests cover a post_splash waterfall whose first entry fails and second loads, the 60 s cap_secs
 * on post_splash, and the nofill unit where both entries fail, for an interstitial and for a
 * native ad.
 */
package iart.com.mymediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.evdaria.chromecastapps.ScreenPostsTest;
import com.evdaria.chromecastapps.TestStatics;

import iart.com.mymediation.nativeads.NativeAdBuilder;
import standin.ads.PlaceholderAd;

/** The mediation JSON, the waterfall of an interstitial unit, and the cap_secs rule. */
@RunWith(RobolectricTestRunner.class)
public class MyMediationTest {
    /**
     * post_splash: AdMob with an empty unit id (the SDK refuses it), then Audience Network. Cap 60 s.
     * nofill: every entry fails (empty ids).
     */
    private static final String MEDIATION_JSON = "{\"cap_secs\":{\"post_splash\":60},"
            + "\"countries\":{\"DEFAULT\":\"w_default\"},"
            + "\"waterfalls\":{\"w_default\":{\"post_splash\":["
            + "{\"type\":\"network\",\"data\":{\"ad_network\":\"admob\",\"unit_id\":\"\"}},"
            + "{\"type\":\"network\",\"data\":{\"ad_network\":\"facebook_interstitial\",\"unit_id\":\"fan_post_splash\"}}],"
            + "\"nofill\":[{\"type\":\"network\",\"data\":{\"ad_network\":\"admob\",\"unit_id\":\"\"}},"
            + "{\"type\":\"network\",\"data\":{\"ad_network\":\"facebook_interstitial\",\"unit_id\":\"\"}}]}}}";

    /**
     * A fresh folder per test, deleted afterwards, holds the JSON file.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final List<String> events = new ArrayList<>();

    /**
     * MyMediation.init with the app's context, except that R.string.mymediation_json names a
     * file of the test: no server is needed (the string points at the stand-in server).
     */
    private void initMediation() throws Exception {
        // The mediation's and AdMob's setups (static, left done by other tests) start anew in each test.
        TestStatics.forgetAdsSetup();
        // Written before init starts, since init reads it through the resource string set up
        // below.
        final File json = tmp.newFile("mymediation.json");
        Files.write(json.toPath(), MEDIATION_JSON.getBytes(StandardCharsets.UTF_8));
        final Application app = RuntimeEnvironment.getApplication();
        // The "es" network is not among the JSON's countries, which list only DEFAULT.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkCountryIso("es");
        final Resources base = app.getResources();
        // Built from the app's own assets, metrics and configuration; only getString(int) for
        // mymediation_json is changed, and every other id passes through.
        final Resources res = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
            @Override
            public String getString(int id) {
                return id == R.string.mymediation_json ? json.toURI().toString() : super.getString(id);
            }
        };
        // attachBaseContext in the instance initializer makes this Application delegate to the
        // real one, with getResources as its only override.
        Application testApp = new Application() {
            {
                attachBaseContext(app);
            }

            @Override
            public Resources getResources() {
                return res;
            }
        };
        MyMediation.init(testApp, new MyMediation.InitListener() {
            public void onFailed() {
                events.add("init failed");
            }

            public void onInitialized() {
                events.add("initialized");
            }
        });
        waitForEvent();
        // Exactly one answer, and it is initialized, not init failed.
        assertEquals("[initialized]", events.toString());
        assertTrue(MyMediation.mAdsJson.has("post_splash"));
        // Cleared so each test's assertions see ad events only.
        events.clear();
    }

    /** Answers come on the main looper; AdMob's after its setup, which runs on a thread of its own. */
    private void waitForEvent() throws InterruptedException {
        ScreenPostsTest.waitFor(() -> !events.isEmpty());
    }

    private MyMInterstitial interstitial(Activity activity) {
        return interstitial(activity, "post_splash");
    }

    /**
     * Each callback appends its own word, so a test compares the sequence of answers as one list
     * string.
     */
    private MyMInterstitial interstitial(Activity activity, String unit) {
        return new MyMInterstitial(activity, unit, new MyMInterstitial.Listener() {
            public void onAdFailedToLoad() {
                events.add("failed");
            }

            public void onAdLoaded() {
                events.add("loaded");
            }

            public void onAdClosed() {
                events.add("closed");
            }

            public void onRewardedEarned() {
                events.add("rewarded");
            }
        });
    }

    @Test
    public void waterfallSkipsTheFailingNetworkThenShowsAndCloses() throws Exception {
        initMediation();
        // A last request at second 0 lies far beyond the 60 s cap from now, so the request is
        // allowed.
        MyMediation.setLastRequestTimeSecond("post_splash", 0L);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MyMInterstitial ad = interstitial(activity);

        // The first entry's empty unit id is refused and the waterfall moves to the second, which
        // loads: one loaded event, not a failure first.
        ad.requestOneWithTimeout(8);
        waitForEvent();
        assertEquals("[loaded]", events.toString());
        assertTrue(ad.isLoaded());

        ad.show();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        // The shown placeholder names the second network, confirming which entry filled.
        assertEquals("Audience Network interstitial",
                shown.getWindow().getDecorView().findViewWithTag(PlaceholderAd.AD_TAG).getContentDescription());
        // Closing through the placeholder's close tag reports closed and leaves the ad no longer
        // loaded, so each load is shown once.
        shown.getWindow().getDecorView().findViewWithTag(PlaceholderAd.CLOSE_TAG).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shown.isShowing());
        assertEquals("[loaded, closed]", events.toString());
        assertFalse(ad.isLoaded());
    }

    @Test
    public void capSecsRefusesARequestWithinTheCap() throws Exception {
        initMediation();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        long now = System.currentTimeMillis() / 1000;

        // 30 s ago is under the 60 s cap, so the request is refused at once: failed is asserted
        // with no wait.
        MyMediation.setLastRequestTimeSecond("post_splash", now - 30);
        interstitial(activity).requestOne();
        assertEquals("[failed]", events.toString());

        events.clear();
        // 61 s ago is past the 60 s cap, so the same request goes through and loads.
        MyMediation.setLastRequestTimeSecond("post_splash", now - 61);
        interstitial(activity).requestOne();
        waitForEvent();
        assertEquals("[loaded]", events.toString());
    }

    @Test
    public void noFillReportsOneFailureAndNoNativeAd() throws Exception {
        initMediation();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MyMInterstitial ad = interstitial(activity, "nofill");
        ad.requestOneWithTimeout(8);
        waitForEvent();
        // Both entries fail, yet the listener hears one failure, not one per entry.
        assertEquals("[failed]", events.toString());
        assertFalse(ad.isLoaded());

        // The same waterfall as a native unit: the cache hands out an ad without a view, which
        // times out and is dropped.
        NativeAdBuilder nativeAd = MyMNative.getInstance(activity.getApplication(), "nofill", 1).getAd();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(nativeAd.getAdView());
        // 20 s of looper time lets that ad time out; the events list is left unchanged by it.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(20));
        assertTrue(nativeAd.isTimedOut());
        assertEquals("[failed]", events.toString());
    }
}
