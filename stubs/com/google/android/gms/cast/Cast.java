// Stand-in for com.google.android.gms.cast.Cast (play-services-cast): the message callback of a custom namespace.
package com.google.android.gms.cast;

public final class Cast {
    private Cast() {
    }

    /** Receives the receiver's text messages on one namespace. */
    public interface MessageReceivedCallback {
        void onMessageReceived(CastDevice castDevice, String namespace, String message);
    }
}
