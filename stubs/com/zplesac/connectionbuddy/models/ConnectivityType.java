// Stand-in for ConnectionBuddy's ConnectivityType (com.zplesac:connectionbuddy, not served on Maven): the kind of the active network.
package com.zplesac.connectionbuddy.models;

public enum ConnectivityType {
    WIFI,
    MOBILE,
    UNDEFINED
}
