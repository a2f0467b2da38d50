// Stand-in for the InMobi SDK: a native ad with placeholder assets.
package com.inmobi.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.inmobi.ads.listeners.NativeAdEventListener;

import standin.ads.PlaceholderAd;

public class InMobiNative {
    private final long placementId;
    private NativeAdEventListener listener;
    private boolean loaded;

    public InMobiNative(Context context, long placementId, NativeAdEventListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void load() {
        final InMobiAdRequestStatus error = InMobiAdRequestStatus.check(placementId);
        PlaceholderAd.post(() -> {
            if (listener == null) {
                return;
            }
            if (error != null) {
                listener.onAdLoadFailed(this, error);
            } else {
                loaded = true;
                listener.onAdReceived(this);
                listener.onAdLoadSucceeded(this);
            }
        });
    }

    public void destroy() {
        listener = null;
        loaded = false;
    }

    /** The placeholder ad has no icon image. */
    public String getAdIconUrl() {
        return null;
    }

    public String getAdTitle() {
        return loaded ? "Ad" : null;
    }

    public String getAdDescription() {
        return loaded ? "Placeholder native ad (" + placementId + ")" : null;
    }

    public String getAdCtaText() {
        return loaded ? "Open" : null;
    }

    /** The main asset: a placeholder "Ad" of the given width; shown means an impression. */
    public View getPrimaryViewOfWidth(Context context, View convertView, ViewGroup parent, int width) {
        // convertView and parent are ignored, and each call builds a new view and reports an
        // impression before the view is displayed, while the InMobi SDK can reuse convertView.
        TextView primary = new TextView(context);
        primary.setText("Ad");
        primary.setGravity(Gravity.CENTER);
        primary.setBackgroundColor(Color.LTGRAY);
        primary.setTextColor(Color.BLACK);
        primary.setMinimumWidth(width);
        primary.setOnClickListener(v -> reportAdClickAndOpenLandingPage());
        if (listener != null) {
            listener.onAdImpressed(this);
        }
        return primary;
    }

    /** Reports the click; the placeholder ad has no landing page to open. */
    public void reportAdClickAndOpenLandingPage() {
        if (listener != null) {
            listener.onAdClicked(this);
        }
    }
}
