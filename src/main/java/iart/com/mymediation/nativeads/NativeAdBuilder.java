package iart.com.mymediation.nativeads;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import iart.com.mymediation.MyMediation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One native ad of a unit: walks the unit's waterfall in MyMediation.mAdsJson (entries
 * {"type":"network","data":{"ad_network":..,"unit_id":..}}) until a source delivers its view.
 * A builder that has not got an ad TIMEOUT_MS after requestOne is timed out (MyMNative drops it),
 * also when its waterfall ran out: MyMNative.getAd replaces each timed-out builder it skips with a
 * new request, so one that timed out at once would make it loop for ever.
 */
public class NativeAdBuilder {
    private static final String TAG = "NativeAdBuilder";
    private static final long TIMEOUT_MS = 20000;
    private Application application;
    private String unit_id;
    private int ad_type;
    private int adNetworkIndex = 0;
    private NativeAd current;
    private View adView;
    private boolean loaded = false;
    private boolean timedOut = false;
    private Handler timeout_handler;

    public NativeAdBuilder(Application application, String unit_id, int ad_type) {
        this.application = application;
        this.unit_id = unit_id;
        this.ad_type = ad_type;
    }

    public void requestOne() {
        timeout_handler = new Handler(Looper.getMainLooper());
        timeout_handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!loaded) {
                    timedOut = true;
                }
            }
        }, TIMEOUT_MS);
        adNetworkIndex = 0;
        requestNextNetwork();
    }

    private void requestNextNetwork() {
        if (current != null) {
            current.destroy();
            current = null;
        }
        while (current == null) {
            String network;
            String network_unit;
            try {
                // Past the end of the array, or no waterfall for this unit: no ad.
                JSONObject entry = MyMediation.mAdsJson.getJSONArray(unit_id).getJSONObject(adNetworkIndex++);
                if (!entry.getString("type").equals("network")) {
                    continue;
                }
                JSONObject data = entry.getJSONObject("data");
                network = data.getString("ad_network");
                network_unit = data.getString("unit_id");
            } catch (JSONException | NullPointerException e) {
                Log.d(TAG, "No native ad for " + unit_id + ": " + e);
                return;
            }
            NativeAd.Listener listener = new NativeAd.Listener() {
                @Override
                public void onAdLoaded(View view) {
                    adView = view;
                    loaded = true;
                    if (timeout_handler != null) {
                        timeout_handler.removeCallbacksAndMessages(null);
                    }
                }

                @Override
                public void onError() {
                    if (!loaded && current != null) {
                        requestNextNetwork();
                    }
                }

                @Override
                public void onAdClicked() {
                }
            };
            // The networks' names are those of MyMInterstitial's waterfall ("admob", "inmobi",
            // "mopub"); AdMob's other formats are "admob_<format>" there, so its inline adaptive
            // banner is "admob_inline_adaptive".
            if (network.equals("admob")) {
                current = new NativeAdMob(application, network_unit, ad_type, listener);
            } else if (network.equals("admob_inline_adaptive")) {
                current = new NativeAdMobInlineAdaptive(application, network_unit, ad_type, listener);
            } else if (network.equals("inmobi")) {
                current = new NativeAdInmobi(application, network_unit, ad_type, listener);
            } else if (network.equals("mopub")) {
                current = new NativeAdMopub(application, network_unit, ad_type, listener);
            }
        }
    }

    public boolean isTimedOut() {
        return timedOut;
    }

    public boolean is_loaded() {
        return loaded;
    }

    /** The loaded ad's view, or null while loading. */
    public View getAdView() {
        return adView;
    }

    public void destroy() {
        if (timeout_handler != null) {
            timeout_handler.removeCallbacksAndMessages(null);
            timeout_handler = null;
        }
        if (current != null) {
            current.destroy();
            current = null;
        }
        adView = null;
    }
}
