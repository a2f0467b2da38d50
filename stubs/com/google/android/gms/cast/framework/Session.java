// Stand-in for com.google.android.gms.cast.framework.Session (play-services-cast-framework).
package com.google.android.gms.cast.framework;

public abstract class Session {
    static final int IDLE = 0;
    static final int CONNECTING = 1;
    static final int CONNECTED = 2;
    static final int ENDED = 3;

    private final String sessionId;
    /**
     * No suspended or resuming state exists here, unlike the SDK's Session.
     */
    int state = IDLE;

    Session(String sessionId) {
        this.sessionId = sessionId;
    }

    public final String getSessionId() {
        return sessionId;
    }

    public boolean isConnected() {
        return state == CONNECTED;
    }

    public boolean isConnecting() {
        return state == CONNECTING;
    }
}
