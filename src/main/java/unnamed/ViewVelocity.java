package unnamed;

import android.view.View;

public abstract class ViewVelocity {

   public static void setContentVelocity(final View view, final float velocity) {
      try {
         // Any LinkageError is swallowed, making this call a no-op there.
         view.setFrameContentVelocity(velocity);
      } catch (LinkageError error) {
         // the method is missing on older platform versions
      }
   }
}
