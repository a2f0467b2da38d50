/*
 * When it receives any broadcast, it schedules TestService to start ten minutes from now and then
 * every hour, using a repeating wall-clock alarm.
 */
package com.evdaria.chromecastapps;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

public class BootSetter extends BroadcastReceiver {

    @Override
    public void onReceive(Context ctxt, Intent i) {
        scheduleBackgroundService(ctxt);
    }

    private void scheduleBackgroundService(Context ctxt) {

// Calendar to set the offset start time

        Calendar cal = Calendar.getInstance();

        cal.add(Calendar.MINUTE, 10);

// Intent to launch when alarm goes off

        Intent intent = new Intent(ctxt, TestService.class);

        // Request code 0 with the same intent gives the same PendingIntent on each call, so
        // setRepeating replaces the earlier alarm instead of adding another.
        PendingIntent pintent = PendingIntent.getService(ctxt, 0, intent, PendingIntent.FLAG_IMMUTABLE);

// Schedule a repeating alarm

        AlarmManager alarm = (AlarmManager) ctxt.getSystemService(Context.ALARM_SERVICE);

        long alarmInterval = AlarmManager.INTERVAL_HOUR;

        // An RTC alarm does not wake the device; a start that falls due while asleep is delivered
        // at the next wake-up.
        alarm.setRepeating(AlarmManager.RTC, cal.getTimeInMillis(),

                alarmInterval, pintent);
    }

}
