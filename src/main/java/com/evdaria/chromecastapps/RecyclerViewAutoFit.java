package com.evdaria.chromecastapps;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView laid out as a grid whose number of columns follows its width: as many columns of
 * at least R.dimen.posts_column_width as fit, never fewer than one.
 */
public class RecyclerViewAutoFit extends RecyclerView {
    private GridLayoutManager gridLayoutManager;
    private int columnWidth;

    public RecyclerViewAutoFit(Context context) {
        super(context);
        init(context);
    }

    public RecyclerViewAutoFit(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RecyclerViewAutoFit(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        columnWidth = context.getResources().getDimensionPixelSize(R.dimen.posts_column_width);
        gridLayoutManager = new GridLayoutManager(context, 1);
        setLayoutManager(gridLayoutManager);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        if (columnWidth > 0) {
            int columns = Math.max(1, (getMeasuredWidth() - getPaddingLeft() - getPaddingRight()) / columnWidth);
            if (gridLayoutManager.getSpanCount() != columns) {
                gridLayoutManager.setSpanCount(columns);
            }
        }
    }

    /** The grid this view was built with (still returned after a caller set another manager). */
    public GridLayoutManager getGridLayoutManager() {
        return gridLayoutManager;
    }

    public int getColumnsCount() {
        return gridLayoutManager.getSpanCount();
    }
}
