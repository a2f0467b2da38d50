/*
 * Fills AdmobFullScreenAd's three hooks for the plain AdMob interstitial: load asks InterstitialAd
 * for one ad with the activity a and unit id b and reports back through loaded or failed;
 * setCallback attaches the shared show-event forwarder; show displays the ad over a.
 */
package iart.com.mymediation.interstitialsads;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Interstitial adapter for AdMob ("admob"); loads once AdMob initialization has called back.
 */
public class InterstitialAdmob extends AdmobFullScreenAd<InterstitialAd> {

    public InterstitialAdmob(Activity activity, String unitId, Listener listener) {
        super(activity, unitId, listener);
    }

    @Override
    protected void load(AdRequest request) {
        InterstitialAd.load(a, b, request, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // loaded drops the ad if the adapter was destroyed while the request was in
                // flight; otherwise it keeps the ad and tells the listener.
                loaded(interstitialAd);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                failed();
            }
        });
    }

    @Override
    protected void setCallback(InterstitialAd ad, FullScreenContentCallback callback) {
        ad.setFullScreenContentCallback(callback);
    }

    @Override
    protected void show(InterstitialAd ad) {
        ad.show(a);
    }
}
