package com.ixvotro;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import unnamed.CastBinder;

public class CastScreenService extends Service {
    public static final int DEFAULT_FLAGS = 0;
    public CastBinder binder;

    @Override
    public final void onCreate() {
        // One binder is created per service instance and returned to every client that binds.
        binder = new CastBinder();
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public final void onDestroy() {
        Log.i("CastScreenService", "Cast service stopped");
    }

}
