/*
 * Serves as several unrelated listeners, each reading target as a different type. Kind 24 wraps
 * Firebase analytics and is shared through a lazily set static instance. The interstitial
 * callbacks drive InterstitialController when kind is 6, and OnBoardingNew for any other kind. The
 * class also handles a TV card click for MainFragment, search results and server errors for
 * SearchFragment, and tab titles for ScreenPosts. target is cast inside each callback, so a
 * handler built with the wrong kind or target fails with ClassCastException only when that
 * callback fires. Besides target, the callbacks share the static flags
 * InterstitialController.showing and UILApplication.downloadIssueShown.
 */
package unnamed;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Parcel;
import android.os.SystemClock;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.evdaria.chromecastapps.R;
import com.evdaria.chromecastapps.ScreenFullPost;
import com.evdaria.chromecastapps.ScreenPosts;
import com.evdaria.chromecastapps.UILApplication;
import com.evdaria.chromecastapps.atv.AppDetailsActivity;
import com.evdaria.chromecastapps.atv.CardPresenter;
import com.evdaria.chromecastapps.atv.MainFragment;
import com.evdaria.chromecastapps.atv.SearchFragment;
import com.evdaria.chromecastapps.onboarding.OnBoardingNew;

import java.lang.ref.WeakReference;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.WeakHashMap;

import iart.com.mymediation.interstitialsads.InterstitialBase;

public final class MultiPurposeHandler implements OnItemViewClickedListener, InterstitialBase.Listener, TabLayoutMediator.TabConfigurationStrategy, ArticlesCallback {
    /**
     * Created on the first getAnalyticsInstance call and returned by every later one.
     */
    public static MultiPurposeHandler analyticsInstance;
    /**
     * Cast to a different type in each callback; kind 24 sets it after construction.
     */
    public Object target;
    /**
     * Fixed at construction; it selects the branch in the four interstitial callbacks.
     */
    public final int kind;


    /**
     * Kind 24 leaves target null for the caller to fill in. (The other kinds of this constructor,
     * with a ThrottleTimer target, are Glide model-cache internals: left-out/unnamed/MultiPurposeHandler.java.)
     */
    public MultiPurposeHandler(int i) {
        this.kind = i;
    }

    /**
     * Later calls ignore their application argument and return the first handler, whose
     * FirebaseAnalytics came from the first caller's application.
     */
    public static MultiPurposeHandler getAnalyticsInstance(Application application) {
        if (analyticsInstance == null) {
            MultiPurposeHandler handler = new MultiPurposeHandler(24);
            new HashMap<>();
            handler.target = FirebaseAnalytics.getInstance(application);
            analyticsInstance = handler;
        }
        return analyticsInstance;
    }

    public final void trackEvent(String event, String action) {
        // Each event runs on its own thread at priority 3, below the default 5, so the caller does
        // not block on analytics. The runnable takes the action first, then the event.
        Thread thread = new Thread(new MultiTaskRunnable(this, action, event, 8, false), "UATrackingThread");
        thread.setPriority(3);
        thread.start();
    }

    public MultiPurposeHandler(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Kind 6 retries at once by asking the controller to load again. Other kinds move onboarding
     * to the next screen, so a failed ad does not leave the user waiting, unless the activity is
     * already destroyed or finishing.
     */
    @Override
    public final void onAdFailedToLoad() {
        switch (this.kind) {
            case 6:
                ((InterstitialController) this.target).loadAd();
                return;
            default:
                OnBoardingNew onBoardingNew = (OnBoardingNew) this.target;
                if (!onBoardingNew.isDestroyed() && !onBoardingNew.isFinishing()) {
                    Log.d(onBoardingNew.logTag, "Interstitial ad load failed");
                    onBoardingNew.goToNextScreen();
                    return;
                }
                return;
        }
    }

    /**
     * Only kind 6 reacts; the onboarding branch ignores this event.
     */
    @Override
    public final void onAdShowed() {
        switch (this.kind) {
            case 6:
                InterstitialCallback listener = ((InterstitialController) this.target).listener;
                if (listener != null) {
                    listener.onAdShown();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onAdLoaded() {
        // adReady is set before the listener runs, so the listener can already rely on it. For
        // onboarding, a loaded ad is shown at once, again only while the activity is alive.
        switch (this.kind) {
            case 6:
                InterstitialController interstitialController = (InterstitialController) this.target;
                interstitialController.adReady = true;
                InterstitialCallback listener = interstitialController.listener;
                if (listener != null) {
                    listener.onAdLoaded();
                    return;
                }
                return;
            default:
                OnBoardingNew onBoardingNew = (OnBoardingNew) this.target;
                if (!onBoardingNew.isDestroyed() && !onBoardingNew.isFinishing()) {
                    Log.d(onBoardingNew.logTag, "Interstitial ad Loaded");
                    onBoardingNew.showInterstitialOrFinish();
                    return;
                }
                return;
        }
    }

    /**
     * Clicks are ignored while the fragment has no activity, and for items that are not a
     * PostRecord.
     */
    @Override
    public final void onItemClicked(Presenter.ViewHolder itemViewHolder, Object obj, RowPresenter.ViewHolder rowViewHolder, Row row) {
        Fragment baseFragment = (MainFragment) this.target;
        FragmentActivity activity = baseFragment.getActivity();
        if (activity != null && (obj instanceof PostRecord)) {
            PostRecord postRecord = (PostRecord) obj;
            String str = postRecord.imageUrl;
            // A non-empty imageUrl, or else a non-empty extra, opens the article viewer (the post
            // screen, ScreenFullPost, which takes these extras). A post with neither opens the app
            // details screen.
            Intent intent = (str == null || str.equals("")) ? (postRecord.extra == null || postRecord.extra.isEmpty()) ? new Intent(activity, AppDetailsActivity.class) : new Intent(activity, ScreenFullPost.class) : new Intent(activity, ScreenFullPost.class);
            // Both screens get the same two extras: the description under link and the whole
            // record under AppArticleModel.
            intent.putExtra("link", postRecord.description);
            intent.putExtra("AppArticleModel", postRecord);
            baseFragment.getActivity().startActivity(intent);
        }
    }

    @Override
    public final void onAdClosed() {
        // The static showing flag is cleared before the listener runs. The onboarding branch
        // advances without the finishing or destroyed check that the load callbacks make.
        switch (this.kind) {
            case 6:
                InterstitialController.showing = false;
                InterstitialCallback listener = ((InterstitialController) this.target).listener;
                if (listener != null) {
                    listener.onAdClosed();
                    return;
                }
                return;
            default:
                OnBoardingNew onBoardingNew = (OnBoardingNew) this.target;
                int i = OnBoardingNew.DEFAULT_VALUE;
                onBoardingNew.goToNextScreen();
                return;
        }
    }

    // the search request failed (kind 17)
    @Override
    public final void onServerError() {
        SearchFragment searchFragment = (SearchFragment) this.target;
        int i = SearchFragment.NONE;
        FragmentActivity activity = searchFragment.getActivity();
        // Without an activity, nothing is shown and downloadIssueShown keeps its value.
        if (activity == null) {
            return;
        }
        // The dialog callback gets only a weak reference, so an open dialog does not keep the
        // activity alive through it.
        WeakReference reference = new WeakReference<>(activity);
        ConfirmationDialog confirmationDialog = new ConfirmationDialog(activity, 9, new MixedCallbackHandler(16, reference));
        confirmationDialog.title = searchFragment.getString(R.string.downloading_issue_title);
        confirmationDialog.positiveText = searchFragment.getString(R.string.close);
        confirmationDialog.setCanceledOnTouchOutside(false);
        confirmationDialog.show();
        UILApplication.downloadIssueShown = true;
    }

    @Override
    public final void onArticlesLoaded(ArrayList arrayList) {
        SearchFragment searchFragment = (SearchFragment) this.target;
        // An empty list sets hasSearchResults to false, leaves the adapter untouched and shows the
        // no-results screen.
        boolean hasResults = arrayList.size() > 0;
        searchFragment.hasSearchResults = hasResults;
        searchFragment.showNoResults(!hasResults);
        if (hasResults) {
            ArrayObjectAdapter listAdapter = new ArrayObjectAdapter(new CardPresenter());
            for (int i = 0; i < arrayList.size(); i++) {
                listAdapter.add(arrayList.get(i));
            }
            HeaderItem rowHeader = new HeaderItem(3, "Search results");
            // A row is added only while resultsAdapter is empty. A later non-empty list builds its
            // adapter, but it is not shown while the first row remains.
            if (searchFragment.resultsAdapter.size() == 0) {
                searchFragment.resultsAdapter.add(new ListRow(rowHeader, listAdapter));
            }
        }
    }

    /**
     * Clicks and rewards need no action from these listeners.
     */
    @Override
    public final void onAdClicked() {
    }

    @Override
    public final void onRewardedEarned() {
    }

    // kind 16: names the tabs of the tablet layout like TabTitleStrategy does for the phone one
    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        new TabTitleStrategy((ScreenPosts) this.target).onConfigureTab(tab, position);
    }
}
