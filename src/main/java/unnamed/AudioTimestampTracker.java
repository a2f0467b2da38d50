/*
 * Pairs an AudioTrack with one AudioTimestamp allocated at construction, plus public mutable
 * counters, times and a pause flag that no code here reads or writes.
 */
package unnamed;

import android.media.AudioTimestamp;
import android.media.AudioTrack;

public final class AudioTimestampTracker {
    public long lastFrameCount;
    public boolean paused;
    public long positionUs;
    public long timeUs;
    public long frameOffset;
    public final AudioTimestamp timestamp;
    public final AudioTrack track;

    public AudioTimestampTracker(AudioTrack audioTrack) {
        this.track = audioTrack;
        this.timestamp = new AudioTimestamp();
    }
}
