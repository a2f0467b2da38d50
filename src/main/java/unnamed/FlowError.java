package unnamed;

/**
 * Why the ads consent flow failed.
 */
public final class FlowError {
    public final int errorCode;
    public final String message;

    public FlowError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }
}
