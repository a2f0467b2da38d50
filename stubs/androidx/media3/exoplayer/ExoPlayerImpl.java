// Stands in for media3's ExoPlayer implementation (media3 1.4.1, the lowest served, needs androidx.core 1.8 and recyclerview 1.3, over the aapt caps: see README, stand-ins): plays an item's ad on a clock, then its content.
package androidx.media3.exoplayer;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.ads.AdsLoader;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The ad plays for the duration its loader reports, on the main looper's clock (it pauses with
 * playWhenReady). The stand-in decodes no media: the content after the ad ends at once.
 */
final class ExoPlayerImpl implements ExoPlayer, AdsLoader.EventListener {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
    private final DefaultMediaSourceFactory mediaSourceFactory;
    private final Runnable adEnd = () -> endAd(DISCONTINUITY_REASON_AUTO_TRANSITION);
    private MediaItem mediaItem;
    private AdsLoader adsLoader;
    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private boolean playing;
    private boolean playingAd;
    private long adDurationMs;
    private long adPositionMs;
    private long clockStartMs;
    private boolean released;

    ExoPlayerImpl(DefaultMediaSourceFactory mediaSourceFactory) {
        this.mediaSourceFactory = mediaSourceFactory;
    }

    @Override
    public void addListener(Listener listener) {
        listeners.addIfAbsent(listener);
    }

    @Override
    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    @Override
    public void setMediaItem(MediaItem mediaItem) {
        this.mediaItem = mediaItem;
    }

    @Override
    public void prepare() {
        // Calling prepare without a media item leaves this stub in STATE_IDLE and fires no
        // callback, whereas media3 moves a player with an empty playlist to STATE_ENDED.
        if (released || mediaItem == null || playbackState != STATE_IDLE) {
            return;
        }
        setPlaybackState(STATE_BUFFERING);
        adsLoader = mediaSourceFactory.startAds(mediaItem, this);
        if (adsLoader == null) {
            playContent();
        }
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        updatePlaying();
    }

    @Override
    public boolean isPlayingAd() {
        return playingAd;
    }

    @Override
    public void release() {
        if (released) {
            return;
        }
        released = true;
        handler.removeCallbacks(adEnd);
        if (adsLoader != null) {
            adsLoader.stop();
        }
        listeners.clear();
        playing = false;
        playingAd = false;
        playbackState = STATE_IDLE;
    }

    @Override
    public void onAdLoaded(long adDurationMs) {
        if (released) {
            return;
        }
        this.adDurationMs = adDurationMs;
        adPositionMs = 0;
        playingAd = true;
        setPlaybackState(STATE_READY);
        updatePlaying();
    }

    @Override
    public void onAdSkipped() {
        if (!released && playingAd) {
            endAd(DISCONTINUITY_REASON_SKIP);
        }
    }

    /** As media3 does, an ad that fails to load is left out and the content plays. */
    @Override
    public void onAdLoadError(IOException error) {
        if (!released) {
            playContent();
        }
    }

    private void updatePlaying() {
        boolean shouldPlay = playWhenReady && playbackState == STATE_READY;
        if (shouldPlay == playing) {
            return;
        }
        playing = shouldPlay;
        if (playing) {
            clockStartMs = SystemClock.uptimeMillis();
            if (playingAd) {
                handler.postDelayed(adEnd, adDurationMs - adPositionMs);
            }
        } else {
            adPositionMs += SystemClock.uptimeMillis() - clockStartMs;
            handler.removeCallbacks(adEnd);
        }
        for (Listener listener : listeners) {
            listener.onIsPlayingChanged(playing);
        }
    }

    private void endAd(int reason) {
        handler.removeCallbacks(adEnd);
        playingAd = false;
        for (Listener listener : listeners) {
            // Listeners get only the single-argument onPositionDiscontinuity, while media3 also
            // calls the overload that passes the old and new positions along with the reason.
            listener.onPositionDiscontinuity(reason);
        }
        if (!released) {
            playContent();
        }
    }

    private void playContent() {
        setPlaybackState(STATE_ENDED);
        updatePlaying();
    }

    private void setPlaybackState(int state) {
        if (state != playbackState) {
            playbackState = state;
            for (Listener listener : listeners) {
                listener.onPlaybackStateChanged(state);
            }
        }
    }
}
