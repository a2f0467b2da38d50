/*
 * Fills the same three hooks as the interstitial adapter, but with AppOpenAd: load requests an
 * app-open ad for activity a and unit b, and the result arrives through loaded or failed;
 * setCallback attaches the show-event forwarder; show puts the ad over a.
 */
package iart.com.mymediation.interstitialsads;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * App open ad adapter for AdMob ("admob_app_open"); loads once AdMob initialization has called back.
 */
public class InterstitialAdmobAppOpen extends AdmobFullScreenAd<AppOpenAd> {

    public InterstitialAdmobAppOpen(Activity activity, String unitId, Listener listener) {
        super(activity, unitId, listener);
    }

    @Override
    protected void load(AdRequest request) {
        AppOpenAd.load(a, b, request, new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                loaded(ad);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // The load error is dropped; failed only tells the listener, so the caller can try
                // its next source.
                failed();
            }
        });
    }

    @Override
    protected void setCallback(AppOpenAd ad, FullScreenContentCallback callback) {
        ad.setFullScreenContentCallback(callback);
    }

    @Override
    protected void show(AppOpenAd ad) {
        ad.show(a);
    }
}
