/*
 * Adds seeking to OrderedDataInputStream. The stream is marked at its start with the largest read
 * limit, so any later position can be reached by resetting to that mark and skipping forward. A
 * stream given directly must support mark/reset or construction is refused.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class SeekableByteOrderedDataInputStream extends OrderedDataInputStream {
    public SeekableByteOrderedDataInputStream(byte[] buf) {
        super(buf);
        // Marking before any read makes the mark point at offset 0, which seek relies on when
        // moving backward.
        this.stream.mark(Integer.MAX_VALUE);
    }

    public SeekableByteOrderedDataInputStream(InputStream in) {
        super(in);
        if (!in.markSupported()) {
            MultiTypeHandler.throwIllegalArgument("Cannot create SeekableByteOrderedDataInputStream with stream that does not support mark/reset");
            throw null;
        }
        this.stream.mark(Integer.MAX_VALUE);
    }

    /**
     * A backward move resets to offset 0 and skips the whole target. A forward move skips only the
     * difference. Example: from position 10, target 25 skips 15; from position 25, target 10
     * resets and skips 10.
     */
    public final void seek(long target) throws IOException {
        int cur = this.position;
        if (((long) cur) > target) {
            this.position = 0;
            this.stream.reset();
        } else {
            target -= (long) cur;
        }
        skipFully((int) target);
    }
}
