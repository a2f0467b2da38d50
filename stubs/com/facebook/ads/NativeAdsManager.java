// Stand-in for Facebook Audience Network: the native ads manager (loads a set of placeholder native ads for one placement).
package com.facebook.ads;

import android.content.Context;

import standin.ads.PlaceholderAd;

public class NativeAdsManager {
    private final String placementId;
    private final int numAdsRequested;
    private Listener listener;
    private boolean loaded;

    public NativeAdsManager(Context context, String placementId, int numAdsRequested) {
        this.placementId = placementId;
        this.numAdsRequested = numAdsRequested;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Answers later on the main thread: loaded, or an error for an empty placement id. */
    public void loadAds() {
        PlaceholderAd.load(placementId, () -> {
            loaded = true;
            if (listener != null) {
                listener.onAdsLoaded();
            }
        }, () -> {
            if (listener != null) {
                listener.onAdError(new AdError(AdError.INTERNAL_ERROR_CODE, "Invalid placement id"));
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public int getUniqueNativeAdCount() {
        return loaded ? numAdsRequested : 0;
    }

    public String getPlacementId() {
        return placementId;
    }

    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError adError);
    }
}
