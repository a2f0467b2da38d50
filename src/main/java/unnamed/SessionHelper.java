/*
 * Dispatches three unrelated callbacks (Volley errors, Play Billing connection events and search
 * results) through one object, choosing what its untyped slots hold by the callback that fires. A
 * failed post request is logged and ends either with an empty result list or with a page rollback
 * and a server-error report. Both billing callbacks cancel a runnable posted on a Handler, then
 * update the BillingManager's connection flags and notify its waiting listeners. Search results
 * are logged, then shown in a child fragment of the search screen, but only while that screen is
 * still alive.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.evdaria.chromecastapps.R;
import com.evdaria.chromecastapps.UILApplication;

import java.util.ArrayList;

/**
 * Multi-purpose holder whose three object slots are interpreted according to {@code kind}.
 * (Built: kind 22, the Volley error listener of WpPostUrl, and kind 5, the billing client's
 * connection listener started by TaskRunnable case 7, and the search answer of the posts screen's
 * search page (data: SearchRequest, context: the query, extra: the page); the others are in
 * left-out/unnamed/SessionHelper.java.)
 */
public final class SessionHelper implements Response.ErrorListener, BillingClientStateListener, ArticlesCallback {
    /**
     * Untyped slots; each callback casts them to fixed types, so the contents must match the
     * callback this instance is registered for, or a ClassCastException is thrown when it fires.
     */
    public Object context;
    public Object data;
    public Object extra;
    public int kind;

    public SessionHelper(final int kind, final Object data, final Object context, final Object extra) {
        super();
        this.kind = kind;
        this.data = data;
        this.context = context;
        this.extra = extra;
    }

    /**
     * A 400 response is shown as an empty result list and returns before mCurPage is
     * decremented. Other errors decrement it and report the error.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        // The extra slot is the callback that receives either the empty list or onServerError.
        final ArticlesCallback callback = (ArticlesCallback) this.extra;
        final NetworkResponse response = error.networkResponse;
        // For example, a 500 response with message "timeout" gives "HTTP 500 - timeout"; no
        // response and a null message give "Unknown error".
        String details;
        if (response != null) {
            details = "HTTP " + response.statusCode + " - " + error.getMessage();
        } else {
            String message = null;
            if (error.getMessage() != null) {
                message = error.getMessage();
            } else {
                message = "Unknown error";
            }
            details = message;
        }
        final String url = (String) this.context;
        Log.d("ServerDataSyncAsync", "ERROR: " + details + " for URL: " + url);
        if (response != null && response.statusCode == 400) {
            callback.onArticlesLoaded(new ArrayList());
            return;
        }
        final WpPostUrl wpPostUrl = (WpPostUrl) this.data;
        // The page counter ends one lower, e.g. 3 becomes 2, before the server error is reported.
        --wpPostUrl.mCurPage;
        Log.w("ServerDataSyncAsync", "Server error - Network Response: " + ((response != null) ? ("Status " + response.statusCode) : "null") + ", Cause: " + ((error.getCause() != null) ? error.getCause().getMessage() : "none"));
        callback.onServerError();
    }

    @Override
    public void onBillingServiceDisconnected() {
        // The data slot is the TaskRunnable whose payload is the BillingManager; clearing both
        // flags marks it as neither connected nor connecting.
        final BillingManager manager = (BillingManager) ((TaskRunnable) this.data).payload;
        manager.connected = false;
        manager.connectionInProgress = false;
        ((Handler) this.context).removeCallbacks((TaskRunnable) this.extra);
    }

    /**
     * Both outcomes first remove the TaskRunnable in extra from the Handler in context, so that
     * posted runnable does not run after setup has answered.
     */
    @Override
    public void onBillingSetupFinished(final BillingResult result) {
        ((Handler) this.context).removeCallbacks((TaskRunnable) this.extra);
        // Code 0 is the billing OK code; only then is connected set before listeners are flushed
        // with true, while any other code flushes them with false and leaves connected unchanged.
        if (result.getResponseCode() == 0) {
            final BillingManager manager = (BillingManager) ((TaskRunnable) this.data).payload;
            manager.connected = true;
            BillingManager.flushConnectionListeners(manager, true);
        } else {
            BillingManager.flushConnectionListeners((BillingManager) ((TaskRunnable) this.data).payload, false);
        }
    }

    @Override
    public void onServerError() {
        // A search failure only shows a dialog; the fragment's views are not touched.
        final SearchRequest request = (SearchRequest) this.data;
        Log.d(request.fragment.logTag, "Server error when search");
        Activity activity = (Activity) request.activityRef.get();
        // activityRef can return null, and then no dialog is shown.
        if (activity == null) {
            return;
        }
        // The dialog keeps only its negative button, labelled as continue, under the
        // connection-problem title.
        ConfirmationDialog dialog = new ConfirmationDialog(activity, 8, null);
        dialog.title = activity.getString(R.string.internet_issue_title);
        dialog.hideYesButton();
        dialog.negativeText = activity.getString(R.string.continue_btn);
        dialog.show();
    }

    @Override
    public void onArticlesLoaded(final ArrayList list) {
        final SearchFragment fragment = ((SearchRequest) this.data).fragment;
        final String query = (String) this.context;
        // The event is logged before the lifecycle check, so it is recorded even when the screen
        // is gone; query "cats" with 4 items logs "cats Results 4".
        UILApplication.logEvent("Search", query + " Results " + Integer.toString(list.size()));
        final SearchFragment host = (SearchFragment) this.extra;
        // UI work runs only while the host has a root view, is added and not detached or removing,
        // and has an activity that is not finishing.
        if (host.rootView == null || host.isDetached() || host.isRemoving() || host.getActivity() == null || !host.isAdded() || host.getActivity().isFinishing()) {
            return;
        }
        // An empty list puts SearchNoResultsFragment, given the query as argument, into the
        // container; otherwise a PostListFragment for search results replaces it.
        if (list.size() == 0) {
            Log.d(fragment.logTag, "No query results");
            final View container = (LinearLayout) host.rootView.findViewById(R.id.llFragmentContainer);
            final FragmentManager childFragmentManager = fragment.getChildFragmentManager();
            final FragmentTransaction transaction = childFragmentManager.beginTransaction();
            final int id = container.getId();
            final Fragment noResultsFragment = new SearchNoResultsFragment();
            final Bundle bundle = new Bundle();
            bundle.putString("query", query);
            noResultsFragment.setArguments(bundle);
            transaction.replace(id, noResultsFragment);
            // commitAllowingStateLoss lets the replace go through even after the activity has
            // saved its state, where commit would throw.
            transaction.commitAllowingStateLoss();
        } else {
            final View container = (LinearLayout) host.rootView.findViewById(R.id.llFragmentContainer);
            final FragmentManager childFragmentManager = fragment.getChildFragmentManager();
            final FragmentTransaction transaction = childFragmentManager.beginTransaction();
            final int id = container.getId();
            transaction.replace(id, PostListFragment.newInstance(0, "search_results", query));
            transaction.commitAllowingStateLoss();
        }
    }
}
