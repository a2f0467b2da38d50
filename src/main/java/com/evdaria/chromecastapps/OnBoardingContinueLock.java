package com.evdaria.chromecastapps;

/**
 * Gate of the older onboarding (the older form of onboarding.ContinueLock): OnReleased fires once,
 * when the loading page is visible, the interstitial step has finished and the database file is
 * downloaded.
 */
public class OnBoardingContinueLock {

    private boolean is_loading_screen_visible = false;
    private boolean is_insterstitial_loading_process_finished = false;
    private boolean is_file_downloaded = false;
    private boolean released = false;
    private OnboardingContinueLockListener listener;

    public interface OnboardingContinueLockListener {
        void OnReleased();
    }

    public OnBoardingContinueLock(OnboardingContinueLockListener listener) {
        this.listener = listener;
    }

    private void checkRelease() {
        if (!released && listener != null && is_loading_screen_visible
                && is_insterstitial_loading_process_finished && is_file_downloaded) {
            released = true;
            listener.OnReleased();
        }
    }

    public void destroy() {
        listener = null;
    }

    public void setLoadingScreenVisible() {
        is_loading_screen_visible = true;
        checkRelease();
    }

    public void setInterstitialLoadingProcessFinished() {
        is_insterstitial_loading_process_finished = true;
        checkRelease();
    }

    public void setFileDownloaded() {
        is_file_downloaded = true;
        checkRelease();
    }
}
