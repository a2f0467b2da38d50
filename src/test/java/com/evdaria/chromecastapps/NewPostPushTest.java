package com.evdaria.chromecastapps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.firebase.messaging.RemoteMessage;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** J11: a NEW_POST push queues the new-post check; the check reads the stand-in feed and notifies. */
@RunWith(RobolectricTestRunner.class)
public class NewPostPushTest {

    @Test
    public void newPostPushQueuesTheCheckThatNotifiesTheNewestPost() throws Exception {
        StandInServer.start();
        UILApplication app = (UILApplication) RuntimeEnvironment.getApplication();
        // WorkManager's own initializer is a library manifest entry (not merged): initialise it here. Its
        // database refuses the main thread, so work runs on one background thread. Robolectric leaves
        // applicationInfo.processName unset: the default process is named after the package.
        ExecutorService background = Executors.newSingleThreadExecutor();
        WorkManager.initialize(app, new Configuration.Builder().setDefaultProcessName(app.getPackageName()).setExecutor(background).setTaskExecutor(background).build());
        WorkManager workManager = WorkManager.getInstance(app);

        Bundle push = new Bundle();
        push.putString("from", "/topics/" + app.getPackageName() + "_NEW_POST_SUPPORTED");
        push.putString("label", "NEW_POST");
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage(push));
        shadowOf(Looper.getMainLooper()).idle();

        List<WorkInfo> queued = workManager.getWorkInfosForUniqueWork("NewPostCheckTag").get();
        assertEquals(1, queued.size());
        assertEquals(WorkInfo.State.ENQUEUED, queued.get(0).getState());
        assertEquals(true, queued.get(0).getTags().contains(MyWorker.class.getName()));

        // The check itself (the queued one waits for its random delay): the newest feed item is new.
        OneTimeWorkRequest check = OneTimeWorkRequest.from(MyWorker.class);
        workManager.enqueue(check).getResult().get();
        assertEquals(WorkInfo.State.SUCCEEDED, waitForEnd(workManager, check.getId()));

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(notifications).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("See more", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Trivia Party: quiz night on the big screen", shown.get(0).extras.getString(Notification.EXTRA_TEXT));
        background.shutdown();
    }

    private static WorkInfo.State waitForEnd(WorkManager workManager, UUID id) throws Exception {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            WorkInfo.State state = workManager.getWorkInfoById(id).get().getState();
            if (state.isFinished()) {
                return state;
            }
            Thread.sleep(100);
        }
        return workManager.getWorkInfoById(id).get().getState();
    }
}
