/*
 * Back-press callback that closes the direct ad activity through closeAndFinish, as long as the
 * activity still exists.
 */
package unnamed;

import androidx.activity.OnBackPressedCallback;

import iart.com.mymediation.interstitialsads.DirectAdInterstitialActivity;

import java.lang.ref.WeakReference;

/**
 * Back press on the direct ad (kind 2): closes the ad like its close button.
 */
public final class LifecycleCallback extends OnBackPressedCallback {
    private final int kind;
    private final WeakReference<DirectAdInterstitialActivity> activityRef;

    public LifecycleCallback(int kind, WeakReference<DirectAdInterstitialActivity> activityRef) {
        // true: the callback starts enabled, so it takes over back presses as soon as it is
        // registered.
        super(true);
        this.kind = kind;
        this.activityRef = activityRef;
    }

    @Override
    public void handleOnBackPressed() {
        DirectAdInterstitialActivity activity = activityRef.get();
        if (activity != null) {
            activity.closeAndFinish();
        }
    }
}
