package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Answer of the TV download-issue dialog: its only button closes the screen. The activity is
 * held weakly; if it is gone, nothing happens.
 */
public final class ItemLongClickListener implements DialogListener {
    public final WeakReference activityRef;

    public ItemLongClickListener(WeakReference activityRef) {
        this.activityRef = activityRef;
    }

    @Override
    public void onConfirm() {
        Activity activity = (Activity) activityRef.get();
        if (activity == null) return;
        activity.finish();
    }
}
