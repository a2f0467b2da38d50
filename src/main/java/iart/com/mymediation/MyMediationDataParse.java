/*
 * Runs in the background to find the device's country, download the mediation JSON for this
 * package, and pick the waterfall for that country. The country comes from the telephony network
 * ISO code, uppercased; if that is empty, a geo-IP JSON lookup is tried, and then DEFAULT. The
 * JSON's countries object maps a code to a key, and waterfalls maps that key to the waterfall
 * object; any lookup error falls back to countries.DEFAULT. onPostExecute runs on the main thread
 * and reports null as onFail and anything else as onSuccess.
 */
package iart.com.mymediation;

import android.content.Context;
import android.os.AsyncTask;
import android.telephony.TelephonyManager;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class MyMediationDataParse extends AsyncTask<String, String, MyMediationDataParse.InternalObject> {
    private static String TAG = "MyMediationDataParse";
    OnRemoteDownloadedListener listener;
    String packageName;
    boolean parsed = false;
    Context context;

    public MyMediationDataParse(Context context, String packageName, OnRemoteDownloadedListener listener) {
        this.context = context;
        this.listener = listener;
        this.packageName = packageName;
    }

    @Override
    protected InternalObject doInBackground(String... strings) {
        String country_code = "";
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Returns an empty string when no network country is known, which triggers the geo-IP
        // lookup.
        country_code = tm.getNetworkCountryIso().toUpperCase();

        if (country_code.equals("")) {
            JSONObject json_country_code = JSONParser.getJSONFromUrl(context.getString(R.string.geoipjsonserver));
            try {
                //for getting only the country code
                country_code = json_country_code.getString("countryCode");
            } catch (JSONException | NullPointerException e) {
                country_code = "DEFAULT";
            }
        }

        // The URL resource is a template whose placeholder is replaced by the package name.
        JSONObject json = JSONParser.getJSONFromUrl(context.getString(R.string.mymediation_json)
                .replace("%packagename%", packageName));
        if (json == null) {
            return null;
        }
        JSONObject adsWaterfall;
        JSONObject capSecs = null;
        try {
            // This is read first, so a missing cap_secs also sends control to the fallback. The
            // DEFAULT waterfall is then used even for a listed country, and capSecs stays null,
            // which gives a cap of 0.
            capSecs = json.getJSONObject("cap_secs");
            String key = json.getJSONObject("countries").getString(country_code);
            adsWaterfall = json.getJSONObject("waterfalls").getJSONObject(key);
        } catch (JSONException e) {
            try {
                Log.d(TAG, e.toString());
                // Used for an unlisted country, a dangling waterfall key, or a missing cap_secs.
                String key = json.getJSONObject("countries").getString("DEFAULT");
                adsWaterfall = json.getJSONObject("waterfalls").getJSONObject(key);
            } catch (JSONException ee) {
                Log.e(TAG, ee.toString());
                // A JSON without a usable DEFAULT makes the whole load fail.
                return null;
            }
        }
        parsed = true;
        InternalObject internalObject = new InternalObject();
        internalObject.adsJson = adsWaterfall;
        internalObject.capSecs = capSecs;
        return internalObject;
    }

    @Override
    protected void onPostExecute(InternalObject internalObject) {
        super.onPostExecute(internalObject);
        // A null result covers a failed download as well as a missing DEFAULT.
        if(internalObject==null){
            listener.onFail();
        }else{
            listener.onSuccess(internalObject.adsJson, internalObject.capSecs);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    public interface OnRemoteDownloadedListener {
        void onSuccess(JSONObject staffAccountsJson, JSONObject capSecs);

        void onFail();
    }
    /**
     * Carries the two results from the background thread to onPostExecute.
     */
    protected class InternalObject{
        JSONObject adsJson;
        JSONObject capSecs;
    }
}
