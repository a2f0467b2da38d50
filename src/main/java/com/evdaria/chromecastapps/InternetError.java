package com.evdaria.chromecastapps;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Error screen. The extra Error_msg is the id of the string resource to show.
 */
public class InternetError extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_internet_error);
        ((TextView) findViewById(R.id.error_msg)).setText(getIntent().getIntExtra("Error_msg", R.string.unexpected_download_error));
    }
}
