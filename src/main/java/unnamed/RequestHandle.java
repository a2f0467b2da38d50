package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.Purchase;
import com.evdaria.chromecastapps.billing.BillingActivity;

import java.util.List;

/**
 * kind 3: a purchase made on the billing screen is acknowledged: the licence is stored in the
 * DEFAULT store and the "purchased" dialog is shown (holder.value is the BillingActivity,
 * purchase the first purchase of the flow).
 */
public final class RequestHandle implements PurchaseListener {
    public final int kind;
    public final ServiceHolder holder;
    public final Purchase purchase;

    public RequestHandle(int kind, ServiceHolder holder, Purchase purchase) {
        this.kind = kind;
        this.holder = holder;
        this.purchase = purchase;
    }

    @Override
    public void onPurchasesReady(List list) {
        storeLicence();
    }

    @Override
    public void onPurchasesAcknowledged(List list) {
        storeLicence();
    }

    public void storeLicence() {
        BillingActivity activity = (BillingActivity) holder.value;
        AppPreferences prefs = AppPreferences.getInstance(activity.getApplication(), "DEFAULT");
        prefs.putBoolean("billing_licence_purchase", true);
        List<String> products = purchase.getProducts();
        prefs.putString("sku_purchased", products.isEmpty() ? "" : products.get(0));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                BillingActivity.showAlreadyPurchasedDialog(activity);
            }
        });
    }
}
