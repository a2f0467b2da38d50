/*
 * Follows one billing connection of BillingActivity through to the screen. On connect, kind 1 asks
 * BillingManager for product details, and onComplete copies them to the activity and redraws it.
 * Any other kind sends two purchase queries, one per product type, collects the owned purchases
 * until both have answered, then hands the result to a ServiceHolder. A failed connection redraws
 * the screen for kind 1 and shows the billing error dialog otherwise.
 */
package unnamed;

import android.app.Application;
import android.util.Log;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.evdaria.chromecastapps.R;
import com.evdaria.chromecastapps.billing.BillingActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * BillingActivity's billing connection listener. Kind 1 (screen shown): loads the two products
 * and fills the screen. Kind 0 (restore purchases): asks the store for the user's one-time and
 * subscription purchases and hands the answer to ServiceHolder (owned / nothing owned).
 */
public final class ConnectionListener implements ProductsListener, PurchasesResponseListener {
    public final BillingActivity activity;
    public final Application application;
    public final int kind;

    /**
     * Purchases gathered from both queries; pendingQueries counts the answers still due.
     */
    public final List<Purchase> ownedPurchases = new ArrayList<>();
    public int pendingQueries;

    public ConnectionListener(BillingActivity activity, int kind) {
        this.activity = activity;
        this.application = activity.getApplication();
        this.kind = kind;
    }

    public void onConnected() {
        if (kind == 1) {
            BillingManager.getInstance(application).queryProducts(this);
            return;
        }
        // The count is set and the list cleared before either query goes out, so an early answer
        // is counted against the full two.
        pendingQueries = 2;
        ownedPurchases.clear();
        BillingManager.billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP).build(), this);
        BillingManager.billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS).build(), this);
    }

    public void onConnectionFailed() {
        Log.e("BillingActivity", "Billing connection failed");
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (kind == 1) {
            activity.updateBillingViews();
        } else {
            activity.findViewById(R.id.progress_layout).setVisibility(View.GONE);
            BillingActivity.showBillingErrorDialog(activity);
        }
    }

    /**
     * Unsupported billing is handled like a failed connection.
     */
    public void onBillingUnsupported() {
        onConnectionFailed();
    }

    /** Products loaded (kind 1): the screen shows what the manager now holds. */
    @Override
    public void onComplete() {
        // The answer may come after the screen is gone, and then nothing is touched.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        BillingManager manager = BillingManager.getInstance(application);
        activity.perpetualDetails = manager.productDetails;
        activity.subscriptionDetails = manager.subscriptionProductDetails;
        activity.updateBillingViews();
    }

    /** One purchase query answered (kind 0); the second answer decides. */
    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
        // A failed or null answer adds nothing but still counts as one of the two.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            ownedPurchases.addAll(purchases);
        }
        pendingQueries--;
        // The first answer returns here and only the second goes on; for example, one one-time
        // purchase and no subscriptions take the count from 2 to 1 to 0, and that single purchase
        // is handed on as owned.
        if (pendingQueries > 0) {
            return;
        }
        ServiceHolder restoreCallback = new ServiceHolder(10, this);
        if (!ownedPurchases.isEmpty()) {
            // A copy is passed, so later changes to ownedPurchases do not reach the handler.
            restoreCallback.onPurchaseOwned(new ArrayList<>(ownedPurchases));
        } else {
            restoreCallback.onFragmentInteraction();
        }
    }
}
