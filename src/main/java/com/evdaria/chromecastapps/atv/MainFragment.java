/*
 * Leanback browse screen for the TV build that shows one row per configured category feed, plus an
 * editors' choice row first when that array is non-empty. onViewCreated adds an empty placeholder
 * row for each feed and starts its load on the shared WpPostUrl; the callbacks fill rows through
 * bindFeedRow, which replaces the placeholder by index and calls onFeedsLoaded. onFeedsLoaded
 * counts reports in loadedCount and, once feedCount is reached, attaches contentAdapter and hides
 * the progress bar. onDestroy drops handler work and cancels loads.
 */
package com.evdaria.chromecastapps.atv;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.evdaria.chromecastapps.R;
import com.evdaria.chromecastapps.UILApplication;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import androidx.fragment.app.FragmentActivity;
import androidx.leanback.app.BrowseSupportFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.SearchOrbView;

import unnamed.ConfirmationDialog;
import unnamed.EditorsChoiceCallback;
import unnamed.FeedCallback;
import unnamed.ItemLongClickListener;
import unnamed.MultiPurposeHandler;
import unnamed.PaletteBuilder;
import unnamed.SearchClickHandler;
import unnamed.TaskRunnable;
import unnamed.WpPostUrl;

public class MainFragment extends BrowseSupportFragment {
    public static final int NONE = 0;
    public CardPresenter cardPresenter;
    public ArrayObjectAdapter contentAdapter;
    public WpPostUrl feedLoader;

    /**
     * Counts feeds that have reported; being atomic makes the increment-and-compare in
     * onFeedsLoaded a single step.
     */
    public final AtomicInteger loadedCount = new AtomicInteger(0);
    public int feedCount;
    public int errorCount = 0;
    /**
     * Set once the adapter is attached, so later reports change nothing.
     */
    public boolean rowsBuilt = false;
    public boolean errorDialogShown = false;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Swaps the placeholder at rowIndex for a filled row. rowIndex must already exist in
     * contentAdapter, or replace throws. Does nothing once the fragment is detached.
     */
    public static void bindFeedRow(MainFragment self, ArrayList posts, String title, int rowIndex) {
        if (!self.isAdded() || self.getActivity() == null) return;
        ArrayObjectAdapter feedAdapter = new ArrayObjectAdapter(self.cardPresenter);
        for (int k = 0; k < posts.size(); k++) {
            feedAdapter.add(posts.get(k));
        }
        HeaderItem header = new HeaderItem(title);
        ArrayObjectAdapter contentAdapter = self.contentAdapter;
        ListRow row = new ListRow(header, feedAdapter);
        contentAdapter.replace(rowIndex, row);
        // errorCount goes up for each row filled here; onFeedsLoaded reads it to decide on the
        // download-issue dialog.
        self.errorCount++;
        self.onFeedsLoaded();
    }

    public final void onFeedsLoaded() {
        if (!isAdded() || getActivity() == null) return;
        // Returns until every feed has reported, e.g. with editors' choice and four categories
        // feedCount is 5, so the first four calls return here and the fifth goes on.
        if (loadedCount.incrementAndGet() < feedCount) return;
        if (rowsBuilt) return;
        rowsBuilt = true;
        setAdapter(this.contentAdapter);
        getProgressBarManager().hide();
        // When errorCount is still 0 at that point, the download-issue dialog is shown once, not
        // dismissible by touching outside, and UILApplication.downloadIssueShown is set.
        if (errorCount == 0 && !errorDialogShown) {
            errorDialogShown = true;
            FragmentActivity activity = getActivity();
            if (activity == null) return;
            WeakReference mainRef = new WeakReference(activity);
            ConfirmationDialog confirmDialog = new ConfirmationDialog(activity, 9, new ItemLongClickListener(mainRef));
            String title = getString(R.string.downloading_issue_title);
            confirmDialog.title = title;
            String btnText = getString(R.string.exit);
            confirmDialog.positiveText = btnText;
            confirmDialog.setCanceledOnTouchOutside(false);
            confirmDialog.show();
            UILApplication.downloadIssueShown = true;
        }
    }

    @Override
    public final void onDestroy() {
        // Queued main-thread work is dropped so it does not run after destroy, then outstanding
        // loads are cancelled on the loader.
        mainHandler.removeCallbacksAndMessages(null);
        if (feedLoader != null) {
            feedLoader.cancelAll();
        }
        super.onDestroy();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Log.i("MainFragment", "onCreate");
        super.onViewCreated(view, savedInstanceState);

        Activity activity = getActivity();
        if (activity == null) return;
        UILApplication application = (UILApplication) activity.getApplication();

        String title = getString(R.string.app_name);
        setTitle(title);

        // 1 is leanback's HEADERS_ENABLED state, so the category header column is shown.
        setHeadersState(1);

        setHeadersTransitionOnBackEnabled(true);
        int white = getActivity().getColor(R.color.search_opaque);
        // Using the same color for the normal and bright states keeps the search orb's color
        // unchanged on focus.
        setSearchAffordanceColors(new SearchOrbView.Colors(white, white, 0));

        getView().post(new TaskRunnable(25, this));

        if (isAdded() && getActivity() != null) {
            contentAdapter = new ArrayObjectAdapter(new ListRowPresenter());
            cardPresenter = new CardPresenter();

            // The loader outlives view recreation, so only the first onViewCreated creates it.
            if (feedLoader == null) {
                feedLoader = new WpPostUrl(application, getString(R.string.cdn_domain));
            }

            Activity listenerActivity = getActivity();
            if (listenerActivity != null && !listenerActivity.isFinishing() && !listenerActivity.isDestroyed()) {

                String[] categoryFeeds = getResources().getStringArray(R.array.category_feeds);

                ArrayObjectAdapter adapter = contentAdapter;
                int oldSize = adapter.size();
                if (oldSize != 0) {
                    adapter.clear();
                }

                // Counters and flags restart for each load pass so this pass's reports are counted
                // from zero.
                feedCount = categoryFeeds.length;
                loadedCount.set(0);
                errorCount = 0;
                rowsBuilt = false;
                errorDialogShown = false;
                mainHandler.removeCallbacksAndMessages(null);

                // The progress bar is scheduled to appear after one second (the manager's initial
                // delay) rather than immediately.
                getProgressBarManager().show();

                int rowIndex = 0;

                String[] editorsChoices = getResources().getStringArray(R.array.editors_choices);

                // Editors' choice takes row 0 and raises feedCount so onFeedsLoaded waits for it
                // too; category rows then start at index 1.
                if (editorsChoices.length > 0) {
                    contentAdapter.add(new ListRow(new ArrayObjectAdapter(cardPresenter)));
                    ++feedCount;
                    int index = rowIndex + 1;
                    feedLoader.loadEditorsChoice(15, new EditorsChoiceCallback(this, this));
                    rowIndex = index;
                }

                for (int i = 0; i < categoryFeeds.length; i++) {
                    // Each entry is comma-separated: parts[0] is the row title and parts[3] the
                    // numeric category id; an entry with fewer than four fields or a non-numeric
                    // id throws.
                    String[] parts = categoryFeeds[i].split(",");
                    String name = parts[0];
                    String slug = parts[2];
                    int categoryId = Integer.parseInt(parts[3]);

                    // The placeholder is added before the load starts so rowIdx already exists
                    // when bindFeedRow replaces it.
                    contentAdapter.add(new ListRow(new ArrayObjectAdapter(cardPresenter)));

                    int rowIdx = rowIndex++;
                    WpPostUrl loader = feedLoader;
                    loader.mCurPage = 0;

                    // Category id 0 loads through loadPosts with a FeedCallback carrying the same
                    // title and row index; any other id loads that category.
                    if (categoryId != 0) {
                        loader.loadPostsByCategory(15, categoryId, new PaletteBuilder(this, this, name, rowIdx, categoryId));
                    } else {
                        FeedCallback handler = new FeedCallback();
                        handler.owner = this;
                        handler.fragment = this;
                        handler.title = name;
                        handler.rowIndex = rowIdx;
                        handler.categoryId = 0;
                        loader.loadPosts(15, handler);
                    }
                }
            }
        }

        // Search and item click listeners are set even if the feed setup was skipped.
        setOnSearchClickedListener(new SearchClickHandler(this, 1));

        setOnItemViewClickedListener(new MultiPurposeHandler(2, this));
    }
}
