/*
 * Adapts AdMob rewarded ads to AdmobFullScreenAd: load requests one RewardedAd for activity a and
 * unit b and answers with loaded or failed; setCallback attaches the shared forwarder of show,
 * click and close events. Unlike the interstitial, show also passes a reward listener.
 */
package iart.com.mymediation.interstitialsads;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * Rewarded ad adapter for AdMob ("admob_rewarded"); loads once AdMob initialization has called back.
 */
public class InterstitialAdmobRewarded extends AdmobFullScreenAd<RewardedAd> {

    public InterstitialAdmobRewarded(Activity activity, String unitId, Listener listener) {
        super(activity, unitId, listener);
    }

    @Override
    protected void load(AdRequest request) {
        RewardedAd.load(a, b, request, new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                loaded(ad);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                failed();
            }
        });
    }

    @Override
    protected void setCallback(RewardedAd ad, FullScreenContentCallback callback) {
        ad.setFullScreenContentCallback(callback);
    }

    @Override
    protected void show(RewardedAd ad) {
        // The reward arrives on its own listener, not through the FullScreenContentCallback, so
        // mListener may get onRewardedEarned as well as onAdClosed for one showing.
        ad.show(a, new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(RewardItem rewardItem) {
                mListener.onRewardedEarned();
            }
        });
    }
}
