package com.evdaria.chromecastapps;

import android.view.View;

/**
 * An own (house or network) native ad that OwnNativeAdsManager hands out, shown through its view.
 */
public interface CustomAd {
    View getItemView();
}
