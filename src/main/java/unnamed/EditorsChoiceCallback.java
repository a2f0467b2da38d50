package unnamed;

import android.util.Log;

import com.evdaria.chromecastapps.R;
import com.evdaria.chromecastapps.atv.MainFragment;

import java.util.ArrayList;

/**
 * Answer of the editors' choice request of the TV browse screen: fills row 0, titled with the
 * first entry of R.array.editors_choices, or on an error counts the feed as reported.
 */
public final class EditorsChoiceCallback implements ArticlesCallback {
    public final MainFragment owner;
    public final MainFragment fragment;

    public EditorsChoiceCallback(MainFragment owner, MainFragment fragment) {
        this.owner = owner;
        this.fragment = fragment;
    }

    @Override
    public void onArticlesLoaded(ArrayList posts) {
        if (fragment.isAdded() && fragment.getActivity() != null) {
            String title = fragment.getResources().getStringArray(R.array.editors_choices)[0];
            MainFragment.bindFeedRow(owner, posts, title, 0);
        }
    }

    @Override
    public void onServerError() {
        Log.d("MainFragment", "Editors' choice error");
        fragment.onFeedsLoaded();
    }
}
