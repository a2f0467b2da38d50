package com.evdaria.chromecastapps;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

/**
 * Watches connectivity while a screen is in front: every connectivity broadcast (the sticky
 * current state arrives on registration) runs one CheckInternet, which tells the listener whether
 * the internet is really reachable. The caller keeps the receiver to unregister it.
 */
public class InternetChecker {

    public static BroadcastReceiver register(Context context, final CheckInternetListener listener) {
        final Context app_context = context.getApplicationContext();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                new CheckInternet(app_context, listener).execute();
            }
        };
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        return receiver;
    }

    public static void unregister(Context context, BroadcastReceiver receiver) {
        context.unregisterReceiver(receiver);
    }
}
