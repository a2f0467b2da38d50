// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads.MobileAds): initialization.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import standin.ads.PlaceholderAd;

public class MobileAds {
    private MobileAds() {
    }

    /** Completes later on the main thread, as the SDK does. */
    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        PlaceholderAd.post(() -> {
            if (listener != null) {
                listener.onInitializationComplete(new InitializationStatus() {
                });
            }
        });
    }

    /** Applies to the requests made after it; the placeholder ads look the same for any configuration. */
    public static void setRequestConfiguration(RequestConfiguration requestConfiguration) {
    }

    /** Old API (up to 19.x): initialization with the AdMob app id. */
    public static void initialize(Context context, String applicationId) {
        initialize(context, (OnInitializationCompleteListener) null);
    }
}
