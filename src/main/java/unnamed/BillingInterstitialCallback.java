package unnamed;

import com.evdaria.chromecastapps.UILApplication;
import com.evdaria.chromecastapps.billing.BillingActivity;

import iart.com.mymediation.MyMediation;

import java.lang.ref.WeakReference;

/**
 * Mediation init listener of BillingActivity: when ads are on, it loads the interstitial that the
 * close button shows before the post list ("billing_close"), and listens to it: once the ad is
 * closed the screen goes on to the posts. The screen is held weakly.
 */
public final class BillingInterstitialCallback implements MyMediation.InitListener, InterstitialCallback {
    public final WeakReference<BillingActivity> hostRef;

    public BillingInterstitialCallback(WeakReference<BillingActivity> hostRef) {
        this.hostRef = hostRef;
    }

    @Override
    public void onInitialized() {
        BillingActivity host = hostRef.get();
        if (host == null || host.isFinishing() || host.isDestroyed()) {
            return;
        }
        if (!((UILApplication) host.getApplication()).canShowAds()) {
            return;
        }
        host.dialog = new InterstitialController(host, "billing_close", this);
        host.dialog.checkCapAndLoad();
    }

    @Override
    public void onFailed() {
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailed() {
    }

    @Override
    public void onAdClosed() {
        BillingActivity host = hostRef.get();
        if (host != null && !host.isFinishing() && !host.isDestroyed()) {
            host.navigateToPosts();
        }
    }
}
