/*
 * Adapts the Facebook Audience Network interstitial to the InterstitialBase contract. The
 * constructor creates the ad object, and requestOne builds a listener that forwards SDK callbacks
 * to mListener, then loads once FANInitialization runs its callback. isReady, show and destroy all
 * act on that same ad object. Because isReady and show dereference it without a null check, they
 * must not be called after destroy has cleared it.
 */
package iart.com.mymediation.interstitialsads;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import iart.com.mymediation.FANInitialization;

public class InterstitialFacebookAds extends InterstitialBase {
    private static String TAG = "LoadInterstitialAd";
    private InterstitialAd mInterstitialAd;
    private InterstitialAdListener mInterstitialAdListener;

    public InterstitialFacebookAds(Activity activity, String placementid, Listener listener) {
        super(activity, placementid, listener);

        mInterstitialAd = new InterstitialAd(activity, placementid);
    }

    @Override
    public boolean isReady() {
        return mInterstitialAd.isAdLoaded();
    }

    @Override
    public void requestOne() {
        // A fresh listener is built on each request and is attached only through the load config
        // inside the initialization callback, so every load uses the newest listener.
        mInterstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                mListener.onAdShowed();
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                mListener.onAdClosed();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Any SDK error, whether during loading or later, reaches mListener as a load
                // failure.
                mListener.onAdFailedToLoad();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                mListener.onAdLoaded();
            }

            @Override
            public void onAdClicked(Ad ad) {
                mListener.onAdClicked();
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        FANInitialization.initialize(a.getApplication(), new Runnable() {
            @Override
            public void run() {
                // The initialization callback can run after destroy has cleared the ad; this check
                // then skips the load instead of failing.
                if (mInterstitialAd == null) {
                    return;
                }
                mInterstitialAd.loadAd(mInterstitialAd.buildLoadAdConfig().withAdListener(mInterstitialAdListener).build());
            }
        });
    }

    @Override
    public void show() {
        mInterstitialAd.show();
    }

    @Override
    public void destroy() {
        super.destroy();
        if (mInterstitialAd != null) {
            mInterstitialAd.destroy();
            mInterstitialAdListener = null;
            mInterstitialAd = null;
        }
    }
}
