/*
 * Onboarding screen for the TV build that shows a promo dialog and then moves on to
 * TvBrowseActivity. onCreate inflates the layout and defers showPromo to a posted task. showPromo
 * either reveals the dialog, whose dismiss button reaches openTvBrowse through onClick, or goes to
 * openTvBrowse at once when processing the promo URL throws.
 */
package com.evdaria.chromecastapps.atv;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.evdaria.chromecastapps.R;
import com.evdaria.chromecastapps.UILApplication;

import unnamed.ContentUtils;
import unnamed.CrashReporter;
import unnamed.PromoUrlException;

public class ATVOnBoarding extends FragmentActivity implements View.OnClickListener {
    public static final int NONE = 0;
    public final String TAG = ATVOnBoarding.class.getSimpleName();
    public boolean showQrDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showQrDialog = getIntent().getBooleanExtra("show_qr_dialog", false);

        setContentView(R.layout.atv_onboarding);

        // Posting to the content view runs showPromo after the current layout pass, once the
        // dialog views are in place.
        findViewById(android.R.id.content).post(new Runnable() {
            @Override
            public void run() {
                showPromo();
            }
        });
    }

    public final void showPromo() {
        UILApplication.logEvent("ATV_recommend_android_version", "show");

        try {
            String promoUrl = getString(R.string.a4cc_promo_url);
            // The %package_name% placeholder in the URL resource is replaced with this app's
            // package name before processing.
            promoUrl = promoUrl.replace("%package_name%", getPackageName());

            ContentUtils.processPromoUrl(promoUrl);
            findViewById(R.id.atv_dialog_dismiss).setOnClickListener(this);
            findViewById(R.id.progressBar3).setVisibility(View.INVISIBLE);
            findViewById(R.id.atv_dialog).setVisibility(View.VISIBLE);
        } catch (PromoUrlException e) {
            CrashReporter.getInstance().recordException(e);
            openTvBrowse();
        }
    }

    public final void openTvBrowse() {
        Intent intent = new Intent(getApplicationContext(), TvBrowseActivity.class);
        // The start comes from the application context, which needs NEW_TASK; finish then keeps
        // this screen out of the back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getApplicationContext().startActivity(intent);
        finish();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Focus on the dismiss button lets a D-pad press close the dialog.
        findViewById(R.id.atv_dialog_dismiss).requestFocus();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.atv_dialog_dismiss) {
            openTvBrowse();
        }
    }
}
