/*
 * An ImageView that scales its drawable uniformly until it covers the padded view area. It uses
 * only a scale and no translation, so the image stays pinned at the top-left and any excess is cut
 * off at the bottom or the right. The matrix is recomputed on every frame change and every layout
 * pass.
 */
package com.evdaria.chromecastapps;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TopCropImageView extends ImageView {
    public TopCropImageView(Context context)
    {
        super(context);
        init();
    }
    public TopCropImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }
    public TopCropImageView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init();
    }

    @TargetApi(21)
    public TopCropImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        super.onLayout(changed, left, top, right, bottom);
        recomputeImgMatrix();
    }
    @Override
    protected boolean setFrame(int l, int t, int r, int b)
    {
        // Runs before super.setFrame, so getWidth still reports the old size here. The call in
        // onLayout recomputes with the new size.
        recomputeImgMatrix();
        return super.setFrame(l, t, r, b);
    }
    private void init()
    {
        setScaleType(ScaleType.MATRIX);
    }
    // Scales the drawable to fill the view while keeping it anchored at the top
    private void recomputeImgMatrix()
    {
        final Matrix matrix = getImageMatrix();
        final Drawable d     = getDrawable();
        if(d!=null)
        {
            final int   vwidth  = getWidth()-getPaddingLeft()-getPaddingRight();
            final int   vheight = getHeight()-getPaddingTop()-getPaddingBottom();
            final int   dwidth  = d.getIntrinsicWidth();
            final int   dheight = d.getIntrinsicHeight();
            final float scale;
            // A cross-multiplied aspect check. A view of 100 by 200 and a drawable of 50 by 50
            // give 10000 > 5000, so the drawable is relatively wider. The scale is then 200/50 =
            // 4, and the 200-wide image is cropped on the right.
            if(dwidth*vheight>vwidth*dheight)
                scale = (float)vheight/(float)dheight;
            else
                scale = (float)vwidth/(float)dwidth;
            matrix.setScale(scale, scale);
            setImageMatrix(matrix);
        }
    }
}
