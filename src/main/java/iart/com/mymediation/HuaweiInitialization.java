package iart.com.mymediation;

import android.app.Application;

import com.huawei.hms.ads.HwAds;

/**
 * Initializes Huawei Ads once with the app id; its requests wait for it.
 */
public class HuaweiInitialization {
    private static final InitQueue queue = new InitQueue();

    public static void initialize(Application application, String appId, Runnable onDone) {
        if (queue.enqueue(onDone)) {
            HwAds.init(application, appId);
            queue.done(true);
        }
    }
}
