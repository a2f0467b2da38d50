// Stand-in for the AdMob mediation test suite: shows which ad networks the app's stand-ins provide.
package com.google.android.ads.mediationtestsuite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

public class MediationTestSuite {
    private static final String NETWORKS = "AdMob, Facebook Audience Network, Unity Ads, ironSource, InMobi, Huawei, MoPub";

    private MediationTestSuite() {
    }

    /**
     * Shows only a fixed list of networks, whereas the real suite opens its own test screen.
     */
    public static void launch(Context context) {
        if (context instanceof Activity) {
            new AlertDialog.Builder(context).setTitle("Mediation test suite").setMessage(NETWORKS)
                    .setPositiveButton(android.R.string.ok, null).show();
        } else {
            Toast.makeText(context, "Mediation test suite: " + NETWORKS, Toast.LENGTH_LONG).show();
        }
    }
}
