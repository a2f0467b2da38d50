/*
 * Hands out one native ad per post id and remembers which ad each post received. A single pending
 * ad is kept in new_ad. PreLoadAd takes an ad from the manager, or starts a new batch when the
 * manager has none, and that batch's completion listener fills new_ad. getAndTagizeUnusedAd stores
 * the pending ad under the post id, clears the ready flag and preloads the next one.
 */
package com.evdaria.chromecastapps;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAppInstallAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AdmobNativeAds {

    private ArrayList loaded_ads;
    private Map<String, NativeAppInstallAd> used_ads = new HashMap<String, NativeAppInstallAd>();
    private String AdmobAppId;
    private String AdmobPlacementId;
    private Integer limit;
    private Boolean there_is_new_ad = false;
    private AdmobNativeAdManager ads_manager;
    private NativeAppInstallAd new_ad;

    public AdmobNativeAds(Context context, String AdmobAppId, String AdmobPlacementId, Integer limit) {
        this.AdmobAppId = AdmobAppId;
        this.AdmobPlacementId = AdmobPlacementId;
        ads_manager = new AdmobNativeAdManager(context, AdmobAppId, AdmobPlacementId, limit);
        ads_manager.setListener(
                new AdmobNativeAdManager.Listener() {
                    @Override
                    public void onAdsLoaded() {
                        // Runs once every request of a batch has answered. It takes the
                        // newest ad from that batch.
                        there_is_new_ad = true;
                        // This can be null when every request in the batch failed, even though the
                        // flag above is already true.
                        new_ad = ads_manager.nextNativeAd();
                    }
                });
    }

    public void PreLoadAd() {
        new_ad = ads_manager.nextNativeAd();
        if (new_ad == null) {
            ads_manager.loadAds();
        } else {
            there_is_new_ad = true;
        }
    }

    public Boolean thereIsNewAdLoaded() {
        return there_is_new_ad;
    }

    public NativeAppInstallAd getAd(String postId) {
        return used_ads.get(postId);
    }

    /**
     * The stored value is whatever new_ad holds, possibly null. Reusing a post id overwrites its
     * earlier ad.
     */
    public NativeAppInstallAd getAndTagizeUnusedAd(String postId) {
        there_is_new_ad = false;
        used_ads.put(postId, new_ad);
        PreLoadAd();
        return used_ads.get(postId);
    }

    public AdmobNativeAdManager getManager() {
        return ads_manager;
    }
}
