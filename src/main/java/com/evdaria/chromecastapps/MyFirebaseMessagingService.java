package com.evdaria.chromecastapps;

import android.app.Application;
import android.database.sqlite.SQLiteException;
import android.os.Debug;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.evdaria.chromecastapps.DB.OurDatabase;

import java.util.GregorianCalendar;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import unnamed.WorkDefinition;
import unnamed.WorkerChecks;
import unnamed.NetworkRequestSpec;
import unnamed.PushMessage;
import unnamed.KeyedMap;
import unnamed.CrashReporter;
import unnamed.TaskSource;
import unnamed.ListUtils;
import unnamed.WorkChain;
import unnamed.WorkConstraints;
import unnamed.WorkScheduler;
import unnamed.CollectionUtils;
import unnamed.CompactMap;
import unnamed.WorkRequestBuilder;
import unnamed.IndexedTask;
import unnamed.OneTimeRequestBuilder;
import unnamed.OneTimeRequest;

/**
 * Push message handling. NEW_POST schedules a delayed background check and REMOVE_POST deletes the
 * stored post. Topic names are built on token refresh.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public final void c(PushMessage remoteMessage) {


        Log.d("MyFirebaseMsgService", "From: " + remoteMessage.bundle.getString("from"));
        // Dispatches on the "label" data value. Messages without a label are only logged.
        if (((CompactMap) remoteMessage.getData()).count > 0) {
            Log.d("MyFirebaseMsgService", "Message data payload: " + remoteMessage.getData());
        }

        if (((KeyedMap) remoteMessage.getData()).get("label") != null) {
            String label = (String) ((KeyedMap) remoteMessage.getData()).get("label");
            Log.d("MyFirebaseMsgService", "Message Data Label: " + label);
            switch (label) {
                case "NEW_POST":
                    // Check if news is updated in background
                    UILApplication.logEvent("New_Post_Notification_received", "");
                    Application application = this.getApplication();
                    String MyWorkerName = MyWorker.getWorkerName(application);
                    // The check is enqueued only when WorkerChecks allows this worker.
                    if (WorkerChecks.isAllowed(application, MyWorkerName)) {
                        try {
                            Object connectionType = NetworkRequestSpec.DEFAULT;
                            LinkedHashSet myWorkerContentUris = new LinkedHashSet();
                            NetworkRequestSpec networkRequestsOnly = new NetworkRequestSpec(null);
                            Set callbackTokenSet = CollectionUtils.toSet(myWorkerContentUris);
                            WorkConstraints callback = new WorkConstraints(networkRequestsOnly, 2, false, false, false, false, -1L, -1L, callbackTokenSet);
                            WorkRequestBuilder myWorkerBuilder = new OneTimeRequestBuilder(MyWorker.class);
                            WorkDefinition callbackBuilder = (WorkDefinition) myWorkerBuilder.definition;
                            callbackBuilder.constraints = callback;
                            // A random delay of 0 to 899 seconds spreads out the checks of devices
                            // that receive the same push.
                            OneTimeRequest myWorker = (OneTimeRequest) ((OneTimeRequestBuilder) myWorkerBuilder.setInitialDelay(new Random().nextInt(900), TimeUnit.SECONDS)).build();
                            WorkScheduler myWorkManager = WorkScheduler.getInstance(application);
                            List singleWorkerList = ListUtils.listOf(myWorker);
                            // Every check is queued under the unique name "NewPostCheckTag".
                            new WorkChain(myWorkManager, "NewPostCheckTag", 2, singleWorkerList, 0).enqueue();
                        } catch (Exception exception) {
                            // Scheduling failures are recorded and logged, not rethrown.
                            CrashReporter.getInstance().recordException(exception);
                            Log.e("WM-MyWorker", "Unexpected problem.", exception);
                        }
                    }
                    break;
                case "REMOVE_POST":
                    String postId = (String) ((KeyedMap) remoteMessage.getData()).get("post_guid");
                    try {
                        OurDatabase databaseService = OurDatabase.getInstance(this.getApplication());
                        databaseService.postDao().deleteByGuid(postId);
                    } catch (final IllegalStateException | SQLiteException e) {
                        CrashReporter.getInstance().recordException(e);
                        e.printStackTrace();
                    }
                    break;
                default:
                    Log.d("MyFirebaseMsgService", "Label don't expected");
            }
        }

    }


    /**
     * Builds topic names from the package name, time zone offset, blog id and language, and passes
     * each one to the messaging instance.
     */
    @Override
    public final void d() {
        // Get updated token.
        FirebaseMessaging firebaseInstance = FirebaseMessaging.getInstance();
        TaskSource tokenTask = new TaskSource();
        firebaseInstance.f.execute(new IndexedTask(28, firebaseInstance, tokenTask));
        String refreshedToken = tokenTask.task.toString();
        Log.d("MyFirebaseMsgService", "Refreshed token: " + refreshedToken);
        // getRawOffset returns milliseconds and excludes daylight saving. Dividing by 1000, 60 and
        // 60 gives whole hours, truncated toward zero. For example, +5:30 (19800000 ms) gives 5
        // and -3:30 gives -3.
        int gmtOffsetInSeconds = new GregorianCalendar().getTimeZone().getRawOffset();
        int gmtOffset = gmtOffsetInSeconds / 1000 / 60 / 60;
        // For example "<package>_mGMTOffset_5".
        String gmtTopic = this.getPackageName() + "_mGMTOffset_" + Integer.toString(gmtOffset);
        firebaseInstance = FirebaseMessaging.getInstance();
        firebaseInstance.h(gmtTopic);
        // The debug topic is added only while a debugger is attached.
        if (Debug.isDebuggerConnected()) {
            String debugOffsetTopic = this.getPackageName() + "_debug_devices";
            firebaseInstance = FirebaseMessaging.getInstance();
            firebaseInstance.h(debugOffsetTopic);
        }
        String blogId = "wordpress_blog_id_" + this.getString(R.string.wordpress_related_blog_id);
        firebaseInstance = FirebaseMessaging.getInstance();
        firebaseInstance.h(blogId);
        String appLanguage = this.getPackageName() + "_" + this.getString(R.string.language);
        firebaseInstance = FirebaseMessaging.getInstance();
        firebaseInstance.h(appLanguage);
        String postNotificationTopic = this.getPackageName() + "_NEW_POST_SUPPORTED";
        firebaseInstance = FirebaseMessaging.getInstance();
        firebaseInstance.h(postNotificationTopic);
    }
}
