// Stand-in for ConnectionBuddy (com.zplesac:connectionbuddy, not served on Maven): registers a ConnectivityManager network callback per registered object and reports the network state to its listener on the main thread.
package com.zplesac.connectionbuddy;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.zplesac.connectionbuddy.interfaces.ConnectivityChangeListener;
import com.zplesac.connectionbuddy.models.ConnectivityEvent;
import com.zplesac.connectionbuddy.models.ConnectivityType;

import java.util.HashMap;
import java.util.Map;

public class ConnectionBuddy {
    private static ConnectionBuddy instance;

    private ConnectionBuddyConfiguration configuration;
    private final Map<Object, ConnectivityManager.NetworkCallback> callbacks = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized ConnectionBuddy getInstance() {
        if (instance == null) {
            instance = new ConnectionBuddy();
        }
        return instance;
    }

    public void init(ConnectionBuddyConfiguration configuration) {
        this.configuration = configuration;
    }

    /** The kind of the active network: WIFI, MOBILE, or UNDEFINED when there is none or another kind. */
    public ConnectivityType getNetworkType(ConnectivityManager cm) {
        Network network = cm.getActiveNetwork();
        NetworkCapabilities caps = network == null ? null : cm.getNetworkCapabilities(network);
        if (caps != null) {
            if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) return ConnectivityType.WIFI;
            if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) return ConnectivityType.MOBILE;
            return ConnectivityType.UNDEFINED;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) return ConnectivityType.UNDEFINED;
        if (info.getType() == ConnectivityManager.TYPE_WIFI) return ConnectivityType.WIFI;
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) return ConnectivityType.MOBILE;
        return ConnectivityType.UNDEFINED;
    }

    /**
     * Watches the default network for object: listener hears the current state now and every
     * change after, until unregisterFromConnectivityEvents(object). A second registration of the
     * same object replaces the first.
     */
    public void registerForConnectivityEvents(Object object, final ConnectivityChangeListener listener) {
        if (configuration == null) {
            throw new IllegalStateException("ConnectionBuddy is not initialized: call init() first");
        }
        unregisterFromConnectivityEvents(object);
        final ConnectivityManager cm = (ConnectivityManager) configuration.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                report(cm, listener);
            }

            @Override
            public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
                report(cm, listener);
            }

            @Override
            public void onLost(Network network) {
                report(cm, listener);
            }
        };
        cm.registerDefaultNetworkCallback(callback);
        callbacks.put(object, callback);
        report(cm, listener);
    }

    /** Stops watching for object; an object without a registration is left alone. */
    public void unregisterFromConnectivityEvents(Object object) {
        ConnectivityManager.NetworkCallback callback = callbacks.remove(object);
        if (callback == null) {
            return;
        }
        ConnectivityManager cm = (ConnectivityManager) configuration.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        cm.unregisterNetworkCallback(callback);
    }

    private void report(ConnectivityManager cm, final ConnectivityChangeListener listener) {
        NetworkInfo info = cm.getActiveNetworkInfo();
        final ConnectivityEvent event = new ConnectivityEvent(info != null && info.isConnected(), getNetworkType(cm));
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onConnectionChange(event);
            }
        });
    }
}
