package com.evdaria.chromecastapps;

/**
 * Result of a CheckAdsBlocker run. Callers override the outcomes they need.
 */
public class checkAdsBlockerListener {

    public void onAdBlockerFound() {
    }

    public void onAdBlockerNotFound() {
    }
}
