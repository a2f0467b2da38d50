// Stand-in for the InMobi SDK: initialization with the account id (fails for an empty one).
package com.inmobi.sdk;

import android.content.Context;

import org.json.JSONObject;

import standin.ads.PlaceholderAd;

public final class InMobiSdk {
    private static boolean initialized;

    private InMobiSdk() {
    }

    /**
     * Context and consent go unused in this stub; the real SDK applies the consent.
     */
    public static void init(Context context, final String accountId, JSONObject consent, final SdkInitializationListener listener) {
        PlaceholderAd.post(() -> {
            Error error = null;
            if (PlaceholderAd.isEmptyId(accountId)) {
                error = new Error("Account id cannot be empty");
            } else {
                initialized = true;
            }
            if (listener != null) {
                listener.onInitializationComplete(error);
            }
        });
    }

    public static boolean isSDKInitialized() {
        return initialized;
    }
}
