/*
 * Mutable set of public track fields with no behaviour; only the entry list is final, and offsets
 * start null.
 */
package unnamed;

import java.util.ArrayList;

public final class TrackState {
    public boolean finished;
    public int index;
    public int width;
    public int height;
    public final ArrayList entries = new ArrayList();
    public TrackDescriptor parent;
    public int[] offsets = null;
    public int start = 0;
    public int end = 0;
    public int count;
    public int flags;
}
