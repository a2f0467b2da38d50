package unnamed;

import android.util.Log;

/**
 * The app's report of caught, non-fatal exceptions (where a crash-reporting service would record
 * them): writes them to the log with their stack trace.
 */
public final class CrashReporter {
    private static final CrashReporter INSTANCE = new CrashReporter();

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        Log.e("CrashReporter", "Non-fatal exception", throwable);
    }
}
