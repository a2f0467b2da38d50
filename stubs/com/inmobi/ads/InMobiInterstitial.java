// Stand-in for the InMobi SDK: the interstitial (load, then show a placeholder ad).
package com.inmobi.ads;

import android.content.Context;

import com.inmobi.ads.listeners.InterstitialAdEventListener;

import java.util.HashMap;

import standin.ads.PlaceholderAd;

public class InMobiInterstitial {
    private final Context context;
    private final long placementId;
    private InterstitialAdEventListener listener;
    private boolean ready;

    public InMobiInterstitial(Context context, long placementId, InterstitialAdEventListener listener) {
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setListener(InterstitialAdEventListener listener) {
        this.listener = listener;
    }

    public void load() {
        final InMobiAdRequestStatus error = InMobiAdRequestStatus.check(placementId);
        // Only SDK init and a positive placement id decide the result here; the SDK fetches an ad
        // over the network.
        PlaceholderAd.post(() -> {
            if (listener == null) {
                return;
            }
            if (error != null) {
                listener.onAdLoadFailed(this, error);
            } else {
                ready = true;
                listener.onAdReceived(this);
                listener.onAdLoadSucceeded(this);
            }
        });
    }

    public void show() {
        if (!ready) {
            if (listener != null) {
                listener.onAdDisplayFailed(this);
            }
            return;
        }
        ready = false;
        if (listener != null) {
            listener.onAdWillDisplay(this);
        }
        // Shows a local PlaceholderAd, never a served ad, and never reports rewards.
        PlaceholderAd.show(context, "InMobi", new PlaceholderAd.Events() {
            public void onShown() {
                if (listener != null) {
                    listener.onAdDisplayed(InMobiInterstitial.this);
                }
            }

            public void onClicked() {
                if (listener != null) {
                    listener.onAdClicked(InMobiInterstitial.this, new HashMap<>());
                }
            }

            public void onClosed() {
                if (listener != null) {
                    listener.onAdDismissed(InMobiInterstitial.this);
                }
            }
        });
    }
}
