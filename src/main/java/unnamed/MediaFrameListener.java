/*
 * Callback receiving an available frame's presentation and release times with its formats.
 */
package unnamed;

import android.media.MediaFormat;

public interface MediaFrameListener {
    void onFrameAvailable(long presentationTimeUs, long releaseTimeNs, Format format, MediaFormat mediaFormat);
}
