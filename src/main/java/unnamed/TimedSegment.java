/*
 * Immutable record of a segment's start and end times, an active flag and its state; start is not
 * checked against end.
 */
package unnamed;

public final class TimedSegment {
    public final long startTime;
    public final long endTime;
    public final boolean isActive;
    public final SegmentState state;

    public TimedSegment(long startTime, long endTime, boolean isActive, SegmentState state) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.isActive = isActive;
        this.state = state;
    }
}
