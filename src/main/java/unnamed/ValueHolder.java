/*
 * Serializable wrapper around one value whose text form is that value's, or "null".
 */
package unnamed;

import java.io.Serializable;

public final class ValueHolder implements Serializable {

    public final Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}
