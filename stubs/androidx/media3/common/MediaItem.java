// Stands in for media3's MediaItem (media3 1.4.1, the lowest served, needs androidx.core 1.8 and recyclerview 1.3, over the aapt caps: see README, stand-ins): an item's URI and its ads configuration.
package androidx.media3.common;

import android.net.Uri;

public final class MediaItem {
    /** Null when the item has no URI. */
    public final LocalConfiguration localConfiguration;

    private MediaItem(LocalConfiguration localConfiguration) {
        this.localConfiguration = localConfiguration;
    }

    public static final class Builder {
        private Uri uri;
        private AdsConfiguration adsConfiguration;

        public Builder setUri(Uri uri) {
            this.uri = uri;
            return this;
        }

        public Builder setAdsConfiguration(AdsConfiguration adsConfiguration) {
            this.adsConfiguration = adsConfiguration;
            return this;
        }

        public MediaItem build() {
            return new MediaItem(uri == null ? null : new LocalConfiguration(uri, adsConfiguration));
        }
    }

    public static final class LocalConfiguration {
        public final Uri uri;
        public final AdsConfiguration adsConfiguration;

        private LocalConfiguration(Uri uri, AdsConfiguration adsConfiguration) {
            this.uri = uri;
            this.adsConfiguration = adsConfiguration;
        }
    }

    public static final class AdsConfiguration {
        public final Uri adTagUri;

        private AdsConfiguration(Uri adTagUri) {
            this.adTagUri = adTagUri;
        }

        public static final class Builder {
            private final Uri adTagUri;

            public Builder(Uri adTagUri) {
                this.adTagUri = adTagUri;
            }

            public AdsConfiguration build() {
                return new AdsConfiguration(adTagUri);
            }
        }
    }
}
