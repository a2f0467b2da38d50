/*
 * Holds a result listener, an executor and a weak reference to the listener's owner. Holding this
 * object therefore does not keep the owner reachable.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;

public final class WeakListenerExecutor {

    public final Executor executor;
    public final WeakReference<ListenerOwner> ownerRef;
    public final ResultListener callback;
    
    public WeakListenerExecutor(ResultListener callback, ListenerOwner owner, Executor executor) {
        this.callback = callback;
        ownerRef = new WeakReference<>(owner);
        this.executor = executor;
    }
}
