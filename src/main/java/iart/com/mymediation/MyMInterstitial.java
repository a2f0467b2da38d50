/*
 * Loads one interstitial ad for a unit by walking that unit's waterfall in the shared
 * MyMediation.mAdsJson, building one ad-source wrapper at a time. Every wrapper reports back
 * through the single InterstitialBase.Listener made in setAdListener, whose failure callback moves
 * the walk to the next entry and whose load callback tells the caller. A request can be refused up
 * front by the unit's cap time, measured from the last show recorded in MyMediation, and can be
 * cut short by an optional main-thread timeout. The expected order is requestOne or
 * requestOneWithTimeout, then show once onAdLoaded arrives, and destroy when done.
 */
package iart.com.mymediation;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import iart.com.mymediation.interstitialsads.InterstitialAdmob;
import iart.com.mymediation.interstitialsads.InterstitialAdmobAppOpen;
import iart.com.mymediation.interstitialsads.InterstitialAdmobRewarded;
import iart.com.mymediation.interstitialsads.InterstitialAdmobRewardedInterstitial;
import iart.com.mymediation.interstitialsads.InterstitialBase;
import iart.com.mymediation.interstitialsads.InterstitialDirectAds;
import iart.com.mymediation.interstitialsads.InterstitialFacebookAds;
import iart.com.mymediation.interstitialsads.InterstitialHuawei;
import iart.com.mymediation.interstitialsads.InterstitialInmobiAds;
import iart.com.mymediation.interstitialsads.InterstitialMopub;
import iart.com.mymediation.interstitialsads.InterstitialUnityAds;

import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyMInterstitial {
    private static String TAG = "MyMInterstitial";
    /**
     * Position in the unit's waterfall array of the next entry to try. requestOne resets it to 0,
     * and each pass of the walk advances it, including passes that build nothing.
     */
    private int adNetworkIndex;
    private Activity activity;
    private AlertDialog alertDialog;

    /**
     * Ends the waterfall walk once set. requestOne clears it; the timeout and exhausted or invalid
     * waterfalls set it.
     */
    private boolean is_failed;
    private boolean is_loaded;
    /**
     * Set only by the timeout runnable. Once set, it stops further walking and makes a late
     * onAdLoaded be ignored.
     */
    private boolean is_timedout;

    private Listener requestListener;
    /**
     * The same listener object is handed to every wrapper this class builds, so all wrappers
     * report into the same callbacks.
     */
    private InterstitialBase.Listener mInterstitialBaseListener;
    private InterstitialBase mInterstitialInstance;
    private Handler timeout_handler;
    private String unit_id;

    public interface Listener {
        void onAdFailedToLoad();

        void onAdLoaded();

        void onAdClosed();

        void onRewardedEarned();
    }

    public MyMInterstitial(Activity activity, String unit_id, Listener listener) {
        this.activity = activity;
        is_timedout = false;
        is_failed = false;
        is_loaded = false;
        this.unit_id = unit_id;
        // This must run before any request, because requestNextNetwork passes
        // mInterstitialBaseListener to each wrapper it builds.
        this.setAdListener(listener);
    }

    /**
     * Walks the waterfall of this unit from adNetworkIndex until an ad source can be built,
     * or reports failure when the waterfall is exhausted or invalid.
     */
    private void requestNextNetwork() {
        // After a timeout, a late failure from the current wrapper lands here; returning stops a
        // second onAdFailedToLoad from reaching the caller.
        if (is_timedout) {
            return;
        }
        InterstitialBase candidate_instance = null;
        // An entry whose ad_network matches no known name builds nothing and does not set
        // is_failed, so the loop moves on to the next index. For example, with waterfall [unknown,
        // known], index 0 is skipped, index 1 builds a wrapper, and the index ends at 2. Running
        // past the array end throws JSONException, which ends the walk.
        while (candidate_instance == null && !is_failed) {
            try {
                // mAdsJson stays null until MyMediation has initialized successfully, so
                // requesting before then fails at once.
                if (MyMediation.mAdsJson == null) {
                    is_failed = true;
                } else {
                    // A unit id that is absent from the waterfall JSON throws here and is reported
                    // as a load failure.
                    JSONObject next_network_list = MyMediation.mAdsJson
                            .getJSONArray(this.unit_id).getJSONObject(adNetworkIndex);

                    // The type field chooses between a single configured network and a pool of
                    // direct campaigns.
                    if (next_network_list.getString("type").equals("network")) {
                        JSONObject next_network = next_network_list.getJSONObject("data");
                        if (next_network.getString("ad_network")
                                .equals("admob")) {
                            candidate_instance = new InterstitialAdmob(activity,
                                    next_network.getString("unit_id"),
                                    mInterstitialBaseListener);
                        } else if (next_network.getString("ad_network")
                                .equals("admob_app_open")) {
                            candidate_instance = new InterstitialAdmobAppOpen(activity,
                                    next_network.getString("unit_id"),
                                    mInterstitialBaseListener);
                        } else if (next_network.getString("ad_network")
                                .equals("admob_rewarded")) {
                            candidate_instance = new InterstitialAdmobRewarded(activity,
                                    next_network.getString("unit_id"),
                                    mInterstitialBaseListener);
                        } else if (next_network.getString("ad_network")
                                .equals("admob_rewarded_interstitial")) {
                            candidate_instance = new InterstitialAdmobRewardedInterstitial(activity,
                                    next_network.getString("unit_id"),
                                    mInterstitialBaseListener);
                        } else if (next_network.getString("ad_network")
                                .equals("facebook_interstitial")) {
                            candidate_instance = new InterstitialFacebookAds(activity,
                                    next_network.getString("unit_id"),
                                    mInterstitialBaseListener);
                            Log.d(TAG, "Trying to load facebook adnetwork");
                        } else if (next_network.getString("ad_network")
                                .equals("unity")) {
                            candidate_instance = new InterstitialUnityAds(activity,
                                    next_network.getString("unit_id"),
                                    mInterstitialBaseListener);
                        } else if (next_network.getString("ad_network")
                                .equals("inmobi")) {
                            candidate_instance = new InterstitialInmobiAds(activity,
                                    next_network.getString("unit_id"),
                                    mInterstitialBaseListener);
                        }else if (next_network.getString("ad_network")
                                .equals("mopub")) {
                            candidate_instance = new InterstitialMopub(activity,
                                    next_network.getString("unit_id"),
                                    mInterstitialBaseListener);
                        } else if (next_network.getString("ad_network")
                                .equals("huawei_interstitial")) {
                            candidate_instance = new InterstitialHuawei(activity,
                                    next_network.getString("unit_id"),
                                    mInterstitialBaseListener);
                        }
                    } else if (next_network_list.getString("type").equals("direct")) {
                        JSONArray direct_campaigns = next_network_list.getJSONArray("data");
                        if (direct_campaigns.length() > 0) {
                            // Picks one campaign uniformly at random; with three campaigns the
                            // index is 0, 1 or 2.
                            int next_candidate_index = new Random().nextInt(direct_campaigns.length());
                            candidate_instance = new InterstitialDirectAds(activity,
                                    (JSONObject) direct_campaigns.get(next_candidate_index),
                                    mInterstitialBaseListener);
                        } else {
                            Log.d(TAG, "Empty direct campaigns");
                            is_failed = true;
                        }
                    } else {
                        // Unlike an unknown network name, an unknown entry type stops the whole
                        // walk instead of skipping to the next entry.
                        Log.d(TAG, "Empty data. No network neither direct");
                        is_failed = true;
                    }
                }
            } catch (JSONException e) {
                Log.e(TAG, e.toString());
                is_failed = true;
            }
            // This runs even when the walk failed; that does no harm, since requestOne restarts
            // from 0.
            adNetworkIndex++;
        }
        if (candidate_instance != null) {
            // The previous wrapper is released before it is replaced, so only one source is held
            // at a time.
            if (mInterstitialInstance != null) {
                mInterstitialInstance.destroy();
            }
            mInterstitialInstance = candidate_instance;
            // The result comes back asynchronously through mInterstitialBaseListener; a failure
            // re-enters requestNextNetwork at the already advanced index.
            mInterstitialInstance.requestOne();
        }
        if (is_failed) {
            if (timeout_handler != null) {
                // The timer is stopped so the timeout cannot report a second failure for the same
                // request.
                timeout_handler.removeCallbacksAndMessages(null);
            }
            requestListener.onAdFailedToLoad();
        }
    }

    /**
     * Releases the dialog, the pending timeout or dialog timer state, and the current wrapper.
     */
    public void destroy() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        if (timeout_handler != null) {
            timeout_handler.removeCallbacksAndMessages(null);
            timeout_handler = null;
        }
        if (mInterstitialInstance != null) {
            mInterstitialInstance.destroy();
            mInterstitialInstance = null;
        }
        if (mInterstitialBaseListener != null) {
            mInterstitialBaseListener = null;
        }
    }

    public boolean isLoaded() {
        // All three conditions must hold. The wrapper's own readiness can lapse even after
        // onAdLoaded.
        return (is_loaded && mInterstitialInstance != null && mInterstitialInstance.isReady());
    }

    public void requestOne() {
        int capTime;
        try {
            // A missing cap entry, or a null cap_secs when initialization did not supply it, gives
            // a cap of 0, which never blocks a request.
            capTime = MyMediation.cap_secs.getInt(unit_id);
        } catch (JSONException | NullPointerException e) {
            capTime = 0;
        }
        long now_seconds = System.currentTimeMillis() / 1000;
        // This time is written by show(), so the cap limits how soon a new ad may be requested
        // after the last one was shown. An unset time reads as 0, making the difference the whole
        // epoch in seconds.
        long last_request = MyMediation.getLastRequestTimeSecond(unit_id);
        long cap = now_seconds - last_request;
        // Example: cap_secs gives 60 for this unit and the last show was 40 s ago, so cap is 40,
        // which is below 60, and the request fails immediately without contacting any network.
        if (cap < capTime) {
            Log.d(TAG, "Cap time "+capTime+" applied(diff:"
                    +(cap)+"). Don't loaded ad");
            if (timeout_handler != null) {
                timeout_handler.removeCallbacksAndMessages(null);
            }
            requestListener.onAdFailedToLoad();
        } else {
            Log.d(TAG, "Cap time "+capTime+" don't applied(diff:"
                    +(cap)+"), loading ad");
            // The walk state is reset here, so a repeated request starts again from the top of the
            // waterfall.
            adNetworkIndex = 0;
            is_failed = false;
            is_timedout = false;
            requestNextNetwork();
        }
    }

    public void requestOneWithTimeout(int timeoutSeconds) {
        if (timeout_handler != null) {
            timeout_handler.removeCallbacksAndMessages(null);
        }
        // The timer runs on the main looper whatever thread calls this, and it replaces any
        // earlier timer after clearing its callbacks.
        timeout_handler = new Handler(Looper.getMainLooper());
        timeout_handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The wrapper already loading is not stopped; its later callbacks are absorbed by
                // the is_timedout checks.
                is_timedout = true;
                is_failed = true;
                Log.d(TAG, "Interstitial loading timed out");
                requestListener.onAdFailedToLoad();
            }
        }, timeoutSeconds * 1000);
        // The timer is posted before requesting, so a cap refusal or an immediate failure inside
        // requestOne can cancel it.
        requestOne();
    }

    public void setAdListener(MyMInterstitial.Listener listener) {
        requestListener = listener;
        // The callbacks read the requestListener field at call time, so calling this again
        // redirects events from wrappers that already exist as well.
        mInterstitialBaseListener = new InterstitialBase.Listener() {
            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed() {
                if (requestListener != null) {
                    requestListener.onAdClosed();
                }
            }

            @Override
            public void onAdFailedToLoad() {
                // Failure of one source falls through to the next waterfall entry rather than to
                // the caller.
                requestNextNetwork();
            }

            @Override
            public void onAdLoaded() {
                // The timer is cleared before the timeout check, so a timeout that already fired
                // does not leave a stray callback.
                if (timeout_handler != null) {
                    timeout_handler.removeCallbacksAndMessages(null);
                }
                // The caller has already been told the load failed, so a load arriving after the
                // timeout is dropped.
                if (is_timedout) {
                    return;
                }
                is_loaded = true;
                if (requestListener != null) {
                    requestListener.onAdLoaded();
                }
            }

            @Override
            public void onAdShowed() {
            }

            @Override
            public void onRewardedEarned() {
                if (requestListener != null) {
                    requestListener.onRewardedEarned();
                }
            }
        };
    }

    public void show() {
        this.show(false);
    }

    /**
     * The dialog is not cancelable. After 3000 ms it is dismissed and the ad is shown, but only if
     * the dialog is still up and destroy has not cleared the wrapper. new Handler() binds to the
     * calling thread's looper, so this must be called on a looper thread.
     */
    public void showAlertDialogWithAutoDismiss() {
        if (mInterstitialInstance == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(R.layout.show_interstitial_progress_dialog)
                .setCancelable(false);
        alertDialog = builder.show();
        alertDialog.show();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                if (mInterstitialInstance == null) {
                    return;
                }
                if (alertDialog.isShowing()) {
                    alertDialog.dismiss();
                    show(false);
                }
            }
        }, 3000);
    }

    /**
     * The show time is recorded for the cap before showing. With the progress dialog the time is recorded now
     * and the ad appears about 3 s later.
     */
    public void show(boolean with_progress_dialog) {
        long now_seconds = System.currentTimeMillis() / 1000;
        // Seconds since the epoch, keyed by unit id; requestOne compares against this value.
        MyMediation.setLastRequestTimeSecond(unit_id, now_seconds);
        if(with_progress_dialog){
            this.showAlertDialogWithAutoDismiss();
        }else {
            mInterstitialInstance.show();
            // isLoaded reports false from here until the next successful load.
            is_loaded = false;
        }
    }
}
