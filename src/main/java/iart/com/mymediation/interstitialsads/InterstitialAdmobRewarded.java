package iart.com.mymediation.interstitialsads;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import iart.com.mymediation.AdmobInitialization;

/**
 * Rewarded ad adapter for AdMob ("admob_rewarded"); loads once AdMob initialization has called back.
 */
public class InterstitialAdmobRewarded extends InterstitialBase {
    private RewardedAd mAd;
    private boolean destroyed = false;

    public InterstitialAdmobRewarded(Activity activity, String unitId, Listener listener) {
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
                RewardedAd.load(a, b, new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedAd ad) {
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
