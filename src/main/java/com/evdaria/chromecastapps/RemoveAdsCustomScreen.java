/*
 * Offers the user a choice between a watch option and cancel. The premium text is built from a
 * template by replacing %app_name% with the app name. Accepting records the choice, stores
 * start_ad as false in the default AppPreferences, opens ScreenSplash and closes this screen.
 * Declining records the choice and just closes the screen.
 */
package com.evdaria.chromecastapps;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.AppPreferences;

public class RemoveAdsCustomScreen extends Activity {

    private LinearLayout choice_options;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remove_ads_custom_screen);
        choice_options = (LinearLayout) findViewById(R.id.removeads_options_linearlayout);

        TextView txt = (TextView) findViewById(R.id.remove_all_text);
        // A plain string replace, so every occurrence of the placeholder is substituted.
        txt.setText(getString(R.string.unlock_premium_version).replace("%app_name%", getString(R.string.app_name)));

        findViewById(R.id.removeads_watch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((UILApplication)getApplication()).userAction("RemoveAd_dialog_accepted", "");

                AppPreferences.getInstance(getApplicationContext(), AppPreferences.DEFAULT).putBoolean("start_ad", false);
                Intent questionIntent = new Intent(getApplicationContext(), ScreenSplash.class);
                startActivity(questionIntent);
                RemoveAdsCustomScreen.this.finish();
            }
        });

        findViewById(R.id.removeads_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((UILApplication)getApplication()).userAction("RemoveAd_dialog_declined", "");
                RemoveAdsCustomScreen.this.finish();
            }
        });
    }
}
