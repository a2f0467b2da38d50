/*
 * Hosts the TV screen by inflating atv_activity_tv, whose layout supplies the content; onDestroy
 * only calls the default.
 */
package com.evdaria.chromecastapps.atv;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.evdaria.chromecastapps.R;

public class TvActivity extends FragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.atv_activity_tv);
    }

    
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    
}
