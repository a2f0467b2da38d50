/*
 * Shows a grid of posts for one category, tag or search term, and requires its host to implement
 * OnItemSelectedListener. newInstance stores the three filters in the arguments bundle, and
 * onCreate reads them back. createContentView inflates the layout, builds a fresh PostsAdapter and
 * image loader, and resets paging to page zero. For the favorites tag, onResume rebuilds the whole
 * content view when the shared favorites flag is set and the view was not just created.
 * onDestroyView releases the adapter, list, loader and item list so none of them outlives the
 * view.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdaria.chromecastapps.R;
import com.evdaria.chromecastapps.RecyclerViewAutoFit;
import com.evdaria.chromecastapps.UILApplication;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PostListFragment
        extends Fragment {

    public OnItemSelectedListener listener;
    public ArrayList items = null;

    public WpPostUrl imageLoader;
    public PostsAdapter adapter;
    public int categoryId;
    public String tagKey;
    public String searchTerm;
    public FrameLayout rootLayout;
    public boolean viewCreated;
    public RecyclerViewAutoFit recyclerView;


    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener; any other context fails attach with a
        // ClassCastException that names it.
        if (context instanceof OnItemSelectedListener)
            this.listener = (OnItemSelectedListener) context;
        else {
            throw new ClassCastException(context.toString() + " must implement MyListFragment.OnItemSelectedListener");
        }
    }

    /**
     * Filters go into the arguments bundle rather than into constructor parameters, because the
     * framework keeps that bundle when it recreates the fragment.
     */
    public static PostListFragment newInstance(int categoryId, String tagKey, String searchTerm) {
        PostListFragment f = new PostListFragment();
        Bundle args = new Bundle();
        args.putInt("category_id", categoryId);
        args.putString("tag_key", tagKey);
        args.putString("search_term", searchTerm);
        f.setArguments(args);
        return f;
    }


    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Callers must supply a non-null tag key, because createContentView and onResume call
        // tagKey.equals on it.
        searchTerm = getArguments().getString("search_term");
        categoryId = getArguments().getInt("category_id");
        tagKey = getArguments().getString("tag_key");
    }

    public final FrameLayout createContentView(LayoutInflater inflater, ViewGroup container) {

        // A new, empty list is made on each build, so the adapter below starts with no items.
        items = new ArrayList();

        // Inflate the posts list layout.
        rootLayout = (FrameLayout) inflater
                .inflate(R.layout.screen_posts_list, container, false);

        // For the favorites tag, a missing or empty favorites list shows the empty message instead
        // of leaving a blank grid.
        if (tagKey.equals("my_list")) {
            List favs = (List) UILApplication.instance.getFavorites().items;
            if (favs == null || favs.size() <= 0) {
                rootLayout.findViewById(R.id.empty_favorites_list_message).setVisibility(View.VISIBLE);
            }
        }

        recyclerView = rootLayout.findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);

        // A fresh pool on each build keeps view holders from a previous adapter out of this list.
        recyclerView.setRecycledViewPool(new RecyclerView.RecycledViewPool());

        final GridLayoutManager layoutManager = recyclerView.getGridLayoutManager();

        boolean adFree = !UILApplication.instance.showsAds();
        PostsAdapter postsAdapter = new PostsAdapter();
        postsAdapter.loading = false;
        postsAdapter.loadFailed = false;
        postsAdapter.refreshing = false;
        postsAdapter.activity = getActivity();
        postsAdapter.adFree = adFree;
        postsAdapter.items = new ArrayList<>();
        postsAdapter.loadedItems = new ArrayList<>();
        postsAdapter.addItems(items);

        recyclerView.addItemDecoration(new GridSpacingDecoration(2, postsAdapter));
        postsAdapter.recyclerView = recyclerView;
        adapter = postsAdapter;
        recyclerView.setAdapter(adapter);

        // Cancels pending work of a loader left from an earlier build before replacing it.
        if (imageLoader != null)
            imageLoader.cancelAll();
        imageLoader = new WpPostUrl(UILApplication.instance, getString(R.string.cdn_domain));

        layoutManager.setSpanSizeLookup(new SpanSizeProvider(this, layoutManager));

        // Click handlers hold the fragment only weakly, so handlers kept by the adapter do not
        // keep a destroyed fragment alive.
        final WeakReference<PostListFragment> selfRef = new WeakReference<PostListFragment>(this);
        adapter.clickListener = new ItemClickListener(selfRef);
        adapter.longClickListener = new ItemLongClickListener(selfRef);
        adapter.loading = false;

        // Puts paging back to its start: the item list holds one null entry, allLoaded is false
        // and the loader is back at page 0.
        adapter.loadedItems.clear();
        adapter.items.clear();
        adapter.items.add(null);
        adapter.allLoaded = false;
        imageLoader.mCurPage = 0;

        return rootLayout;
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Marks the view as freshly built, so the onResume that follows does not rebuild it a
        // second time.
        viewCreated = true;
        return createContentView(inflater, container);
    }


    @Override
    public final void onResume() {
        super.onResume();

        // A rebuild runs only when resuming without a freshly created view and with the shared
        // favoritesChanged flag set. The flag is cleared first, so the first instance to resume
        // consumes the change.
        if (tagKey.equals("my_list")) {

            // reset the list if the favorites changed
            if (!viewCreated && AppSettings.favoritesChanged) {

                // reset the flag
                AppSettings.favoritesChanged = false;

                if (adapter != null) {
                    adapter.release();
                    adapter = null;
                }

                // Detaches everything from the old list before a new layout is inflated, the same
                // way onDestroyView does.
                if (recyclerView != null) {
                    recyclerView.stopScroll();
                    if (recyclerView.getRecycledViewPool() != null)
                        recyclerView.getRecycledViewPool().clear();
                    recyclerView.setAdapter(null);
                    if (recyclerView.getLayoutManager() != null)
                        recyclerView.setLayoutManager(null);
                    recyclerView.clearOnScrollListeners();
                    recyclerView.clearAnimation();
                    while (recyclerView.getItemDecorationCount() > 0)
                        recyclerView.removeItemDecorationAt(0);
                }

                // The newly built layout replaces all children of the fragment's root view.
                FrameLayout v = createContentView(getLayoutInflater(), null);
                if (v != null) {
                    ViewGroup contentContainer = (ViewGroup) getView();
                    if (contentContainer != null) {
                        contentContainer.removeAllViews();
                        contentContainer.addView(v);
                    }
                }
                // Returning here leaves viewCreated false, which it already is on this path.
                return;
            }
        }

        // Clears the flag after the first resume, so later resumes count as returns and can
        // trigger a rebuild.
        viewCreated = false;
    }

    @Override
    public final void onDestroyView() {

        // Releases the adapter, the list, the root layout, the loader and the item list in that
        // order. Each is set to null, so a later onCreateView starts clean and nothing is held
        // once the view is gone.
        if (adapter != null) {
            adapter.release();
            adapter = null;
        }

        if (recyclerView != null) {
            if (recyclerView.getRecycledViewPool() != null)
                recyclerView.getRecycledViewPool().clear();
            recyclerView.setAdapter(null);
            if (recyclerView.getLayoutManager() != null)
                recyclerView.setLayoutManager(null);
            recyclerView.clearOnScrollListeners();
            recyclerView.clearAnimation();
            while (recyclerView.getItemDecorationCount() > 0)
                recyclerView.removeItemDecorationAt(0);
            recyclerView = null;
        }

        if (rootLayout != null) {
            rootLayout.removeAllViews();
            rootLayout = null;
        }

        if (imageLoader != null) {
            imageLoader.cancelAll();
            imageLoader = null;
        }

        if (items != null) {
            items.clear();
            items = null;
        }

        // Drops the host reference; onAttach sets it again on the next attach.
        listener = null;

        super.onDestroyView();
    }
}
