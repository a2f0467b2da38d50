/*
 * Keeps a named, sorted set of whole-millisecond timestamps converted from float seconds, along
 * with the parent owner, the last seen timestamp and the current time window, both of which start
 * at zero.
 */
package unnamed;

import java.util.SortedSet;
import java.util.TreeSet;

public final class TimedSetTracker {
  public final TrackerOwner parent;
  public final String name;
  public final TreeSet<Long> timestampsMs; // sorted ascending
  public long lastTimestamp = 0L;
  public TimeRange currentWindow = new TimeRange(0L, 0L);

  public TimedSetTracker(
      PlaybackTrackerOwner parent,
      SortedSet<Float> timestamps,
      String name) {
    super();
    TreeSet<Long> tm = new TreeSet<>();
    for (Float f : timestamps) {
      if (f != null) {
        // Seconds are floored to milliseconds, so 2.5 and 2.5004 both become 2500 and collapse
        // into one entry. Null entries are skipped.
        tm.add((long) Math.floor(f * 1000.0f));
      }
    }
    this.timestampsMs = tm;
    this.parent = parent;
    this.name = name;
  }
}
