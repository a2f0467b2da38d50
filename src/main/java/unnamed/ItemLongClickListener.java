package unnamed;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.evdaria.chromecastapps.R;
import com.evdaria.chromecastapps.UILApplication;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Two roles, each with its own referent, held weakly (if it is gone, nothing happens):
 * - answer of the TV download-issue dialog (referent: the activity): its only button closes the
 *   screen;
 * - a long press on a post of a PostListFragment (referent: the fragment): when favourites are
 *   enabled (R.string.is_favorites_enabled), the post is added to them, or removed if it is there
 *   already (same link), and the "my_list" page is told to rebuild.
 */
public final class ItemLongClickListener implements DialogListener {
    public final WeakReference activityRef;

    public ItemLongClickListener(WeakReference activityRef) {
        this.activityRef = activityRef;
    }

    @Override
    public void onConfirm() {
        Activity activity = (Activity) activityRef.get();
        if (activity == null) return;
        activity.finish();
    }

    public void onItemLongClick(PostRecord post) {
        Fragment fragment = (Fragment) activityRef.get();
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
