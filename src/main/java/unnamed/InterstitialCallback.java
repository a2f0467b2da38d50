package unnamed;

/**
 * What an InterstitialController reports to its owner for one placement. onFinished comes when
 * the placement yields no ad at all (cap time, or every entry of the waterfall failed).
 */
public interface InterstitialCallback {
    void onAdLoaded();

    void onAdFailed();

    void onAdClosed();

    default void onAdShown() {
    }

    default void onFinished() {
        onAdFailed();
    }
}
