/*
 * Gates the end of onboarding on six readiness flags. Each setter marks one condition done, bumps
 * the step counter and rechecks. Once all flags are true and the activity is not paused, the
 * listener gets OnReleased a single time. Every recheck made while not paused and not yet released
 * also reports progress through OnUpdate. pause and resume bracket the activity lifecycle, and
 * destroy drops the listener.
 */
package com.evdaria.chromecastapps.onboarding;

import android.util.Log;

public class ContinueLock {

    /**
     * Starts true, as does are_items_preloaded, so only the other four setters must run before a
     * release can happen.
     */
    private boolean is_loading_screen_visible = true;
    private boolean is_insterstitial_loading_process_finished = false;
    public boolean is_file_downloaded = false;
    private boolean are_items_preloaded = true;
    private boolean are_first_items_forced = false;
    private boolean is_billing_connected = false;

    /**
     * Incremented once per setter call with no check for repeats, so it counts calls rather than
     * distinct flags, and it is reported against ALL_STEPS_COUNT.
     */
    private int current_step=0;
    public static int ALL_STEPS_COUNT = 5;

    //Flag to avoid callback double release
    private boolean released = false;

    /**
     * While true, checkRelease does nothing at all, neither progress reports nor release. resume
     * runs the check again, so a release that became possible while paused is delivered then.
     */
    private boolean is_activity_paused = false;

    private OnboardingContinueLockListener listener;

    public interface OnboardingContinueLockListener {
        void OnUpdate(int current_step, int all_steps);
        void OnReleased();
    }

    public ContinueLock(OnboardingContinueLockListener listener) {
        this.listener = listener;
    }

    /**
     * Returns early once released, so OnReleased fires at most once. Example: with only billing
     * connected, the call logs the flags and reports OnUpdate(1, 5). It does not release, because
     * the download, interstitial and first-items flags are still false.
     */
    private void checkRelease(String tag) {
        if (released) {
            return;
        }

        if(is_activity_paused){
            return;
        }

        StringBuilder statuses = new StringBuilder()
            .append("\n\nis_loading_screen_visible: ").append(is_loading_screen_visible?"true":"false")
            .append("\nis_insterstitial_loading_process_finished: ").append(is_insterstitial_loading_process_finished?"true":"false")
            .append("\nis_file_downloaded: ").append(is_file_downloaded?"true":"false")
            .append("\nare_items_preloaded: ").append(are_items_preloaded?"true":"false")
            .append("\nare_first_items_forced: ").append(are_first_items_forced?"true":"false")
            .append("\nis_billing_connected: ").append(is_billing_connected?"true":"false")
            .append("\nreleased: ").append(released?"true":"false")
            .append("\n");

        Log.d("apps_guides", statuses.toString());
        listener.OnUpdate(current_step, ALL_STEPS_COUNT);

        // released is set before OnReleased is called, so a recheck triggered from inside that
        // callback returns immediately.
        if (is_loading_screen_visible &&
            is_insterstitial_loading_process_finished &&
            is_file_downloaded &&
            are_items_preloaded &&
            are_first_items_forced &&
            is_billing_connected
            ) {
            Log.d("apps_guides", "Onboarding lock released!");
            released=true;
            listener.OnReleased();
        }
    }

    /**
     * Clears the only reference to the listener; released and the flags are kept, so isReleased
     * still answers afterwards.
     */
    public void destroy() {
        this.listener=null;
    }
    public boolean isReleased(){
        return released;
    }

    public void pause(){
        this.is_activity_paused=true;
    }

    public void resume(){
        this.is_activity_paused=false;
        checkRelease("resume");
    }

    public void setBillingConnected(){
        Log.d("apps_guides", "Billing systems has been checked");
        is_billing_connected = true;
        current_step++;
        checkRelease("setBillingConnected");
    }

    public void setFileDownloaded(){
        Log.d("apps_guides", "The required DB file is downloaded");
        is_file_downloaded = true;
        current_step++;
        checkRelease("setFileDownloaded");
    }

    public void setFirstDataOperationsDone(){
        Log.d("apps_guides", "First items forced");
        are_first_items_forced = true;
        current_step++;
        checkRelease("setFirstDataOperationsDone");
    }

    public void setInterstitialLoadingProcessFinished(){
        Log.d("apps_guides", "Interstitial loading process set as done");
        is_insterstitial_loading_process_finished = true;
        current_step++;
        checkRelease("setInterstitialLoadingProcessFinished");
    }

    public void setItemsPreloaded(){
        Log.d("apps_guides", "The items has been preloaded");
        are_items_preloaded = true;
        current_step++;
        checkRelease("setItemsPreloaded");
    }


    public void setLoadingScreenVisible(){
        Log.d("apps_guides", "Loading screen is visible");
        is_loading_screen_visible = true;
        current_step++;
        checkRelease("setLoadingScreenVisible");
    }

}
