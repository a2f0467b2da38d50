/*
 * Abstract BroadcastReceiver base that exposes two result-code constants, both set to zero.
 */
package unnamed;

import android.content.BroadcastReceiver;

public abstract class AppBroadcastReceiver extends BroadcastReceiver {

    public static final int RESULT_NONE = 0;

    public static final int RESULT_DEFAULT;

    static {
        RESULT_DEFAULT = 0;
    }
}
