package com.evdaria.chromecastapps;

/**
 * Appnext native ads source of OwnNativeAdsManager; no Appnext ad is requested (giveMeAppnextOne
 * answers none).
 */
public class AppnextNativeAds {
}
