// Stands in for media3's DefaultMediaSourceFactory (media3 1.4.1, the lowest served, needs androidx.core 1.8 and recyclerview 1.3, over the aapt caps: see README, stand-ins): its local ad insertion part.
package androidx.media3.exoplayer.source;

import android.content.Context;

import androidx.media3.common.AdViewProvider;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.source.ads.AdsLoader;

public final class DefaultMediaSourceFactory {
    private AdsLoader.Provider adsLoaderProvider;
    private AdViewProvider adViewProvider;

    public DefaultMediaSourceFactory(Context context) {
    }

    public DefaultMediaSourceFactory setLocalAdInsertionComponents(AdsLoader.Provider adsLoaderProvider, AdViewProvider adViewProvider) {
        this.adsLoaderProvider = adsLoaderProvider;
        this.adViewProvider = adViewProvider;
        return this;
    }

    /**
     * What media3's ads media source does when the player prepares an item with an ads
     * configuration: it starts the provided ads loader on the item's ad tag. Returns that loader,
     * or null when the item has no ads or no ads loader is set (the item then plays without ads).
     */
    public AdsLoader startAds(MediaItem mediaItem, AdsLoader.EventListener eventListener) {
        MediaItem.AdsConfiguration ads = mediaItem.localConfiguration == null ? null : mediaItem.localConfiguration.adsConfiguration;
        if (ads == null || adsLoaderProvider == null || adViewProvider == null) {
            return null;
        }
        AdsLoader adsLoader = adsLoaderProvider.getAdsLoader(ads);
        if (adsLoader != null) {
            adsLoader.start(ads.adTagUri, adViewProvider, eventListener);
        }
        return adsLoader;
    }
}
