/*
 * Declares event logging with a JSON payload, session lookup and flushing.
 */
package unnamed;

import org.json.JSONObject;

public interface AnalyticsLogger {
    void logEvent(String name, JSONObject payload);

    String getSessionId();

    void flush();
}
