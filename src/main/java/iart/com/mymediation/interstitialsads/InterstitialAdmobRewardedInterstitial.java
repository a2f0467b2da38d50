/*
 * Adapts AdMob rewarded interstitials: load requests one RewardedInterstitialAd for activity a and
 * unit b and reports through loaded or failed, which drop the result if the adapter was destroyed
 * meanwhile. setCallback wires the shared show-event forwarder, and show displays the ad with a
 * reward listener.
 */
package iart.com.mymediation.interstitialsads;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

/**
 * Rewarded interstitial adapter for AdMob ("admob_rewarded_interstitial"); loads once AdMob initialization has called back.
 */
public class InterstitialAdmobRewardedInterstitial extends AdmobFullScreenAd<RewardedInterstitialAd> {

    public InterstitialAdmobRewardedInterstitial(Activity activity, String unitId, Listener listener) {
        super(activity, unitId, listener);
    }

    @Override
    protected void load(AdRequest request) {
        RewardedInterstitialAd.load(a, b, request, new RewardedInterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedInterstitialAd ad) {
                // loaded keeps the ad until show, where AdmobFullScreenAd clears it, so each
                // loaded ad is shown once.
                loaded(ad);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                failed();
            }
        });
    }

    @Override
    protected void setCallback(RewardedInterstitialAd ad, FullScreenContentCallback callback) {
        ad.setFullScreenContentCallback(callback);
    }

    @Override
    protected void show(RewardedInterstitialAd ad) {
        ad.show(a, new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(RewardItem rewardItem) {
                // Reported as onRewardedEarned, the same event the plain rewarded adapter sends,
                // so the listener need not know which format earned it.
                mListener.onRewardedEarned();
            }
        });
    }
}
