package unnamed;

import android.util.Log;

import com.evdaria.chromecastapps.ScreenPosts;

/**
 * Callbacks of the "rewarded_remove_ads" placement: a loaded ad shows the no-ads toolbar item and
 * offers the ad in the premium dialog; watching it to the end removes ads for 24 h.
 */
public final class RemoveAdsListener implements InterstitialCallback {
    public final ScreenPosts screenPosts;

    public RemoveAdsListener(ScreenPosts screenPosts) {
        this.screenPosts = screenPosts;
    }

    @Override
    public void onAdLoaded() {
        Log.d("ScreenPosts", "Rewarded remove-ads ad loaded");
        screenPosts.lastBillingTime = System.currentTimeMillis();
        screenPosts.rewardedAdAvailable = true;
        screenPosts.setNoAdsItemVisible(true);
    }

    @Override
    public void onAdFailed() {
        Log.d("ScreenPosts", "Rewarded remove-ads ad failed");
        screenPosts.lastLicenseCheckTime = 0L;
        screenPosts.rewardedAdAvailable = false;
        screenPosts.setNoAdsItemVisible(false);
    }

    @Override
    public void onAdClosed() {
        screenPosts.rewardedAdAvailable = false;
        ScreenPosts.applyAdRemoval(screenPosts);
    }
}
