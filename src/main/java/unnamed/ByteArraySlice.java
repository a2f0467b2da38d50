/*
 * Byte sequence view over a window, given by offset and length, of a shared byte array. Reads,
 * copies, writes and hashes add offset to the caller's relative index. Comparisons take a direct
 * array path when the other side is an ArrayByteSequence or another slice, and otherwise go
 * through substring or the other sequence's equalsOther.
 */
package unnamed;

public final class ByteArraySlice extends LeafByteSequence {
    public final byte[] bytes;
    public final int offset;
    public final int length;

    public ByteArraySlice(int offset, int length, byte[] bytes) {
        super(0);
        // The range is validated before any field is set. The array reference is stored without
        // copying, so the slice reflects later writes to the array.
        ByteSequence.checkRange(offset, offset + length, bytes.length);
        this.bytes = bytes;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final byte byteAt(int i) {
        return this.bytes[this.offset + i];
    }

    @Override
    public final boolean equalsRange(ByteSequence other, int i, int i2) {
        if (i2 > other.size()) {
            throw new IllegalArgumentException("Length too large: " + i2 + this.length);
        }
        if (i + i2 > other.size()) {
            int otherSize = other.size();
            Errors.illegalArgument(StringBuilders.appendAndBuild(
                    new StringBuilder("Ran off end of other: ").append(i).append(", ").append(i2), ", ", otherSize));
            return false;
        }
        if (!(other instanceof ArrayByteSequence)) {
            if (other instanceof ByteArraySlice) {
                ByteArraySlice slice = (ByteArraySlice) other;
                return ByteSequence.rangeEquals(this.bytes, this.offset, slice.bytes, slice.offset + i, i2);
            }
            return other.substring(i, i + i2).equals(substring(0, i2));
        }
        return ByteSequence.rangeEquals(this.bytes, this.offset, ((ArrayByteSequence) other).bytes, i, i2);
    }

    @Override
    public final int size() {
        return this.length;
    }

    @Override
    public final ByteSequence substring(int i, int i2) {
        // The result stays on the same array: with offset 4, substring(2, 5) yields a slice at
        // offset 6 if checkRange returns 3. A zero length returns the shared EMPTY.
        int rangeLength = ByteSequence.checkRange(i, i2, this.length);
        return rangeLength == 0 ? ByteSequence.EMPTY : new ByteArraySlice(this.offset + i, rangeLength, this.bytes);
    }

    @Override
    public final void copyTo(int i, byte[] target, int i2, int i3) {
        System.arraycopy(this.bytes, this.offset + i, target, i2, i3);
    }

    @Override
    public final void writeTo(ByteOutput output) throws ByteOutputException {
        output.write(this.offset, this.length, this.bytes);
    }

    @Override
    public final boolean equalsOther(ByteSequence other) {
        if (!(other instanceof ArrayByteSequence) && !(other instanceof ByteArraySlice)) {
            return other.equalsOther(this);
        }
        return equalsRange(other, 0, this.length);
    }

    @Override
    public final CodedByteInput newCodedInput() {
        throw null;
    }

    @Override
    public final int partialHash(int i, int i2, int i3) {
        return ByteHashing.partialHash(i, this.bytes, this.offset + i2, i3);
    }
}
