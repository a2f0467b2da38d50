package unnamed;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import com.evdaria.chromecastapps.UILApplication;
import com.evdaria.chromecastapps.billing.BillingActivity;

/**
 * Two roles, each with its own referent, held weakly (once it is gone, nothing happens):
 * - what the post grid of a PostListFragment asks of its page (referent: the fragment): a tap on a
 *   post goes to the host (OnItemSelectedListener), and the footer coming into view loads the next
 *   page of the page's listing (favourites, editors' choice, search term, or category);
 * - answer of BillingActivity's "already purchased" dialog (referent: the billing screen): its yes
 *   button leaves for the posts.
 */
public final class ItemClickListener implements DialogListener {
    /** Posts asked for per page. */
    public static final int PAGE_SIZE = 10;

    public final WeakReference fragmentRef;

    public ItemClickListener(WeakReference fragmentRef) {
        this.fragmentRef = fragmentRef;
    }

    @Override
    public void onConfirm() {
        BillingActivity host = (BillingActivity) fragmentRef.get();
        if (host != null && !host.isFinishing() && !host.isDestroyed()) {
            host.navigateToPosts();
        }
    }

    public void onItemClick(PostRecord post) {
        PostListFragment fragment = (PostListFragment) fragmentRef.get();
        if (fragment != null && fragment.listener != null) {
            fragment.listener.onPostItemSelected(post);
        }
    }

    public void loadNextPage() {
        PostListFragment fragment = (PostListFragment) fragmentRef.get();
        if (fragment == null || !fragment.isAdded() || fragment.adapter == null || fragment.imageLoader == null) {
            return;
        }
        PostsAdapter adapter = fragment.adapter;
        if (adapter.loading || adapter.allLoaded) {
            return;
        }
        adapter.loading = true;
        // The answer (posts or a server error) comes back to the same fragment through this
        // listener.
        MixedCallbackHandler callback = new MixedCallbackHandler(3, this);
        if (fragment.tagKey.equals("my_list")) {
            // The favourites come as one page; the page after them is empty and ends the list.
            callback.onArticlesLoaded(adapter.loadedItems.isEmpty()
                    ? new ArrayList((List) UILApplication.instance.getFavorites().items) : new ArrayList());
        } else if (fragment.tagKey.equals("editor_choices")) {
            fragment.imageLoader.loadEditorsChoice(PAGE_SIZE, callback);
        } else if (fragment.searchTerm != null) {
            if (fragment.searchTerm.isEmpty()) {
                // nothing searched yet
                callback.onArticlesLoaded(new ArrayList());
            } else {
                fragment.imageLoader.searchPosts(PAGE_SIZE, fragment.searchTerm, callback);
            }
        } else if (fragment.categoryId == 0) {
            fragment.imageLoader.loadPosts(PAGE_SIZE, callback);
        } else {
            fragment.imageLoader.loadPostsByCategory(PAGE_SIZE, fragment.categoryId, callback);
        }
    }
}
