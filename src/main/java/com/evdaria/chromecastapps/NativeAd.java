package com.evdaria.chromecastapps;

import android.view.View;

/**
 * A ready native ad: its kind (1 = native express, which needs the screen width; other kinds fit
 * any container) and its view.
 */
public class NativeAd {
    private final int type;
    private final View adView;

    public NativeAd(int type, View adView) {
        this.type = type;
        this.adView = adView;
    }

    public int getType() {
        return type;
    }

    public View getAdView() {
        return adView;
    }
}
