/*
 * Wraps an IronSource interstitial behind the InterstitialBase interface and relays SDK events to
 * the Listener supplied in the constructor. requestOne builds a fresh SDK listener and then either
 * initializes the SDK once per process, registering and loading in the init callback, or registers
 * and loads directly. If an ad is already ready, it reports loaded at once. show and isReady query
 * the SDK's global ready state, and destroy unregisters the SDK listener and blocks any pending
 * init callback from loading.
 */
package iart.com.mymediation.interstitialsads;

import android.app.Activity;
import android.util.Log;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

import iart.com.mymediation.IronsourceInitialization;

import java.lang.ref.WeakReference;

public class InterstitialIronSource extends InterstitialBase {
    private static String TAG = "InterstitialIronSourceLoadInterstitialAd";
    private InterstitialListener mInterstitialAdListener;
    /**
     * Static, so it is shared by every instance: only the first requestOne in the process runs the
     * SDK initialization, and every later call, from any instance, takes the direct
     * register-and-load path.
     */
    private static boolean init = false;
    private String unit_id;

    /**
     * Set by destroy; the initialization callback checks it so a destroyed instance never
     * registers its listener or starts a load.
     */
    private boolean destroyed = false;

    public  InterstitialIronSource(Activity activity, String unit_id, Listener listener){
        super(activity, unit_id, listener);

        this.unit_id = unit_id;
    }

    @Override
    public void destroy() {
        destroyed = true;

        if(mInterstitialAdListener != null) {
            // Listeners are registered through static IronSource calls, so this clears the one set
            // by requestOne before the field is dropped.
            IronSource.removeInterstitialListener();
            mInterstitialAdListener = null;
        }

        super.destroy();
    }

    @Override
    public void requestOne() {
        mInterstitialAdListener = new InterstitialListener(){
            /**
             * Invoked when Interstitial Ad is ready to be shown after load function was called.
             */
            @Override
            public void onInterstitialAdReady() {
                mListener.onAdLoaded();
            }

            /**
             * invoked when there is no Interstitial Ad available after calling load function.
             */
            @Override
            public void onInterstitialAdLoadFailed(IronSourceError error) {
                mListener.onAdFailedToLoad();
            }

            /**
             * Invoked when the Interstitial Ad Unit has opened.
             */
            @Override
            public void onInterstitialAdOpened() {
                Log.d(TAG, "Ad onInterstitialAdOpened");
            }

            /**
             * Invoked when the ad is closed and the user is about to return to the application
             * screen.
             */
            @Override
            public void onInterstitialAdClosed() {
                mListener.onAdClosed();
            }

            /**
             * Invoked when Interstitial Ad is about to be shown but didn't finish loading.
             */
            @Override
            public void onInterstitialAdShowFailed(IronSourceError error) {
                // A failed show is reported as a close, so the caller resumes exactly as it would
                // after a normally dismissed ad.
                mListener.onAdClosed();
            }

            @Override
            public void onInterstitialAdShowSucceeded() {
                Log.d(TAG, "Ad onInterstitialAdShowSucceeded");
            }

            /**
             * Invoked when the end user clicked on the interstitial ad.
             */
            @Override
            public void onInterstitialAdClicked() {
                mListener.onAdClicked();
            }
        };


        // The init callback may run much later; the weak reference lets this instance be collected
        // meanwhile, and a collected or destroyed instance skips registration and loading.
        final WeakReference<InterstitialIronSource> weakSelf = new WeakReference<>(this);
        if(!init) {
            // Set before initialization finishes, so a second requestOne arriving before the
            // callback already goes to the else branch.
            init = true;

            IronsourceInitialization.initialize(activity, unit_id, new Runnable() {
                @Override
                public void run() {
                    InterstitialIronSource self = weakSelf.get();
                    if(self != null && !self.destroyed) {
                        IronSource.setInterstitialListener(self.mInterstitialAdListener);
                        IronSource.setConsent(true);
                        IronSource.loadInterstitial();
                    }
                }
            });
        }
        else {
            if(!IronSource.isInterstitialReady()) {
                // load ad
                IronSource.setInterstitialListener(mInterstitialAdListener);
                IronSource.setConsent(true);
                IronSource.loadInterstitial();
            }
            else {
                // An already loaded interstitial is reused: the new listener is attached so close
                // and click events reach this instance, and onAdLoaded fires immediately without
                // another load.
                IronSource.setInterstitialListener(mInterstitialAdListener);
                mListener.onAdLoaded();
            }
        }
    }

    @Override
    public void show() {
        if(isReady())
            IronSource.showInterstitial();
        else {
            // Showing with nothing ready is reported as a load failure rather than doing nothing.
            mListener.onAdFailedToLoad();
        }
    }

    @Override
    public boolean isReady() {
        return IronSource.isInterstitialReady();
    }
}
