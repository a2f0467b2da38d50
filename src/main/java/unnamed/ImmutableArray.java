/*
 * Read-only list view over the first size slots of an array, indexed from zero with no offset.
 */
package unnamed;

import java.util.Objects;

public final class ImmutableArray extends ImmutableSequence {
    /**
     * Shared empty instance with size 0.
     */
    public static final ImmutableArray EMPTY = new ImmutableArray(0, new Object[0]);
    public final transient Object[] elements;
    public final transient int size;

    /**
     * The array is kept, not copied. If i exceeds its length, get and copyInto throw
     * ArrayIndexOutOfBoundsException.
     */
    public ImmutableArray(int i, Object[] objArr) {
        this.elements = objArr;
        this.size = i;
    }

    @Override
    public final Object[] backingArray() {
        return this.elements;
    }

    @Override
    public final int backingStart() {
        return 0;
    }

    @Override
    public final int backingEnd() {
        return this.size;
    }

    @Override
    public final boolean isPartial() {
        return false;
    }

    @Override
    public final Object get(int i) {
        // The index is checked against size, not the array length, and a null slot throws
        // NullPointerException.
        IndexChecks.checkElementIndex(i, this.size);
        Object obj = this.elements[i];
        Objects.requireNonNull(obj);
        return obj;
    }

    @Override
    public final int copyInto(Object[] objArr) {
        Object[] source = this.elements;
        int i = this.size;
        System.arraycopy(source, 0, objArr, 0, i);
        return i;
    }

    @Override
    public final int size() {
        return this.size;
    }
}
