/*
 * Gates work behind a one-time AdMob start-up. A Runnable runs at once when initialization is done
 * or disabled; otherwise it is queued in pendingTasks under lock. The first queuing caller sets
 * initializing, schedules an InitTimeoutTask 12 seconds out on the main looper, reads the app ID
 * from manifest meta-data, builds a RequestConfiguration and starts an InitializationTask on a new
 * thread. runPendingTasks drains the queue.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Debug;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.RequestConfiguration.PublisherPrivacyPersonalizationState;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

// Manages AdMob initialization on first usage
public abstract class AdmobInitializer {

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static Boolean initializing = Boolean.FALSE;
    public static Boolean initialized = Boolean.FALSE;
    public static boolean initDisabled = false;
    public static Handler timeoutHandler;

    /**
     * Monitor for pendingTasks; every access to the queue in this class takes it.
     */
    public static final Object lock = new Object();
    public static final LinkedList pendingTasks = new LinkedList();

    public static void runPendingTasks() {
        Object iterable;
        synchronized (lock) {
            // Copies and clears the queue under the lock, then runs the copy outside it, so tasks
            // run without holding the lock and tasks added meanwhile wait for the next drain. Null
            // entries are skipped.
            iterable = new LinkedList(pendingTasks);
            pendingTasks.clear();
        }
        for (Object obj : (AbstractCollection) iterable) {
            Runnable runnable = (Runnable) obj;
            if (runnable != null) {
                runnable.run();
            }
        }
    }

    public static void initialize(final Context context, final Runnable runnable) {
        // The fast path runs the task synchronously on the caller's thread and does not post it to
        // the main thread.
        if (initialized.booleanValue() || initDisabled) {
            runnable.run();
            return;
        }
        // The task is queued before the initializing check, so callers arriving during start-up
        // are also drained later.
        synchronized (lock) {
            pendingTasks.addLast(runnable);
        }
        if (initializing.booleanValue()) {
            return;
        }
        initializing = Boolean.TRUE;
        timeoutHandler = new Handler(Looper.getMainLooper());
        timeoutHandler.postDelayed(new InitTimeoutTask(0), 12000L);
        Context applicationContext = context.getApplicationContext();
        String appId = null;
        try {
            // Flag 128 is PackageManager.GET_META_DATA, which is needed for metaData to be filled.
            // A missing package leaves appId null.
            ApplicationInfo applicationInfo = applicationContext.getPackageManager()
                    .getApplicationInfo(applicationContext.getPackageName(), 128);
            if (applicationInfo.metaData != null) {
                appId = applicationInfo.metaData.getString("com.google.android.gms.ads.APPLICATION_ID");
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        if (appId == null) {
            Log.e("AdmobInitialization",
                    "Falta el meta-data com.google.android.gms.ads.APPLICATION_ID en el manifest de la app");
            appId = "";
        }
        RequestConfiguration.Builder requester = new RequestConfiguration.Builder();
        // The test devices, the unspecified content rating and the default personalization state
        // are set only while a debugger is attached; otherwise the builder stays empty.
        if (Debug.isDebuggerConnected()) {
            final List testDeviceIds = Arrays.asList(
                    "E5446A23A903788D44D39BCA89B44FFB",
                    "B5DEF3F455F50B48A528473C39D0395E",
                    "77A81978A3E1DB0414D5707BEC13D25F",
                    "09E076CEE0653AEB855DF3E34C7B8934");
            List extraIds = Arrays.asList(new String[]{"B3EEABB8EE11C2BE770B684D95219ECB"});
            ArrayList arrayList = new ArrayList(extraIds);
            String contentRating = RequestConfiguration.MAX_AD_CONTENT_RATING_UNSPECIFIED;
            PublisherPrivacyPersonalizationState personalizationState = PublisherPrivacyPersonalizationState.DEFAULT;
            testDeviceIds.getClass();
            // The copy of extraIds is cleared first, so the list ends as the four testDeviceIds
            // followed by one extra ID, five entries in all.
            arrayList.clear();
            arrayList.addAll(testDeviceIds);
            arrayList.add("B3EEABB8EE11C2BE770B684D95219ECB");
            requester.setMaxAdContentRating(contentRating).setTestDeviceIds(arrayList)
                    .setPublisherPrivacyPersonalizationState(personalizationState);
        }
        final Context ctx = applicationContext;
        final RequestConfiguration.Builder ar = requester;
        new Thread(new InitializationTask(1, ctx, ar)).start();
    }

    public static void runOnMainThread(Runnable runnable) {
        // Runs the task inline when already on the main looper, otherwise posts it to mainHandler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}
