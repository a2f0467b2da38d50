package unnamed;

import com.evdaria.chromecastapps.ScreenPosts;

import java.lang.ref.WeakReference;

/**
 * Yes-answer of the premium dialog (type 19): with a rewarded ad ready it shows the ad (its close
 * removes ads for 24 h through RemoveAdsListener); otherwise the 24 h ad-free period starts now.
 */
public final class PremiumDialogAction implements DialogListener {
    public final WeakReference screenRef;
    public final boolean rewarded;
    public final int kind;

    public PremiumDialogAction(WeakReference screenRef, boolean rewarded, int kind) {
        this.screenRef = screenRef;
        this.rewarded = rewarded;
        this.kind = kind;
    }

    @Override
    public void onConfirm() {
        ScreenPosts screenPosts = (ScreenPosts) screenRef.get();
        if (screenPosts == null || screenPosts.isFinishing() || screenPosts.isDestroyed()) {
            return;
        }
        if (rewarded && screenPosts.adLoadTask != null && screenPosts.adLoadTask.isReady()) {
            screenPosts.adLoadTask.show(false);
        } else {
            ScreenPosts.applyAdRemoval(screenPosts);
        }
    }
}
