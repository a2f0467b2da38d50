// Stand-in for Facebook Audience Network: the interstitial (load, then show a placeholder ad).
package com.facebook.ads;

import android.content.Context;

import standin.ads.PlaceholderAd;

public class InterstitialAd implements Ad {
    private final Context context;
    private final String placementId;
    private boolean loaded;
    private InterstitialAdListener current;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public InterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialAdLoadConfigBuilder();
    }

    /** Fails for an empty placement id, and without AudienceNetworkAds initialized. */
    public void loadAd(InterstitialLoadAdConfig config) {
        final InterstitialAdListener listener = config.listener;
        current = listener;
        final String id = AudienceNetworkAds.initialized ? placementId : null;
        PlaceholderAd.load(id, () -> {
            loaded = true;
            if (listener != null) {
                listener.onAdLoaded(this);
            }
        }, () -> {
            if (listener != null) {
                // Every failure here carries the internal error code 2001, while the real SDK also
                // uses other codes, such as its network error and no-fill codes.
                listener.onError(this, new AdError(AdError.INTERNAL_ERROR_CODE,
                        AudienceNetworkAds.initialized ? "Invalid placement id" : "Audience Network SDK is not initialized"));
            }
        });
    }

    /** Shows the placeholder; false when no ad is loaded. */
    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        final InterstitialAdListener listener = current;
        PlaceholderAd.show(context, "Audience Network interstitial", new PlaceholderAd.Events() {
            public void onShown() {
                if (listener != null) {
                    listener.onInterstitialDisplayed(InterstitialAd.this);
                    listener.onLoggingImpression(InterstitialAd.this);
                }
            }

            public void onClicked() {
                if (listener != null) {
                    listener.onAdClicked(InterstitialAd.this);
                }
            }

            public void onClosed() {
                if (listener != null) {
                    listener.onInterstitialDismissed(InterstitialAd.this);
                }
            }
        });
        return true;
    }

    /** A destroyed ad shows nothing. */
    public void destroy() {
        loaded = false;
        current = null;
    }

    public static class InterstitialLoadAdConfig {
        final InterstitialAdListener listener;

        InterstitialLoadAdConfig(InterstitialAdListener listener) {
            this.listener = listener;
        }
    }

    public static class InterstitialAdLoadConfigBuilder {
        private InterstitialAdListener listener;

        public InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return new InterstitialLoadAdConfig(listener);
        }
    }
}
