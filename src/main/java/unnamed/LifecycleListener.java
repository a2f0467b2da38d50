package unnamed;

/**
 * Only onResume must be implemented; the other callbacks do nothing by default.
 */
public interface LifecycleListener extends LifecycleWatcher {
    default void onCreate(LifecycleSource owner) {
        return;
    }

    default void onStart(LifecycleSource owner) {
        return;
    }

    void onResume(LifecycleSource owner);

    default void onPause(LifecycleSource owner) {
        return;
    }

    default void onStop(LifecycleSource owner) {
        return;
    }

    default void onDestroy(LifecycleSource owner) {
        return;
    }


}
