package unnamed;

import iart.com.mymediation.interstitialsads.InterstitialBase;

/**
 * The listener of the direct ad on screen: InterstitialDirectAds sets it before starting
 * DirectAdInterstitialActivity, which reports the close to it once.
 */
public final class AdState {
    public static InterstitialBase.Listener listener;

    private AdState() {
    }
}
