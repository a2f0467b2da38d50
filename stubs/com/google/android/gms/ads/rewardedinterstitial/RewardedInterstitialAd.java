// Stand-in for the Google Mobile Ads SDK: the rewarded interstitial format (load, then show a placeholder ad).
package com.google.android.gms.ads.rewardedinterstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

import standin.ads.GmsFullScreenAd;
import standin.ads.PlaceholderAd;

public class RewardedInterstitialAd extends GmsFullScreenAd {
    private RewardedInterstitialAd(String adUnitId) {
        super("rewarded interstitial", adUnitId);
    }

    /**
     * Ignores context and request, which the SDK uses to fetch a real ad.
     */
    public static void load(Context context, final String adUnitId, AdRequest request, final RewardedInterstitialAdLoadCallback callback) {
        PlaceholderAd.load(adUnitId, () -> callback.onAdLoaded(new RewardedInterstitialAd(adUnitId)),
                () -> callback.onAdFailedToLoad(LoadAdError.emptyUnitId()));
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        showPlaceholder(activity, listener);
    }
}
