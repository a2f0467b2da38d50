/*
 * Handles Firebase Cloud Messaging data messages and token refreshes. A message labelled NEW_POST
 * schedules a one-shot, network-bound MyWorker check after a random delay, if WorkerChecks allows
 * it. REMOVE_POST marks the article with the given guid as disabled in the local database, and any
 * other label is only logged. On a new token the app subscribes to topics built from the package
 * name, the device's time-zone offset, the blog id and the language, plus a new-post topic and,
 * while a debugger is attached, a debug topic.
 */
package com.evdaria.chromecastapps;

import android.app.Application;
import android.database.sqlite.SQLiteException;
import android.os.Debug;
import android.util.Log;

import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.evdaria.chromecastapps.DB.OurDatabase;

import java.util.GregorianCalendar;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import unnamed.WorkerChecks;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {


        Log.d("MyFirebaseMsgService", "From: " + remoteMessage.getFrom());
        if (remoteMessage.getData().size() > 0) {
            Log.d("MyFirebaseMsgService", "Message data payload: " + remoteMessage.getData());
        }

        // Messages without a "label" entry are only logged above.
        if (remoteMessage.getData().get("label") != null) {
            String label = remoteMessage.getData().get("label");
            Log.d("MyFirebaseMsgService", "Message Data Label: " + label);
            switch (label) {
                case "NEW_POST":
                    // Check if news is updated in background
                    UILApplication.logEvent("New_Post_Notification_received", "");
                    Application application = this.getApplication();
                    String MyWorkerName = MyWorker.getWorkerName(application);
                    // The check is scheduled only when WorkerChecks allows the worker under the
                    // name MyWorker gives for this application.
                    if (WorkerChecks.isAllowed(application, MyWorkerName)) {
                        try {
                            Constraints callback = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
                            OneTimeWorkRequest.Builder myWorkerBuilder = new OneTimeWorkRequest.Builder(MyWorker.class);
                            myWorkerBuilder.setConstraints(callback);
                            // nextInt(900) gives a delay of 0 to 899 seconds, so the check starts
                            // at a random moment within 15 minutes of the push, and only once a
                            // network is connected.
                            OneTimeWorkRequest myWorker = myWorkerBuilder.setInitialDelay(new Random().nextInt(900), TimeUnit.SECONDS).build();
                            WorkManager myWorkManager = WorkManager.getInstance(application);
                            // With KEEP, a request under this name that is still pending or
                            // running stays in place and the new one is dropped. Repeated pushes
                            // therefore leave at most one queued check.
                            myWorkManager.enqueueUniqueWork("NewPostCheckTag", ExistingWorkPolicy.KEEP, myWorker);
                        } catch (Exception exception) {
                            // Scheduling failures are recorded in Crashlytics and logged, not
                            // rethrown.
                            FirebaseCrashlytics.getInstance().recordException(exception);
                            Log.e("WM-MyWorker", "Unexpected problem.", exception);
                        }
                    }
                    break;
                case "REMOVE_POST":
                    String postId = remoteMessage.getData().get("post_guid");
                    try {
                        OurDatabase databaseService = OurDatabase.getDatabase(this.getApplication());
                        // Database errors of the two caught types are recorded and printed; the
                        // message is then done.
                        databaseService.appArticleDao().markArticleAsDisabled(postId);
                    } catch (final IllegalStateException | SQLiteException e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                        e.printStackTrace();
                    }
                    break;
                default:
                    // Unknown labels are only logged.
                    Log.d("MyFirebaseMsgService", "Label don't expected");
            }
        }

    }


    @Override
    public final void onNewToken(String token) {
        // Get updated token.
        FirebaseMessaging firebaseInstance = FirebaseMessaging.getInstance();
        Log.d("MyFirebaseMsgService", "Refreshed token: " + token);
        // getRawOffset excludes daylight saving time. Integer division truncates toward zero, so
        // +5:30 (19800000 ms) gives 5, -3:30 gives -3, and the topic ends in "_mGMTOffset_-3".
        int gmtOffsetInMillis = new GregorianCalendar().getTimeZone().getRawOffset();
        int gmtOffset = gmtOffsetInMillis / 1000 / 60 / 60;
        String gmtTopic = this.getPackageName() + "_mGMTOffset_" + Integer.toString(gmtOffset);
        firebaseInstance = FirebaseMessaging.getInstance();
        firebaseInstance.subscribeToTopic(gmtTopic);
        // The debug topic is joined only if a debugger is attached when the token arrives.
        if (Debug.isDebuggerConnected()) {
            String debugOffsetTopic = this.getPackageName() + "_debug_devices";
            firebaseInstance = FirebaseMessaging.getInstance();
            firebaseInstance.subscribeToTopic(debugOffsetTopic);
        }
        // Unlike the other topics, the blog topic carries no package-name prefix.
        String blogId = "wordpress_blog_id_" + this.getString(R.string.wordpress_related_blog_id);
        firebaseInstance = FirebaseMessaging.getInstance();
        firebaseInstance.subscribeToTopic(blogId);
        String appLanguage = this.getPackageName() + "_" + this.getString(R.string.language);
        firebaseInstance = FirebaseMessaging.getInstance();
        firebaseInstance.subscribeToTopic(appLanguage);
        String postNotificationTopic = this.getPackageName() + "_NEW_POST_SUPPORTED";
        firebaseInstance = FirebaseMessaging.getInstance();
        firebaseInstance.subscribeToTopic(postNotificationTopic);
    }
}
