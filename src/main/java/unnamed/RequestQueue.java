/*
 * Holds the parts of a request queue: cache, network, a main-thread delivery, priority queues for
 * cache and network work, a request set, two lists and four dispatcher slots. The constructor only
 * builds these. It starts no threads and leaves every dispatcher slot and cacheDispatcher null.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public final class RequestQueue {
    public final RequestCache cache;
    public final BillingFlowBuilder network;
    public final CompositeCallbacks delivery;
    public CacheDispatcher cacheDispatcher;
    public final NetworkDispatcher[] dispatchers;
    public final AtomicInteger sequenceNumber;
    public final HashSet currentRequests;
    public final PriorityBlockingQueue cacheQueue;
    public final PriorityBlockingQueue networkQueue;
    public final ArrayList finishedListeners;
    public final ArrayList waitingRequests;

    public RequestQueue(RequestCache cache, BillingFlowBuilder network) {
        Object instance = CompositeCallbacks.instance;
        // The delivery gets a HandlerExecutor built on a Handler for the main looper.
        Handler handler = new Handler(Looper.getMainLooper());
        CompositeCallbacks delivery = new CompositeCallbacks();
        delivery.value = new HandlerExecutor(handler, 1);

        this.sequenceNumber = new AtomicInteger();
        this.currentRequests = new HashSet();
        this.cacheQueue = new PriorityBlockingQueue();
        this.networkQueue = new PriorityBlockingQueue();
        this.waitingRequests = new ArrayList();
        this.finishedListeners = new ArrayList();
        this.cache = cache;
        this.network = network;
        this.dispatchers = new NetworkDispatcher[4];
        this.delivery = delivery;
    }

    public final void drainFinishedListeners() {
        // Iteration happens under the list's own monitor; an empty list returns without effect.
        synchronized (this.finishedListeners) {
            Iterator it = this.finishedListeners.iterator();
            if (it.hasNext()) {
                if (it.next() == null) {
                    throw null;
                }
                throw new ClassCastException();
            }
        }
    }
}
