package unnamed;

/**
 * A checked exception that carries an int errorCode alongside its cause or message.
 * Being final, it cannot be extended.
 */
public final class ExceptionWithCode extends Exception {
    public final int errorCode;

    public ExceptionWithCode(Exception cause, int errorCode) {
        super(cause);
        this.errorCode = errorCode;
    }

    public ExceptionWithCode(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }
}
