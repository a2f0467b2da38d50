package com.evdaria.chromecastapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.evdaria.chromecastapps.DB.AppArticle;
import com.evdaria.chromecastapps.DB.OurDatabase;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FcmBroadcastProcessor;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Push messages beyond NEW_POST (NewPostPushTest): data messages delivered as FCM's receiver hands them on
 * (FcmBroadcastProcessor starts the MESSAGING_EVENT service of the manifest, whose library part reads the
 * intent on its own thread), the token's topics, and the old instance-id service's topics.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessagesTest {
    private final UILApplication app = (UILApplication) RuntimeEnvironment.getApplication();
    private final ExecutorService background = Executors.newSingleThreadExecutor();

    @Before
    public void serverDatabase() throws Exception {
        // The database as the first run leaves it (the stand-in server's file).
        File file = app.getDatabasePath(UILApplication.getMetadata(app, "DATABASE"));
        file.getParentFile().mkdirs();
        SQLiteDatabase made = SQLiteDatabase.openOrCreateDatabase(file, null);
        for (String line : Files.readAllLines(new File("stubs/data/remote_db.sql").toPath())) {
            if (line.endsWith(";")) made.execSQL(line);
        }
        made.close();
    }

    @After
    public void closeDatabase() throws Exception {
        TestStatics.forgetDatabase(app);
        TestStatics.forgetWorkManager();
        background.shutdown();
        TimeZone.setDefault(null);
    }

    @Test
    public void removePostDisablesThatPost() throws Exception {
        deliver(push("REMOVE_POST", "https://example.test/?p=1"));
        assertEquals(Boolean.TRUE, post("https://example.test/?p=1").disabled);
        assertEquals(Boolean.FALSE, post("https://example.test/?p=2").disabled);
    }

    @Test
    public void unlabelledAndUnknownMessagesDoNothing() throws Exception {
        // WorkManager's initializer is a library manifest entry (not merged): set up as in NewPostPushTest.
        TestStatics.forgetWorkManager();
        WorkManager.initialize(app, new Configuration.Builder().setDefaultProcessName(app.getPackageName())
                .setExecutor(background).setTaskExecutor(background).build());
        deliver(push(null, "https://example.test/?p=1"));
        deliver(push("EDIT_POST", "https://example.test/?p=1"));
        assertEquals(Boolean.FALSE, post("https://example.test/?p=1").disabled);
        assertEquals(0, WorkManager.getInstance(app).getWorkInfosForUniqueWork("NewPostCheckTag").get().size());
    }

    @Test
    public void aNewTokenSubscribesTheTopics() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("GMT-03:30"));
        firebaseOnThisApp();
        // As FirebaseMessaging hands on a new token (its NEW_TOKEN intent); no debugger: no debug topic.
        deliver(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "t1"));
        String p = app.getPackageName();
        assertSubscribed(p + "_mGMTOffset_-3", "wordpress_blog_id_1", p + "_en", p + "_NEW_POST_SUPPORTED");
    }

    @Test
    public void instanceIdTokenRefreshSubscribesItsTopics() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+05:30"));
        firebaseOnThisApp();
        // firebase-iid 21.1.0 keeps FirebaseInstanceIdService as an empty class that nothing calls: call it.
        Robolectric.setupService(MyFirebaseInstanceIdService.class).onTokenRefresh();
        assertSubscribed(app.getPackageName() + "_mGMTOffset_5", "wordpress_blog_id_1");
    }


    private static Intent push(String label, String guid) {
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE");
        intent.putExtra("from", "/topics/wordpress_blog_id_1");
        intent.putExtra("google.message_id", "m" + System.nanoTime());
        if (label != null) intent.putExtra("label", label);
        intent.putExtra("post_guid", guid);
        return intent;
    }

    /** What FCM's receiver does with an intent: FcmBroadcastProcessor starts the manifest's MESSAGING_EVENT service. */
    private void deliver(Intent intent) throws Exception {
        // A high-priority intent is started; others would be bound to, which Robolectric doesn't connect.
        intent.addFlags(Intent.FLAG_RECEIVER_FOREGROUND);
        Task<Integer> handedOn = new FcmBroadcastProcessor(app).process(intent);
        for (int i = 0; i < 300 && !handedOn.isComplete(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(Integer.valueOf(-1), handedOn.getResult());
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MyFirebaseMessagingService.class.getName(), started.getComponent().getClassName());
        // The service's library part handles the intent on its own thread and then stops itself.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class, started)
                .create().startCommand(0, 1).get();
        for (int i = 0; i < 300 && !shadowOf(service).isStoppedBySelf(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    private AppArticle post(String guid) throws Exception {
        return background.submit(() -> OurDatabase.getDatabase(app).appArticleDao().findByGuid(guid).get(0)).get();
    }

    /**
     * FirebaseApp and the topics store outlive a test (statics) with the first test's app: start them on this one,
     * as UILApplication.onCreate does.
     */
    private void firebaseOnThisApp() throws Exception {
        FirebaseApp.clearInstancesForTest();
        Field topicsStore = Class.forName("com.google.firebase.messaging.TopicsStore").getDeclaredField("topicsStoreWeakReference");
        topicsStore.setAccessible(true);
        topicsStore.set(null, null);
        FirebaseApp.initializeApp(app);
    }

    /** The topics FirebaseMessaging has queued to subscribe (without Play services they stay queued). */
    private List<String> topicQueue() {
        String queue = app.getSharedPreferences("com.google.android.gms.appid", 0).getString("topic_operation_queue", "");
        return queue.isEmpty() ? List.of() : List.of(queue.split(","));
    }

    private void assertSubscribed(String... topics) throws Exception {
        for (int i = 0; i < 300 && topicQueue().size() < topics.length; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(Arrays.stream(topics).map(t -> "S!" + t).collect(Collectors.toList()), topicQueue());
    }
}
