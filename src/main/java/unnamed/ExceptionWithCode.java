package unnamed;

/**
 * Only forwards the cause and code. Being final, it cannot be extended.
 */
public final class ExceptionWithCode extends BaseException {

    public ExceptionWithCode(Exception cause, int code) {
        super(cause, code);
    }
}
