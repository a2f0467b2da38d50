// Shared part of the Google Mobile Ads stand-in: the full-screen formats (interstitial, rewarded, app open) on the placeholder screen.
package standin.ads;

import android.app.Activity;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * Turns the placeholder screen's shown, clicked and closed events into FullScreenContentCallback
 * calls for the full-screen formats.
 */
public abstract class GmsFullScreenAd {
    private final String format;
    private final String adUnitId;
    private FullScreenContentCallback callback;

    protected GmsFullScreenAd(String format, String adUnitId) {
        this.format = format;
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return callback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** Shows the placeholder; a reward (if asked for) is earned when the user closes it. */
    protected void showPlaceholder(Activity activity, final OnUserEarnedRewardListener reward) {
        PlaceholderAd.show(activity, "AdMob " + format, new PlaceholderAd.Events() {
            @Override
            public void onShown() {
                if (callback != null) {
                    callback.onAdShowedFullScreenContent();
                    callback.onAdImpression();
                }
            }

            @Override
            public void onClicked() {
                if (callback != null) {
                    callback.onAdClicked();
                }
            }

            @Override
            public void onClosed() {
                if (reward != null) {
                    // Fixed amount and type in this stub; the real SDK takes them from the ad
                    // unit's reward settings.
                    reward.onUserEarnedReward(new RewardItem() {
                        public int getAmount() {
                            return 1;
                        }

                        public String getType() {
                            return "reward";
                        }
                    });
                }
                if (callback != null) {
                    callback.onAdDismissedFullScreenContent();
                }
            }
        });
    }
}
