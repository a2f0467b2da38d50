/*
 * Converts a span on SystemClock.elapsedRealtimeNanos to milliseconds, so 2,500,000 ns since
 * startNanos gives 2.5.
 */
package unnamed;

import android.os.SystemClock;

public abstract class ElapsedTime {
    public static final int ZERO = 0;
    public static final double NANOS_TO_MILLIS = 1 / Math.pow(10.0d, 6.0d);

    public static double millisSince(long startNanos) {
        return ((double) (SystemClock.elapsedRealtimeNanos() - startNanos)) * NANOS_TO_MILLIS;
    }
}
