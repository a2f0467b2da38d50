/*
 * Background task that picks a mediation waterfall for the device's country and publishes it into
 * MyMediation's static state. doInBackground gets the country from the network ISO code, or from a
 * geo IP lookup when that code is empty, then fetches the mediation JSON for packageName and picks
 * that country's waterfall, falling back to DEFAULT. onPostExecute runs on the main thread. It
 * cancels MyMediation's timeout handler, then either reports failure or stores the waterfall and
 * the cap_secs object, marks MyMediation ready and resumes every queued request. contextRef and
 * packageName must be set before execute().
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.evdaria.chromecastapps.R;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the mediation waterfall for the current country in the background and hands it to
 * {@link MyMediation}.
 */
public final class MyMediationConfigLoader extends AsyncTask<String, Void, AdConfigPair> {

    /**
     * Held weakly so the task does not keep the Context reachable. If it has been collected, the
     * task yields null and takes the failure path.
     */
    public WeakReference<Context> contextRef;

    /**
     * Must be set before execute(), because it fills the %packagename% placeholder in the config
     * URL.
     */
    public String packageName = null;

    public ConfigListener listener;

    @Override
    public final void onPreExecute() { super.onPreExecute(); }

    @Override
    public final AdConfigPair doInBackground(String... params) {
        Context context = contextRef.get();
        if (context == null) return null;
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String countryCode = telephonyManager.getNetworkCountryIso().toUpperCase();
        if (countryCode.equals("")) {
            // No network country: ask the geo IP server instead.
            JSONObject geoIp = ArticleCategoryNmDao.fetchJson(context.getString(R.string.geoipjsonserver));
            // Stays DEFAULT when the geo lookup returns null or has no countryCode string.
            countryCode = "DEFAULT";
            try {
                countryCode = geoIp.getString("countryCode");
            } catch (JSONException | NullPointerException ignored) {
            }
        }
        JSONObject jsonObject = ArticleCategoryNmDao.fetchJson(context.getString(R.string.mymediation_json).replace("%packagename%", packageName));
        if (jsonObject != null) {
            JSONObject offerConfig = null;
            String waterfallId;
            try {
                // The JSON must hold cap_secs, a countries object that maps a country code to a
                // waterfall id, and a waterfalls object that maps that id to a waterfall.
                offerConfig = jsonObject.getJSONObject("cap_secs");
                waterfallId = jsonObject.getJSONObject("countries").getString(countryCode);
                jsonObject = jsonObject.getJSONObject("waterfalls").getJSONObject(waterfallId);
            } catch (JSONException e) {
                // Any JSONException, including one for a missing cap_secs, retries with the
                // DEFAULT country. offerConfig keeps whatever was read before the failure, so it
                // may be null.
                try {
                    Log.d("MyMediationDataParse",e.toString());
                    waterfallId = jsonObject.getJSONObject("countries").getString("DEFAULT");
                    jsonObject = jsonObject.getJSONObject("waterfalls").getJSONObject(waterfallId);
                } catch (JSONException e1) {
                    Log.e("MyMediationDataParse", e1.toString());
                    return null;
                }
            }
            AdConfigPair pair = new AdConfigPair();
            pair.extras = offerConfig;
            pair.json = jsonObject;
            return pair;
        } else {
            return null;
        }
    }

    @Override
    public final void onPostExecute(AdConfigPair pair) {
        super.onPostExecute(pair);
        // The listener is cleared before use, so a result is handled at most once per task. A null
        // listener means the result is ignored.
        ConfigListener listener = this.listener;
        this.listener = null;
        if (listener != null) {
            if (pair == null) {
                Log.d("MyMediation", "MyMediation parsing failed");
                // Pending timeout callbacks are removed before failure is reported.
                Handler timeoutHandler = MyMediation.timeoutHandler;
                if (timeoutHandler != null) {
                    timeoutHandler.removeCallbacksAndMessages(null);
                    MyMediation.timeoutHandler = null;
                }
                MyMediation.loading = false;
                MyMediation.onLoadFailed();
                return;
            }
            JSONObject waterfall = pair.json;
            JSONObject extras = pair.extras;
            Log.d("MyMediation", "MyMediation parsing Success");
            Handler timeoutHandler = MyMediation.timeoutHandler;
            if (timeoutHandler != null) {
                timeoutHandler.removeCallbacksAndMessages(null);
                MyMediation.timeoutHandler = null;
            }
            // A cancelled load reports failure even though parsing worked, and leaves the
            // waterfall unset.
            if (MyMediation.cancelled) {
                MyMediation.ready = false;
                MyMediation.loading = false;
                MyMediation.onLoadFailed();
                return;
            }
            MyMediation.waterfall = waterfall;
            MyMediation.capSecs = extras;
            MyMediation.ready = true;
            MyMediation.loading = false;
            // Run the requests that waited for the config.
            while (true) {
                // Queued requests are resumed first-in first-out until the list is empty.
                LinkedList pendingRequests = MyMediation.pendingRequests;
                if (pendingRequests.size() <= 0) {
                    return;
                }
                ((PendingRequest) pendingRequests.pollFirst()).resume();
            }
        }
    }

}
