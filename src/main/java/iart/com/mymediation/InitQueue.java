package iart.com.mymediation;

import java.util.LinkedList;

/**
 * The start-once logic the *Initialization classes share: callbacks wait until the ad network's
 * SDK has answered its initialization, and only the first caller starts it.
 */
final class InitQueue {
    private boolean initialized = false;
    private boolean initializing = false;
    private final LinkedList<Runnable> pending = new LinkedList<>();

    /**
     * Runs the callback at once when the SDK is initialized, else queues it.
     * @return true when the caller must start the SDK's initialization now
     */
    boolean enqueue(Runnable onDone) {
        if (initialized) {
            onDone.run();
            return false;
        }
        pending.addLast(onDone);
        if (initializing) {
            return false;
        }
        initializing = true;
        return true;
    }

    /**
     * The SDK has answered. The queued callbacks run either way: after a failed init their
     * requests fail in the SDK and the waterfall moves on; the next caller starts init again.
     */
    void done(boolean success) {
        initialized = success;
        initializing = false;
        while (pending.size() > 0) {
            pending.pollFirst().run();
        }
    }
}
