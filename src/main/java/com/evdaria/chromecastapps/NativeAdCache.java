package com.evdaria.chromecastapps;

import java.util.LinkedList;

/**
 * Process-wide queue of ready native ads (UILApplication.native_ad_cache). getAd hands out the
 * oldest one, or null when none is ready.
 */
public class NativeAdCache {
    private final LinkedList<NativeAd> ads = new LinkedList<>();

    public synchronized NativeAd getAd() {
        return ads.pollFirst();
    }
}
