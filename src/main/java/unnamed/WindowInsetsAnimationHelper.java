/*
 * Walks a view tree to find inset-animation callbacks stored under a view tag and drives them
 * through a sequence of steps. applyWindowInsets stores the insets and records each tracked view's
 * screen Y position, which dispatchAnimationStart later needs to offset the view back to where it
 * was drawn. dispatchAnimationProgress forwards progress, and resetTranslation clears the offset.
 * In the dispatch and reset walks, a view holding a callback is handled there and its children are
 * not visited. applyWindowInsets always recurses into children.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

import com.evdaria.chromecastapps.R;

import java.util.List;

public final class WindowInsetsAnimationHelper extends AnimationBase {

    public static final PathInterpolator overshootInterpolator = new PathInterpolator(0.0f, 1.1f, 0.0f, 1.0f);
    public static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
    public static final ZeroInterpolator zeroCallback = new ZeroInterpolator(0);

    public WindowInsetsAnimationHelper(int durationMillis, Interpolator interpolator, long alpha) {
        super(durationMillis, interpolator, alpha);
    }

    public static InsetsState getInsetsCallback(View view) {
        // Returns a callback only when the tag holds a TagHolder. Any other tag value, or no tag,
        // gives null.
        Object object = view.getTag(R.id.tag_window_insets_animation_callback);
        if (object instanceof TagHolder) {
            return ((TagHolder) object).callback;
        } else {
            return null;
        }
    }

    /**
     * state is true once an ancestor already has a callback. The first callback reached on a path
     * records its view's screen Y as startY. Its descendants are then visited with true, so they
     * store the insets without recording a position.
     */
    public static void applyWindowInsets(View view, WindowInsets insets, boolean state) {
        boolean flag = state;
        InsetsState callback = getInsetsCallback(view);
        if (callback != null) {
            callback.insets = insets;
            if (flag) {
                flag = true;
            } else {
                ((View) callback.view).getLocationOnScreen((int[]) callback.location);
                // getLocationOnScreen writes x at index 0 and y at index 1 of the reused location
                // buffer.
                callback.startY = ((int[]) callback.location)[1];
                flag = true;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup view1 = (ViewGroup) view;
            for (int i = 0; i < view1.getChildCount(); i++) {
                applyWindowInsets(view1.getChildAt(i), insets, flag);
            }
        }
    }

    public static void dispatchAnimationProgress(View view, ProgressInfo progress, List list) {
        InsetsState callback = getInsetsCallback(view);
        if (callback != null) {
            callback.onProgress(progress, list);
            return;
        }
        if (view instanceof ViewGroup) {
            ViewGroup view1 = (ViewGroup) view;
            for (int i = 0; i < view1.getChildCount(); i++) {
                dispatchAnimationProgress(view1.getChildAt(i), progress, list);
            }
        }
    }

    public static void dispatchAnimationStart(View view, BillingFlowBuilder flowBuilder) {
        // Sets translationY to startY minus the current screen Y, so the view is drawn where it
        // was before the layout change. For example, startY 800 and a new Y of 500 give a
        // translation of +300.
        InsetsState callback = getInsetsCallback(view);
        if (callback != null) {
            View view1 = (View) callback.view;
            int[] location = (int[]) callback.location;
            view1.getLocationOnScreen(location);
            view1.setTranslationY(callback.translationY = callback.startY - location[1]);
        } else if (view instanceof ViewGroup) {
            ViewGroup view4 = (ViewGroup) view;
            for (int i = 0; i < view4.getChildCount(); i++) {
                dispatchAnimationStart(view4.getChildAt(i), flowBuilder);
            }
        }
    }

    public static void resetTranslation(View view) {
        // Zeroes the translation of the first callback view found on each branch of the tree.
        InsetsState callback = getInsetsCallback(view);
        if (callback != null) {
            ((View) callback.view).setTranslationY(0.0f);
            return;
        }
        if (view instanceof ViewGroup) {
            ViewGroup view1 = (ViewGroup) view;
            for (int i = 0; i < view1.getChildCount(); i++) {
                resetTranslation(view1.getChildAt(i));
            }
        }
    }
}
