package unnamed;

import java.util.List;

/**
 * Told when purchases are ready for use: at once when already acknowledged, or after the
 * acknowledgement sent by BillingManager.acknowledgeIfNeeded.
 */
public interface PurchaseListener {
    void onPurchasesReady(List list);

    void onPurchasesAcknowledged(List list);
}
