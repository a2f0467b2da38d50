package com.evdaria.chromecastapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evdaria.chromecastapps.onboarding.OnBoardingNew;

import iart.com.mymediation.interstitialsads.DirectAdInterstitialActivity;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;
import standin.ads.PlaceholderAd;
import unnamed.AdmobInitializer;
import unnamed.AppPreferences;
import unnamed.PostListFragment;
import unnamed.PostsAdapter;

/**
 * The ad placements from the launcher, with the served mediation JSON: post_splash (AdMob), a native ad row in
 * the post list (native_feed), a post tap whose select_post_interstitial waterfall falls from a
 * failing AdMob entry to a direct campaign, the 60 s cap of that unit on the next tap, and the
 * native ad of the post screen (fullpost_detail).
 */
@RunWith(RobolectricTestRunner.class)
public class AdPlacementsTest {
    private static PostListFragment firstPage(ScreenPosts posts) {
        for (Fragment f : posts.getSupportFragmentManager().getFragments()) {
            if (f instanceof PostListFragment && "editor_choices".equals(((PostListFragment) f).tagKey)) {
                return (PostListFragment) f;
            }
        }
        return null;
    }

    @Test
    public void placementsShowTheirNetworksAdsFromTheStart() throws Exception {
        // The mediation keeps its state in statics, which outlive other tests in the same sandbox.
        TestStatics.forgetAdsSetup();
        StandInServer.start();
        Application app = RuntimeEnvironment.getApplication();
        AppPreferences.getInstance(app).putBoolean("welcome_onboarding_completed", true);
        AppPreferences.getInstance(app).putBoolean("chromecast_type_selection_completed", true);

        // The start ad (post_splash); its close leads to the posts.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(OnBoardingNew.class, launcher).setup();
        ScreenPostsTest.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // AdMob's setup ran through AdmobInitializer before the AdMob loads; the native ads below start no second one.
        assertTrue(AdmobInitializer.initialized);
        Handler admobSetup = AdmobInitializer.timeoutHandler;
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag(PlaceholderAd.CLOSE_TAG).performClick();
        ActivityController<ScreenPosts> controller = Robolectric.buildActivity(ScreenPosts.class,
                shadowOf(app).getNextStartedActivity()).setup();
        ScreenPosts posts = controller.get();

        // Editors' choice: its two posts, then the page's native ad row with the AdMob native ad.
        ScreenPostsTest.waitFor(() -> firstPage(posts) != null && firstPage(posts).adapter.getItemCount() >= 3);
        PostListFragment page = firstPage(posts);
        assertEquals(PostsAdapter.NATIVE_AD_VIEW_TYPE, page.adapter.getItemViewType(2));
        ScreenPostsTest.waitFor(() -> page.recyclerView.findViewHolderForAdapterPosition(2) != null);
        ViewGroup adRow = (ViewGroup) page.recyclerView.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("Placeholder native ad (ca-app-pub-3940256099942544/2247696110)",
                ((TextView) adRow.findViewById(R.id.native_ad_body)).getText().toString());
        assertSame(admobSetup, AdmobInitializer.timeoutHandler);

        // A post tap: AdMob refuses the empty unit id, the direct campaign fills and shows.
        page.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent direct = shadowOf(app).getNextStartedActivity();
        assertEquals(DirectAdInterstitialActivity.class.getName(), direct.getComponent().getClassName());
        DirectAdInterstitialActivity ad = Robolectric.buildActivity(DirectAdInterstitialActivity.class, direct).setup().get();
        assertEquals("Cast Party", ((TextView) ad.findViewById(R.id.native_ad_title)).getText().toString());
        assertEquals("Get it", ((TextView) ad.findViewById(R.id.native_ad_call_to_action)).getText().toString());
        assertEquals(View.VISIBLE, ad.findViewById(R.id.native_ad_bigbanner).getVisibility());
        ad.findViewById(R.id.close_interstitial_btn).performClick();
        Intent article = shadowOf(app).getNextStartedActivity();
        assertEquals(ScreenFullPost.class.getName(), article.getComponent().getClassName());
        Robolectric.buildActivity(ScreenFullPost.class, article).setup();

        // Back on the list within 60 s: the unit is capped, so the next tap opens the post at once,
        // whose screen now has a loaded fullpost_detail native ad.
        controller.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        page.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        article = shadowOf(app).getNextStartedActivity();
        assertEquals(ScreenFullPost.class.getName(), article.getComponent().getClassName());
        ScreenFullPost full = Robolectric.buildActivity(ScreenFullPost.class, article).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView fullAd = full.findViewById(R.id.fullpost_native_ad_placement).findViewById(R.id.native_ad_body);
        assertEquals("Placeholder native ad (ca-app-pub-3940256099942544/2247696110)", fullAd.getText().toString());
    }
}
