package unnamed;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Runs one deferred task chosen by kind. Kind 8: one analytics event of
 * MultiPurposeHandler.trackEvent (first: the analytics handler, second: the action, third: the
 * category), logged under the category's name with the action as a parameter. (The other kinds
 * are in left-out/unnamed/MultiTaskRunnable.java.)
 */
public final class MultiTaskRunnable implements Runnable {

    /** Selects which deferred task {@link #run()} performs. */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Stores the arguments in slot order: obj goes to first, obj2 to second, obj3 to third. The
     * flag is ignored.
     */
    public MultiTaskRunnable(Object obj, Object obj2, Object obj3, int type, boolean flag) {
        kind = type;
        first = obj;
        second = obj2;
        third = obj3;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 8: {
                MultiPurposeHandler tracker = (MultiPurposeHandler) first;
                Bundle params = new Bundle();
                params.putString("action", (String) second);
                ((FirebaseAnalytics) tracker.target).logEvent((String) third, params);
                break;
            }
            default:
                break;
        }
    }
}
