// Stand-in for Google Analytics v4 Tracker: there is no collection server, so each hit is written to the log with the tracker's property id.
package com.google.android.gms.analytics;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Tracker {
    private static final String TAG = "GAv4";
    private final Context context;
    private final String trackingId;

    Tracker(Context context, String trackingId) {
        this.context = context;
        this.trackingId = trackingId;
    }

    /** Sends one hit (the parameters a HitBuilders builder made), tagged with the property id and the app. */
    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(params);
        hit.put("&tid", trackingId);
        hit.put("&an", context.getPackageName());
        Log.i(TAG, "hit " + hit);
    }
}
