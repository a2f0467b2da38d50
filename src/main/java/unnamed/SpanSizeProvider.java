package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Span sizes of a post list grid: a post takes one column, the loading/error footer and a native ad
 * row the whole row (capped at the span count, as a larger span makes GridLayoutManager throw).
 */
public final class SpanSizeProvider extends GridLayoutManager.SpanSizeLookup {
    public final PostListFragment fragment;
    public final GridLayoutManager layoutManager;

    public SpanSizeProvider(PostListFragment fragment, GridLayoutManager layoutManager) {
        this.fragment = fragment;
        this.layoutManager = layoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        PostsAdapter adapter = fragment.adapter;
        if (adapter != null && fragment.recyclerView != null && adapter.getItemViewType(position) != PostsAdapter.POST_VIEW_TYPE) {
            return Math.min(fragment.recyclerView.getColumnsCount(), layoutManager.getSpanCount());
        }
        return 1;
    }
}
