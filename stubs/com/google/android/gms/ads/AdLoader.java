// Stand-in for the Google Mobile Ads SDK: the native ad loader.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import standin.ads.PlaceholderAd;

public class AdLoader {
    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    public void loadAd(AdRequest request) {
        final AdListener listener = builder.adListener;
        PlaceholderAd.load(builder.adUnitId, () -> {
            if (builder.nativeAdLoadedListener != null) {
                builder.nativeAdLoadedListener.onNativeAdLoaded(new NativeAd(builder.adUnitId, listener));
            } else if (builder.appInstallAdLoadedListener != null) {
                builder.appInstallAdLoadedListener.onAppInstallAdLoaded(new NativeAppInstallAd(builder.adUnitId, listener));
            } else if (builder.contentAdLoadedListener != null) {
                builder.contentAdLoadedListener.onContentAdLoaded(new NativeContentAd(builder.adUnitId, listener));
            }
        }, () -> {
            if (listener != null) {
                // Every failure here is the empty-unit-id error, reported in both callback forms,
                // whereas the real loader reports its actual cause, such as no fill or a network
                // error.
                listener.onAdFailedToLoad(LoadAdError.emptyUnitId());
                listener.onAdFailedToLoad(LoadAdError.emptyUnitId().getCode());
            }
        });
    }

    public static class Builder {
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener nativeAdLoadedListener;
        private AdListener adListener;
        private NativeAppInstallAd.OnAppInstallAdLoadedListener appInstallAdLoadedListener;
        private NativeContentAd.OnContentAdLoadedListener contentAdLoadedListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeAdLoadedListener = listener;
            return this;
        }

        /** Old API (up to 19.x): app-install native ads. */
        public Builder forAppInstallAd(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
            appInstallAdLoadedListener = listener;
            return this;
        }

        /** Old API (up to 19.x): content native ads. */
        public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener listener) {
            contentAdLoadedListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        /**
         * The options are dropped, whereas the SDK applies them to the native ads it loads.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
