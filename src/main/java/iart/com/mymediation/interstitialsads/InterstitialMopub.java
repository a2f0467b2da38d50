/*
 * Wraps a MoPub interstitial for InterstitialBase. requestOne builds a listener that maps the five
 * MoPub callbacks onto mListener. When MopubInitialization calls back, it creates a
 * MoPubInterstitial for unit_id, attaches that listener and loads. A weak reference and the
 * destroyed flag keep a late initialization callback from creating an ad for a collected or
 * destroyed adapter. destroy tears down the ad, then calls MoPub.onDestroy with the activity
 * before the base destroy.
 */
package iart.com.mymediation.interstitialsads;

import android.app.Activity;
import android.os.Debug;

import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

import iart.com.mymediation.MopubInitialization;

import java.lang.ref.WeakReference;

public class InterstitialMopub extends InterstitialBase {
    private static String TAG = "LoadInterstitialAd";
    private MoPubInterstitial mInterstitial;
    private MoPubInterstitial.InterstitialAdListener mInterstitialAdListener;
    private String unit_id;
    /**
     * Set by destroy; the initialization callback checks it before building an ad.
     */
    private boolean destroyed = false;

    public InterstitialMopub(Activity activity, String placementid, Listener listener) {
        super(activity, placementid, listener);
        unit_id = placementid;

        // With a debugger attached, the configured placement is swapped for a fixed unit ID, which
        // is then used for both initialization and loading.
        if (Debug.isDebuggerConnected()) {
            unit_id = "24534e1901884e398f1253216226017e";
        }
    }


    @Override
    public void destroy() {
        destroyed = true;

        if (mInterstitial != null) {
            // Destroying the SDK object before dropping the references releases it rather than
            // leaving a loaded ad behind.
            mInterstitial.destroy();
            mInterstitial = null;
            mInterstitialAdListener = null;
        }

        MoPub.onDestroy(a);

        super.destroy();
    }

    @Override
    public boolean isReady() {
        // Before the initialization callback has created the ad this returns false instead of
        // failing.
        return mInterstitial != null && mInterstitial.isReady();
    }

    @Override
    public void requestOne() {
        mInterstitialAdListener = new MoPubInterstitial.InterstitialAdListener() {
            @Override
            public void onInterstitialLoaded(MoPubInterstitial interstitial) {
                mListener.onAdLoaded();
            }

            @Override
            public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
                mListener.onAdFailedToLoad();
            }

            @Override
            public void onInterstitialShown(MoPubInterstitial interstitial) {
                mListener.onAdShowed();
            }

            @Override
            public void onInterstitialClicked(MoPubInterstitial interstitial) {
                mListener.onAdClicked();
            }

            @Override
            public void onInterstitialDismissed(MoPubInterstitial interstitial) {
                mListener.onAdClosed();
            }
        };

        SdkConfiguration sdkConfiguration;
        if (Debug.isDebuggerConnected()) {
            sdkConfiguration = new SdkConfiguration.Builder(unit_id).withLogLevel(MoPubLog.LogLevel.DEBUG).build();
        } else {
            sdkConfiguration = new SdkConfiguration.Builder(unit_id).build();
        }

        WeakReference weakThis = new WeakReference(this);
        // The same unit_id is handed to initialization and later to the MoPubInterstitial.
        MopubInitialization.initialize(a.getApplication(), unit_id, new Runnable() {
            @Override
            public void run() {
                InterstitialMopub interp = (InterstitialMopub) weakThis.get();
                if (interp != null && !interp.destroyed) {
                    interp.mInterstitial = new MoPubInterstitial(interp.a, interp.unit_id);
                    interp.mInterstitial.setInterstitialAdListener(interp.mInterstitialAdListener);
                    interp.mInterstitial.load();
                }
            }
        });
    }

    @Override
    public void show() {
        // If show is called before initialization finished, mListener gets a load failure instead
        // of nothing happening.
        if (mInterstitial != null) {
            mInterstitial.show();
        } else {
            mListener.onAdFailedToLoad();
        }
    }
}
