package unnamed;

import android.app.Application;
import android.util.Log;

import com.evdaria.chromecastapps.UILApplication;

/**
 * Whether a new-post check may be scheduled: its only outcome is a notification, so it runs only
 * while notifications are on ("notifications" in the DEFAULT store, the drawer's toggle) and the
 * build has push notifications enabled.
 */
public final class WorkerChecks {

    public static boolean isAllowed(Application application, String workerName) {
        boolean allowed = AppPreferences.getInstance(application, AppPreferences.DEFAULT).getBoolean("notifications", true)
                && UILApplication.ENABLE_PUSH_NOTIFICATIONS.equals("true");
        if (!allowed) {
            Log.d("WM-MyWorker", workerName + " not scheduled: notifications are off");
        }
        return allowed;
    }
}
