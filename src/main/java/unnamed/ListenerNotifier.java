/*
 * Walks the queued listeners in order. It calls onConnected on each when connected is true, and
 * onConnectionFailed otherwise.
 */
package unnamed;

import java.util.List;

/**
 * Tells each queued ConnectionListener how the billing connection attempt ended (kind 1).
 */
public final class ListenerNotifier implements Runnable {
    public final List listeners;
    public final boolean connected;
    public final int kind;

    public ListenerNotifier(List listeners, boolean connected, int kind) {
        this.listeners = listeners;
        this.connected = connected;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Each element must be a ConnectionListener, or the cast throws and later listeners are
        // not told; an empty list does nothing.
        for (Object listener : listeners) {
            if (connected) {
                ((ConnectionListener) listener).onConnected();
            } else {
                ((ConnectionListener) listener).onConnectionFailed();
            }
        }
    }
}
