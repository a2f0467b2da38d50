package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.evdaria.chromecastapps.ExternalWeb;
import com.evdaria.chromecastapps.R;
import com.evdaria.chromecastapps.UILApplication;
import com.evdaria.chromecastapps.atv.AppDetailsActivity;

/**
 * Merged callbacks with one value slot. (Built here: the locked-content dialog answer of
 * AppDetailsActivity; the other roles are in left-out/unnamed/CompositeCallbacks.java.)
 */
public final class CompositeCallbacks implements DialogListener {
    public Object value;

    @Override
    public void onConfirm() {
        AppDetailsActivity activity = (AppDetailsActivity) ((AppDetailsActivity) value).activityRef.get();
        // Does nothing when the activity is gone, destroyed or finishing.
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            UILApplication.logEvent("atv_Continue_Lockedcontent_Dialog_answer_yes", activity.appName);
            try {
                activity.startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse(activity.getString(R.string.expressVPNreferal))));
                return;
            } catch (ActivityNotFoundException e) {
                Intent intent = new Intent(activity, ExternalWeb.class);
                intent.putExtra("url", activity.getString(R.string.expressVPNreferal));
                intent.putExtra("title", activity.getString(R.string.learn_unblock_action));
                activity.startActivity(intent);
                return;
            }
        }
    }

    /**
     * The caller decides which interface methods are usable by the object it passes.
     */
    public CompositeCallbacks(Object value) {
        this.value = value;
    }
}
