/*
 * Starts a platform trace section, shortening names longer than 127 characters.
 */
package unnamed;

import android.os.Trace;

public abstract class TraceSection implements AutoCloseable {

    public static void beginSection(String sectionName) {
        // A longer name keeps its first 124 characters plus three dots, exactly 127.
        Trace.beginSection(sectionName.length() > 127 ? sectionName.substring(0, 124).concat("...") : sectionName);
    }
}
