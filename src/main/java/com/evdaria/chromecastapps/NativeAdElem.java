package com.evdaria.chromecastapps;

import iart.com.mymediation.nativeads.NativeAdBuilder;

/**
 * A native ad slot of a post list: the ad shown there (null until the adapter gives it one).
 * destroyViewReferences releases the ad and its view when the list goes; the next bind takes a
 * new one.
 */
public class NativeAdElem {
    private NativeAdBuilder ad;

    public NativeAdBuilder getAd() {
        return ad;
    }

    public void setAd(NativeAdBuilder ad) {
        this.ad = ad;
    }

    public void destroyViewReferences() {
        if (ad != null) {
            ad.destroy();
            ad = null;
        }
    }
}
