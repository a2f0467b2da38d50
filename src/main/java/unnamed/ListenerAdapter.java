package unnamed;

import android.util.Log;

import java.util.List;

/**
 * kind 23 = the resting purchase listener while no billing screen listens (it only logs);
 * kind 25 = the help dialog's listener (nothing to do on confirm).
 */
public final class ListenerAdapter implements PurchaseListener, DialogListener {
    public final int kind;

    public ListenerAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public void onPurchasesReady(List list) {
        Log.d("Billing Class", "Purchases ready with no screen listening");
    }

    @Override
    public void onPurchasesAcknowledged(List list) {
        Log.d("Billing Class", "Purchases acknowledged with no screen listening");
    }

    @Override
    public void onConfirm() {
    }
}
