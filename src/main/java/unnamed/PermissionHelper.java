package unnamed;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * The notification permission (POST_NOTIFICATIONS, API 33 and up; always granted below).
 * Answers come back to the activity's onRequestPermissionsResult with request code 432.
 */
public final class PermissionHelper {
    public static final int REQUEST_CODE = 432;

    public static boolean hasAccess(Activity activity) {
        return Build.VERSION.SDK_INT < 33
                || ContextCompat.checkSelfPermission(activity, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestAccess(Activity activity) {
        if (Build.VERSION.SDK_INT >= 33) {
            ActivityCompat.requestPermissions(activity, new String[]{"android.permission.POST_NOTIFICATIONS"}, REQUEST_CODE);
        }
    }
}
