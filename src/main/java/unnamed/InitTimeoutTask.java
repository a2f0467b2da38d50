package unnamed;

/**
 * AdMob setup is over (AdmobInitializer): its 12 s timeout, or MobileAds.initialize completing.
 * Setup counts as done and the queued callers run.
 */
public class InitTimeoutTask implements Runnable {
    public InitTimeoutTask(int kind) {
    }

    @Override
    public void run() {
        AdmobInitializer.initialized = Boolean.TRUE;
        AdmobInitializer.runPendingTasks();
    }
}
