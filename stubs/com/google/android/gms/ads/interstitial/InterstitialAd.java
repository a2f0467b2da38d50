// Stand-in for the Google Mobile Ads SDK: the interstitial format (load, then show a placeholder ad).
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

import standin.ads.GmsFullScreenAd;
import standin.ads.PlaceholderAd;

public class InterstitialAd extends GmsFullScreenAd {
    private InterstitialAd(String adUnitId) {
        super("interstitial", adUnitId);
    }

    /**
     * Ignores context and request, which the SDK uses to fetch a real ad.
     */
    public static void load(Context context, final String adUnitId, AdRequest request, final InterstitialAdLoadCallback callback) {
        PlaceholderAd.load(adUnitId, () -> callback.onAdLoaded(new InterstitialAd(adUnitId)),
                () -> callback.onAdFailedToLoad(LoadAdError.emptyUnitId()));
    }

    public void show(Activity activity) {
        showPlaceholder(activity, null);
    }
}
