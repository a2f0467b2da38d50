// Stand-in for ConnectionBuddy's ConnectivityChangeListener (com.zplesac:connectionbuddy, not served on Maven): told of each network change.
package com.zplesac.connectionbuddy.interfaces;

import com.zplesac.connectionbuddy.models.ConnectivityEvent;

public interface ConnectivityChangeListener {
    void onConnectionChange(ConnectivityEvent event);
}
