/*
 * Gives each post card an equal gap on all four sides, converted from dp to pixels, and leaves
 * footer rows and unplaced views with none.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps of spacingDp around the post cards of a grid; the footer row gets none.
 */
public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spacingDp;
    public final PostsAdapter adapter;

    public GridSpacingDecoration(int spacingDp, PostsAdapter adapter) {
        this.spacingDp = spacingDp;
        this.adapter = adapter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // NO_POSITION is tested first, so getItemViewType is not asked about a view being removed.
        if (position == RecyclerView.NO_POSITION || adapter.getItemViewType(position) == PostsAdapter.FOOTER_VIEW_TYPE) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        // For example, 4 dp at density 2.75 gives round(11.0) = 11 px on each side.
        int px = Math.round(spacingDp * view.getResources().getDisplayMetrics().density);
        outRect.set(px, px, px, px);
    }
}
