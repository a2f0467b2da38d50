package unnamed;

import android.view.View;

import androidx.appcompat.app.ActionBar;

import com.evdaria.chromecastapps.FullScreenPlayerActionBarActivity;

import java.lang.ref.WeakReference;

/**
 * Full-screen player: the action bar follows the system bars. When the user brings the navigation
 * back the bar shows; when the navigation hides again the bar hides with it.
 */
public final class SystemUiListener implements View.OnSystemUiVisibilityChangeListener {
    public final WeakReference activityRef;

    public SystemUiListener(WeakReference activityRef) {
        this.activityRef = activityRef;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        FullScreenPlayerActionBarActivity activity = (FullScreenPlayerActionBarActivity) this.activityRef.get();
        if (activity == null || activity.actionBar == null) {
            return;
        }
        ActionBar actionBar = activity.actionBar;
        if ((visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0) {
            actionBar.show();
        } else {
            actionBar.hide();
        }
    }
}
