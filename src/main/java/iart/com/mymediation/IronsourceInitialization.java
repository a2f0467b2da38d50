/*
 * The first call starts ironSource for the interstitial unit only, and other callers queue in
 * InitQueue.
 */
package iart.com.mymediation;

import android.app.Activity;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.sdk.InitializationListener;

/**
 * Initializes ironSource once, for interstitials, with the app key; its requests wait for it.
 */
public class IronsourceInitialization {
    private static final InitQueue queue = new InitQueue();

    public static void initialize(Activity activity, String appKey, Runnable onDone) {
        if (queue.enqueue(onDone)) {
            IronSource.init(activity, appKey, new InitializationListener() {
                @Override
                public void onInitializationComplete() {
                    // The listener reports only completion, so done(true) marks ironSource
                    // initialized and later callbacks run at once without a new init.
                    queue.done(true);
                }
            }, IronSource.AD_UNIT.INTERSTITIAL);
        }
    }
}
