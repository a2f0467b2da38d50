package iart.com.mymediation;

import android.app.Application;

import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;

/**
 * Initializes MoPub once with an ad unit id of the app; its requests wait for it.
 */
public class MopubInitialization {
    private static final InitQueue queue = new InitQueue();

    public static void initialize(Application application, String adUnitId, Runnable onDone) {
        if (queue.enqueue(onDone)) {
            MoPub.initializeSdk(application, new SdkConfiguration.Builder(adUnitId).build(),
                    new SdkInitializationListener() {
                        @Override
                        public void onInitializationFinished() {
                            queue.done(true);
                        }
                    });
        }
    }
}
