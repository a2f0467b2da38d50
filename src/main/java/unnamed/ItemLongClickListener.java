package unnamed;

import com.evdaria.chromecastapps.R;
import com.evdaria.chromecastapps.UILApplication;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * A long press on a post of a PostListFragment: when favourites are enabled
 * (R.string.is_favorites_enabled), the post is added to them, or removed if it is there already
 * (same link), and the "my_list" page is told to rebuild. The fragment is held weakly.
 */
public final class ItemLongClickListener {
    public final WeakReference fragmentRef;

    public ItemLongClickListener(WeakReference fragmentRef) {
        this.fragmentRef = fragmentRef;
    }

    public void onItemLongClick(PostRecord post) {
        PostListFragment fragment = (PostListFragment) fragmentRef.get();
        if (fragment == null || fragment.getContext() == null
                || !fragment.getString(R.string.is_favorites_enabled).equals("true")) {
            return;
        }
        List favorites = UILApplication.instance.getFavorites().items;
        PostRecord present = null;
        for (Object o : favorites) {
            PostRecord favorite = (PostRecord) o;
            if (favorite.description != null && favorite.description.equals(post.description)) {
                present = favorite;
                break;
            }
        }
        if (present != null) {
            favorites.remove(present);
        } else {
            favorites.add(post);
        }
        AppSettings.favoritesChanged = true;
    }
}
