package unnamed;

import android.util.Log;

import com.evdaria.chromecastapps.atv.MainFragment;

import java.util.ArrayList;

/**
 * Answer of the general post feed (category id 0) of the TV browse screen: fills the row at
 * rowIndex, or on an error counts the feed as reported without a row.
 */
public final class FeedCallback implements ArticlesCallback {
    public MainFragment owner;
    public MainFragment fragment;
    public String title;
    public int rowIndex;
    public int categoryId;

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
