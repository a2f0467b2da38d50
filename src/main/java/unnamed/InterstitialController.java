/*
 * Drives the interstitial ad of one placement. checkCapAndLoad compares the seconds since the
 * placement's last recorded show with its cap, then either reports onFinished or resets to the
 * first campaign and calls loadAd. loadAd walks the placement's campaign array in
 * MyMediation.mAdsJson and builds a network or direct ad for the first usable campaign. It wires
 * that ad to the shared callback handler, requests it, and reports onFinished once the campaigns
 * run out. show then displays the ad, or a progress dialog first, and records the show time;
 * destroy releases the ad, the dialog and all references.
 */
package unnamed;

import android.app.Activity;
import android.os.Debug;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.evdaria.chromecastapps.R;

import iart.com.mymediation.MyMediation;
import iart.com.mymediation.interstitialsads.InterstitialAdmob;
import iart.com.mymediation.interstitialsads.InterstitialAdmobAppOpen;
import iart.com.mymediation.interstitialsads.InterstitialAdmobRewarded;
import iart.com.mymediation.interstitialsads.InterstitialAdmobRewardedInterstitial;
import iart.com.mymediation.interstitialsads.InterstitialBase;
import iart.com.mymediation.interstitialsads.InterstitialDirectAds;
import iart.com.mymediation.interstitialsads.InterstitialFacebookAds;

import java.lang.ref.WeakReference;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class InterstitialController {
    // an interstitial of any placement is on screen (set by show, cleared when it closes)
    public static boolean showing;
    // when the last interstitial was shown from the drawer, in milliseconds
    public static long lastInterstitialShown;

    /**
     * Key into both MyMediation.mAdsJson and MyMediation.cap_secs, and the name under which the
     * last request time is stored.
     */
    public final String placementName;
    /**
     * Cleared after show(false) and by destroy; isReady also needs currentAd to report ready.
     */
    public boolean adReady;

    /**
     * Position in the placement's campaign array for the next loadAd pass; checkCapAndLoad resets
     * it to 0 and every pass advances it.
     */
    public int campaignIndex;
    /**
     * Set once no further campaign can be tried; it stops the loadAd loop and makes loadAd report
     * onFinished.
     */
    public boolean exhausted;
    public InterstitialCallback listener;

    /**
     * Held weakly so the controller does not keep the activity alive; loadAd does nothing once it
     * is cleared or collected.
     */
    public WeakReference activityRef;
    public AlertDialog progressDialog;

    public InterstitialBase currentAd;

    /**
     * Handler passed to every ad this controller creates, built with a reference back to this
     * controller.
     */
    public MultiPurposeHandler callback;


    public InterstitialController(Activity activity, String placementName, InterstitialCallback listener) {

        activityRef = new WeakReference<Activity>(activity);

        exhausted = false;
        adReady = false;
        this.placementName = placementName;
        this.listener = listener;

        callback  = new MultiPurposeHandler(6, this);
    }

    public final void destroy() {

        if (this.progressDialog != null) {
            try {
                if (this.progressDialog.isShowing()) {
                    this.progressDialog.dismiss();
                }
            } catch (Exception e) {
                Log.e("MyMInterstitial", "Error dismissing alert dialog: " + e.toString());
            }
            this.progressDialog = null;
        }

        if (this.currentAd != null) {
            this.currentAd.destroy();
            this.currentAd = null;
        }
        // After destroy the references are null, so a later loadAd returns at once.
        this.callback = null;
        this.listener = null;
        this.activityRef = null;
        this.adReady = false;
        this.exhausted = false;
    }

    public final boolean isReady() {
        return this.adReady && this.currentAd != null && this.currentAd.isReady();
    }

    public final void loadAd() {
        InterstitialBase newInterstitial = null;
        Activity activity = null;
        if (this.activityRef != null) {
            activity = (Activity)this.activityRef.get();
        }
        if (activity != null) {
            // walk the placement's campaigns until one of them yields an ad
            while (newInterstitial == null && !this.exhausted) {
                try {
                    JSONArray campaigns;
                    JSONObject adData = MyMediation.mAdsJson;
                    // Without ad data no campaign can be tried, so the placement counts as
                    // exhausted.
                    if (adData == null) {
                        this.exhausted = true;
                        this.campaignIndex++;
                        break;
                    }
                    campaigns = adData.getJSONArray(this.placementName);
                    // An index past the end of the array throws JSONException, which the catch
                    // turns into exhausted. For example, with two campaigns whose networks are
                    // unknown, passes 0 and 1 yield no ad and pass 2 ends the loop.
                    adData = campaigns.getJSONObject(this.campaignIndex);
                    if (adData.getString("type").equals("network")) {
                        JSONObject campaignData = adData.getJSONObject("data");
                        String network = campaignData.getString("ad_network");
                        String unitId = campaignData.getString("unit_id");
                        // debug builds ask the networks with an empty unit id (no live ads)
                        if (Debug.isDebuggerConnected())
                            unitId = "";
                        // An unknown network leaves newInterstitial null, so the loop moves on to
                        // the next campaign.
                        switch (network) {
                            case "admob":
                                newInterstitial = new InterstitialAdmob(activity, unitId, this.callback);
                                break;
                            case "admob_rewarded_interstitial":
                                newInterstitial = new InterstitialAdmobRewardedInterstitial(activity, unitId, this.callback);
                                break;
                            case "admob_app_open":
                                newInterstitial = new InterstitialAdmobAppOpen(activity, unitId, this.callback);
                                break;
                            case "admob_rewarded":
                                newInterstitial = new InterstitialAdmobRewarded(activity, unitId, this.callback);
                                break;
                            case "facebook_interstitial":
                                newInterstitial = new InterstitialFacebookAds(activity, campaignData.getString("unit_id"), this.callback);
                                Log.d("MyMInterstitial", "Trying to load facebook adnetwork");
                                break;
                            default:
                                break;
                        }
                    } else if (adData.getString("type").equals("direct")) {
                        JSONArray directCampaigns = adData.getJSONArray("data");
                        if (directCampaigns.length() > 0) {
                            // A direct campaign picks one entry of its data array at random on
                            // each load.
                            Random rand = new Random();
                            JSONObject campaignData = (JSONObject)directCampaigns.get(rand.nextInt(directCampaigns.length()));
                            newInterstitial = new InterstitialDirectAds(activity, campaignData, this.callback);
                        } else {
                            Log.d("MyMInterstitial", "Empty direct campaigns");
                            this.exhausted = true;
                        }
                    } else {
                        Log.d("MyMInterstitial", "Empty data. No network neither direct");
                        this.exhausted = true;
                    }
                } catch (org.json.JSONException e) {
                    Log.e("MyMInterstitial", e.toString());
                    this.exhausted = true;
                }
                // Advances after every pass, success included, so the next loadAd starts with the
                // following campaign unless checkCapAndLoad resets it.
                this.campaignIndex++;
            }
            if (newInterstitial != null) {
                // The previous ad is destroyed before it is replaced, so only one ad object is
                // held.
                if (this.currentAd != null) {
                    this.currentAd.destroy();
                }
                this.currentAd = newInterstitial;
                this.currentAd.requestOne();
            }
            // onFinished is skipped if destroy has already cleared the listener.
            if (this.exhausted && this.listener != null) {
                this.listener.onFinished();
            }
        }
    }

    public final void checkCapAndLoad() {
        int triggered = 0;

        try {
            // A missing cap entry, or no cap_secs object at all, leaves the cap at 0 seconds.
            JSONObject jsonObject = MyMediation.cap_secs;
            triggered = jsonObject.getInt(this.placementName);
        } catch (JSONException ignored) {
        } catch (NullPointerException ignored) {
        }

        Long now = System.currentTimeMillis() / 1000L;
        Long last = MyMediation.getLastRequestTimeSecond(this.placementName);

        // Both times are in seconds. A cap of 60 with the last show 100 s ago gives diff 100,
        // which is not below 60, so the ad loads; 30 s ago would report onFinished instead.
        long diff = now - last;

        if (diff < (long)triggered) {
            Log.d("MyMInterstitial", "Cap time " + triggered + " applied(diff:" + diff + "");
            this.listener.onFinished();
        } else {
            Log.d("MyMInterstitial", "Cap time " + triggered + " don't applied(diff:" + diff + "), loading ad");
            this.campaignIndex = 0;
            this.loadAd();
        }
    }

    public final void show(boolean cacheOnly) {
        if (this.currentAd == null) {
            Log.w("MyMInterstitial", "show() called with null mInterstitialInstance. Skipping.");
            return;
        }
        // Set before either branch, whether the ad is shown now or after the dialog.
        showing = true;
        if (cacheOnly) {
            Activity activity = null;
            if (this.activityRef != null) {
                activity = (Activity) this.activityRef.get();
            }
            if (activity != null && this.currentAd != null) {
                // The dialog cannot be cancelled, and a TaskRunner for this controller is posted
                // 3000 ms later on the calling thread's looper.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setView(R.layout.show_interstitial_progress_dialog);
                builder.setCancelable(false);
                this.progressDialog = builder.create();
                this.progressDialog.show();
                new Handler().postDelayed(new TaskRunner(1, this), 3000L);
            }
        } else {
            this.currentAd.show();
            // Recording the show time in seconds starts the window that checkCapAndLoad checks
            // against the cap. Clearing adReady makes isReady false until the flag is set again.
            Long timestamp = System.currentTimeMillis() / 1000L;
            MyMediation.setLastRequestTimeSecond(this.placementName, timestamp);
            this.adReady = false;
        }
    }
}
