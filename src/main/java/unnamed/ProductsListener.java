package unnamed;

/**
 * Told when BillingManager's product query is over (the details may still be null).
 */
public interface ProductsListener {
    void onComplete();
}
