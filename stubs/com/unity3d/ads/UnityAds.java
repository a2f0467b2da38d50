// Stand-in for Unity Ads (pre-4.0 listener API): initialize readies the "video" placement, show plays a placeholder ad.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import standin.ads.PlaceholderAd;

public final class UnityAds {
    /** The default placement of a Unity game. */
    static final String DEFAULT_PLACEMENT = "video";
    private static final Set<IUnityAdsListener> listeners = new LinkedHashSet<>();
    private static boolean ready;

    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { NOT_INITIALIZED, INITIALIZE_FAILED, INVALID_ARGUMENT, SHOW_ERROR }

    private UnityAds() {
    }

    public static void addListener(IUnityAdsListener listener) {
        listeners.add(listener);
    }

    public static void removeListener(IUnityAdsListener listener) {
        listeners.remove(listener);
    }

    public static void setDebugMode(boolean debug) {
        // the stand-in logs nothing more in debug mode
    }

    /** An empty game id fails; otherwise the default placement becomes ready (reported later, on the main thread). */
    public static void initialize(Context context, final String gameId, boolean testMode) {
        // testMode goes unused in this stub; the real SDK serves test ads when it is true.
        PlaceholderAd.post(() -> {
            if (PlaceholderAd.isEmptyId(gameId)) {
                for (IUnityAdsListener l : new ArrayList<>(listeners)) {
                    l.onUnityAdsError(UnityAdsError.INVALID_ARGUMENT, "Unity Ads init failed: empty game id");
                }
                return;
            }
            ready = true;
            for (IUnityAdsListener l : new ArrayList<>(listeners)) {
                l.onUnityAdsReady(DEFAULT_PLACEMENT);
            }
        });
    }

    public static boolean isReady() {
        return ready;
    }

    public static void show(Activity activity) {
        if (!ready) {
            for (IUnityAdsListener l : new ArrayList<>(listeners)) {
                l.onUnityAdsError(UnityAdsError.SHOW_ERROR, "Placement " + DEFAULT_PLACEMENT + " is not ready");
            }
            return;
        }
        ready = false;
        PlaceholderAd.show(activity, "Unity Ads", new PlaceholderAd.Events() {
            public void onShown() {
                for (IUnityAdsListener l : new ArrayList<>(listeners)) {
                    l.onUnityAdsStart(DEFAULT_PLACEMENT);
                }
            }

            public void onClicked() {
            }

            // The result is always COMPLETED in this stub; the real SDK can also report SKIPPED or
            // ERROR.
            public void onClosed() {
                for (IUnityAdsListener l : new ArrayList<>(listeners)) {
                    l.onUnityAdsFinish(DEFAULT_PLACEMENT, FinishState.COMPLETED);
                }
            }
        });
    }
}
