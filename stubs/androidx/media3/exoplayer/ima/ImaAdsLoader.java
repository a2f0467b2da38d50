// Stands in for media3-exoplayer-ima's ImaAdsLoader with the IMA SDK's ad request and ad display behind it (media3 fails the aapt caps, IMA is a stand-in: see README, stand-ins).
package androidx.media3.exoplayer.ima;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.media3.common.AdViewProvider;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.source.ads.AdsLoader;

import com.google.ads.interactivemedia.v3.api.AdError;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;

import java.io.IOException;

/**
 * An ad request fails where the SDK fails before any ad server answers: an empty ad tag, or no
 * network. Otherwise (the stand-in has no ad server) the tag answers with one linear placeholder
 * ad of {@link #AD_DURATION_MS}: the player plays it on its clock while the ad view group shows
 * the word "Ad" and a skip button. Events: LOADED, STARTED, then COMPLETED or SKIPPED, then
 * ALL_ADS_COMPLETED; a failed request reports its AdError to the error listener.
 */
public final class ImaAdsLoader implements AdsLoader {
    /** Length of the placeholder ad. */
    public static final long AD_DURATION_MS = 10_000;
    /** Tag of the placeholder's skip button. */
    public static final String SKIP_TAG = "standin_ima_skip";

    public static final class Builder {
        private final Context context;
        private AdErrorEvent.AdErrorListener adErrorListener;
        private AdEvent.AdEventListener adEventListener;
        private ImaSdkSettings imaSdkSettings;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder setAdErrorListener(AdErrorEvent.AdErrorListener adErrorListener) {
            this.adErrorListener = adErrorListener;
            return this;
        }

        public Builder setAdEventListener(AdEvent.AdEventListener adEventListener) {
            this.adEventListener = adEventListener;
            return this;
        }

        /**
         * The settings stay in the builder and never reach the loader, so here they change
         * nothing, while media3 passes them to the IMA SDK it creates.
         */
        public Builder setImaSdkSettings(ImaSdkSettings imaSdkSettings) {
            this.imaSdkSettings = imaSdkSettings;
            return this;
        }

        public ImaAdsLoader build() {
            return new ImaAdsLoader(this);
        }
    }

    private final Context context;
    private final AdErrorEvent.AdErrorListener adErrorListener;
    private final AdEvent.AdEventListener adEventListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Player.Listener playerListener = new Player.Listener() {
        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            if (isPlaying && !adStarted && player != null && player.isPlayingAd()) {
                adStarted = true;
                showPlaceholder();
                report(AdEvent.AdEventType.STARTED);
            }
        }

        @Override
        public void onPositionDiscontinuity(int reason) {
            if (adStarted && placeholder != null) {
                hidePlaceholder();
                if (reason == Player.DISCONTINUITY_REASON_AUTO_TRANSITION) {
                    report(AdEvent.AdEventType.COMPLETED);
                }
                report(AdEvent.AdEventType.ALL_ADS_COMPLETED);
            }
        }
    };
    private Player player;
    private EventListener eventListener;
    private ViewGroup adViewGroup;
    private View placeholder;
    private boolean adStarted;

    private ImaAdsLoader(Builder builder) {
        context = builder.context;
        adErrorListener = builder.adErrorListener;
        adEventListener = builder.adEventListener;
    }

    @Override
    public void setPlayer(Player player) {
        if (this.player != null) {
            this.player.removeListener(playerListener);
        }
        this.player = player;
        if (player != null) {
            player.addListener(playerListener);
        }
    }

    @Override
    public void start(Uri adTagUri, AdViewProvider adViewProvider, final EventListener eventListener) {
        if (player == null) {
            throw new IllegalStateException("Set player using adsLoader.setPlayer before preparing the player.");
        }
        this.eventListener = eventListener;
        adViewGroup = adViewProvider.getAdViewGroup();
        final AdError error = request(adTagUri);
        // The SDK answers a request later, on the main thread.
        handler.post(() -> {
            if (this.eventListener != eventListener) {
                return;
            }
            if (error != null) {
                // The error reaches the player wrapped in a plain IOException, where media3 wraps
                // it in an AdsMediaSource.AdLoadException that covers all ads.
                eventListener.onAdLoadError(new IOException(error));
                if (adErrorListener != null) {
                    adErrorListener.onAdError(() -> error);
                }
            } else {
                report(AdEvent.AdEventType.LOADED);
                eventListener.onAdLoaded(AD_DURATION_MS);
            }
        });
    }

    private AdError request(Uri adTagUri) {
        String tag = adTagUri == null ? "" : adTagUri.toString();
        if (tag.trim().isEmpty()) {
            return new AdError(AdError.AdErrorType.LOAD, AdError.AdErrorCode.INVALID_ARGUMENTS, "Ad tag url must be non-null and non-empty.");
        }
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity == null ? null : connectivity.getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            return new AdError(AdError.AdErrorType.LOAD, AdError.AdErrorCode.ADS_REQUEST_NETWORK_ERROR, "Ads request failed: no network connection.");
        }
        return null;
    }

    private void showPlaceholder() {
        if (adViewGroup == null) {
            return;
        }
        Context ui = adViewGroup.getContext();
        FrameLayout ad = new FrameLayout(ui);
        ad.setBackgroundColor(Color.DKGRAY);
        TextView text = new TextView(ui);
        text.setText("Ad");
        text.setTextSize(48);
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        ad.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Button skip = new Button(ui);
        skip.setText("Skip ad");
        skip.setTag(SKIP_TAG);
        skip.setOnClickListener(v -> skip());
        ad.addView(skip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        adViewGroup.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        placeholder = ad;
    }

    private void hidePlaceholder() {
        if (placeholder != null) {
            adViewGroup.removeView(placeholder);
            placeholder = null;
        }
    }

    private void skip() {
        if (eventListener != null && placeholder != null) {
            report(AdEvent.AdEventType.SKIPPED);
            eventListener.onAdSkipped();
        }
    }

    private void report(AdEvent.AdEventType type) {
        if (adEventListener != null) {
            adEventListener.onAdEvent(() -> type);
        }
    }

    @Override
    public void stop() {
        eventListener = null;
        hidePlaceholder();
    }

    @Override
    public void release() {
        stop();
        setPlayer(null);
    }
}
