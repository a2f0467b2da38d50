package unnamed;

import android.app.Activity;
import android.os.Debug;
import android.os.Handler;
import android.util.Log;

import com.facebook.ads.InterstitialAd;
import com.evdaria.chromecastapps.R;

import java.lang.ref.WeakReference;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class InterstitialController {
    public final String placementName;
    public boolean adReady;

    public int campaignIndex;
    public boolean exhausted;
    public InterstitialListener listener;

    public WeakReference activityRef;
    public AppDialog progressDialog;

    public InterstitialAdapter currentAd;

    public MultiPurposeHandler callback;


    public InterstitialController(BaseActivity activity, String placementName, InterstitialListener listener) {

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
            this.currentAd.release();
            this.currentAd = null;
        }
        this.callback = null;
        this.listener = null;
        this.activityRef = null;
        this.adReady = false;
        this.exhausted = false;
    }

    public final boolean isReady() {
        return this.adReady && this.currentAd != null && this.currentAd.isLoaded();
    }

    public final void loadAd() {
        InterstitialAdapter newInterstitial = null;
        Activity activity = null;
        if (this.activityRef != null) {
            activity = (Activity)this.activityRef.get();
        }
        if (activity != null) {
            // walk the placement's campaigns until one of them yields an ad
            while (newInterstitial == null && !this.exhausted) {
                try {
                    JSONArray campaigns;
                    JSONObject adData = AdConfig.placements;
                    if (adData == null) {
                        this.exhausted = true;
                        this.campaignIndex++;
                        break;
                    }
                    campaigns = adData.getJSONArray(this.placementName);
                    adData = campaigns.getJSONObject(this.campaignIndex);
                    if (adData.getString("type").equals("network")) {
                        JSONObject campaignData = adData.getJSONObject("data");
                        String network = campaignData.getString("ad_network");
                        String unitId = campaignData.getString("unit_id");
                        switch (network) {
                            case "admob":
                                newInterstitial = new AdMobInterstitial(activity, this.callback);
                                ((AdMobInterstitial)newInterstitial).loaded = false;
                                ((AdMobInterstitial)newInterstitial).unitId = unitId;
                                if (Debug.isDebuggerConnected())
                                    ((AdMobInterstitial)newInterstitial).unitId = "";
                                break;
                            case "admob_rewarded_interstitial":
                                newInterstitial = new AdMobRewardedInterstitial(activity, this.callback);
                                ((AdMobRewardedInterstitial)newInterstitial).loaded = false;
                                ((AdMobRewardedInterstitial)newInterstitial).unitId = unitId;
                                if (Debug.isDebuggerConnected())
                                    ((AdMobRewardedInterstitial)newInterstitial).unitId = "";
                                break;
                            case "admob_app_open":
                                newInterstitial = new AdMobAppOpen(activity, this.callback);
                                AdMobAppOpen.callback = this.callback;
                                ((AdMobAppOpen)newInterstitial).loaded = false;
                                ((AdMobAppOpen)newInterstitial).showing = false;
                                ((AdMobAppOpen)newInterstitial).unitId = unitId;
                                if (Debug.isDebuggerConnected())
                                    ((AdMobAppOpen)newInterstitial).unitId = "";
                                break;
                            case "admob_rewarded":
                                newInterstitial = new AdMobRewarded(activity, this.callback);
                                ((AdMobRewarded)newInterstitial).unitId = unitId;
                                ((AdMobRewarded)newInterstitial).loaded = false;
                                if (Debug.isDebuggerConnected())
                                    ((AdMobRewarded)newInterstitial).unitId = "";
                                break;
                            case "facebook_interstitial":
                                newInterstitial = new FacebookInterstitial(activity, this.callback);
                                ((FacebookInterstitial)newInterstitial).interstitialAd = new InterstitialAd(activity, unitId);
                                Log.d("MyMInterstitial", "Trying to load facebook adnetwork");
                                break;
                            default:
                                break;
                        }
                    } else if (adData.getString("type").equals("direct")) {
                        JSONArray directCampaigns = adData.getJSONArray("data");
                        if (directCampaigns.length() > 0) {
                            Random rand = new Random();
                            JSONObject campaignData = (JSONObject)directCampaigns.get(rand.nextInt(directCampaigns.length()));
                            newInterstitial = new DirectInterstitial(activity, this.callback);
                            ((DirectInterstitial) newInterstitial).loaded = false;
                            ((DirectInterstitial)newInterstitial).campaign = campaignData;
                            DirectInterstitial.callback = this.callback;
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
                this.campaignIndex++;
            }
            if (newInterstitial != null) {
                if (this.currentAd != null) {
                    this.currentAd.release();
                }
                this.currentAd = newInterstitial;
                this.currentAd.load();
            }
            if (this.exhausted && this.listener != null) {
                this.listener.onFinished();
            }
        }
    }

    public final void checkCapAndLoad() {
        int triggered = 0;

        try {
            JSONObject jsonObject = AdConfig.capTimes;
            triggered = jsonObject.getInt(this.placementName);
        } catch (JSONException ignored) {
        } catch (NullPointerException ignored) {
        }

        Long now = System.currentTimeMillis() / 1000L;
        Long last = 0L;

        if (AdConfig.lastShown.containsKey(this.placementName))
            last = (Long) AdConfig.lastShown.get(this.placementName);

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
        AdConfig.showing = true;
        if (cacheOnly) {
            Activity activity = null;
            if (this.activityRef != null) {
                activity = (Activity) this.activityRef.get();
            }
            if (activity != null && this.currentAd != null) {
                DialogBuilder builder = new DialogBuilder(activity);
                builder.params.view = null;
                builder.params.layoutResId = R.layout.show_interstitial_progress_dialog;
                builder.params.cancelable = false;
                this.progressDialog = builder.create();
                this.progressDialog.show();
                new Handler().postDelayed(new TaskRunner(1, this), 3000L);
            }
        } else {
            this.currentAd.show();
            Long timestamp = System.currentTimeMillis() / 1000L;
            AdConfig.lastShown.put(this.placementName, timestamp);
            this.adReady = false;
        }
    }
}
