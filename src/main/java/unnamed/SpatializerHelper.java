/*
 * Wraps the platform audio spatializer: takes it from the AudioManager unless the flag turns it
 * off, notes whether it offers an immersive level, and registers a listener reporting to the given
 * host. Listener callbacks run through a Handler on the constructing thread's Looper.
 * canBeSpatialized turns a track format into a channel mask and asks the spatializer, isAvailable
 * and isEnabled forward queries, and release unregisters the listener. The query methods throw a
 * NullPointerException when no spatializer was obtained.
 */
package unnamed;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.Spatializer;
import android.os.Handler;
import android.os.Looper;

import java.util.Objects;

public final class SpatializerHelper {
    public final Spatializer spatializer;
    public final boolean immersiveLevelSupported;
    public final SpatializerStateListener stateListener;
    public final Handler handler;
    public SpatializerHelper(Context context, SpatializationHost manager, Boolean enableExoSpatialization) {
        Spatializer spatializer;
        // A null context leaves the AudioManager null, so no spatializer is obtained.
        AudioManager audioManager = context == null ? null : AudioManagers.getAudioManager(context);
        // A null flag or false lets the platform spatializer be used
        boolean enableExoSpatialization2 = enableExoSpatialization == null || !enableExoSpatialization;
        boolean enabled = false;
        if (audioManager != null && enableExoSpatialization2) {
            spatializer = audioManager.getSpatializer();
        } else {
            spatializer = null;
        }
        this.spatializer = spatializer;
        // Immersive level 0 means none; any other level sets immersiveLevelSupported.
        if (spatializer != null && spatializer.getImmersiveAudioLevel() != 0) {
            enabled = true;
        }
        this.immersiveLevelSupported = enabled;
        // Without a spatializer the listener and handler stay null, and release checks for that.
        if (spatializer == null) {
            this.handler = null;
            this.stateListener = null;
        } else {
            this.stateListener = new SpatializerStateListener(manager);
            // The constructing thread must have a Looper or requireNonNull throws; state callbacks
            // are posted to that thread through the executor.
            Handler handler = new Handler(Objects.requireNonNull(Looper.myLooper()));
            this.handler = handler;
            HandlerBackedExecutor executor = new HandlerBackedExecutor(handler, 0);
            spatializer.addOnSpatializerStateChangedListener(executor, this.stateListener);
        }
    }

    public final boolean canBeSpatialized(PlaybackAttributes a, TrackFormat format) {
        int channelCount;
        String sampleMimeType = format.sampleMimeType;
        String str = "audio/ac4";
        // Some formats report channel counts with no standard mask, so they are remapped first:
        // eac3-joc 16 becomes 12, iamf unknown (-1) becomes 6, ac4 18 or 21 becomes 24; an ac4
        // track with 21 channels is checked as 24.
        if (Objects.equals(sampleMimeType, "audio/eac3-joc")) {
            channelCount = format.channelCount;
            if (channelCount == 16) {
                channelCount = 12;
            }
        } else {
            sampleMimeType = format.sampleMimeType;
            if (Objects.equals(sampleMimeType, "audio/iamf")) {
                channelCount = format.channelCount;
                if (channelCount == -1) {
                    channelCount = 6;
                }
            } else if (Objects.equals(str, sampleMimeType)) {
                channelCount = format.channelCount;
                if (channelCount == 18 || channelCount == 21) {
                    channelCount = 24;
                }
            } else {
                channelCount = format.channelCount;
            }
        }

        int n = ChannelMasks.forChannelCount(channelCount);
        // A result of 0 means the count has no mask, so the spatializer is not asked and false is
        // returned.
        if (n == 0) {
            return false;
        }

        // Encoding 2 is 16-bit PCM.
        AudioFormat.Builder sampleRate = new AudioFormat.Builder()
                .setEncoding(2)
                .setChannelMask(n);
        // -1 marks an unknown sample rate, which is left unset on the builder.
        if (format.sampleRate != -1) {
            sampleRate.setSampleRate(format.sampleRate);
        }
        Spatializer spat = this.spatializer;
        // Throws a NullPointerException if no spatializer was obtained.
        spat.getClass();
        return spat.canBeSpatialized(a.toAudioAttributes(), sampleRate.build());
    }

    public final boolean isAvailable() {
        Spatializer spat = this.spatializer;
        spat.getClass();
        return spat.isAvailable();
    }

    public final boolean isEnabled() {
        Spatializer spat = this.spatializer;
        spat.getClass();
        return spat.isEnabled();
    }

    /**
     * Does nothing unless the spatializer, listener and handler were all set up; then unregisters
     * the listener and drops every pending message and callback on the handler.
     */
    public final void release() {
        Spatializer spat = this.spatializer;
        if (spat == null) {
            return;
        }
        SpatializerStateListener listener = this.stateListener;
        if (listener == null) {
            return;
        }
        Handler handler = this.handler;
        if (handler == null) {
            return;
        }
        spat.removeOnSpatializerStateChangedListener(listener);
        handler.removeCallbacksAndMessages(null);
    }
}
