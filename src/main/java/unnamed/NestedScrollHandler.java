/*
 * Adds to NestedScrollingParent2 a nested-scroll callback that also receives the consumed array.
 */
package unnamed;

import android.view.View;

public interface NestedScrollHandler extends androidx.core.view.NestedScrollingParent2 {
    void onNestedScrollCompat(View view, int xDirection, int xDirection2, int xDirection3, int xDirection4, int type, int[] consumed);
}
