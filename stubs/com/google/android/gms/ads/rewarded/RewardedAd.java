// Stand-in for the Google Mobile Ads SDK: the rewarded format (load, then show a placeholder ad).
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

import standin.ads.GmsFullScreenAd;
import standin.ads.PlaceholderAd;

public class RewardedAd extends GmsFullScreenAd {
    private RewardedAd(String adUnitId) {
        super("rewarded", adUnitId);
    }

    /**
     * Ignores context and request, which the SDK uses to fetch a real ad.
     */
    public static void load(Context context, final String adUnitId, AdRequest request, final RewardedAdLoadCallback callback) {
        PlaceholderAd.load(adUnitId, () -> callback.onAdLoaded(new RewardedAd(adUnitId)),
                () -> callback.onAdFailedToLoad(LoadAdError.emptyUnitId()));
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        showPlaceholder(activity, listener);
    }
}
