/*
 * Directions as distinct bit flags, so they can be combined: RIGHT | UP = 5.
 */
package unnamed;

public enum Direction {
        RIGHT(1),
        LEFT(2),
        UP(4),
        DOWN(8);

        public final int value;

        Direction(int i) {
                this.value = i;
        }
}
