package unnamed;

/**
 * What BillingManager.launchPurchaseFlow reports back to the billing screen.
 */
public interface ActivityCallback {
    void onPurchaseFailed();
}
