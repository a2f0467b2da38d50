/*
 * Holds the mediation library's process-wide state. init downloads and selects the waterfall JSON
 * once in the background through MyMediationDataParse, queuing each InitListener that arrives in
 * the meantime. On success it stores mAdsJson and cap_secs, which MyMInterstitial reads, and
 * notifies the queue; on failure or after a 15-second timeout it fails the queue. A generation
 * counter makes results from a superseded load be ignored. It also keeps the per-unit last show
 * times used for capping.
 */
package iart.com.mymediation;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.google.android.ads.mediationtestsuite.MediationTestSuite;

import java.util.LinkedList;

import org.json.JSONObject;

import unnamed.AdmobInitializer;

/**
 * Class to manage MyMediation data.
 */
public class MyMediation {
    private static String TAG = "MyMediation";

    public static boolean initialized = false;
    public static boolean initializing = false;
    public static boolean is_timed_out = false;

    private static Handler timeout_handler;
    /**
     * Incremented by each new load. A parse callback compares the value it captured against this
     * one to tell whether it is stale.
     */
    private static int load_generation = 0;
    /**
     * Listeners waiting for the current load. Each one is called exactly once when the load
     * succeeds or fails, and then removed.
     */
    private static LinkedList<InitListener> queue = new LinkedList<>();
    public static JSONObject mAdsJson;
    public static JSONObject cap_secs;
    /**
     * Seconds since the epoch, keyed by unit id.
     */
    public static ArrayMap<String, Long> last_request_timeseconds = new ArrayMap<>();

    static void callFailed() {
        failed();
    }

    /**
     * Called when init fails
     */
    private static void failed() {
        while (queue.size() > 0) {
            queue.pollFirst().onFailed();
        }
    }

    /**
     * For initializing Admob first and Mymediation second
     */
    public static void forceInitAdmob(final @NonNull Activity activity, final @NonNull InitListener listener){
        // init needs the Application, which is taken from the activity before the asynchronous
        // initializer callback runs.
        final Application app = activity.getApplication();
        AdmobInitializer.initialize(activity, new Runnable() {
            @Override
            public void run() {
                MyMediation.init(app, listener);
            }
        });
    }

    public static Long getLastRequestTimeSecond(String unitId){
        if(last_request_timeseconds.containsKey(unitId)){
            return (Long)last_request_timeseconds.get(unitId);
        }else {
            // 0 makes the elapsed time equal to the whole epoch, so a unit that has never been
            // shown is not capped.
            return 0L;
        }
    }

    //Library's public methods
    public static void init(final @NonNull Application application, final @NonNull
            InitListener listener) {
        if (initialized) {
            // Once initialized, the listener is called synchronously and is never queued.
            listener.onInitialized();
        } else {
            queue.addLast(listener);
            // Only a caller arriving when no load is running starts one; the others just join the
            // queue.
            if (!initializing) {
                initializing = true;
                is_timed_out = false;
                load_generation++;
                // new Handler() binds to the calling thread's looper.
                timeout_handler = new Handler();
                timeout_handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.e(TAG, "MyMediation data loading timed out");
                        if(!initialized){
                            is_timed_out = true;
                            // Clearing initializing lets the next init start a fresh load with a
                            // higher generation, so this load's eventual result is discarded.
                            initializing = false;
                            callFailed();
                        }
                    }
                }, 15000);
                myMediationDataParserInit(application);
            }
        }
    }

    public static void launchAdmobMediationTestSuite(Context context) {
        MediationTestSuite.launch(context);
    }

    public static void setLastRequestTimeSecond(String unitId, Long last_request_time_second){
        last_request_timeseconds.put(unitId, last_request_time_second);
    }

    private static void myMediationDataParserInit(@NonNull Application application) {
        // Captured so that callbacks from this load can detect that a newer load has begun.
        final int generation = load_generation;
        AsyncTask<String, String, MyMediationDataParse.InternalObject> myMediationAsyncTask =
                new MyMediationDataParse(application, application.getPackageName(),
                new MyMediationDataParse.OnRemoteDownloadedListener() {
                    @Override
                    public void onSuccess(JSONObject adsJson, JSONObject capSecs) {
                        Log.d(TAG, "MyMediation parsing Success");
                        if (generation != load_generation) {
                            return;
                        }
                        if(timeout_handler != null){
                            timeout_handler.removeCallbacksAndMessages(null);
                            timeout_handler = null;
                        }
                        // The data arrived after the timeout failed the listeners, so it is
                        // discarded instead of being stored.
                        if (is_timed_out) {
                            initialized = false;
                            initializing = false;
                            callFailed();
                        }else {
                            mAdsJson = adsJson;
                            cap_secs = capSecs;
                            initialized = true;
                            initializing = false;
                            while (queue.size() > 0) {
                                queue.pollFirst().onInitialized();
                            }
                        }
                    }

                    @Override
                    public void onFail() {
                        Log.d(TAG, "MyMediation parsing failed");
                        if (generation != load_generation) {
                            return;
                        }
                        if(timeout_handler != null){
                            timeout_handler.removeCallbacksAndMessages(null);
                            timeout_handler = null;
                        }
                        // initialized stays false, so a later init tries the download again.
                        initializing = false;
                        callFailed();
                    }
                });
        Log.d(TAG, "Starting myMediationParsing async");
        myMediationAsyncTask.execute();
    }

    public interface InitListener {
        void onFailed();

        void onInitialized();
    }
}
