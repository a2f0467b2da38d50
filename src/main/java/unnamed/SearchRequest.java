package unnamed;

import java.lang.ref.WeakReference;

/** One search of the posts screen's search page: the page, and its activity held weakly. */
public final class SearchRequest {
    public final SearchFragment fragment;
    public final WeakReference activityRef;

    public SearchRequest(SearchFragment fragment, WeakReference activityRef) {
        this.fragment = fragment;
        this.activityRef = activityRef;
    }
}
