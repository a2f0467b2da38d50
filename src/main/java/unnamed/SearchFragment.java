package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evdaria.chromecastapps.R;

import java.lang.ref.WeakReference;

/**
 * The search page of the posts screen (its last tab): the typed text is searched on the site, and
 * the answer (SessionHelper with a SearchRequest) puts a post list page for the query, or
 * SearchNoResultsFragment, into llFragmentContainer.
 */
public class SearchFragment extends Fragment {
    public final String logTag = "SearchFragment";
    public View rootView;
    public WpPostUrl searchLoader;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.screen_posts_search, container, false);
        TextView searchText = rootView.findViewById(R.id.search_text);
        searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN;
                if (actionId == EditorInfo.IME_ACTION_SEARCH || enter) {
                    new MixedCallbackHandler(0, view).hideKeyboard();
                    performSearch(view.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        return rootView;
    }

    /** An empty query asks nothing; otherwise the first page of the search goes to the server. */
    public void performSearch(String query) {
        if (TextUtils.isEmpty(query) || getActivity() == null) {
            return;
        }
        if (searchLoader == null) {
            searchLoader = new WpPostUrl(getActivity().getApplication(), getString(R.string.cdn_domain));
        }
        searchLoader.mCurPage = 0;
        SearchRequest request = new SearchRequest(this, new WeakReference(getActivity()));
        searchLoader.searchPosts(ItemClickListener.PAGE_SIZE, query, new SessionHelper(23, request, query, this));
    }

    @Override
    public void onDestroyView() {
        if (searchLoader != null) {
            searchLoader.cancelAll();
            searchLoader = null;
        }
        rootView = null;
        super.onDestroyView();
    }
}
