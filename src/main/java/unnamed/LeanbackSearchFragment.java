/*
 * Runs a TV search screen: it inflates a layout with a search bar and a child rows fragment for
 * results, wires their listeners, and keeps speech recognition in step with the lifecycle.
 * onCreateView reads the query and title from the arguments, then reuses or creates the rows
 * fragment. Speech availability is checked once there. The recognizer is created in onResume and
 * destroyed in onPause. A microphone permission granted while paused is held in a flag until the
 * next onResume. The status field is a bit set that focus and query changes clear.
 */
package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.speech.SpeechRecognizer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.BrowseFrameLayout;
import androidx.leanback.widget.SearchBar;

import com.evdaria.chromecastapps.R;
import com.evdaria.chromecastapps.atv.SearchFragment;

public class LeanbackSearchFragment extends BaseFragment {
    /**
     * Argument keys are the class's canonical name plus a suffix, set in the static block;
     * onCreateView looks them up in the arguments bundle.
     */
    public static final String ARG_QUERY;
    public static final String ARG_TITLE;
    public ResultsRowsFragment rowsFragment;
    public SearchBar searchBar;
    public SearchFragment searchResultProvider;
    public FragmentCallback onItemViewClickedListener;
    public ListRowAdapter resultAdapter;
    public String title;
    public SpeechRecognizer speechRecognizer;
    /**
     * Bit flags: bit 1 is cleared when the results grid takes focus, bit 2 when a new query text
     * arrives.
     */
    public int status;
    public boolean isPaused;
    /**
     * Set when the audio permission is granted while paused; onResume consumes it once and starts
     * recognition.
     */
    public boolean pendingStartRecognitionWhenPaused;
    /**
     * Set only in onCreateView when the platform reports recognition available; onResume creates a
     * recognizer only when it is true.
     */
    public boolean speechRecognitionAvailable;
    /**
     * Unregistered from resultAdapter's observable in onDestroy.
     */
    public final AdapterObserver adapterObserver = new AdapterObserver(1, this);
    public final Handler handler = new Handler();
    /**
     * Each runnable's int tag picks its action; setSearchResultProviderRunnable is removed before
     * it is posted, so at most one copy waits in the handler queue.
     */
    public final SearchRunnable resultsChangedRunnable = new SearchRunnable(this, 0);
    public final SearchRunnable setSearchResultProviderRunnable = new SearchRunnable(this, 1);
    public final SearchRunnable startRecognitionRunnable = new SearchRunnable(this, 2);
    public String pendingQuery = null;
    /**
     * Starts true and stays true only if the first onCreate gets no saved-state bundle; once
     * false, later calls leave it false.
     */
    public boolean autoStartRecognition = true;
    public final PermissionCallback permissionListener = new PermissionCallback(19, this);

    static {
        String canonicalName = LeanbackSearchFragment.class.getCanonicalName();
        ARG_QUERY = TextUtil.concat(canonicalName, ".query");
        ARG_TITLE = TextUtil.concat(canonicalName, ".title");
    }

    /**
     * Needs the rows fragment, its grid view and at least one result. Bit 1 is cleared only if the
     * grid actually accepts focus; otherwise status is untouched.
     */
    public final void focusOnResults() {
        BaseRowsFragment rows = this.rowsFragment;
        if (rows != null && rows.gridView != null && resultAdapter.items.size() != 0 && this.rowsFragment.gridView.requestFocus()) {
            // Results received focus: clear the "results changed" bit.
            status &= ~1;
        }
    }

    /**
     * Only logs the text and clears bit 2; nothing here fetches results.
     */
    public final void retrieveResults(String searchQuery) {
        Log.i("SearchFragment", "Search text changed: " + searchQuery);
        // A new query is pending: clear the "query complete" bit.
        status &= ~2;
    }

    /**
     * Results are focused only when the adapter is non-empty and is the one the rows fragment
     * shows. After that call it returns even if focusOnResults did not get focus. In all other
     * cases the search bar gets focus.
     */
    public final void updateFocus() {
        ListRowAdapter adapter = this.resultAdapter;
        if (adapter != null && adapter.items.size() > 0) {
            BaseRowsFragment rows = this.rowsFragment;
            if (rows != null && rows.adapter == this.resultAdapter) {
                focusOnResults();
                return;
            }
        }
        searchBar.requestFocus();
    }

    /**
     * Hides the bar once selection moves past the first row while results exist. Example:
     * selectedPosition 2 with 5 items gives GONE. Position 0, no rows fragment (-1), or empty
     * results keep it VISIBLE.
     */
    public final void updateSearchBarVisibility() {
        BaseRowsFragment rows = this.rowsFragment;
        int selectedPosition = rows != null ? rows.selectedPosition : -1;
        View bar = this.searchBar;
        ListRowAdapter adapter;
        int visibility;
        if (selectedPosition > 0 && (adapter = this.resultAdapter) != null && adapter.items.size() != 0) {
            visibility = 8; // View.GONE
        } else {
            visibility = 0; // View.VISIBLE
        }
        bar.setVisibility(visibility);
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (autoStartRecognition) {
            // A restored fragment (non-null bundle) turns auto-start off for good.
            autoStartRecognition = bundle == null;
        }
        super.onCreate(bundle);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        View view = inflater.inflate(R.layout.lb_search_fragment, group, false);
        BrowseFrameLayout layout = (BrowseFrameLayout) view.findViewById(R.id.lb_search_frame);
        (this.searchBar = (SearchBar) layout.findViewById(R.id.lb_search_bar)).setSearchBarListener(new SearchCallbacks(18, this));
        this.searchBar.setSpeechRecognitionCallback(null);
        // The bar's recognition callback is cleared, so it works through the recognizer attached
        // in onResume.
        this.searchBar.setPermissionListener(permissionListener);
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            String queryKey = ARG_QUERY;
            if (arguments.containsKey(queryKey)) {
                // A query argument replaces whatever text the bar held.
                String query = arguments.getString(queryKey);
                this.searchBar.setSearchQuery(query);
            }
            String titleKey = ARG_TITLE;
            if (arguments.containsKey(titleKey)) {
                String argumentTitle = this.title = arguments.getString(titleKey);
                SearchBar bar = this.searchBar;
                if (bar != null) {
                    bar.setTitle(argumentTitle);
                }
            }
        }
        // Reapplies a title already held in the field, such as one set before this view existed,
        // to the newly inflated bar.
        String currentTitle = this.title;
        if (currentTitle != null) {
            this.title = currentTitle;
            SearchBar bar = this.searchBar;
            if (bar != null) {
                bar.setTitle(currentTitle);
            }
        }
        // After recreation the child fragment manager may already hold the rows fragment; reusing
        // it avoids adding a second one to the same frame.
        if (getChildFragmentManager().findFragmentById(R.id.lb_results_frame) == null) {
            this.rowsFragment = new ResultsRowsFragment();
            FragmentManagerCompat childFragmentManager = getChildFragmentManager();
            FragmentTransactionRecord transaction = new FragmentTransactionRecord(childFragmentManager);
            transaction.replace(this.rowsFragment, R.id.lb_results_frame);
            transaction.commitInternal(false);
        } else {
            this.rowsFragment = (ResultsRowsFragment) getChildFragmentManager().findFragmentById(R.id.lb_results_frame);
        }
        this.rowsFragment.setOnItemViewSelectedListener(new PsshAtom(17, this));
        ResultsRowsFragment rows = this.rowsFragment;
        // The click listener must reach the rows fragment before its views exist; the check below
        // enforces this.
        rows.onItemViewClickedListener = onItemViewClickedListener;
        if (!rows.viewsCreated) {
            rows.setExpand(true);
            if (searchResultProvider != null) {
                Handler mainHandler = this.handler;
                SearchRunnable runnable = this.setSearchResultProviderRunnable;
                // Removing first means repeated view creation cannot queue the provider runnable
                // twice.
                mainHandler.removeCallbacks(runnable);
                mainHandler.post(runnable);
            }
            layout.setOnFocusSearchListener(new FragmentCallback(22, this));
            // Without recognition, focus moves off the speech orb to the text editor, the orb
            // stops being focusable, and speechRecognitionAvailable stays false.
            if (!SpeechRecognizer.isRecognitionAvailable(getContext())) {
                if (this.searchBar.hasFocus()) {
                    this.searchBar.findViewById(R.id.lb_search_text_editor).requestFocus();
                }
                this.searchBar.findViewById(R.id.lb_search_bar_speech_orb).setFocusable(false);
                return view;
            }
            speechRecognitionAvailable = true;
            return view;
        }
        // Reached only when the rows fragment's views already exist when this fragment builds its
        // view.
        Fail.illegalState("Item clicked listener must be set before views are created");
        return null;
    }

    @Override
    public final void onDestroy() {
        ObjectAdapterBase adapter = this.resultAdapter;
        if (adapter != null) {
            ((AdapterObservable) adapter.observable).unregisterObserver(adapterObserver);
            this.resultAdapter = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        // These views stay valid only between onCreateView and onDestroyView; onStart, onResume
        // and onPause use them without null checks.
        searchBar = null;
        rowsFragment = null;
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        if (speechRecognizer != null) {
            // The bar is detached before destroy so it never holds a destroyed recognizer.
            searchBar.setSpeechRecognizer(null);
            speechRecognizer.destroy();
            speechRecognizer = null;
        }
        isPaused = true;
        super.onPause();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Acts only on request code 0 for RECORD_AUDIO with a grant result of 0
        // (PackageManager.PERMISSION_GRANTED); any other result is ignored.
        if (requestCode == 0 && permissions.length > 0 && permissions[0].equals("android.permission.RECORD_AUDIO") && grantResults[0] == 0) {
            if (isPaused) {
                pendingStartRecognitionWhenPaused = true;
                return;
            }
            searchBar.startRecognition();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        isPaused = false;
        // A new recognizer is needed because onPause destroyed the previous one.
        if (speechRecognizer == null && speechRecognitionAvailable) {
            SpeechRecognizer recognizer = speechRecognizer = SpeechRecognizer.createSpeechRecognizer(getContext());
            searchBar.setSpeechRecognizer(recognizer);
        }
        // A deferred permission grant starts listening. Otherwise any recognition left running is
        // stopped.
        if (pendingStartRecognitionWhenPaused) {
            pendingStartRecognitionWhenPaused = false;
            searchBar.startRecognition();
            return;
        }
        searchBar.stopRecognition();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Places the results grid at a fixed pixel offset from the window top, read from
        // lb_search_browse_rows_align_top, with item offset 0 and both percent values set to -1.0.
        AlignedGridView gridView = rowsFragment.gridView;
        int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.lb_search_browse_rows_align_top);
        gridView.setItemAlignmentOffset(0);
        gridView.setItemAlignmentOffsetPercent(-1.0F);
        gridView.setWindowAlignmentOffset(dimensionPixelSize);
        gridView.setWindowAlignmentOffsetPercent(-1.0F);
        gridView.setWindowAlignment(0);
    }
}
