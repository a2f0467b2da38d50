/*
 * Animator listener that sends start, end and cancel events to one of several targets, chosen by
 * an integer kind fixed at construction. Kind 0 resets a drawer when its animation ends. Kind 1
 * tracks running animators on a host and drops finished ones from a map. Kind 2 forwards each
 * event to an AnimationCallback. Any other kind completes a progress animation on a view. The
 * target and owner fields are cast to the type each kind expects, so a mismatched kind and object
 * pair fails with ClassCastException when the event fires.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

public final class AnimatorListener extends AnimatorListenerAdapter {
    public final int kind;
    public final Object target;
    public final Object owner;

    /**
     * Fixes kind to 1, so both start and end events update the host's running set.
     */
    public AnimatorListener(AnimatorHost owner, AnimatorMap animator) {
        super();
        kind = 1;
        this.owner = owner;
        target = animator;
    }

    /**
     * For kind 0 the view must be a NavigationView, because onAnimationEnd casts the owner to that
     * type.
     */
    public AnimatorListener(View view, int kind, Object target) {
        super();
        this.kind = kind;
        this.target = target;
        owner = view;
    }

    @Override
    public void onAnimationCancel(Animator animation) {

        switch (kind) {
            case 2: {
                AnimationCallback animation2 = (AnimationCallback) target;
                animation2.onCancel();
                return;
            }
            default:
                super.onAnimationCancel(animation);
        }

    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        int kind = this.kind;
        Object animation2 = target;
        Object owner = this.owner;

        switch (kind) {
            case 0: {

                DrawerLayout drawerLayout = (DrawerLayout) animation2;
                drawerLayout.b((NavigationView) owner, false);
                drawerLayout.setScrimColor(-1728053248);
                return;
            }
            case 1: {
                AnimatorMap animator = (AnimatorMap) animation2;
                animator.remove(animation);

                AnimatorHost transitionInflater = (AnimatorHost) owner;
                // Pairs with the add in onAnimationStart, so the host's set holds only animators
                // that have started and not yet ended.
                transitionInflater.runningAnimators.remove(animation);
                return;
            }
            case 2: {
                AnimationCallback mediaController = (AnimationCallback) animation2;
                mediaController.onEnd();
                return;
            }
            default: {
                // Reached by every kind other than 0, 1 and 2; the progress is set to 1.0 before
                // the end is dispatched on the view.
                ProgressAnimation mediaSessionService = (ProgressAnimation) animation2;
                mediaSessionService.impl.setProgress(1.0f);
                View internalPlayerView = (View) owner;
                AnimationDispatcher.dispatchEnd(internalPlayerView);
            }
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        switch (kind) {
            case 1: {

                AnimatorHost owner = (AnimatorHost) this.owner;
                owner.runningAnimators.add(animation);
                return;
            }
            case 2: {
                AnimationCallback target = (AnimationCallback) this.target;
                target.onStart();
                return;
            }
            default:
                super.onAnimationStart(animation);
        }
    }
}
