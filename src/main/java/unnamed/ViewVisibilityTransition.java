/*
 * Transition hook that, when its transition plays, hides the target view and shows each view in
 * visibleViews; the other callbacks do nothing.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

public final class ViewVisibilityTransition implements TransitionHook {
   public final View target;
   public final ArrayList visibleViews;

   public ViewVisibilityTransition(View target, ArrayList visibleViews) {
      this.target = target;
      this.visibleViews = visibleViews;
   }

   @Override
   public final void captureStartValues(SceneTransition transition) {
      // Removing before adding keeps a single registration even if this runs more than once.
      transition.removeListener(this);
      transition.addListener(this);
   }

   @Override
   public final void captureEndValues() {
   }

   @Override
   public final void playTransition(SceneTransition transition) {
      transition.removeListener(this);
      // 8 is View.GONE, and 0 in the loop below is View.VISIBLE.
      this.target.setVisibility(8);
      ArrayList views = this.visibleViews;
      int count = views.size();

      for(int i = 0; i < count; ++i) {
         ((View)views.get(i)).setVisibility(0);
      }

   }

   @Override
   public final void cancelTransition() {
   }

   @Override
   public final void resetState(SceneTransition transition) {
   }
}
