package unnamed;

import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

/**
 * Resting listeners of the billing screen: kind 22 = purchase-flow start callback, kind 23 =
 * purchase-flow result callback, both used while no BillingActivity listens (they only log);
 * kind 25 = the help dialog's listener (nothing to do on confirm).
 */
public final class ExecutorPool implements ActivityCallback, PurchasesUpdatedListener, DialogListener {
    public final int kind;

    public ExecutorPool(int kind) {
        this.kind = kind;
    }

    @Override
    public void onPurchaseFailed() {
        Log.d("Billing Class", "Purchase flow failed with no screen listening");
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        Log.d("Billing Class", "Purchase flow finished with no screen listening: " + billingResult.getResponseCode());
    }

    @Override
    public void onConfirm() {
    }
}
