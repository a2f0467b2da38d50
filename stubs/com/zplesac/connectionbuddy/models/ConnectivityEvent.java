// Stand-in for ConnectionBuddy's ConnectivityEvent (com.zplesac:connectionbuddy, not served on Maven): one change of the network state.
package com.zplesac.connectionbuddy.models;

public class ConnectivityEvent {
    public final boolean connected;
    public final ConnectivityType type;

    public ConnectivityEvent(boolean connected, ConnectivityType type) {
        this.connected = connected;
        this.type = type;
    }
}
