/*
 * Applies the request configuration, then starts MobileAds initialization. Its completion listener
 * posts InitTimeoutTask(0) through AdmobInitializer.runOnMainThread, which marks setup done and
 * runs the queued callers.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** AdMob setup on AdmobInitializer's background thread; when it completes, setup is done on the main thread. */
public class InitializationTask implements Runnable {
    private final Context context;
    private final RequestConfiguration.Builder requester;

    public InitializationTask(int kind, Context context, RequestConfiguration.Builder requester) {
        this.context = context;
        this.requester = requester;
    }

    @Override
    public void run() {
        // Set before initialize, so requester's settings are in place when initialization begins.
        MobileAds.setRequestConfiguration(requester.build());
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {
                // The completion listener may not run on the main thread, so the hand-off keeps
                // AdmobInitializer's shared state changes there.
                AdmobInitializer.runOnMainThread(new InitTimeoutTask(0));
            }
        });
    }
}
