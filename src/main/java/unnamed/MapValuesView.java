/*
 * Live collection view over a map's values: reads, clearing and removal go straight to the map,
 * while adding is refused because a value cannot be inserted without a key.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

public final class MapValuesView
extends AbstractCollection
implements Collection,
MutableCollectionMarker {
    public final BuilderBackedMap map;

    public MapValuesView(BuilderBackedMap map) {
        this.map = map;
    }

    @Override
    public final boolean add(Object object) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        this.map.clear();
    }

    @Override
    public final boolean contains(Object object) {
        return this.map.containsValue(object);
    }

    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        BuilderBackedMap map = this.map;
        return new BuilderMapIterator(map, 2);
    }

    @Override
    public final boolean remove(Object object) {
        block0 : {
            BuilderBackedMap map = this.map;
            // The mutability check comes before the search, so it applies even when the value is
            // absent; a negative index from findValue means no match, and the method returns
            // false.
            map.checkIsMutable();
            int n = map.findValue(object);
            if (n < 0) break block0;
            map.removeEntryAt(n);
            return true;
        }
        return false;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        // The check runs before the inherited bulk removal, which works through this view's
        // iterator; retainAll below follows the same order.
        this.map.checkIsMutable();
        return super.removeAll(collection);
    }

    @Override
    public final boolean retainAll(Collection collection) {
        this.map.checkIsMutable();
        return super.retainAll(collection);
    }

    @Override
    public final int size() {
        // Size is the map's entry count, one value per entry.
        return this.map.entryCount;
    }
}
