/*
 * Suspend lambda whose kind picks one of two actions: kind 0 enables or disables the
 * RescheduleReceiver component for a context, and kind 1 shows or hides the s view of the object
 * in the controller's p field. create and invoke each build a fresh instance carrying the target
 * and flag. invokeSuspend then performs the single step without suspending and returns Unit.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.work.impl.background.systemalarm.RescheduleReceiver;

// kind 0 toggles the reschedule receiver, kind 1 shows or hides the ad view
public final class AdsVisibilityCoroutine extends SuspendLambdaBase implements BinaryFunction {
   public final int kind;
   public final Object target;
   /**
    * For kind 0 this comes from the Boolean passed to create; for kind 1 it is fixed at
    * construction.
    */
   public boolean enabled;

   public AdsVisibilityCoroutine(Context context, SuspendContinuation completion) {
      super(2, completion);
      this.kind = 0;
      this.target = context;
   }

   public AdsVisibilityCoroutine(ads_mobile_sdk.r31 controller, boolean enabled, SuspendContinuation completion) {
      super(2, completion);
      this.kind = 1;
      this.target = controller;
      this.enabled = enabled;
   }

   @Override
   public final SuspendContinuation create(SuspendContinuation completion, Object value) {
      int kind = this.kind;
      Object target = this.target;
      switch (kind) {
         case 0: {
            AdsVisibilityCoroutine it = new AdsVisibilityCoroutine((Context) target, completion);
            it.enabled = (Boolean) value;
            return it;
         }
         default:
            return new AdsVisibilityCoroutine((ads_mobile_sdk.r31) target, this.enabled, completion);
      }
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      int kind = this.kind;
      UnitResult unit = UnitResult.INSTANCE;
      switch (kind) {
         case 0: {
            Boolean flag = (Boolean) value;
            ((AdsVisibilityCoroutine) this.create((SuspendContinuation) completion, flag)).invokeSuspend(unit);
            return unit;
         }
         default:
            new AdsVisibilityCoroutine((ads_mobile_sdk.r31) this.target, this.enabled, (SuspendContinuation) completion).invokeSuspend(unit);
            return unit;
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      int kind = this.kind;
      UnitResult unit = UnitResult.INSTANCE;
      Object target = this.target;
      switch (kind) {
         case 0:
            ResultChecks.throwOnFailure(result);
            ComponentToggler.setComponentEnabled((Context) target, RescheduleReceiver.class, this.enabled);
            return unit;
         default: {
            ResultChecks.throwOnFailure(result);
            ads_mobile_sdk.yy0 ad = ((ads_mobile_sdk.r31) target).p;
            if (ad != null) {
               // && binds before ||, so the view is hidden when enabled is true and h() is false,
               // or whenever f() is true; for example, enabled false with f() false shows it.
               if (this.enabled && !ad.h() || ad.f()) {
                  View view = ad.s;
                  if (view != null) {
                     view.setVisibility(8);
                  }

                  // u ends true in this branch and false in the other, recording whether the view
                  // was hidden.
                  ad.u = true;
               } else {
                  View view = ad.s;
                  if (view != null) {
                     view.setVisibility(0);
                  }

                  ad.u = false;
               }
            }

            return unit;
         }
      }
   }
}
