/*
 * Ties a connectivity listener to a lifecycle. Start adds the listener to the shared registry of
 * the application context and registers. Stop removes it and unregisters the network callback once
 * no listeners remain.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;

import java.util.HashSet;

public final class NetworkCallbackLifecycle implements LifecycleCallbacks {
    public final Context appContext;
    public final ConnectivityListener listener;

    public NetworkCallbackLifecycle(Context context, ConnectivityListener listener) {
        // The application context is used so that the registry lookup does not depend on the
        // calling component.
        this.appContext = context.getApplicationContext();
        this.listener = listener;
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final void onStart() {
        ConnectivityRegistry registry = ConnectivityRegistry.get(this.appContext);
        ConnectivityListener requestManager = this.listener;
        // Locking the registry keeps the set change and the register step together with respect to
        // other lifecycles.
        synchronized (registry) {
            ((HashSet) registry.listeners).add(requestManager);
            registry.register();
        }
    }

    @Override
    public final void onStop() {
        ConnectivityRegistry registry = ConnectivityRegistry.get(this.appContext);
        ConnectivityListener requestManager = this.listener;
        synchronized (registry) {
            ((HashSet) registry.listeners).remove(requestManager);
            // Only the last listener leaving unregisters the callback, and registered is cleared
            // to match.
            if (registry.registered && ((HashSet) registry.listeners).isEmpty()) {
                BillingFlowParams monitor = (BillingFlowParams) registry.monitor;
                ((ConnectivityManager) ((LazySupplier) monitor.connectivityManager).get()).unregisterNetworkCallback((ConnectivityCallback) monitor.networkCallback);
                registry.registered = false;
            }
        }
    }
}
