/*
 * Subscribes the device to Firebase Cloud Messaging topics whenever its token is refreshed; the
 * token itself is only logged. One topic joins the package name with the device time zone's
 * whole-hour standard offset. A debug-devices topic is added only while a debugger is attached. A
 * last topic is built from the related WordPress blog id read from resources.
 */
package com.evdaria.chromecastapps;

import android.os.Debug;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.GregorianCalendar;
import java.util.TimeZone;

public class MyFirebaseInstanceIdService extends FirebaseInstanceIdService {


    private static final String TAG = "MyFirebaseInstanceId";

    @Override
    public void onTokenRefresh() {
        // Get token
        String token = FirebaseInstanceId.getInstance().getToken();
        Log.d(TAG, "Refreshed token: " + token);

        TimeZone tz = new GregorianCalendar().getTimeZone();
        int mGMTOffset = tz.getRawOffset(); // in milisec
        int GMTOffsetSeconds = mGMTOffset / 1000;
        int mGMTOffsetMinutes = GMTOffsetSeconds/60;
        // Integer division truncates toward zero, so +5:30 (19800000 ms) gives 5 and -3:30 gives
        // -3; getRawOffset ignores daylight saving.
        int mGMTOffsetHours = mGMTOffsetMinutes/60;
        String mGMTOffsetTag = getPackageName()+"_mGMTOffset_";


        mGMTOffsetTag += Integer.toString(mGMTOffsetHours);
        String TAG_GMT_OFFSET = mGMTOffsetTag;

        FirebaseMessaging.getInstance().subscribeToTopic(TAG_GMT_OFFSET);

        if (Debug.isDebuggerConnected()) {
            //debug codepath
            String tag_DEBUG_DEVICES = getPackageName() + "_debug_devices";
            FirebaseMessaging.getInstance().subscribeToTopic(tag_DEBUG_DEVICES);

        }
        String BLOG_ID = "wordpress_blog_id_" + getString(R.string.wordpress_related_blog_id);
        FirebaseMessaging.getInstance().subscribeToTopic(BLOG_ID);
    }
}
