package iart.com.mymediation.interstitialsads;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import iart.com.mymediation.AdmobInitialization;

/**
 * Interstitial adapter for AdMob ("admob"); loads once AdMob initialization has called back.
 */
public class InterstitialAdmob extends InterstitialBase {
    private InterstitialAd mInterstitialAd;
    private boolean destroyed = false;

    public InterstitialAdmob(Activity activity, String unitId, Listener listener) {
        super(activity, unitId, listener);
    }

    /** The show events of every AdMob full-screen format, forwarded to the listener. */
    static FullScreenContentCallback showCallback(final Listener listener) {
        return new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                listener.onAdShowed();
            }

            @Override
            public void onAdClicked() {
                listener.onAdClicked();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                listener.onAdClosed();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                listener.onAdClosed();
            }
        };
    }

    @Override
    public boolean isReady() {
        return mInterstitialAd != null;
    }

    @Override
    public void requestOne() {
        AdmobInitialization.initialize(a, new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                InterstitialAd.load(a, b, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        if (destroyed) {
                            return;
                        }
                        mInterstitialAd = interstitialAd;
                        mInterstitialAd.setFullScreenContentCallback(showCallback(mListener));
                        mListener.onAdLoaded();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        if (!destroyed) {
                            mListener.onAdFailedToLoad();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void show() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(a);
            mInterstitialAd = null;
        } else {
            mListener.onAdFailedToLoad();
        }
    }

    @Override
    public void destroy() {
        destroyed = true;
        mInterstitialAd = null;
        super.destroy();
    }
}
