package unnamed;

/**
 * The TV promo URL can't be used (not an absolute http/https URL).
 */
public final class PromoUrlException extends Exception {
    public PromoUrlException(String message) {
        super(message);
    }
}
