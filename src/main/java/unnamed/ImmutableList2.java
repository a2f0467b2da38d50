/*
 * Read-only random-access list built on size() and get(int) from subclasses. Searching, equality,
 * hashing, iteration and sub-lists all go through get, and the positional add, addAll, remove and
 * set throw UnsupportedOperationException. copyOf turns any collection into such a list, reusing
 * an existing immutable list when it is not a partial view. ofArray shares one EMPTY instance for
 * length zero. Iterators and sub-lists are built over this list by index.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;
import java.util.RandomAccess;

public abstract class ImmutableList2 extends ImmutableCollectionBase implements List, RandomAccess {
    public static final ImmutableListIterator EMPTY_ITERATOR = new ImmutableListIterator(ArrayImmutableList.EMPTY, 0);

    public static ImmutableList2 copyOf(AbstractCollection abstractCollection) {
        // An immutable collection's list view is returned as it is, but a partial view is copied
        // to a new array instead.
        if (abstractCollection instanceof ImmutableCollectionBase) {
            ImmutableList2 list = ((ImmutableCollectionBase) abstractCollection).asList();
            if (!list.isPartialView()) {
                return list;
            }
            Object[] array = list.toArray(ImmutableCollectionBase.EMPTY_ARRAY);
            return ofArray(array.length, array);
        }
        Object[] array2 = abstractCollection.toArray();
        int length = array2.length;
        // Any other collection is snapshotted with toArray and must hold no nulls; the first null
        // is reported with a message built from "at index " and its position.
        for (int i = 0; i < length; i++) {
            Object obj = array2[i];
            if (obj == null) {
                XChaCha20ProtoSerialization.throwNullPointer(HashUtil.prefixed(i, "at index "));
                return null;
            }
        }
        return ofArray(length, array2);
    }

    public static ArrayImmutableList ofArray(int length, Object[] elements) {
        return length == 0 ? ArrayImmutableList.EMPTY : new ArrayImmutableList(length, elements);
    }

    @Override
    public int copyInto(Object[] objArr) {
        // Fills objArr from position 0 and returns the count, so objArr must hold at least size()
        // elements.
        int size = size();
        for (int i = 0; i < size; i++) {
            objArr[i] = get(i);
        }
        return size;
    }

    @Override // java.util.List
    public final void add(int i, Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.List
    public final boolean addAll(int i, Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.Collection
    public final boolean contains(Object obj) {
        return indexOf(obj) >= 0;
    }

    @Override
    public final ImmutableList2 asList() {
        return this;
    }

    @Override // java.util.Collection, java.util.List
    public final boolean equals(Object obj) {
        if (obj != this) {
            if (!(obj instanceof List)) {
                return false;
            }
            List list = (List) obj;
            int size = size();
            if (size != list.size()) {
                return false;
            }
            // RandomAccess lists are compared by index; other lists are walked with iterators, and
            // the final check fails if the other list still has elements.
            if (list instanceof RandomAccess) {
                for (int i = 0; i < size; i++) {
                    if (!Objects.equals(get(i), list.get(i))) {
                        return false;
                    }
                }
                return true;
            }
            ImmutableListIterator listIterator = listIterator(0);
            Iterator it = list.iterator();
            while (listIterator.hasNext()) {
                if (!it.hasNext() || !Objects.equals(listIterator.next(), it.next())) {
                    return false;
                }
            }
            return !it.hasNext();
        }
        return true;
    }

    @Override // java.util.Collection, java.util.List
    public final int hashCode() {
        // Same formula as List.hashCode: start at 1, then h = 31*h + element hash. For [a, b] that
        // gives (31 + a.hashCode())*31 + b.hashCode(). get must not return null here.
        int size = size();
        int i = 1;
        for (int i2 = 0; i2 < size; i2++) {
            i = i * 31 + get(i2).hashCode();
        }
        return i;
    }

    @Override // java.util.List
    public final int indexOf(Object obj) {
        // A null argument never matches, so it gives -1 without a scan.
        if (obj == null) {
            return -1;
        }
        int size = size();
        for (int i = 0; i < size; i++) {
            if (obj.equals(get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override // java.util.Collection, java.lang.Iterable, java.util.List
    public final Iterator iterator() {
        return listIterator(0);
    }

    @Override // java.util.List
    public final int lastIndexOf(Object obj) {
        if (obj == null) {
            return -1;
        }
        // Scans from the end, so the highest matching index is returned.
        for (int size = size() - 1; size >= 0; size--) {
            if (obj.equals(get(size))) {
                return size;
            }
        }
        return -1;
    }

    @Override // java.util.List
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    @Override // java.util.List
    public final Object remove(int i) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.List
    public final Object set(int i, Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.List
    public final ImmutableListIterator listIterator(int i) {
        // The position may equal size(); an empty list shares the single EMPTY_ITERATOR.
        Trace.checkPositionIndex(i, size());
        if (!isEmpty()) {
            return new ImmutableListIterator(this, i);
        }
        return EMPTY_ITERATOR;
    }

    @Override // java.util.Collection, java.util.List
    public ImmutableList2 subList(int i, int i2) {
        Trace.checkPositionIndexes(i, i2, size());
        // i3 is the sub-list length. The full range returns this, and length zero returns EMPTY.
        // Anything else becomes an ImmutableSubList at offset i, e.g. subList(1, 3) on five
        // elements covers indexes 1 and 2.
        int i3 = i2 - i;
        if (i3 == size()) {
            return this;
        }
        if (i3 == 0) {
            return ArrayImmutableList.EMPTY;
        }
        return new ImmutableSubList(this, i, i3);
    }
}
