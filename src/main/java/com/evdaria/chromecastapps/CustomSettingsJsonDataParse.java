/*
 * Fetches a JSON settings object in the background from the URL in the custom_settings_json_url
 * string resource and, on success, replaces UILApplication.custom_settings with it. run starts the
 * task only when that resource is not empty.
 */
package com.evdaria.chromecastapps;

import android.os.AsyncTask;

import org.json.JSONObject;

import iart.com.mymediation.JSONParser;

public class CustomSettingsJsonDataParse extends AsyncTask<String, String, JSONObject> {

    boolean dataFetched;
    JSONObject json;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    public void run(UILApplication app) {
        if (!app.getString(R.string.custom_settings_json_url).equals("")) {
            execute();
        }
    }

    protected JSONObject doInBackground(String... params) {
        try {
            return json = JSONParser.getJSONFromUrl(UILApplication.getContext().getString(R.string.custom_settings_json_url));
        } catch (Exception e) {
            return null;
        }
    }

    protected void onPostExecute(JSONObject new_custom_settings) {

        super.onPostExecute(new_custom_settings);

        // Any exception during the fetch yields null, which keeps the previous settings.
        if (new_custom_settings != null) {
            UILApplication.custom_settings = new_custom_settings;
        }
    }
}
