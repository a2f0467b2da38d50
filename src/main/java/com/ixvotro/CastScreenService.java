/*
 * Bound service that builds one CastBinder in onCreate, returns that same binder to every client
 * in onBind, and keeps the static state flag matching its lifetime.
 */
package com.ixvotro;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import unnamed.CastBinder;

public class CastScreenService extends Service {
    public static final int DEFAULT_FLAGS = 0;
    /** 1 while a service instance lives, 0 once it is destroyed (ScreenPosts reads it). */
    public static int state = 0;
    public CastBinder binder;

    @Override
    public final void onCreate() {
        binder = new CastBinder();
        state = 1;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public final void onDestroy() {
        state = 0;
        Log.i("CastScreenService", "Cast service stopped");
    }

}
