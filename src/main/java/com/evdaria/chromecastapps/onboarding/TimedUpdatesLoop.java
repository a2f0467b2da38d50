/*
 * Runs a repeating Handler timer on the calling thread's Looper that reports numbered ticks to a
 * listener until breakLoop stops it. After that it reports onFinished one interval later.
 * startTimer must come before breakLoop, and destroy cancels whatever is pending.
 */
package com.evdaria.chromecastapps.onboarding;

import android.os.Handler;

public class TimedUpdatesLoop {

    public interface UpdatesListener {
        public void onInterval(int iteration);
        public void onFinished();
        public void onBroken();
    }


    UpdatesListener mListener;
    int interval_iteration;
    int interval_millis;
    Handler mHandler;
    Runnable iteration_runnable;
    Runnable finish_runnable;


    /**
     * Seconds are converted to milliseconds. The tick counter starts at 0 and nothing resets it.
     */
    public TimedUpdatesLoop(int interval_seconds, UpdatesListener updatesListener) {
        this.interval_millis = interval_seconds*1000;
        this.mListener = updatesListener;
        this.interval_iteration = 0;
    }

    /**
     * The first tick comes after a fixed one second, later ticks every interval. Example: with 3
     * seconds, onInterval gets 0 at 1 s, 1 at 4 s and 2 at 7 s. Each tick reposts itself only
     * while mHandler is non-null, which destroy relies on to end the loop.
     */
    public void startTimer() {
        //Repeated runnable
        iteration_runnable = new Runnable() {
            @Override
            public void run() {
                mListener.onInterval(interval_iteration++);
                if(mHandler!=null) {
                    mHandler.postDelayed(this, interval_millis);
                }
            }
        };
        mHandler = new Handler();
        mHandler.postDelayed(iteration_runnable, 1000L);
    }

    /**
     * Throws unless startTimer has run and destroy has not cleared the handler. onBroken is called
     * at once, and onFinished one interval later.
     */
    public void breakLoop() {
        if(mHandler == null) {
            throw new RuntimeException("You cant breakloop if you didn't start it before");
        }

        //Inform listener
        mListener.onBroken();

        //Stop next iteration
        mHandler.removeCallbacks(iteration_runnable);

        //Launch next timer and listen finishes
        finish_runnable = new Runnable() {
            @Override
            public void run() {
                mListener.onFinished();
            }
        };
        mHandler = new Handler();
        mHandler.postDelayed(finish_runnable, interval_millis);
    }

    /**
     * Removing every callback and nulling mHandler stops both pending ticks and a pending
     * onFinished.
     */
    public void destroy(){
        if(mHandler!=null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }
}
