package unnamed;

import com.evdaria.chromecastapps.billing.BillingActivity;

/**
 * Restore-purchases outcome on the UI thread (holder.value is the ConnectionListener):
 * kind 0 = a purchase is owned (the "already purchased" dialog), kind 1 = nothing owned (the
 * screen shows its options again).
 */
public final class BillingUiTask implements Runnable {
    public final ServiceHolder holder;
    public final int kind;

    public BillingUiTask(ServiceHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void run() {
        BillingActivity activity = ((ConnectionListener) holder.value).activity;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (kind == 0) {
            BillingActivity.showAlreadyPurchasedDialog(activity);
        } else {
            activity.updateBillingViews();
        }
    }
}
