package iart.com.mymediation.interstitialsads;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

import unnamed.AdmobInitializer;

/**
 * What the AdMob full-screen formats share: a load once AdMob initialization has called back, one
 * loaded ad kept until it is shown, and its show events forwarded to the listener. Each format
 * asks its own SDK class for the ad (load) and shows it (show(T)).
 */
public abstract class AdmobFullScreenAd<T> extends InterstitialBase {
    private T mAd;
    private boolean destroyed = false;

    public AdmobFullScreenAd(Activity activity, String unitId, Listener listener) {
        super(activity, unitId, listener);
    }

    /** Asks the format's SDK class for one ad; its load callback answers with loaded(ad) or failed(). */
    protected abstract void load(AdRequest request);

    protected abstract void setCallback(T ad, FullScreenContentCallback callback);

    protected abstract void show(T ad);

    protected final void loaded(T ad) {
        if (destroyed) {
            return;
        }
        mAd = ad;
        setCallback(mAd, showCallback(mListener));
        mListener.onAdLoaded();
    }

    protected final void failed() {
        if (!destroyed) {
            mListener.onAdFailedToLoad();
        }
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
        return mAd != null;
    }

    @Override
    public void requestOne() {
        AdmobInitializer.initialize(a, new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    load(new AdRequest.Builder().build());
                }
            }
        });
    }

    @Override
    public void show() {
        if (mAd != null) {
            show(mAd);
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
