// Stand-in for Huawei Ads (HMS): SDK initialization.
package com.huawei.hms.ads;

import android.content.Context;

public final class HwAds {
    static String appCode;

    private HwAds() {
    }

    public static void init(Context context, String appCode) {
        HwAds.appCode = appCode;
    }
}
