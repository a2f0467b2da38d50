/*
 * Closes the direct ad when one of its close views is tapped, by calling closeAndFinish on the
 * activity.
 */
package unnamed;

import android.view.View;

import iart.com.mymediation.interstitialsads.DirectAdInterstitialActivity;

import java.lang.ref.WeakReference;

/**
 * Close views of the direct ad (kind 6): close the ad and finish its activity.
 */
public final class ClickListener implements View.OnClickListener {
    /**
     * Held weakly so the listener does not keep a closed ad screen alive; once the activity is
     * collected, a tap does nothing.
     */
    private final WeakReference<DirectAdInterstitialActivity> activityRef;
    private final int kind;

    public ClickListener(WeakReference<DirectAdInterstitialActivity> activityRef, int kind) {
        this.activityRef = activityRef;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        DirectAdInterstitialActivity activity = activityRef.get();
        if (activity != null) {
            activity.closeAndFinish();
        }
    }
}
