package unnamed;

/**
 * Told once a pending post interstitial is over (failed), so the waiting action can go on.
 */
public interface AdFinishedListener {
    void onAdFinished();
}
