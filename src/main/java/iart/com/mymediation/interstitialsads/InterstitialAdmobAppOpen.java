package iart.com.mymediation.interstitialsads;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

import com.google.android.gms.ads.appopen.AppOpenAd;

import iart.com.mymediation.AdmobInitialization;

/**
 * App open ad adapter for AdMob ("admob_app_open"); loads once AdMob initialization has called back.
 */
public class InterstitialAdmobAppOpen extends InterstitialBase {
    private AppOpenAd mAd;
    private boolean destroyed = false;

    public InterstitialAdmobAppOpen(Activity activity, String unitId, Listener listener) {
        super(activity, unitId, listener);
    }

    @Override
    public boolean isReady() {
        return mAd != null;
    }

    @Override
    public void requestOne() {
        AdmobInitialization.initialize(a, new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                AppOpenAd.load(a, b, new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        if (destroyed) {
                            return;
                        }
                        mAd = ad;
                        mAd.setFullScreenContentCallback(InterstitialAdmob.showCallback(mListener));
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
        if (mAd != null) {
            mAd.show(a);
            mAd = null;
        } else {
            mListener.onAdFailedToLoad();
        }
    }

    @Override
    public void destroy() {
        destroyed = true;
        mAd = null;
        super.destroy();
    }
}
