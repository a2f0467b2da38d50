/*
 * Holds the mutable state of one parser over a track output: two int-keyed SparseArrays, a current
 * and a next sg1 section, a 128-byte buffer with its scratch wrapper, and flags and timestamps for
 * progress. Only the constructor is defined, and all changes are made by code that shares the
 * public fields.
 */
package unnamed;

import android.util.SparseArray;

public final class SectionParserState {
    public final SparseArray programs;
    public final SparseArray streams;
    public final boolean allowIndex;
    public final boolean allowSequence;
    public long timeUs;
    public int sectionLength;
    public int bytesRead;
    public sg1 currentSection;
    public sg1 nextSection;
    public final j10 scratch;
    public long firstTimestamp;
    public boolean seenStart;
    public long lastTimestamp;
    public final wy3 trackOutput;
    public long pts;
    public boolean pendingFlag;
    public boolean seenEnd;
    public boolean discontinuity;
    public byte[] buffer;

    public SectionParserState(wy3 trackOutput, boolean allowIndex, boolean allowSequence) {
        this.trackOutput = trackOutput;
        this.allowIndex = allowIndex;
        this.allowSequence = allowSequence;
        this.programs = new SparseArray();
        this.streams = new SparseArray();
        this.currentSection = new sg1();
        this.nextSection = new sg1();
        this.buffer = new byte[128];

        // scratch is built from the same 128-byte buffer created just above.
        this.scratch = new j10(0, 0, buffer);
        this.seenStart = false;
        this.discontinuity = false;
        // Both flags of the next section start false.
        this.nextSection.b = false;
        this.nextSection.a = false;
    }
}
