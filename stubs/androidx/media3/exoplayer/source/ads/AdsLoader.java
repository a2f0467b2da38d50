// Stands in for media3's AdsLoader (media3 1.4.1, the lowest served, needs androidx.core 1.8 and recyclerview 1.3, over the aapt caps: see README, stand-ins); its start/stop and EventListener are the stand-in's own, smaller shape.
package androidx.media3.exoplayer.source.ads;

import android.net.Uri;

import androidx.media3.common.AdViewProvider;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;

import java.io.IOException;

public interface AdsLoader {
    interface Provider {
        AdsLoader getAdsLoader(MediaItem.AdsConfiguration adsConfiguration);
    }

    /** What the player hears from the loader. */
    interface EventListener {
        /** An ad of this length is ready to play. */
        void onAdLoaded(long adDurationMs);

        void onAdSkipped();

        void onAdLoadError(IOException error);
    }

    void setPlayer(Player player);

    void release();

    /** Requests the ads of the tag; the ad UI goes into the provider's view group. */
    void start(Uri adTagUri, AdViewProvider adViewProvider, EventListener eventListener);

    void stop();
}
