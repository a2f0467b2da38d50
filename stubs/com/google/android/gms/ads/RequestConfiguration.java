// Stand-in for the Google Mobile Ads SDK: the request configuration (content rating, test devices, personalisation).
package com.google.android.gms.ads;

import java.util.List;

public class RequestConfiguration {
    public static final String MAX_AD_CONTENT_RATING_UNSPECIFIED = "";

    public enum PublisherPrivacyPersonalizationState {
        DEFAULT
    }

    private RequestConfiguration() {
    }

    /** The placeholder ads are the same for every configuration: the builder keeps nothing. */
    public static class Builder {
        public Builder setMaxAdContentRating(String maxAdContentRating) {
            return this;
        }

        public Builder setTestDeviceIds(List<String> testDeviceIds) {
            return this;
        }

        public Builder setPublisherPrivacyPersonalizationState(PublisherPrivacyPersonalizationState state) {
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
