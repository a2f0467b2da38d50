// Stand-in for the Google Mobile Ads SDK: the activity a full-screen ad of the old API shows in (the placeholder ad).
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Bundle;

public class AdActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InterstitialAd ad = InterstitialAd.pendingShow;
        InterstitialAd.pendingShow = null;
        if (ad == null) {
            finish();
            return;
        }
        ad.showIn(this);
    }
}
