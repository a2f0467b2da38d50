// Stand-in for the Google Mobile Ads SDK: the view a native ad is bound to; taps on its asset views are clicks on the ad.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class NativeAdView extends FrameLayout {
    private View headlineView;
    private View bodyView;
    private View callToActionView;
    private View iconView;
    private MediaView mediaView;

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadlineView(View view) {
        headlineView = view;
    }

    public void setBodyView(View view) {
        bodyView = view;
    }

    public View getBodyView() {
        return bodyView;
    }

    public void setCallToActionView(View view) {
        callToActionView = view;
    }

    public View getCallToActionView() {
        return callToActionView;
    }

    public void setIconView(View view) {
        iconView = view;
    }

    public View getIconView() {
        return iconView;
    }

    public void setMediaView(MediaView view) {
        mediaView = view;
    }

    public void setNativeAd(final NativeAd ad) {
        if (mediaView != null) {
            mediaView.removeAllViews();
            // Fills the media view with a gray "Ad" label, where the SDK renders the ad's own
            // image or video.
            TextView media = new TextView(getContext());
            media.setText("Ad");
            media.setGravity(Gravity.CENTER);
            media.setBackgroundColor(Color.LTGRAY);
            media.setTextColor(Color.BLACK);
            mediaView.addView(media, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        View.OnClickListener click = v -> ad.performClick(null);
        for (View v : new View[]{headlineView, bodyView, callToActionView, iconView, mediaView}) {
            if (v != null) {
                v.setOnClickListener(click);
            }
        }
        ad.recordImpression(null);
    }
}
