/*
 * A lifecycle observer whose implementers must handle onResume; every other lifecycle callback
 * defaults to doing nothing.
 */
package unnamed;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public interface LifecycleListener extends LifecycleObserver {
    default void onCreate(LifecycleOwner owner) {
        return;
    }

    default void onStart(LifecycleOwner owner) {
        return;
    }

    void onResume(LifecycleOwner owner);

    default void onPause(LifecycleOwner owner) {
        return;
    }

    default void onStop(LifecycleOwner owner) {
        return;
    }

    default void onDestroy(LifecycleOwner owner) {
        return;
    }


}
