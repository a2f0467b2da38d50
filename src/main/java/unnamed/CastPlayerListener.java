package unnamed;

/**
 * What CastManager reports to the screen showing the cast controls.
 */
public interface CastPlayerListener {
    /** The receiver plays, at position of duration seconds. */
    void onPlaying(int position, int duration);

    /** The receiver paused, at position of duration seconds. */
    void onPaused(int position, int duration);

    /** The receiver ended the video. */
    void onStopped();

    /** The cast session ended. */
    void onRemoteStopped();

    /** A cast session started. */
    void onRemoteCommand();
}
