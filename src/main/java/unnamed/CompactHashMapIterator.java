/*
 * Walks a CompactMap by slot index from 0 up to entryCount, yielding keys, entries or values
 * depending on kind. It records the map's modCount at creation, and next and remove fail fast when
 * the two differ. remove deletes the last returned key through the map itself, then adjusts its
 * own counters so the walk can go on.
 */
package unnamed;

import java.util.Iterator;

public final class CompactHashMapIterator implements Iterator {
  public final int kind;
  public final CompactMap source;
  public final CompactMap map;
  public int expectedModCount;
  public int nextIndex;
  public int lastIndex;

  public CompactHashMapIterator(CompactMap map, int kind) {
    this.kind = kind;
    this.source = map;
    this.map = map;
    this.expectedModCount = map.modCount;
    // -1 means no further element, so an empty map starts out exhausted.
    this.nextIndex = map.isEmpty() ? -1 : 0;
    this.lastIndex = -1;
  }

  @Override
  public final boolean hasNext() {
    return this.nextIndex >= 0;
  }

  @Override
  public final Object next() {
    Object object;
    if (this.map.modCount != this.expectedModCount) {
      ModificationErrors.throwConcurrentModification();
    } else {
      if (this.hasNext()) {
        int index = this.nextIndex;
        this.lastIndex = index;
        CompactMap owner = this.source;
        // kind 0 yields keys, 1 yields entries, anything else yields values
        switch (this.kind) {
          default: {
            object = owner.valueArray()[index];
            break;
          }
          case 1: {
            object = new CompactMapEntry(owner, index);
            break;
          }
          case 0: {
            object = owner.keyArray()[index];
          }
        }
        int following = this.nextIndex + 1;
        // With entryCount 3, returning index 2 gives following 3, so nextIndex becomes -1 and
        // hasNext turns false.
        this.nextIndex = following >= this.map.entryCount ? -1 : following;
        return object;
      }
      ElementErrors.throwNoSuchElement();
    }
    return null;
  }

  @Override
  public final void remove() {
    CompactMap map = this.map;
    if (map.modCount != this.expectedModCount) {
      ModificationErrors.throwConcurrentModification();
    } else {
      boolean hasLast = this.lastIndex >= 0;
      StateChecks.checkState("no calls to next() since the last call to remove()", hasLast);
      // accounts for the modification made by the removal below
      this.expectedModCount += 32;
      int index = this.lastIndex;
      map.remove(map.keyArray()[index]);
      // Steps back so the next call reads index lastIndex again. If nextIndex was already -1, it
      // becomes -2, which still ends iteration.
      --this.nextIndex;
      this.lastIndex = -1;
    }
  }
}
