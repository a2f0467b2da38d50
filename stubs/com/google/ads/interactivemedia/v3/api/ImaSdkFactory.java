// Stands in for the IMA SDK's ImaSdkFactory (IMA is not used from Maven: see README, stand-ins): settings and the SDK's early start.
package com.google.ads.interactivemedia.v3.api;

import android.content.Context;

public class ImaSdkFactory {
    private static final ImaSdkFactory INSTANCE = new ImaSdkFactory();

    public static ImaSdkFactory getInstance() {
        return INSTANCE;
    }

    public ImaSdkSettings createImaSdkSettings() {
        return new ImaSdkSettings() {
        };
    }

    /**
     * The SDK starts its ad bridge early here, before the first request. The stand-in has no
     * bridge: its ads are requested and played by the loader (androidx.media3.exoplayer.ima).
     */
    public void initialize(Context context, ImaSdkSettings settings) {
    }
}
