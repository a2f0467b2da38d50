/*
 * Hosts the TV browse screen by inflating atv_activity_tv; ATVOnBoarding opens it after its promo
 * step.
 */
package com.evdaria.chromecastapps.atv;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.evdaria.chromecastapps.R;

public class TvBrowseActivity extends FragmentActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.atv_activity_tv);
    }
}
