/*
 * Reads button drawable and tint settings from a compound button's styled attributes, and
 * reapplies stored tint settings to a button or check-mark drawable. loadFromAttributes writes its
 * results straight onto the view. The two apply methods use the buttonTintList and buttonTintMode
 * fields, each only when its matching flag is set. The wrapped view must be a CompoundButton for
 * loadFromAttributes and applyButtonTint, and a CheckableTextView for applyCheckMarkTint, or the
 * cast fails.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.TextView;

public final class CompoundButtonTintHelper {
   public boolean hasButtonTint = false;
   public boolean hasButtonTintMode = false;
   public boolean hasTint;
   public final TextView view;
   public ColorStateList buttonTintList = null;
   public PorterDuff.Mode buttonTintMode = null;

   public CompoundButtonTintHelper(TextView view) {
      this.view = view;
   }

   public final void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
      CompoundButton view = (CompoundButton)this.view;
      Context ctx = view.getContext();
      int[] styleable = Styleables.COMPOUND_BUTTON;
      SessionHelper obtainedStyledAttributes = SessionHelper.fromAttributes(ctx, attrs, styleable, defStyleAttr);
      TypedArray attrResolver = (TypedArray)obtainedStyledAttributes.extra;
      ViewStateHelper.recordAttributes(view, view.getContext(), styleable, attrs, (TypedArray)obtainedStyledAttributes.extra, defStyleAttr, 0);

      try {
         boolean hasDrawable = false;
         int id;
         // Attribute 1 wins when it names a resource that loads; a NotFoundException is swallowed
         // so that attribute 0 is tried instead.
         if (attrResolver.hasValue(1)) {
            id = attrResolver.getResourceId(1, 0);
            if (id != 0) {
               try {
                  view.setButtonDrawable(DrawableUtils.getDrawable(view.getContext(), id));
                  hasDrawable = true;
               } catch (Resources.NotFoundException e) {
               }
            }
         }

         // Falls back to the second drawable attribute when the first is absent or missing
         if (!hasDrawable) {
            if (attrResolver.hasValue(0)) {
               id = attrResolver.getResourceId(0, 0);
               if (id != 0) {
                  view.setButtonDrawable(DrawableUtils.getDrawable(view.getContext(), id));
               }
            }
         }

         if (attrResolver.hasValue(2)) {
            view.setButtonTintList(obtainedStyledAttributes.resolveColorStateList(2));
         }

         if (attrResolver.hasValue(3)) {
            view.setButtonTintMode(TintModes.parse(attrResolver.getInt(3, -1), null));
         }
      } finally {
         // Recycling runs in finally, so the typed array is released even when a drawable or
         // colour lookup throws.
         obtainedStyledAttributes.recycleStyles();
      }

   }

   public final void applyButtonTint() {
      CompoundButton view = (CompoundButton)this.view;
      Drawable buttonDrawable = view.getButtonDrawable();
      if (buttonDrawable != null) {
         // With neither flag set, the drawable is left untouched and not even mutated.
         if (this.hasButtonTint || this.hasButtonTintMode) {
            // mutate gives this drawable its own state, so tinting it does not change other
            // drawables built from the same resource.
            Drawable workingDrawable = buttonDrawable.mutate();
            if (this.hasButtonTint) {
               workingDrawable.setTintList(this.buttonTintList);
            }

            if (this.hasButtonTintMode) {
               workingDrawable.setTintMode(this.buttonTintMode);
            }

            // A freshly tinted stateful drawable is given the view's current drawable state, so
            // the tint for that state shows at once rather than on the next state change.
            if (workingDrawable.isStateful()) {
               workingDrawable.setState(view.getDrawableState());
            }

            // Setting the drawable again makes the view hold the instance that mutate returned.
            view.setButtonDrawable(workingDrawable);
         }
      }

   }

   public final void applyCheckMarkTint() {
      CheckableTextView view = (CheckableTextView)this.view;
      Drawable checkMarkDrawable = view.getCheckMarkDrawable();
      if (checkMarkDrawable != null) {
         if (this.hasButtonTint || this.hasButtonTintMode) {
            // Same steps as applyButtonTint, applied to the check-mark drawable instead of the
            // button drawable.
            Drawable workingDrawable = checkMarkDrawable.mutate();
            if (this.hasButtonTint) {
               workingDrawable.setTintList(this.buttonTintList);
            }

            if (this.hasButtonTintMode) {
               workingDrawable.setTintMode(this.buttonTintMode);
            }

            if (workingDrawable.isStateful()) {
               workingDrawable.setState(view.getDrawableState());
            }

            view.setCheckMarkDrawable(workingDrawable);
         }
      }

   }
}
