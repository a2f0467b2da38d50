// Stand-in for com.google.android.gms.cast.framework.SessionManager (play-services-cast-framework): holds the current
// cast session, started and ended by CastContext when the user picks or drops the device's media route.
package com.google.android.gms.cast.framework;

import android.util.Log;

import com.google.android.gms.cast.CastDevice;

import java.util.ArrayList;
import java.util.List;

import standin.StandInChromecast;

public class SessionManager {
    private static final String TAG = "SessionManager";

    private static final class Entry {
        final SessionManagerListener listener;
        final Class<? extends Session> type;

        Entry(SessionManagerListener listener, Class<? extends Session> type) {
            this.listener = listener;
            this.type = type;
        }
    }

    private final List<Entry> listeners = new ArrayList<>();
    private CastSession currentSession;
    private int sessionCount;

    SessionManager() {
    }

    public Session getCurrentSession() {
        return currentSession;
    }

    public CastSession getCurrentCastSession() {
        return currentSession;
    }

    public void addSessionManagerListener(SessionManagerListener<Session> listener) {
        addSessionManagerListener(listener, Session.class);
    }

    /**
     * This stub runs on any thread, while the Cast framework throws IllegalStateException when a
     * listener is added from a thread other than the main one.
     */
    public <T extends Session> void addSessionManagerListener(SessionManagerListener<T> listener, Class<T> sessionClass) {
        if (listener == null) {
            throw new NullPointerException("SessionManagerListener can't be null");
        }
        listeners.add(new Entry(listener, sessionClass));
    }

    public void removeSessionManagerListener(SessionManagerListener<Session> listener) {
        removeSessionManagerListener(listener, Session.class);
    }

    public <T extends Session> void removeSessionManagerListener(SessionManagerListener<T> listener, Class<T> sessionClass) {
        for (int i = listeners.size() - 1; i >= 0; i--) {
            Entry entry = listeners.get(i);
            if (entry.listener == listener && entry.type == sessionClass) {
                listeners.remove(i);
            }
        }
    }

    /** Ends the current session; with stopCasting the receiver app stops too. */
    public void endCurrentSession(boolean stopCasting) {
        final CastSession session = currentSession;
        if (session == null) {
            return;
        }
        // Listeners hear of the ending while the session can still send (a last STOP, say).
        notify(session, new Event() {
            public void call(SessionManagerListener l) {
                l.onSessionEnding(session);
            }
        });
        receiverOf(session).disconnect(session.link, stopCasting);
        session.state = Session.ENDED;
        currentSession = null;
        notify(session, new Event() {
            public void call(SessionManagerListener l) {
                l.onSessionEnded(session, 0);
            }
        });
    }

    private StandInChromecast receiverOf(CastSession session) {
        return StandInChromecast.find(session.getCastDevice().getDeviceId());
    }

    /** Starts a session with the device; called by CastContext when its route is selected. */
    void startSession(CastDevice device) {
        if (currentSession != null) {
            endCurrentSession(true);
        }
        StandInChromecast receiver = StandInChromecast.find(device.getDeviceId());
        final CastSession session = new CastSession("session-" + (++sessionCount), device, receiver);
        session.state = Session.CONNECTING;
        currentSession = session;
        notify(session, new Event() {
            public void call(SessionManagerListener l) {
                l.onSessionStarting(session);
            }
        });
        if (receiver == null || !receiver.connect(session.link)) {
            Log.w(TAG, "Could not connect to " + device);
            session.state = Session.ENDED;
            currentSession = null;
            notify(session, new Event() {
                public void call(SessionManagerListener l) {
                    l.onSessionStartFailed(session, 2000);
                }
            });
            return;
        }
        session.state = Session.CONNECTED;
        notify(session, new Event() {
            public void call(SessionManagerListener l) {
                l.onSessionStarted(session, session.getSessionId());
            }
        });
    }

    private interface Event {
        void call(SessionManagerListener listener);
    }

    private void notify(Session session, Event event) {
        for (Entry entry : new ArrayList<>(listeners)) {
            if (entry.type.isInstance(session)) {
                event.call(entry.listener);
            }
        }
    }
}
