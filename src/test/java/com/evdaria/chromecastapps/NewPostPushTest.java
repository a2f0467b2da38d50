package com.evdaria.chromecastapps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.google.firebase.messaging.RemoteMessage;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/**
 * A NEW_POST push queues the new-post check (MyWorker); once its delay is over it asks the stand-in
 * server for the newest post and notifies it (MixedCallbackHandler kind 4), once.
 */
@RunWith(RobolectricTestRunner.class)
public class NewPostPushTest {
    private final UILApplication app = (UILApplication) RuntimeEnvironment.getApplication();
    private final ExecutorService background = Executors.newSingleThreadExecutor();
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @After
    public void tearDown() throws Exception {
        System.clearProperty("standin.posts");
        TestStatics.forgetWorkManager();
        background.shutdown();
    }

    @Test
    public void newPostPushRunsTheCheckThatNotifiesTheNewestPostOnce() throws Exception {
        Path posts = Files.createTempFile("posts", ".json");
        Files.writeString(posts, "[{\"id\":1,\"date\":\"2030-01-02T03:04:05\",\"link\":\"\",\"guid\":{\"rendered\":\"\"},"
                + "\"title\":{\"rendered\":\"Pixel Golf &#8211; nine holes on the TV\"},\"content\":{\"rendered\":\"\"},"
                + "\"excerpt\":{\"rendered\":\"\"},\"fimg_url\":\"https://localhost:18443/img/post-green.png\","
                + "\"categories_str\":\"\",\"categories\":[],\"custom_fields\":{\"app_title\":\"Pixel Golf\"}}]");
        System.setProperty("standin.posts", posts.toString());
        WorkInfo check = pushAndRun();
        assertEquals(WorkInfo.State.SUCCEEDED, check.getState());
        // The images load after the work ends: the notification follows.
        ScreenPostsTest.waitFor(() -> shadowOf(notifications).getAllNotifications().size() == 1);
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Pixel Golf \u2013 nine holes on the TV", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Pixel Golf", shown.extras.getString(Notification.EXTRA_TEXT));
        // Both images are the post's (post-green.png, 320x180); the large icon is scaled down to its size.
        Bitmap picture = shown.extras.getParcelable(Notification.EXTRA_PICTURE);
        assertEquals("320x180", picture.getWidth() + "x" + picture.getHeight());
        Bitmap icon = shown.getLargeIcon().getBitmap();
        assertEquals(320 * icon.getHeight() / 180, icon.getWidth());

        // The next push finds no newer post: nothing is notified.
        notifications.cancelAll();
        assertEquals(WorkInfo.State.SUCCEEDED, pushAndRun().getState());
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
    }

    @Test
    public void theCheckIsRetriedWhenTheServerFails() throws Exception {
        // The server can't read its posts file: it answers 500.
        System.setProperty("standin.posts", "missing.json");
        WorkInfo check = pushAndRun();
        assertEquals(WorkInfo.State.ENQUEUED, check.getState());
        assertEquals(1, check.getRunAttemptCount());
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
    }

    /**
     * A NEW_POST push; the check it queues is made due now: it waits up to 899 s on WorkManager's clock (the real
     * one), and for a network that API 26+ must see validated (Robolectric's never is).
     */
    private WorkInfo pushAndRun() throws Exception {
        StandInServer.start();
        if (WorkManagerImpl.getInstance() == null) {
            // WorkManager's own initializer is a library manifest entry (not merged): initialise it here. Its
            // database refuses the main thread, so work runs on one background thread. Robolectric leaves
            // applicationInfo.processName unset: the default process is named after the package.
            WorkManager.initialize(app, new Configuration.Builder().setDefaultProcessName(app.getPackageName())
                    .setExecutor(background).setTaskExecutor(background).build());
        }
        Bundle push = new Bundle();
        push.putString("from", "/topics/" + app.getPackageName() + "_NEW_POST_SUPPORTED");
        push.putString("label", "NEW_POST");
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(push));
        WorkManager workManager = WorkManager.getInstance(app);
        List<WorkInfo> queued = workManager.getWorkInfosForUniqueWork("NewPostCheckTag").get();
        assertEquals(1, queued.size());
        assertEquals(WorkInfo.State.ENQUEUED, queued.get(0).getState());
        workManager.updateWork(new OneTimeWorkRequest.Builder(MyWorker.class).setId(queued.get(0).getId()).build()).get();
        for (int i = 0; i < 300; i++) {
            WorkInfo check = workManager.getWorkInfoById(queued.get(0).getId()).get();
            // Finished, or queued again after a run (a retry).
            if (check.getState().isFinished() || check.getState() == WorkInfo.State.ENQUEUED && check.getRunAttemptCount() > 0) return check;
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        throw new AssertionError("the check did not run");
    }
}
