/*
 * Immutable pair of session data and application info that always reports its type as
 * SESSION_START. Equality and hashing depend on both fields.
 */
package unnamed;

public final class SessionEvent {
    public final SessionData sessionData;
    public final SessionApplicationInfo applicationInfo;

    public SessionEvent(SessionData sessionData, SessionApplicationInfo applicationInfo) {
        this.sessionData = sessionData;
        this.applicationInfo = applicationInfo;
    }

    /**
     * The event type is fixed, so it is not compared. Two events are equal when both parts are
     * equal.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;

        if (!(other instanceof SessionEvent))
            return false;

        SessionEvent event = (SessionEvent) other;

        if (!this.sessionData.equals(event.sessionData))
            return false;

        if (!this.applicationInfo.equals(event.applicationInfo))
            return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // Seeds the hash with the fixed event type, then folds in both fields with multiplier 31.
        int result = EventType.SESSION_START.hashCode();

        result = 31 * result + sessionData.hashCode();
        result = 31 * result + applicationInfo.hashCode();

        return result;
    }

    @Override
    public final String toString() {
        return "SessionEvent(eventType=" + EventType.SESSION_START + ", sessionData=" + sessionData + ", applicationInfo=" + applicationInfo + ')';
    }
}
