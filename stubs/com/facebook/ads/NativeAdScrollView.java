// Stand-in for Facebook Audience Network: a horizontal strip of the manager's native ads (placeholder ads of the template height).
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NativeAdScrollView extends LinearLayout {
    public NativeAdScrollView(Context context, NativeAdsManager manager, NativeAdView.Type type) {
        super(context);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, type.getHeight(), context.getResources().getDisplayMetrics());
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        LinearLayout row = new LinearLayout(context);
        // Each placeholder is a grey "Ad" label twice as wide as the template height, with no
        // click handling; the real view renders the manager's native ads through the template.
        for (int i = 0; i < manager.getUniqueNativeAdCount(); i++) {
            TextView ad = new TextView(context);
            ad.setText("Ad");
            ad.setContentDescription("Audience Network native ad " + manager.getPlacementId());
            ad.setGravity(Gravity.CENTER);
            ad.setBackgroundColor(Color.LTGRAY);
            ad.setTextColor(Color.BLACK);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(height * 2, height);
            lp.setMargins(height / 12, 0, height / 12, 0);
            row.addView(ad, lp);
        }
        scroll.addView(row);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, height));
    }
}
