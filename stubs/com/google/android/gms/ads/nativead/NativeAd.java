// Stand-in for the Google Mobile Ads SDK: a loaded native ad with placeholder assets.
package com.google.android.gms.ads.nativead;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.google.android.gms.ads.AdListener;

public class NativeAd {
    private final String adUnitId;
    private AdListener listener;
    private final Image icon = new Image() {
        @Override
        public Drawable getDrawable() {
            // A plain gray drawable stands in for the icon the SDK downloads.
            return new ColorDrawable(Color.GRAY);
        }
    };

    public NativeAd(String adUnitId, AdListener listener) {
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    public String getHeadline() {
        // Fixed text; the SDK's ad returns the headline it was served.
        return "Ad";
    }

    public String getBody() {
        return "Placeholder native ad (" + adUnitId + ")";
    }

    public String getCallToAction() {
        return "Open";
    }

    public Image getIcon() {
        return icon;
    }

    public void performClick(Bundle clickData) {
        if (listener != null) {
            listener.onAdClicked();
            listener.onAdOpened();
        }
    }

    public void recordImpression(Bundle impressionData) {
        if (listener != null) {
            listener.onAdImpression();
        }
    }

    /** A destroyed ad reports no more clicks or impressions. */
    public void destroy() {
        listener = null;
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
