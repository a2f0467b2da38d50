package iart.com.mymediation.interstitialsads;

import android.app.Activity;

/**
 * Base of every interstitial source of the waterfall: one unit of one ad network, which reports
 * its outcome to the Listener that MyMInterstitial gives it.
 */
public abstract class InterstitialBase {
    /** The activity the ad is loaded for and shown over. */
    protected Activity a;
    /** The same activity, under the name InterstitialIronSource reads. */
    protected Activity activity;
    /** The network's unit / placement id (Unity reads it as its game id). */
    protected String b;
    protected Listener mListener;

    public InterstitialBase(Activity activity, String unitId, Listener listener) {
        this.a = activity;
        this.activity = activity;
        this.b = unitId;
        this.mListener = listener;
    }

    public abstract boolean isReady();

    public abstract void requestOne();

    public abstract void show();

    /** Subclasses release their network's ad first and then call this. */
    public void destroy() {
    }

    public interface Listener {
        void onAdClicked();

        void onAdClosed();

        void onAdFailedToLoad();

        void onAdLoaded();

        void onAdShowed();

        void onRewardedEarned();
    }
}
