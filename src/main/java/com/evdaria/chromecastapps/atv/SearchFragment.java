/*
 * Leanback search screen that acts as its own result provider through resultsAdapter. Submitting a
 * query calls performSearch, which clears the adapter and asks the lazily created WpPostUrl for 20
 * matching posts; typing alone starts nothing. showNoResults overlays a no-results fragment on the
 * results frame, and onStart swaps the speech orb's icon and attaches the orb and editor handlers.
 */
package com.evdaria.chromecastapps.atv;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.leanback.app.SearchSupportFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.SearchEditText;
import androidx.leanback.widget.SpeechOrbView;

import com.evdaria.chromecastapps.R;

import java.util.ArrayList;

import unnamed.EditorActionHandler;
import unnamed.MultiPurposeHandler;
import unnamed.OrbClickHandler;
import unnamed.SearchNoResultsFragment;
import unnamed.TypedHolder;
import unnamed.WpPostUrl;

public class SearchFragment extends SearchSupportFragment implements SearchSupportFragment.SearchResultProvider {
    public static final int NONE = 0;
    public ArrayObjectAdapter resultsAdapter;
    public String query;
    public WpPostUrl searchLoader;

    public SpeechOrbView speechOrbView = null;

    public final Handler searchHandler = new Handler();

    /**
     * SearchActivity reads this together with resultsAdapter's size to choose between focusing the
     * search bar and starting voice input.
     */
    public boolean hasSearchResults = false;

    public final void performSearch(String searchQuery) {
        ArrayObjectAdapter adapter = resultsAdapter;
        // A null adapter is replaced by a new empty one; otherwise old results are cleared so they
        // don't mix with the new query's.
        if (adapter == null) {
            resultsAdapter = new ArrayObjectAdapter(new ListRowPresenter());
        } else {
            int oldSize = adapter.size();
            if (oldSize != 0) {
                adapter.clear();
            }
        }
        this.query = searchQuery;
        Activity activity = getActivity();
        if (activity == null) return;
        Application application = activity.getApplication();

        // Empty queries and the literal "nil" send no request, and the results stay cleared.
        if (!TextUtils.isEmpty(searchQuery) && !searchQuery.equals("nil") && !this.query.equals("") && this.query != null) {
            if (searchLoader == null) {
                searchLoader = new WpPostUrl(application, getString(R.string.cdn_domain));
            }
            WpPostUrl loader = searchLoader;
            // The reused loader's mCurPage is set to 0 before every search.
            loader.mCurPage = 0;
            loader.searchPosts(20, this.query, new MultiPurposeHandler(17, this));
        }
    }

    /**
     * A search without a match shows the no-results screen over the results frame, for the query
     * searched; the next search that finds posts takes it away.
     */
    public final void showNoResults(boolean show) {
        Fragment shown = getChildFragmentManager().findFragmentByTag("no_results");
        // Any earlier no-results fragment is removed first, so this method leaves at most one
        // under the tag and passing false just clears it.
        if (shown != null) getChildFragmentManager().beginTransaction().remove(shown).commit();
        if (!show) return;
        SearchNoResultsFragment noResults = new SearchNoResultsFragment();
        Bundle arguments = new Bundle();
        arguments.putString("query", query);
        noResults.setArguments(arguments);
        getChildFragmentManager().beginTransaction().add(R.id.lb_results_frame, noResults, "no_results").commit();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        query = "";
        resultsAdapter = new ArrayObjectAdapter(new ListRowPresenter());
        setSearchResultProvider(this);
        setOnItemViewClickedListener(new TypedHolder(21, this));
    }

    @Override
    public ObjectAdapter getResultsAdapter() {
        return resultsAdapter;
    }

    @Override
    public boolean onQueryTextChange(String newQuery) {
        // No search runs while typing; only onQueryTextSubmit calls performSearch.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        performSearch(query);
        return true;
    }

    @Override
    public final void onPause() {
        // Pending work on searchHandler is dropped so it does not run while paused.
        searchHandler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The views exist by onStart, so the orb is looked up here; its icon becomes the plain
        // search icon and the orb is made focusable.
        speechOrbView = (SpeechOrbView) getView().findViewById(R.id.lb_search_bar_speech_orb);
        if (speechOrbView != null) {
            ImageView imageView = (ImageView) getView().findViewById(R.id.icon);
            imageView.setImageResource(R.drawable.ic_search_white_24dp);
            speechOrbView.setOnClickListener(new OrbClickHandler(17, this));
            speechOrbView.setFocusable(true);
        }

        TextView editText = (SearchEditText) getView().findViewById(R.id.lb_search_text_editor);

        if (null != editText) {
            editText.setOnEditorActionListener(new EditorActionHandler(1, this));
        }

    }
}
