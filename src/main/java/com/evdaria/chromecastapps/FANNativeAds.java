/*
 * Wraps one NativeAdsManager. PreLoadAd starts a load, and the listener set in the constructor
 * sets the flag when ads arrive and clears it on an error. Callers check thereIsNewAdLoaded before
 * taking ads through getManager.
 */
package com.evdaria.chromecastapps;

import android.content.Context;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdsManager;

/**
 * One Audience Network placement: a NativeAdsManager of `limit` native ads, and whether a newly
 * loaded set is ready.
 */
public class FANNativeAds {
    private final NativeAdsManager manager;
    /**
     * Nothing here clears the flag after ads are used; it changes only when a later load ends.
     */
    private boolean there_is_new_ad = false;

    public FANNativeAds(Context context, String placementId, int limit) {
        manager = new NativeAdsManager(context, placementId, limit);
        manager.setListener(new NativeAdsManager.Listener() {
            @Override
            public void onAdsLoaded() {
                there_is_new_ad = true;
            }

            @Override
            public void onAdError(AdError adError) {
                there_is_new_ad = false;
            }
        });
    }

    public void PreLoadAd() {
        manager.loadAds();
    }

    public boolean thereIsNewAdLoaded() {
        return there_is_new_ad;
    }

    public NativeAdsManager getManager() {
        return manager;
    }
}
