/*
 * The static initializer calls IntCollections.of and IntValues.box, discarding the results. equals
 * is true for the same reference and false for other types.
 */
package unnamed;

public final class BundleKeys {

    static {
        IntCollections.of(0, 1, 2, 3, 4);
        IntValues.box(5);
        IntValues.box(6);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof BundleKeys) {
            throw null;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        throw null;
    }

}
