package com.evdaria.chromecastapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Looper;
import android.widget.TextView;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;
import standin.ads.PlaceholderAd;
import unnamed.AppPreferences;

/**
 * The 24 h ad-free trial. The rewarded "rewarded_remove_ads" ad of the mediation brings the
 * toolbar's no-ads item; watching it to the end removes the ads for 24 h (demo_24h). With billing
 * off, every 6th post opened offers the trial instead of the post.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoveAdsTrialTest {
    private UILApplication app;

    @Before
    public void setUp() {
        // The mediation keeps its state in statics, which outlive one test in the same sandbox.
        TestStatics.forgetAdsSetup();
        StandInServer.start();
        app = (UILApplication) RuntimeEnvironment.getApplication();
    }

    @Test
    public void aWatchedRewardedAdRemovesTheAdsFor24Hours() throws Exception {
        ActivityController<ScreenPosts> posts = Robolectric.buildActivity(ScreenPosts.class).setup();
        ScreenPostsTest.waitFor(() -> posts.get().rewardedAdAvailable);
        assertTrue(posts.get().optionsMenu.findItem(R.id.noads_appbar).isVisible());

        shadowOf(posts.get()).clickMenuItem(R.id.noads_appbar);
        Dialog premium = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.watch_24h_ad), ((TextView) premium.findViewById(R.id.yes_goto)).getText().toString());
        premium.findViewById(R.id.yes_goto).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog ad = ShadowDialog.getLatestDialog();
        long closed = System.currentTimeMillis() / 1000L;
        ad.getWindow().getDecorView().findViewWithTag(PlaceholderAd.CLOSE_TAG).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The window starts when the ad closes (demo_24h, in seconds); the screen is recreated.
        long demo = AppPreferences.getInstance(app).getLong("demo_24h");
        assertTrue(demo >= closed && demo <= System.currentTimeMillis() / 1000L);
        assertFalse(app.showsAds());
        assertFalse(posts.get().optionsMenu.findItem(R.id.shop_cart).isVisible());
    }

    /** The posts screen of a build with billing off (billing_enabled "false"). */
    public static class BillingOffScreenPosts extends ScreenPosts {
        @Override
        public void setTheme(int resid) {
            super.setTheme(R.style.AppTheme_NoActionBar);
        }

        @Override
        public Resources getResources() {
            final Resources base = super.getResources();
            return new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
                @Override
                public String getString(int id) {
                    return id == R.string.billing_enabled ? "false" : super.getString(id);
                }
            };
        }
    }

    @Test
    public void withBillingOffEverySixthPostOffersTheTrial() {
        ScreenPosts posts = Robolectric.buildActivity(BillingOffScreenPosts.class).setup().get();
        shadowOf(posts).clearNextStartedActivities();
        for (int open = 1; open <= 8; open++) {
            posts.openArticle();
            // The count starts at 1 and wraps after 6: the 2nd and the 8th open offer the trial.
            boolean offered = open == 2 || open == 8;
            assertEquals("open " + open, !offered, shadowOf(posts).getNextStartedActivity() != null);
            if (offered) {
                assertTrue(ShadowDialog.getLatestDialog().isShowing());
                ShadowDialog.getLatestDialog().dismiss();
            }
        }
    }
}
