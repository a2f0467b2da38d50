package unnamed;

import java.io.Serializable;

/**
 * Mutable wrapper around a single {@code int} value.
 */
public final class IntHolder implements Serializable {

    /** The wrapped integer. */
    public int value;

    /**
     * Prints only the number, so a value of 42 yields "42".
     */
    @Override
    public final String toString() {
        return String.valueOf(value);
    }
}
