/*
 * Checks the boot path end to end. BootSetter's receiver sets an hourly repeating alarm whose
 * PendingIntent starts TestService. Running that service against the local server's feed then
 * posts one notification for the newest item, on the new_posts channel. A second test runs the
 * service's BlogPostsLoader directly on an item-less feed and expects a finished fetch with no
 * articles and no notification.
 */
package com.evdaria.chromecastapps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.StrictMode;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import standin.StandInServer;

/** On boot, BootSetter schedules the hourly TestService, which notifies the newest post of the feed. */
@RunWith(RobolectricTestRunner.class)
public class BootSetterFeedCheckTest {

    @Test
    public void bootSchedulesTheFeedCheckThatNotifiesTheNewestPost() throws Exception {
        StandInServer.start();
        Context app = RuntimeEnvironment.getApplication();
        new BootSetter().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));

        // This is the alarm BootSetter just set, and its one-hour interval shows that it repeats
        // rather than firing once.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_HOUR, alarm.getIntervalMs());
        Intent check = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(TestService.class.getName(), check.getComponent().getClassName());

        // The notification's images are fetched off the main thread, whose network policy stays as it was.
        StrictMode.ThreadPolicy mainPolicy = new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyLog().build();
        // The main thread gets a policy that detects network use. The string comparison near the
        // end proves the service's run left this same policy in place.
        StrictMode.setThreadPolicy(mainPolicy);
        // Delivers the alarm's intent as a first start (flags 0, start id 1). The notification
        // appears later, from work done off the main thread.
        Robolectric.buildService(TestService.class, check).create().startCommand(0, 1);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(notifications).getAllNotifications();
        // Polls at most 300 times at 100 ms each, about 30 s in all, idling the main looper each
        // round so that results posted to it get run.
        for (int i = 0; i < 300 && shown.isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            shown = shadowOf(notifications).getAllNotifications();
        }
        assertEquals(1, shown.size());
        assertEquals("Trivia Party: quiz night on the big screen", shown.get(0).extras.getString(Notification.EXTRA_TEXT));
        assertEquals("Trivia Party: quiz night on the big screen", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("new_posts", shown.get(0).getChannelId());
        // The channel is registered with the manager under the same id that the notification
        // names.
        assertEquals(shown.get(0).getChannelId(), notifications.getNotificationChannel("new_posts").getId());
        assertEquals(mainPolicy.toString(), StrictMode.getThreadPolicy().toString());
        // Resets the thread policy so the network detection set above does not carry into later
        // tests on this thread.
        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.LAX);
    }

    @Test
    public void anEmptyFeedNotifiesNothing() throws Exception {
        StandInServer.start();
        Context app = RuntimeEnvironment.getApplication();
        // The service's run (what onStartCommand starts) on a feed with a channel and no item.
        TestService.BlogPostsLoader loader = Robolectric.setupService(TestService.class).new BlogPostsLoader();
        loader.execute("https://localhost:18443/feed-empty.xml");
        // Waits up to 100 rounds of 100 ms, about 10 s, for the task to finish.
        for (int i = 0; i < 100 && loader.getStatus() != AsyncTask.Status.FINISHED; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(AsyncTask.Status.FINISHED, loader.getStatus());
        // A dataFetched of true alongside an empty list separates a successful read of an
        // item-less feed from a failed download.
        assertEquals(true, loader.dataFetched);
        assertEquals(0, loader.articles.size());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
    }
}
