// Stand-in for the Google Mobile Ads SDK: the listener of banners and native ad loaders.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    /** Old API (up to 19.x): the failure as an error code; the stand-ins report both forms. */
    public void onAdFailedToLoad(int errorCode) {
    }

    /** Old API: the user left the app through the ad. */
    public void onAdLeftApplication() {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
