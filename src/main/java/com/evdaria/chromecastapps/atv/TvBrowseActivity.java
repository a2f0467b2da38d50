package com.evdaria.chromecastapps.atv;

import android.os.Bundle;

import com.evdaria.chromecastapps.R;

import unnamed.BaseTvActivity;

/**
 * Hosts the TV browse screen; ATVOnBoarding.openTvBrowse starts it.
 */
public class TvBrowseActivity extends BaseTvActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.atv_activity_tv);
    }
}
