/*
 * Wraps MyMediation.init(application, listener) in a Runnable, so the call can be posted and run
 * later; the listener then hears of the outcome through onInitialized or onFailed.
 */
package unnamed;

import android.app.Application;

import iart.com.mymediation.MyMediation;

/**
 * Starts the mediation init with the given listener (kind 11, used by OnBoardingNew).
 */
public final class MediationRunnable implements Runnable {
    public final int kind;
    public final Application application;
    public final MyMediation.InitListener listener;

    public MediationRunnable(int kind, Application application, MyMediation.InitListener listener) {
        this.kind = kind;
        this.application = application;
        this.listener = listener;
    }

    @Override
    public void run() {
        MyMediation.init(application, listener);
    }
}
