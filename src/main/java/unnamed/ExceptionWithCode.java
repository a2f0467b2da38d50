package unnamed;

/**
 * A checked exception that carries an int errorCode alongside its cause or message.
 * Being final, it cannot be extended.
 */
public final class ExceptionWithCode extends Exception {
    public final int errorCode;

    public ExceptionWithCode(Exception exc, int i) {
        super(exc);
        this.errorCode = i;
    }

    public ExceptionWithCode(int i, String str) {
        super(str);
        this.errorCode = i;
    }
}
