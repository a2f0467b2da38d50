/*
 * Wraps the Huawei Ads interstitial for InterstitialBase. requestOne builds a listener that
 * forwards click, close, failure, load and open events to mListener, and requires a non-empty app
 * ID string resource. It then defers creating and loading the InterstitialAd until
 * HuaweiInitialization runs its callback. The ad object exists only after that callback, so
 * isReady and show both test it for null, and show reports a load failure when none was created.
 * destroy sets a flag and detaches the listener so that a late initialization callback creates
 * nothing.
 */
package iart.com.mymediation.interstitialsads;

import android.app.Activity;
import android.os.Debug;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.InterstitialAd;

import iart.com.mymediation.HuaweiInitialization;
import iart.com.mymediation.R;

import java.lang.ref.WeakReference;

public class InterstitialHuawei extends InterstitialBase {
    private static String TAG = "InterstitialHuawei";
    private AdListener mInterstitialAdListener;
    private InterstitialAd mInterstitialAd;
    private String unit_id;
    /**
     * Set by destroy and read in the initialization callback, so no ad is created once the adapter
     * has been torn down.
     */
    private boolean destroyed = false;

    public InterstitialHuawei(Activity activity, String placementid, Listener listener) {
        super(activity, placementid, listener);
        unit_id = placementid;
        // While a debugger is attached, the configured placement is replaced by a fixed unit ID
        // for every request from this instance.
        if (Debug.isDebuggerConnected()) {
            unit_id = "testb4znbuh3n2";
        }
    }

    @Override
    public void destroy() {
        destroyed = true;
        if (mInterstitialAd != null) {
            // Detaching the listener keeps later SDK events from reaching mListener after
            // teardown.
            mInterstitialAd.setAdListener(null);
            mInterstitialAd = null;
            mInterstitialAdListener = null;
        }
        super.destroy();
    }

    @Override
    public boolean isReady() {
        return mInterstitialAd != null && mInterstitialAd.isLoaded();
    }

    @Override
    public void requestOne() {
        mInterstitialAdListener = new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                mListener.onAdClicked();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mListener.onAdClosed();
            }

            @Override
            public void onAdFailed(int errorCode) {
                super.onAdFailed(errorCode);
                mListener.onAdFailedToLoad();
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }

            @Override
            public void onAdLeave() {
                super.onAdLeave();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                mListener.onAdLoaded();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                mListener.onAdShowed();
            }
        };

        // The weak reference lets this adapter be collected while initialization is pending; the
        // callback then gets null and does nothing.
        WeakReference weakThis = new WeakReference(this);

        String appid = a.getString(R.string.huaweiappid);
        // An empty resource value fails fast here instead of initializing the SDK without an app
        // ID.
        if (appid.equals("")) {
            throw new RuntimeException("Define a huaweiappid entrance in your app string file!");
        }

        HuaweiInitialization.initialize(a.getApplication(), appid, new Runnable() {
            @Override
            public void run() {
                InterstitialHuawei interp = (InterstitialHuawei) weakThis.get();
                if (interp != null && !interp.destroyed) {
                    interp.mInterstitialAd = new InterstitialAd(interp.a);
                    interp.mInterstitialAd.setAdId(interp.unit_id);
                    interp.mInterstitialAd.setAdListener(interp.mInterstitialAdListener);

                    AdParam adParam = new AdParam.Builder().build();
                    interp.mInterstitialAd.loadAd(adParam);
                }
            }
        });


    }

    @Override
    public void show() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show();
        } else {
            mListener.onAdFailedToLoad();
        }
    }
}
