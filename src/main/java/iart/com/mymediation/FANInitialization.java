/*
 * Only the call for which InitQueue.enqueue returns true builds and starts the Audience Network
 * init; other callers wait in the queue, or run at once after a success. The SDK's success flag
 * goes to done, so after a failure the next call starts init again.
 */
package iart.com.mymediation;

import android.app.Application;

import com.facebook.ads.AudienceNetworkAds;

/**
 * Initializes Facebook Audience Network once; its requests wait for it.
 */
public class FANInitialization {
    private static final InitQueue queue = new InitQueue();

    public static void initialize(Application application, Runnable onDone) {
        if (queue.enqueue(onDone)) {
            AudienceNetworkAds.buildInitSettings(application)
                    .withInitListener(new AudienceNetworkAds.InitListener() {
                        @Override
                        public void onInitialized(AudienceNetworkAds.InitResult initResult) {
                            queue.done(initResult.isSuccess());
                        }
                    })
                    .initialize();
        }
    }
}
