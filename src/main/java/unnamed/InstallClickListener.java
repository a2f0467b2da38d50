package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.evdaria.chromecastapps.atv.AppDetailsActivity;

/**
 * Install buttons of the TV app details screen. Kind 0 (on the TV) opens the app's store page
 * in the store app, or on the web when no store app is there; kind 1 (on the mobile) opens the
 * store's web page, from which the app is sent to the user's phone.
 */
public final class InstallClickListener implements View.OnClickListener {
    public final java.lang.ref.WeakReference activityRef;
    public final int kind;

    public InstallClickListener(java.lang.ref.WeakReference activityRef, int kind) {
        this.activityRef = activityRef;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        AppDetailsActivity activity = (AppDetailsActivity) activityRef.get();
        // Does nothing once the activity is gone, finishing or destroyed.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;
        String packageId = activity.article.url;
        Uri web = Uri.parse("https://play.google.com/store/apps/details?id=" + packageId);
        if (kind == 0) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageId)));
                return;
            } catch (ActivityNotFoundException e) {
                // falls through to the web page
            }
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, web));
        } catch (ActivityNotFoundException e) {
            CrashReporter.getInstance().recordException(e);
        }
    }
}
