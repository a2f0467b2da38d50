package unnamed;

import android.util.Log;
import android.widget.Toast;

import com.evdaria.chromecastapps.R;
import com.evdaria.chromecastapps.ScreenPosts;
import com.evdaria.chromecastapps.UILApplication;
import com.evdaria.chromecastapps.atv.MainFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Feed answers, in the two forms the screens use: the posts screen's internet check (built with the
 * screen's reference: reachable marks the feeds as loaded for this process, unreachable tells the
 * user the device is not connected, checked again on resume), and the general post feed (category
 * id 0) of the TV browse screen (fields set by MainFragment: fills the row at rowIndex, or on an
 * error counts the feed as reported without a row).
 */
public final class FeedCallback implements ArticlesCallback {
    public final WeakReference screenRef;
    public MainFragment owner;
    public MainFragment fragment;
    public String title;
    public int rowIndex;
    public int categoryId;

    public FeedCallback() {
        this.screenRef = null;
    }

    public FeedCallback(WeakReference screenRef) {
        this.screenRef = screenRef;
    }

    public void onConnectivityResult(boolean connected) {
        ScreenPosts screenPosts = (ScreenPosts) screenRef.get();
        if (screenPosts == null || screenPosts.isFinishing() || screenPosts.isDestroyed()) {
            return;
        }
        if (connected) {
            UILApplication.feedsLoaded = true;
        } else {
            Toast.makeText(screenPosts, screenPosts.getString(R.string.not_connected), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onArticlesLoaded(ArrayList posts) {
        // Results are dropped when the fragment is detached or has no activity.
        if (fragment.isAdded() && fragment.getActivity() != null) {
            MainFragment.bindFeedRow(owner, posts, title, rowIndex);
        }
    }

    @Override
    public void onServerError() {
        Log.d("MainFragment", "Category " + categoryId + " error");
        fragment.onFeedsLoaded();
    }
}
