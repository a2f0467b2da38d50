package iart.com.mymediation.interstitialsads;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

import iart.com.mymediation.AdmobInitialization;

/**
 * Rewarded interstitial adapter for AdMob ("admob_rewarded_interstitial"); loads once AdMob initialization has called back.
 */
public class InterstitialAdmobRewardedInterstitial extends InterstitialBase {
    private RewardedInterstitialAd mAd;
    private boolean destroyed = false;

    public InterstitialAdmobRewardedInterstitial(Activity activity, String unitId, Listener listener) {
        super(activity, unitId, listener);
    }

    @Override
    public boolean isReady() {
        return mAd != null;
    }

    @Override
    public void requestOne() {
        AdmobInitialization.initialize(a, new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                RewardedInterstitialAd.load(a, b, new AdRequest.Builder().build(), new RewardedInterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedInterstitialAd ad) {
                        if (destroyed) {
                            return;
                        }
                        mAd = ad;
                        mAd.setFullScreenContentCallback(InterstitialAdmob.showCallback(mListener));
                        mListener.onAdLoaded();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        if (!destroyed) {
                            mListener.onAdFailedToLoad();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void show() {
        if (mAd != null) {
            mAd.show(a, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    mListener.onRewardedEarned();
                }
            });
            mAd = null;
        } else {
            mListener.onAdFailedToLoad();
        }
    }

    @Override
    public void destroy() {
        destroyed = true;
        mAd = null;
        super.destroy();
    }
}
