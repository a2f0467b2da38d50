package unnamed;

import android.os.Trace;

public abstract class TraceSection implements AutoCloseable {

    public static void beginSection(String str) {
        Trace.beginSection(str.length() > 127 ? str.substring(0, 124).concat("...") : str);
    }
}
