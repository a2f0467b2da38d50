package unnamed;

import android.app.Activity;
import android.os.Handler;

/**
 * Runs a task later on the activity's main looper, after the caller has returned. The mediation
 * init needs a looper thread (it arms its timeout with a plain Handler).
 */
public final class AsyncRunner {

    public static void run(Activity activity, Runnable task) {
        new Handler(activity.getMainLooper()).post(task);
    }
}
