package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * One internet check for the posts screen: DispatchRunnable(6) probes a few URLs on the executor
 * and posts the result to the main thread, where the listener gets it unless cancelled.
 */
public final class FeedLoader {
    public volatile boolean cancelled;
    public Future future;
    public ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public FeedCallback callback;
    public FeedCallback listener;

    public FeedLoader(FeedCallback callback) {
        this.callback = callback;
        this.listener = callback;
    }
}
