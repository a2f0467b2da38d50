/*
 * A named hr that holds an item list, mutable labels, status, anchor and flags. It starts with
 * ex0.a as its labels and extras, UNKNOWN status and a TOP_RIGHT anchor.
 */
package unnamed;

import java.util.List;

public final class OverlayItem extends hr {
    public kj callback;
    public final ex0 extras;
    public final List items;
    public List labels;
    public boolean selected;
    public yi2 status;
    public v4 anchor;
    public boolean expanded;

    public OverlayItem(String name, List list) {
        super(name);
        this.items = list;
        ex0 empty = ex0.a;
        this.labels = empty;
        this.status = yi2.UNKNOWN;
        this.anchor = v4.TOP_RIGHT;
        this.extras = empty;
    }

    /**
     * Returns this object itself as its rs.
     */
    @Override
    public final rs a() {
        return this;
    }
}
