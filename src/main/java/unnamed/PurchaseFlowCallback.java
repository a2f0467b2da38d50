package unnamed;

import com.evdaria.chromecastapps.billing.BillingActivity;

/**
 * The subscription purchase flow could not start: the billing error dialog is shown.
 */
public final class PurchaseFlowCallback implements ActivityCallback {
    public final BillingActivity activity;

    public PurchaseFlowCallback(BillingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPurchaseFailed() {
        BillingActivity.showBillingErrorDialog(activity);
    }
}
