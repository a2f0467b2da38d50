/*
 * A ScrollView whose measured height never exceeds maxHeight pixels. Its attribute constructors
 * read that limit from the MaxHeightScrollView styleable, with a default of 200 px.
 */
package com.evdaria.chromecastapps;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class MaxHeightScrollView extends ScrollView {
    /**
     * Variable to provide the max allowed height of the scroll view
     */
    public int maxHeight;

    public MaxHeightScrollView(Context context) {
        super(context);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.readStyleAttributes(context, attrs);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.readStyleAttributes(context, attrs);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.readStyleAttributes(context, attrs);
    }

    public final void readStyleAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray maxHeightAttributes = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView);
            // Index 0 is the styleable's first attribute. 200 px is used when the layout omits it.
            this.maxHeight = maxHeightAttributes.getDimensionPixelSize(0, 200);
            maxHeightAttributes.recycle();
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is discarded and replaced by AT_MOST maxHeight. With a limit of
        // 200 and 500 px of content, the view measures at most 200 and the rest scrolls.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec((this.maxHeight), View.MeasureSpec.AT_MOST));
    }
}
