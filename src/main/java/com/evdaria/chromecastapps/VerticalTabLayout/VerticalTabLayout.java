package com.evdaria.chromecastapps.VerticalTabLayout;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/**
 * The category tabs of the tablet layout (R.id.verticaltablayout). With maintainScrollPosition
 * set, a re-laid-out strip keeps its scroll offset instead of jumping back to the start.
 */
public class VerticalTabLayout extends TabLayout {
    public boolean maintainScrollPosition;

    public VerticalTabLayout(Context context) {
        super(context);
    }

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaintainScrollPosition(boolean maintainScrollPosition) {
        this.maintainScrollPosition = maintainScrollPosition;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int scrollX = getScrollX();
        super.onLayout(changed, l, t, r, b);
        if (maintainScrollPosition) {
            scrollTo(scrollX, getScrollY());
        }
    }
}
