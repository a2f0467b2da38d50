package com.evdaria.chromecastapps;

import android.app.Application;
import android.os.AsyncTask;

import org.json.JSONObject;

import iart.com.mymediation.JSONParser;
import unnamed.AppPreferences;

/**
 * Looks up the country of the device's IP address (geoipjsonserver) off the main thread and keeps
 * its code in the DEFAULT preferences under "ip_country_code". A failed lookup keeps the stored
 * value. Like CustomSettingsJsonDataParse, one object runs once.
 */
public class IpJsonDataParse extends AsyncTask<Void, Void, String> {
    public static final String IP_COUNTRY_CODE = "ip_country_code";

    private Application application;

    /** An empty URL resource skips the lookup. */
    public void run(Application app) {
        application = app;
        if (!app.getString(R.string.geoipjsonserver).equals("")) {
            execute();
        }
    }

    @Override
    protected String doInBackground(Void... voids) {
        JSONObject json = JSONParser.getJSONFromUrl(application.getString(R.string.geoipjsonserver));
        if (json == null) {
            return null;
        }
        String code = json.optString("countryCode", "");
        return code.isEmpty() ? null : code.toUpperCase();
    }

    @Override
    protected void onPostExecute(String countryCode) {
        if (countryCode != null) {
            AppPreferences.getInstance(application).putString(IP_COUNTRY_CODE, countryCode);
        }
    }
}
