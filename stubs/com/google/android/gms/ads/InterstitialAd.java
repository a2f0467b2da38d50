// Stand-in for the Google Mobile Ads SDK, old API (up to 19.x): the interstitial (setAdUnitId, loadAd, show in AdActivity).
package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import standin.ads.PlaceholderAd;

public class InterstitialAd {
    /** The ad that AdActivity shows next. */
    static InterstitialAd pendingShow;
    private final Context context;
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Answers later on the main thread: loaded, or failed for an empty unit id. */
    public void loadAd(AdRequest request) {
        PlaceholderAd.load(adUnitId, () -> {
            loaded = true;
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        }, () -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(LoadAdError.emptyUnitId());
                adListener.onAdFailedToLoad(LoadAdError.emptyUnitId().getCode());
            }
        });
    }

    /** Opens the loaded ad full screen, as the SDK did, in its AdActivity; a loaded ad shows once. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        pendingShow = this;
        context.startActivity(new Intent(context, AdActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    void showIn(final Activity activity) {
        PlaceholderAd.show(activity, "AdMob interstitial", new PlaceholderAd.Events() {
            @Override
            public void onShown() {
                if (adListener != null) {
                    adListener.onAdOpened();
                }
            }

            @Override
            public void onClicked() {
                if (adListener != null) {
                    adListener.onAdClicked();
                    adListener.onAdLeftApplication();
                }
            }

            @Override
            public void onClosed() {
                activity.finish();
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }
        });
    }
}
