/*
 * Connects Unity Ads to InterstitialBase through the SDK's static listener registry. requestOne
 * registers a listener, sets consent metadata, initializes the SDK and then starts a 5-second
 * timeout on the main thread. Ready and error callbacks cancel the timeout, and once the timeout
 * has fired they are ignored. Only callbacks for the "video" placement are forwarded, and isReady
 * and show go through the static UnityAds API. destroy cancels the pending timeout and unregisters
 * the listener.
 */
package iart.com.mymediation.interstitialsads;

import android.app.Activity;
import android.os.Debug;
import android.os.Handler;
import android.os.Looper;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.metadata.MetaData;

public class InterstitialUnityAds extends InterstitialBase {
    private static String TAG = "LoadInterstitialAd";
    private String unityPlacement = "video";
    private IUnityAdsListener myAdsListener;
    /**
     * Set only by the timeout and never reset, so after one timeout this instance ignores every
     * later ready or error callback.
     */
    private Boolean is_timedout;
    private Handler timeout_handler;

    public InterstitialUnityAds(Activity activity, String placementid, Listener listener) {
        super(activity, placementid, listener);

        is_timedout = false;
    }

    @Override
    public void destroy() {
        super.destroy();

        if (timeout_handler != null) {
            // Removing all callbacks keeps the timeout from reporting a failure after teardown.
            timeout_handler.removeCallbacksAndMessages(null);
            timeout_handler = null;
        }

        if (myAdsListener != null) {
            UnityAds.removeListener(myAdsListener);
            myAdsListener = null;
        }
    }

    @Override
    public boolean isReady() {
        // Readiness comes from the SDK's global state, not from this adapter's own callbacks.
        return UnityAds.isReady();
    }

    @Override
    public void requestOne() {
        myAdsListener = new IUnityAdsListener() {
            @Override
            public void onUnityAdsReady(String placementId) {
                // Ready events for other placements are skipped, so they neither cancel the
                // timeout nor report a load.
                if (!unityPlacement.equals(placementId)) {
                    return;
                }

                // Only this placement's ready callback cancels the timeout.
                if (timeout_handler != null) {
                    timeout_handler.removeCallbacksAndMessages(null);
                }
                if (is_timedout) {
                    return;
                }

                mListener.onAdLoaded();
            }

            @Override
            public void onUnityAdsStart(String placementId) {
                if (!unityPlacement.equals(placementId)) {
                    return;
                }
                mListener.onAdShowed();
            }

            @Override
            public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
                if (!unityPlacement.equals(placementId)) {
                    return;
                }

                mListener.onAdClosed();
            }

            @Override
            public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
                // Errors carry no placement ID, so any SDK error cancels the timeout and is
                // reported as a load failure.
                if (timeout_handler != null) {
                    timeout_handler.removeCallbacksAndMessages(null);
                }

                if (is_timedout) {
                    return;
                }

                mListener.onAdFailedToLoad();
            }
        };


        String game_id = b;
        Boolean is_test = false;
        if (Debug.isDebuggerConnected()) {
            UnityAds.setDebugMode(true);
            is_test = true;
        }

        MetaData metaData = new MetaData(a);
        // Consent is set to true and committed before initialize, so the SDK starts with these
        // values.
        metaData.set("gdpr.consent", true);
        metaData.set("privacy.consent", true);
        metaData.commit();

        // The listener is registered before initialize, so a ready or error callback raised during
        // initialization is not missed.
        UnityAds.addListener(myAdsListener);
        UnityAds.initialize(a.getApplication(), game_id, is_test);

        // Report a failure if no ready/error callback arrives within 5 seconds
        timeout_handler = new Handler(Looper.getMainLooper());
        timeout_handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The flag is set before notifying, so ready or error callbacks that arrive
                // afterwards stay silent.
                is_timedout = true;
                mListener.onAdFailedToLoad();
            }
        }, 5000);
    }

    @Override
    public void show() {
        UnityAds.show(a);
    }
}
