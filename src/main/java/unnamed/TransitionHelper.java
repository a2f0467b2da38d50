/*
 * Applies a clamped progress value to a target chosen by type: 2 crossfades two views and 3 moves
 * a view's Z, while any other type or a null target does nothing.
 */
package unnamed;

import android.view.View;

public final class TransitionHelper {
  public int index;
  public boolean active;
  public boolean hidden;
  public boolean enabled;
  public boolean locked;
  public int type;
  public float startValue;
  public float endValue;

  public static void applyTransition(Object target, int type, float progress) {
    if (target != null) {
      // For example, -0.5 becomes 0 and 1.5 becomes 1 before use.
      progress = clamp(progress);

      if (type == 2) {
        Impl_Crossfade impl = (Impl_Crossfade) target;
        impl.fromView.setAlpha(1.0f - progress);
        impl.toView.setAlpha(progress);
      } else if (type == 3) {
        Interpolator interpolator = Interpolators.DEFAULT;
        Impl_ZTransition impl2 = (Impl_ZTransition) target;
        View view = impl2.view;
        float start = impl2.startValue;
        // Linear interpolation: with start 2, end 10 and progress 0.25, Z = 8 * 0.25 + 2 = 4.
        view.setZ((impl2.endValue - start) * progress + start);
      }
    }
  }

  private static float clamp(float progress) {
    if (progress < 0) {
      return 0;
    }
    if (progress > 1) {
      return 1;
    }

    return progress;
  }
}
