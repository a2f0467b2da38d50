package unnamed;

import android.util.Log;

/**
 * Reports states the code should never reach, without stopping the app.
 */
public final class Diagnostics {
    private Diagnostics() {
    }

    public static void warn(String message) {
        Log.w("apps_guides", message);
    }
}
