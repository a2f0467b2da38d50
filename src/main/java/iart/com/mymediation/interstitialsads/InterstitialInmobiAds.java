/*
 * Bridges an InMobi interstitial to InterstitialBase. requestOne creates an event listener, then
 * waits for InmobiInitialization, which is given the account ID string resource. Once it
 * completes, requestOne builds an InMobiInterstitial from the numeric placement and loads it.
 * Readiness is tracked locally in mCanShowAd rather than asked of the SDK: a successful load sets
 * it, and show or destroy clears it. Dismiss, display, display-failure, click and load results are
 * forwarded to mListener, while the remaining callbacks only run the default implementations.
 * destroy sets a flag so that a pending initialization callback, reached through a weak reference,
 * creates no ad.
 */
package iart.com.mymediation.interstitialsads;

import android.app.Activity;
import android.util.Log;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.InterstitialAdEventListener;

import iart.com.mymediation.InmobiInitialization;
import iart.com.mymediation.R;

import java.lang.ref.WeakReference;
import java.util.Map;

public class InterstitialInmobiAds extends InterstitialBase {
    private static String TAG = "LoadInterstitialAd";
    private InterstitialAdEventListener  mInterstitialAdEventListener;
    private InMobiInterstitial interstitialAd;
    private String unit_id;
    /**
     * Read by the initialization callback; once true, no InMobiInterstitial is created for this
     * instance.
     */
    private boolean destroyed = false;
    /**
     * Set true in onAdLoadSucceeded; set back to false when the ad is shown or the adapter destroyed.
     */
    private boolean mCanShowAd=false;

    public InterstitialInmobiAds(Activity activity, String placementid, Listener listener) {
        super(activity, placementid, listener);
        unit_id = placementid;
    }

    @Override
    public void destroy() {
        super.destroy();
        mCanShowAd = false;
        if (mInterstitialAdEventListener != null) {
            mInterstitialAdEventListener = null;
        }
        if (interstitialAd != null) {
            // Detaching the listener stops later SDK events from reaching mListener once the
            // adapter is torn down.
            interstitialAd.setListener(null);
            interstitialAd = null;
        }
        destroyed = true;
    }

    @Override
    public boolean isReady() {
        // Returns the local flag, not an SDK query, so after a show it stays false until another
        // load succeeds.
        return mCanShowAd;
    }

    @Override
    public void requestOne() {
        mInterstitialAdEventListener = new InterstitialAdEventListener() {
            @Override
            public void onAdDismissed(InMobiInterstitial inMobiInterstitial) {
                super.onAdDismissed(inMobiInterstitial);
                mListener.onAdClosed();
            }

            @Override
            public void onAdDisplayFailed(InMobiInterstitial inMobiInterstitial) {
                super.onAdDisplayFailed(inMobiInterstitial);
                // A failure to display is reported through the same load-failure callback as a
                // failed load.
                mListener.onAdFailedToLoad();
            }

            @Override
            public void onAdDisplayed(InMobiInterstitial inMobiInterstitial) {
                super.onAdDisplayed(inMobiInterstitial);
                mListener.onAdShowed();
            }

            @Override
            public void onAdReceived(InMobiInterstitial inMobiInterstitial) {
                super.onAdReceived(inMobiInterstitial);
            }

            @Override
            public void onAdWillDisplay(InMobiInterstitial inMobiInterstitial) {
                super.onAdWillDisplay(inMobiInterstitial);
            }

            @Override
            public void onRequestPayloadCreated(byte[] bytes) {
                super.onRequestPayloadCreated(bytes);
            }

            @Override
            public void onRequestPayloadCreationFailed(InMobiAdRequestStatus inMobiAdRequestStatus) {
                super.onRequestPayloadCreationFailed(inMobiAdRequestStatus);
            }

            @Override
            public void onRewardsUnlocked(InMobiInterstitial inMobiInterstitial, Map<Object, Object> map) {
                super.onRewardsUnlocked(inMobiInterstitial, map);
            }

            @Override
            public void onUserLeftApplication(InMobiInterstitial inMobiInterstitial) {
                super.onUserLeftApplication(inMobiInterstitial);
            }

            @Override
            public void onAdClicked(InMobiInterstitial inMobiInterstitial, Map<Object, Object> map) {
                super.onAdClicked(inMobiInterstitial, map);
                mListener.onAdClicked();
            }

            @Override
            public void onAdLoadFailed(InMobiInterstitial inMobiInterstitial, InMobiAdRequestStatus inMobiAdRequestStatus) {
                super.onAdLoadFailed(inMobiInterstitial, inMobiAdRequestStatus);
                mListener.onAdFailedToLoad();
            }

            @Override
            public void onAdLoadSucceeded(InMobiInterstitial inMobiInterstitial) {
                super.onAdLoadSucceeded(inMobiInterstitial);
                // The flag is set before notifying mListener, so a listener that calls isReady
                // from onAdLoaded sees true.
                mCanShowAd = true;
                mListener.onAdLoaded();
            }


        };
        // The weak reference lets the adapter be collected during initialization; the callback
        // then finds null and skips the request.
        WeakReference weakThis = new WeakReference(this);
        InmobiInitialization.initialize(a.getApplication(), a.getString(R.string.inmobi_account_id), new Runnable() {
            @Override
            public void run() {
                InterstitialInmobiAds interp = (InterstitialInmobiAds) weakThis.get();
                if (interp != null && !interp.destroyed) {
                    Log.d(TAG, "Inmobi ad requested");
                    // The placement must be a decimal number: "1234" parses to 1234L, while a
                    // non-numeric ID throws NumberFormatException inside this callback. The
                    // listener is handed to the constructor, so load events reach it directly.
                    interp.interstitialAd = new InMobiInterstitial(interp.a, Long.parseLong(interp.unit_id),interp.mInterstitialAdEventListener);
                    interp.interstitialAd.load();
                }
            }
        });
    }

    @Override
    public void show() {
        // The flag is cleared before showing, so isReady is false from now until the next
        // successful load. show needs a completed request, because interstitialAd is used without
        // a null check.
        mCanShowAd = false;
        interstitialAd.show();
    }
}
