// Stand-in for the Google Mobile Ads SDK, old API (up to 19.x): the base of the native formats (placeholder assets).
package com.google.android.gms.ads.formats;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.google.android.gms.ads.AdListener;

public abstract class NativeAd {
    private final String adUnitId;
    private final AdListener listener;
    final Image image = new Image() {
        @Override
        public Drawable getDrawable() {
            // A plain gray drawable stands in for the image the SDK downloads.
            return new ColorDrawable(Color.GRAY);
        }

        @Override
        public Uri getUri() {
            return Uri.parse("android.resource://android/drawable/sym_def_app_icon");
        }
    };

    NativeAd(String adUnitId, AdListener listener) {
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    public CharSequence getHeadline() {
        // Fixed text; the SDK's ad returns the headline it was served.
        return "Ad";
    }

    public CharSequence getBody() {
        return "Placeholder native ad (" + adUnitId + ")";
    }

    public CharSequence getCallToAction() {
        return "Open";
    }

    void performClick() {
        if (listener != null) {
            listener.onAdClicked();
            listener.onAdOpened();
            listener.onAdLeftApplication();
        }
    }

    void recordImpression() {
        if (listener != null) {
            listener.onAdImpression();
        }
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();

        public abstract Uri getUri();
    }
}
