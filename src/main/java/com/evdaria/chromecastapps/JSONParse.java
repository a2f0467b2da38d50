/*
 * Fetches a settings JSON object on a background thread, then on the UI thread copies its
 * interstitial ad network value into a static field of UILApplication, falling back to the ADMOB
 * constant when the key is absent.
 */
package com.evdaria.chromecastapps;

import android.os.AsyncTask;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import iart.com.mymediation.JSONParser;

public class JSONParse extends AsyncTask<String, String, JSONObject> {

    JSONObject json;
    boolean dataFetched;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected JSONObject doInBackground(String... args) {
        // Getting JSON from URL
        json = JSONParser.getJSONFromUrl("http://www.settings-host.example/ab_settings.json");
        // Set once the fetch call returns, whether or not an object came back.
        dataFetched = true;
        return json;
    }

    @Override
    protected void onPostExecute(JSONObject json) {
        super.onPostExecute(json);
        try {
            String interstitialAdNetwork = json.getString("interstitial_ad_network_enabled");
            Log.d("interstitial","Settings " +interstitialAdNetwork);
            UILApplication.INTERSTITIAL_AD_NETWORK = interstitialAdNetwork;
        } catch (JSONException e) {
            e.printStackTrace();
            // A missing key lands here, so the ADMOB constant becomes the network used.
            UILApplication.INTERSTITIAL_AD_NETWORK = UILApplication.ADMOB;
        }
    }
}
