package unnamed;

/**
 * Told when BillingManager.launchPurchaseFlow could not open the purchase flow.
 */
public interface ActivityCallback {
    void onPurchaseFailed();
}
