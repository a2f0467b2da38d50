// Stand-in for Huawei Ads (HMS): the interstitial (load, then show a placeholder ad).
package com.huawei.hms.ads;

import android.content.Context;

import standin.ads.PlaceholderAd;

public class InterstitialAd {
    private final Context context;
    private String adId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Fails before HwAds.init or with an empty ad id. */
    public void loadAd(AdParam param) {
        PlaceholderAd.load(HwAds.appCode == null ? null : adId, () -> {
            loaded = true;
            if (listener != null) {
                listener.onAdLoaded();
            }
        }, () -> {
            if (listener != null) {
                // In this stub every failed load reports INVALID_REQUEST, whatever the cause,
                // while the HMS Ads SDK reports different error codes for different causes.
                listener.onAdFailed(AdParam.ErrorCode.INVALID_REQUEST);
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        PlaceholderAd.show(context, "Huawei Ads", new PlaceholderAd.Events() {
            public void onShown() {
                if (listener != null) {
                    listener.onAdOpened();
                    listener.onAdImpression();
                }
            }

            public void onClicked() {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            public void onClosed() {
                if (listener != null) {
                    listener.onAdClosed();
                }
            }
        });
    }
}
