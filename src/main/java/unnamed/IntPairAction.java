/*
 * Stores two ints and, when invoked, passes them in order to c0 on the pt2 it is given.
 */
package unnamed;

public final class IntPairAction implements e12 {
    public final int first;
    public final int second;

    public IntPairAction(int first, int second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void invoke(Object t) {
        ((pt2) t).c0(this.first, this.second);
    }
}
