/*
 * A playback callback that must handle messages and close, while onDone defaults to a no-op.
 */
package unnamed;

public interface PlaybackCallback {
    default void onDone() {
        return;
    }

    void onMessage(String message);

    void onClose();
}
