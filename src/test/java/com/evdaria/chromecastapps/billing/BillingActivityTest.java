package com.evdaria.chromecastapps.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evdaria.chromecastapps.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;
import unnamed.AppPreferences;
import unnamed.BillingManager;

/**
 * J8: the billing screen connects to the stand-in store, shows its two products with the store's
 * prices, and a purchase attempt leaves the user unpaid (the stand-in store sells nothing).
 */
@RunWith(RobolectricTestRunner.class)
public class BillingActivityTest {

    @Test
    public void productsShowTheStorePricesAndAPurchaseLeavesTheUserUnpaid() throws Exception {
        StandInServer.start();
        // The manager and its client are shared statics, which outlive one test in the same sandbox.
        BillingManager.instance = null;
        BillingManager.billingClient = null;
        Application app = RuntimeEnvironment.getApplication();
        BillingActivity activity = Robolectric.buildActivity(BillingActivity.class).setup().get();

        // The client connects on its own thread; the store answers on the main looper.
        View progress = activity.findViewById(R.id.progress_layout);
        for (int i = 0; i < 200 && progress.getVisibility() != View.GONE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(app.getString(R.string.perpetual_license) + " $9.99",
                ((TextView) activity.findViewById(R.id.price_perpetual)).getText().toString());
        assertEquals(app.getString(R.string.one_year_subscription) + " $4.99",
                ((TextView) activity.findViewById(R.id.price_subscription)).getText().toString());

        ((RadioButton) activity.findViewById(R.id.radio_perpetual)).setChecked(true);
        activity.findViewById(R.id.btn_continue).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The flow ends without a purchase: the error dialog, and no licence.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.billing_error_title),
                ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        assertFalse(AppPreferences.getInstance(app).getBoolean("billing_licence_purchase", false));
    }
}
