// Stand-in for Google Analytics v4 (play-services-analytics): GoogleAnalytics.getInstance(..).newTracker(..); the v4 SDK is not served with its internals.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;
    private final Context context;

    private GoogleAnalytics(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics(context);
        }
        return instance;
    }

    /** A tracker that sends its hits under the given property id ("UA-..."). */
    public Tracker newTracker(String trackingId) {
        return new Tracker(context, trackingId);
    }
}
