// Stand-in for the Google Mobile Ads SDK: the app open format (load, then show a placeholder ad).
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

import standin.ads.GmsFullScreenAd;
import standin.ads.PlaceholderAd;

public class AppOpenAd extends GmsFullScreenAd {
    private AppOpenAd(String adUnitId) {
        super("app open", adUnitId);
    }

    public static void load(Context context, final String adUnitId, AdRequest request, final AppOpenAd.AppOpenAdLoadCallback callback) {
        // The request is ignored, and every failure is the empty-unit-id error rather than the
        // SDK's actual cause.
        PlaceholderAd.load(adUnitId, () -> callback.onAdLoaded(new AppOpenAd(adUnitId)),
                () -> callback.onAdFailedToLoad(LoadAdError.emptyUnitId()));
    }

    public void show(Activity activity) {
        showPlaceholder(activity, null);
    }

    public abstract static class AppOpenAdLoadCallback extends com.google.android.gms.ads.AdLoadCallback<AppOpenAd> {
    }
}
