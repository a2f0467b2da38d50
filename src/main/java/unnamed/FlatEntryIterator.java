/*
 * Flattens a multimap into one key-value entry per value, draining each key's value collection
 * before moving to the next map entry.
 */
package unnamed;

import java.util.Map;
import java.util.Objects;

public final class FlatEntryIterator extends ReadOnlyIterator {

    public final ReadOnlyIterator entryIterator;

    public Object currentKey;

    public ReadOnlyIterator valueIterator;

    public FlatEntryIterator(ReadOnlyMultimap maps) {
        super(0);
        this.entryIterator = maps.map.entrySet().readOnlyIterator();
        this.currentKey = null;
        // Starting with an empty value iterator makes the first next() pull the first map entry.
        this.valueIterator = IteratorConstants.EMPTY;
    }

    @Override
    public final boolean hasNext() {
        return this.valueIterator.hasNext() || this.entryIterator.hasNext();
    }

    @Override
    public final Object next() {
        Map.Entry entry;
        // Move on to the next key once its values are used up
        if (!this.valueIterator.hasNext()) {
            entry = (Map.Entry) this.entryIterator.next();
            this.currentKey = entry.getKey();
            // Each map value is read as a collection, so the multimap must store collections as
            // values.
            this.valueIterator = ((ReadOnlyCollection) entry.getValue()).readOnlyIterator();
        }
        Object key = this.currentKey;
        // A null map key fails here with a NullPointerException.
        Objects.requireNonNull(key);
        return new KeyValueEntry(key, this.valueIterator.next());
    }
}
