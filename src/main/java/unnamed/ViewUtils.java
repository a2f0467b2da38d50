/*
 * Static view helpers that forward to an implementation chosen once, when the class loads.
 * ViewUtilsApi29 is used on API 29 or newer, and ViewUtilsBase otherwise.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;

public abstract class ViewUtils {

    /**
     * Public and non-final, so assigning it changes what both setters below do.
     */
    public static ViewUtilsBase IMPL;

    public static final PropertyCompat TRANSLATION_ALPHA;

    static {
        if (Build.VERSION.SDK_INT >= 29) {
            IMPL = new ViewUtilsApi29();
        } else {
            IMPL = new ViewUtilsBase();
        }
        // The translationAlpha property is typed Float and kept in a constant; the clipBounds
        // property is typed Rect.
        TRANSLATION_ALPHA = new PropertyCompat(Float.class, "translationAlpha", 6);
        new PropertyCompat(Rect.class, "clipBounds", 7);
    }

    public static void setLeftTopRightBottom(View v, int left, int top, int right, int bottom) {
        IMPL.setLeftTopRightBottom(v, left, top, right, bottom);
    }

    public static void setTransitionVisibility(View view, int visibility) {
        IMPL.setTransitionVisibility(view, visibility);
    }
}
