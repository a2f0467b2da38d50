package iart.com.mymediation;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Initializes the Google Mobile Ads SDK once; AdMob requests wait for it.
 */
public class AdmobInitialization {
    private static final InitQueue queue = new InitQueue();

    public static void initialize(Context context, Runnable onDone) {
        if (queue.enqueue(onDone)) {
            MobileAds.initialize(context.getApplicationContext(), new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                    queue.done(true);
                }
            });
        }
    }
}
