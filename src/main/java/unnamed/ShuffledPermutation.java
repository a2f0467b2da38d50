/*
 * Keeps a permutation of 0 to n-1 together with its inverse, and grows it with random new entries.
 * expand picks random slots for count new entries and gives them a random order of the values 0 to
 * count-1. It shifts every old value up by count so all values stay distinct, then returns a fresh
 * instance seeded from this one's Random.
 */
package unnamed;

import java.util.Arrays;
import java.util.Random;

public final class ShuffledPermutation {
    public final int[] base;
    public final Random random;
    /**
     * Inverse of base: state[v] is the index where base holds v.
     */
    public final int[] state;

    public ShuffledPermutation(int[] base, Random random) {
        this.base = base;
        this.random = random;
        this.state = new int[base.length];
        // base must hold each value from 0 to length-1 exactly once; a value outside that range
        // throws ArrayIndexOutOfBoundsException, and a repeated value leaves some state slots at
        // 0.
        for (int i = 0; i < base.length; i++) {
            this.state[base[i]] = i;
        }
    }

    public ShuffledPermutation(Random random) {
        this(new int[0], random);
    }

    public ShuffledPermutation() {
        this(new Random());
    }

    public final ShuffledPermutation expand(int count) {
        int[] positions = new int[count];
        int[] newValues = new int[count];

        // pick random insertion points and a random order for the new entries
        int index = 0;
        while (index < count) {
            // A slot from 0 to base.length, where base.length means after the last old entry;
            // several new entries may share one slot.
            positions[index] = this.random.nextInt(this.base.length + 1);
            int next = index + 1;
            int swapIndex = this.random.nextInt(next);
            // Inside-out shuffle: putting index at a random slot and moving that slot's old value
            // to the end keeps newValues a uniform random order of 0 to index.
            newValues[index] = newValues[swapIndex];
            newValues[swapIndex] = index;
            index = next;
        }

        // Sorted slots let the single merge pass below insert the new entries in order.
        Arrays.sort(positions);

        int[] result = new int[this.base.length + count];
        int inserted = 0;
        int baseIndex = 0;
        for (int i = 0; i < this.base.length + count; i++) {
            // A slot equal to baseIndex is filled before the old entry at that index, and a
            // repeated slot inserts again without advancing baseIndex; for base [1, 0], count 1
            // and slot 1, the result is [2, 0, 1].
            if (inserted < count && baseIndex == positions[inserted]) {
                result[i] = newValues[inserted];
                inserted++;
            } else {
                int nextBaseIndex = baseIndex + 1;
                int value = this.base[baseIndex];
                result[i] = value;
                // Old values move up by count, leaving 0 to count-1 for the new entries.
                if (value >= 0) {
                    result[i] = value + count;
                }
                baseIndex = nextBaseIndex;
            }
        }
        // The child gets its own Random seeded from this one, so each expand also advances this
        // instance's Random.
        return new ShuffledPermutation(result, new Random(this.random.nextLong()));
    }
}
