package com.evdaria.chromecastapps;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Base of the older screens: an Activity that reports each screen it shows to analytics.
 */
public class ActivityWithAnalytics extends Activity {

    @Override
    protected void onStart() {
        super.onStart();
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, getClass().getSimpleName());
        params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, getClass().getName());
        FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);
    }
}
