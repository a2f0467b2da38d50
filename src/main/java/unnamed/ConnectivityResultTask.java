package unnamed;

/**
 * Hands an internet-check result to the listener on the thread it is posted to, unless the
 * check was cancelled meanwhile.
 */
public final class ConnectivityResultTask implements Runnable {
    public final int kind;
    public final FeedLoader checker;
    public final FeedCallback listener;
    public final boolean connected;

    public ConnectivityResultTask(int kind, FeedLoader checker, FeedCallback listener, boolean connected) {
        this.kind = kind;
        this.checker = checker;
        this.listener = listener;
        this.connected = connected;
    }

    @Override
    public void run() {
        if (!checker.cancelled) {
            listener.onConnectivityResult(connected);
        }
    }
}
