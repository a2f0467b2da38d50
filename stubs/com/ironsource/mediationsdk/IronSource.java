// Stand-in for the ironSource SDK: one interstitial at a time (load, then show a placeholder ad).
package com.ironsource.mediationsdk;

import android.app.Activity;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InitializationListener;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

import standin.ads.PlaceholderAd;

public final class IronSource {
    public enum AD_UNIT { REWARDED_VIDEO, INTERSTITIAL, OFFERWALL, BANNER }

    private static Activity activity;
    private static String appKey;
    private static InterstitialListener interstitialListener;
    private static boolean interstitialReady;
    private static boolean consent;

    private IronSource() {
    }

    /**
     * adUnits goes unused in this stub, which readies the interstitial whatever units are listed;
     * the real SDK initializes only the listed units.
     */
    public static void init(Activity activity, String appKey, final InitializationListener listener, AD_UNIT... adUnits) {
        IronSource.activity = activity;
        IronSource.appKey = appKey;
        PlaceholderAd.post(() -> {
            if (listener != null) {
                listener.onInitializationComplete();
            }
        });
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void removeInterstitialListener() {
        interstitialListener = null;
    }

    /**
     * Only stored in this stub and never read; the real SDK uses it for GDPR consent.
     */
    public static void setConsent(boolean consent) {
        IronSource.consent = consent;
    }

    /** Fails without init or with an empty app key. */
    public static void loadInterstitial() {
        PlaceholderAd.load(activity == null ? null : appKey, () -> {
            interstitialReady = true;
            if (interstitialListener != null) {
                interstitialListener.onInterstitialAdReady();
            }
        }, () -> {
            if (interstitialListener != null) {
                interstitialListener.onInterstitialAdLoadFailed(new IronSourceError(IronSourceError.ERROR_CODE_INIT_FAILED,
                        "init() must be called with an app key before loadInterstitial()"));
            }
        });
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static void showInterstitial() {
        final InterstitialListener listener = interstitialListener;
        if (!interstitialReady) {
            if (listener != null) {
                listener.onInterstitialAdShowFailed(new IronSourceError(IronSourceError.ERROR_CODE_NO_ADS_TO_SHOW, "No ads to show"));
            }
            return;
        }
        interstitialReady = false;
        PlaceholderAd.show(activity, "ironSource", new PlaceholderAd.Events() {
            public void onShown() {
                if (listener != null) {
                    listener.onInterstitialAdOpened();
                    listener.onInterstitialAdShowSucceeded();
                }
            }

            public void onClicked() {
                if (listener != null) {
                    listener.onInterstitialAdClicked();
                }
            }

            public void onClosed() {
                if (listener != null) {
                    listener.onInterstitialAdClosed();
                }
            }
        });
    }
}
