package unnamed;

import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;

/**
 * A collection of utilities that support layout.
 */
public final class LayoutUtils {

    public static final ViewGroup.MarginLayoutParams EMPTY_MARGINS =
            new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    static {
        // This instance is static and mutable, so a change made by one caller is seen by every
        // other caller.
        EMPTY_MARGINS.setMargins(0, 0, 0, 0);
    }

    /**
     * Check if a {@link View} or any of its descendants are involved in a {@link LayoutTransition}.
     *
     * @param view the view to search.
     * @return {@code true} if any descendant of the view is changing layout, {@code false} otherwise.
     */
    public static boolean isAnyLayoutChanging(View view) {
        if (view instanceof ViewGroup) {
            final ViewGroup viewGroup = (ViewGroup) view;
            final LayoutTransition transition = viewGroup.getLayoutTransition();
            if (transition != null && transition.isChangingLayout()) {
                return true;
            }
            // Depth-first search that stops at the first changing transition; a view that is not a
            // group ends its branch with false.
            for (int i = 0, count = viewGroup.getChildCount(); i < count; i++) {
                if (isAnyLayoutChanging(viewGroup.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
