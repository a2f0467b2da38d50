/*
 * Animates a view between unfocused and focused by driving one fraction from 0 to 1. animateFocus
 * sets the target and starts the TimeAnimator, and onTimeUpdate turns elapsed time into an eased
 * fraction. setFraction maps it to a scale of 1 + (scale − 1)·fraction and forwards it to the
 * shadow host or to the view's lb_shadow_impl tag.
 */
package unnamed;

import android.animation.TimeAnimator;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.evdaria.chromecastapps.R;

public class FocusScaleAnimator implements TimeAnimator.TimeListener {
    // Distance from mStartValue to the target fraction
    public float mEndValue;
    public float mStartValue;

    public final View mView;
    public final int mDuration;
    public final float mScaleDiff;
    public final ShadowOverlayHost mShadowImpl;
    public final OverlayDimmer mOverlay;
    public final TimeAnimator mAnimator = new TimeAnimator();
    public final AccelerateDecelerateInterpolator mInterpolator = new AccelerateDecelerateInterpolator();

    public FocusScaleAnimator(View view, float scale, int duration) {
        mView = view;
        mDuration = duration;
        mScaleDiff = scale - 1.0f;
        this.mShadowImpl = view instanceof ShadowOverlayHost ? (ShadowOverlayHost) view : null;
        mAnimator.setTimeListener(this);
        mOverlay = null;
    }

    /**
     * Ending the running animator first stops old ticks from overwriting the new state. Starting
     * from mFraction 0.3 and focusing gives mStartValue 0.3 and mEndValue 0.7. No animation starts
     * if the fraction is already at the target.
     */
    public final void animateFocus(boolean focused, boolean immediate) {
        mAnimator.end();
        float endValue = focused ? 1.0f : 0.0f;
        if (immediate) {
            setFraction(endValue);
        } else if (mFraction != endValue) {
            mStartValue = mFraction;
            mEndValue = endValue - mStartValue;
            mAnimator.start();
        }
    }

    public void setFraction(float fraction) {
        mFraction = fraction;
        // With scale 1.1 the diff is 0.1, so a fraction of 0.65 scales the view to 1.065 on both
        // axes.
        float scale = 1.0f + (mScaleDiff * fraction);
        mView.setScaleX(scale);
        mView.setScaleY(scale);
        if (mShadowImpl != null) {
            mShadowImpl.setShadowFocusLevel(fraction);
        } else {
            TransitionHelper.applyTransition(mView.getTag(R.id.lb_shadow_impl), 3, fraction);
        }
        if (mOverlay != null) {
            OverlayDimmer shadow = mOverlay;
            shadow.setActiveLevel(fraction);
            int color = shadow.paint.getColor();
            if (mShadowImpl != null) {
                mShadowImpl.setOverlayColor(color);
            } else {
                Drawable foreground = mView.getForeground();
                if (foreground instanceof ColorDrawable) {
                    ((ColorDrawable) foreground).setColor(color);
                } else {
                    mView.setForeground(new ColorDrawable(color));
                }
            }
        }
    }

    public float mFraction = 0.0f;

    @Override
    public final void onTimeUpdate(TimeAnimator animator, long totalTime, long deltaTime) {
        float fraction;
        // Elapsed time at or past mDuration ends the animator and clamps the fraction to 1, which
        // also covers a zero duration. At half duration the accelerate-decelerate curve returns
        // 0.5, so the example above sets 0.3 + 0.5·0.7 = 0.65.
        if (totalTime >= mDuration) {
            mAnimator.end();
            fraction = 1.0f;
        } else {
            fraction = (float) ((double) totalTime / mDuration);
        }
        if (mInterpolator != null) {
            fraction = mInterpolator.getInterpolation(fraction);
        }
        setFraction(mStartValue + (fraction * mEndValue));
    }
}
