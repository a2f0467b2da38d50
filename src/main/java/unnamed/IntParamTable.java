/*
 * Ten int slots, with a bitmask recording which slots have been written.
 */
package unnamed;

public final class IntParamTable {
    public final int[] values = new int[10];
    public int flags;

    public final int getValueOrDefault() {
        // Bit 7 (mask 128) is set only after setValue(7, ...), so an unset slot reads as 0xFFFF
        // rather than 0.
        if ((this.flags & 128) != 0) {
            return this.values[7];
        }
        return 0xFFFF;
    }

    public final void setValue(int index, int value) {
        // An index outside 0..9 is ignored with no error. For example, setValue(10, 5) changes
        // neither the values nor the flags.
        if (index < 0) {
            return;
        }
        int[] iArr = this.values;
        if (index >= iArr.length) {
            return;
        }
        this.flags |= 1 << index;
        iArr[index] = value;
    }
}
