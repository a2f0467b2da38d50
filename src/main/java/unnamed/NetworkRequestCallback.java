/*
 * A single shared instance reports network changes to callbacks stored in pendingCallbacks, keyed
 * by NetworkRequest. A capability change gives each callback vb0.a when its request can be
 * satisfied and wb0(7) otherwise, while a lost network gives every callback wb0(7).
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Network callback that tells every registered request whether the network still satisfies it.
 */
public final class NetworkRequestCallback extends ConnectivityManager.NetworkCallback {
    public static final NetworkRequestCallback INSTANCE = new NetworkRequestCallback();
    public static final LinkedHashMap pendingCallbacks = new LinkedHashMap();
    public static final Object LOCK = new Object();

    @Override
    public final void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        t22.i().e(mg4.a, "NetworkRequestConstraintController onCapabilitiesChanged callback");
        List list;
        synchronized (LOCK) {
            // The map is read under LOCK, but the callbacks are invoked only after the lock is
            // released.
            list = t50.x0((Iterable) pendingCallbacks.entrySet());
        }
        for (Map.Entry entry : (List<Map.Entry>) list) {
            NetworkRequest request = (NetworkRequest) entry.getKey();
            ((zb1) entry.getValue()).invoke(request.canBeSatisfiedBy(networkCapabilities)
                    ? vb0.a : new wb0(7));
        }
    }

    @Override
    public final void onLost(Network network) {
        t22.i().e(mg4.a, "NetworkRequestConstraintController onLost callback");
        List list;
        synchronized (LOCK) {
            list = t50.x0((Iterable) pendingCallbacks.values());
        }
        for (zb1 callback : (List<zb1>) list) {
            // The lost network is not examined; every stored request is treated as unmet.
            callback.invoke(new wb0(7));
        }
    }
}
