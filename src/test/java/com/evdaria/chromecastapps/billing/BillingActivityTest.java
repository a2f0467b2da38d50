package com.evdaria.chromecastapps.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.billingclient.api.StandInStore;
import com.evdaria.chromecastapps.R;
import com.evdaria.chromecastapps.ScreenPosts;
import com.evdaria.chromecastapps.UILApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;
import unnamed.AppPreferences;
import unnamed.BillingManager;

/**
 * The shop cart of the posts screen opens the billing screen, which shows the stand-in store's
 * two products with their prices; the store's "unpaid" answer keeps the ads, a sale (switched on by
 * the test) stores the licence and the posts screen comes back without ads.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingActivityTest {

    @Test
    public void theShopCartSellsAndOnlyAPaidAnswerRemovesTheAds() throws Exception {
        StandInServer.start();
        StandInStore.reset();
        // The manager and its client are shared statics, which outlive one test in the same sandbox.
        BillingManager.instance = null;
        BillingManager.billingClient = null;
        Application app = RuntimeEnvironment.getApplication();
        AppPreferences prefs = AppPreferences.getInstance(app);

        ActivityController<ScreenPosts> posts = Robolectric.buildActivity(ScreenPosts.class).setup();
        assertTrue(posts.get().optionsMenu.findItem(R.id.shop_cart).isVisible());
        shadowOf(posts.get()).clickMenuItem(R.id.shop_cart);
        Intent shop = shadowOf(posts.get()).getNextStartedActivity();
        assertEquals(BillingActivity.class.getName(), shop.getComponent().getClassName());
        posts.pause().stop();
        BillingActivity activity = Robolectric.buildActivity(BillingActivity.class, shop).setup().get();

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

        // Unpaid: the flow ends without a purchase: the error dialog, no licence, ads stay on.
        ((RadioButton) activity.findViewById(R.id.radio_perpetual)).setChecked(true);
        activity.findViewById(R.id.btn_continue).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.billing_error_title),
                ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        assertFalse(prefs.getBoolean("billing_licence_purchase", false));
        assertTrue(((UILApplication) app).showsAds());
        dialog.dismiss();

        // Paid (a purchase the test makes): the licence is stored and "purchased" leads back to the posts.
        StandInStore.checkout = (productId, type) -> StandInStore.own("{\"orderId\":\"GPA.0000-0000-0000-00001\",\"productId\":\""
                + productId + "\",\"type\":\"" + type + "\",\"purchaseState\":0,\"purchaseToken\":\"test-token\",\"acknowledged\":false}");
        activity.findViewById(R.id.btn_continue).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dialog = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.purchased_title),
                ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        assertTrue(prefs.getBoolean("billing_licence_purchase", false));
        assertEquals("old_movies_perpetual", prefs.getString("sku_purchased", ""));
        dialog.findViewById(R.id.yes_goto).performClick();
        assertEquals(ScreenPosts.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The posts screen sees the licence on resume and recreates itself without ads.
        posts.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(((UILApplication) app).showsAds());
        assertFalse(posts.get().optionsMenu.findItem(R.id.shop_cart).isVisible());
    }
}
