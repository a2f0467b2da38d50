package iart.com.mymediation.interstitialsads;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONObject;

import unnamed.AdState;

/**
 * A "direct" campaign of the waterfall: the ad is the campaign JSON itself, so it is ready at once
 * and shown full screen by DirectAdInterstitialActivity, which reports the close through
 * AdState.listener.
 */
public class InterstitialDirectAds extends InterstitialBase {
    private JSONObject campaign;
    private boolean loaded = false;

    public InterstitialDirectAds(Activity activity, JSONObject campaign, Listener listener) {
        super(activity, campaign.optString("link"), listener);
        this.campaign = campaign;
    }

    @Override
    public boolean isReady() {
        return loaded;
    }

    @Override
    public void requestOne() {
        loaded = true;
        mListener.onAdLoaded();
    }

    @Override
    public void show() {
        loaded = false;
        AdState.listener = mListener;
        Intent intent = new Intent(a, DirectAdInterstitialActivity.class);
        intent.putExtra("ad_data", campaign.toString());
        a.startActivity(intent);
        mListener.onAdShowed();
    }

    @Override
    public void destroy() {
        campaign = null;
        super.destroy();
    }
}
