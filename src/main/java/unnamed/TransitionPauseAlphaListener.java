/*
 * Manages a view's alpha and drawing layer around a fade animation. On start, a view with
 * overlapping rendering and no layer is switched to a hardware layer, and that layer is removed
 * when the animation ends. A forward end or a cancel sets alpha back to 1. b stores the view's
 * current alpha under the transition_pause_alpha tag and e clears it.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.evdaria.chromecastapps.R;

public final class TransitionPauseAlphaListener extends AnimatorListenerAdapter implements pz3 {
   /**
    * Set only when onAnimationStart itself installed the hardware layer.
    */
   public boolean layerTypeChanged = false;
   public final View view;


   public TransitionPauseAlphaListener(View view) {
      this.view = view;
   }

   @Override
   public final void a(rz3 transition) {
   }

   @Override
   public final void b() {
      // A view that is not VISIBLE stores 0 instead of its current alpha.
      float alpha = 0.0F;
      View view = this.view;
      xr2 viewUtils = gb4.a;
      int visibility = view.getVisibility();
      if(visibility == 0) {
         alpha = viewUtils.n(view);
      }

      Float tag = Float.valueOf(alpha);
      int key = R.id.transition_pause_alpha;
      view.setTag(key, tag);
   }

   @Override
   public final void c(rz3 transition) {
   }

   @Override
   public final void d(rz3 transition) {
   }

   @Override
   public final void e() {
      View view = this.view;
      int key = R.id.transition_pause_alpha;
      view.setTag(key, null);
   }

   @Override
   public final void f(rz3 transition) {
   }

   @Override
   public final void onAnimationCancel(Animator animator) {
      gb4.a.w(this.view, 1.0F);
   }

   @Override
   public final void onAnimationEnd(Animator animator, boolean isReverse) {
      // Only a layer this listener installed is reset to none, so a layer the view already had is
      // kept.
      if(this.layerTypeChanged) {
         this.view.setLayerType(0, null);
      }

      if(!isReverse) {
         gb4.a.w(this.view, 1.0F);
      }
   }

   @Override
   public final void onAnimationEnd(Animator animator) {
      this.onAnimationEnd(animator, false);
   }

   @Override
   public final void onAnimationStart(Animator animator) {
      View view = this.view;
      boolean overlapping = view.hasOverlappingRendering();
      if(overlapping && view.getLayerType() == 0) {
         this.layerTypeChanged = true;
         view.setLayerType(2, null);
      }
   }
}
