/*
 * Routes three callback interfaces plus a keyboard helper through one object, picking the
 * behaviour by kind and casting target to whatever that behaviour needs. Interstitial events go to
 * a ScreenPosts reached through an InterstitialListener, where they update its time fields and
 * either run or drop the action that waited on the ad. Post loads either feed a post list page's
 * adapter or let the background new-post check decide whether to notify. Both load paths share the
 * "last_item_publishedAt" preference, so a post already shown in the list is not notified again.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.evdaria.chromecastapps.MyWorker;
import com.evdaria.chromecastapps.R;
import com.evdaria.chromecastapps.ScreenPosts;
import com.evdaria.chromecastapps.UILApplication;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class MixedCallbackHandler implements InterstitialCallback, DialogListener, ArticlesCallback {

    // Selects which of the shared behaviours a method runs; target holds the matching object.
    // (Kind 19, the mirroring interstitial callbacks of ScreenPosts, came from TypedHolder, whose
    // built part keeps only the TV search click.)
    public final int kind;
    /**
     * Its type depends on kind and on the method called: InterstitialListener, WeakReference to an
     * Activity, UILApplication, ItemClickListener or View; passing the wrong object for a kind
     * fails with ClassCastException at the cast.
     */
    public final Object target;

    @Override
    public void onAdLoaded() {
        // Both branches zero a time field and stamp another with the current wall-clock time; kind
        // 19 uses the feed/connection pair, every other kind the ad/data pair.
        if (kind == 19) {
            // the mirroring interstitial of ScreenPosts (InterstitialListener's dataTask)
            int sessionCounter = ScreenPosts.sessionCounter;
            Log.d("ScreenPosts", "Interstitial loaded");
            ScreenPosts screenPosts = (ScreenPosts) ((InterstitialListener) this.target).target;
            screenPosts.lastFeedTime = 0L;
            screenPosts.lastConnectionTime = System.currentTimeMillis();
            return;
        }
        int i = ScreenPosts.sessionCounter;
        Log.d("ScreenPosts", "Interstitial loaded");
        ScreenPosts c = (ScreenPosts) ((InterstitialListener) target).target;
        c.lastAdTime = 0;
        c.lastDataTime = System.currentTimeMillis();
    }

    @Override
    public void onAdFailed() {
        if (kind == 19) {
            int sessionCounter = ScreenPosts.sessionCounter;
            Log.d("ScreenPosts", "Interstitial failed");
            ScreenPosts screenPosts = (ScreenPosts) ((InterstitialListener) this.target).target;
            // A failed load resets lastFeedTime, destroys the pending controller and clears it.
            screenPosts.lastFeedTime = 0L;
            // The null check covers a controller already cleared by an earlier event.
            InterstitialController interstitialController = screenPosts.dataTask;
            if (interstitialController != null) {
                interstitialController.destroy();
            }
            screenPosts.dataTask = null;
            return;
        }
        int i = ScreenPosts.sessionCounter;
        Log.d("ScreenPosts", "Interstitial failed");
        ScreenPosts c = (ScreenPosts) ((InterstitialListener) target).target;
        c.lastAdTime = 0;
        // The waiting listener is called at most once and then dropped, so a later event cannot
        // run it a second time.
        AdFinishedListener listener = c.adFinishedListener;
        if (listener != null) {
            listener.onAdFinished();
        }
        c.adFinishedListener = null;
    }

    @Override
    public void onAdClosed() {
        // Closing the ad runs the action it was shown before: toggling mirroring for kind 19,
        // opening the article otherwise.
        if (kind == 19) {
            int sessionCounter = ScreenPosts.sessionCounter;
            Log.d("ScreenPosts", "Interstitial closed");
            ((ScreenPosts) ((InterstitialListener) this.target).target).toggleMirroring();
            return;
        }
        int i = ScreenPosts.sessionCounter;
        Log.d("ScreenPosts", "Interstitial closed");
        ((ScreenPosts) ((InterstitialListener) target).target).openArticle();
    }

    @Override
    public void onConfirm() {
        // The activity may already have been collected, in which case confirming does nothing.
        Activity activity = (Activity)((WeakReference) target).get();
        if (activity == null)
            return;
        activity.finish();
    }

    // A post list page's load failed (target: the page's ItemClickListener): the footer turns into
    // the error footer, which retries on a tap.
    @Override
    public void onServerError() {
        // This branch only logs; the IOException is built just to attach a stack trace to the
        // warning and is never thrown.
        if (kind == 4) {
            // MyWorker's new-post check (target: the application).
            UILApplication application = (UILApplication) target;
            ConnectivityManager cm = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
                Log.w("WM-MyWorker", "Server error occurred while checking for new articles with network available. Possible server issue.",
                        new IOException("Server Error trying to load articles to check any new one - Network connectivity or server unavailable"));
            } else {
                Log.d("WM-MyWorker", "Server error occurred while checking for new articles but no network connectivity detected. Will retry when connection is restored.");
            }
            return;
        }
        Log.d("ScreenPosts", "on Server error getting posts");
        PostListFragment ld = (PostListFragment) ((ItemClickListener) target).fragmentRef.get();
        // A collected or detached page, or one with no adapter yet, ignores the failure.
        if (ld != null && ld.isAdded() && ld.adapter != null) {
            if (ld.isVisible()) {
                Context context = UILApplication.appContext;
                Toast.makeText(context, context.getString(R.string.couldnt_refresh), 0).show();
            }
            ld.adapter.removeFooter();
            PostsAdapter postsAdapter = ld.adapter;
            // The null entry is appended after the footer is removed, so it becomes the error
            // footer; with 10 posts it lands at index 10 and notifyItemInserted gets 10.
            postsAdapter.items.add(null);
            postsAdapter.notifyItemInserted(postsAdapter.items.size() - 1);
            postsAdapter.loadFailed = true;
            ld.adapter.notifyDataSetChanged();
            // Clearing loading last lets the next page request start.
            ld.adapter.loading = false;
        }
    }

    // A page of posts for a post list page (target: the page's ItemClickListener). An empty page
    // ends the list.
    @Override
    public void onArticlesLoaded(ArrayList list) {
        if (kind == 4) {
            // MyWorker's new-post check (target: the application): the newest post, if newer than the
            // last one notified, is notified with its image.
            UILApplication application = (UILApplication) target;
            // Only the first post is compared, and an empty list notifies nothing.
            if (list.size() >= 1) {
                PostRecord post = (PostRecord) list.get(0);
                if (post.hasChangedSince(AppPreferences.getInstance(application, "DEFAULT").getString("last_item_publishedAt", "2001-01-01T00:00:41"))) {
                    MultiPurposeHandler.getAnalyticsInstance(application).trackEvent("Notifications", "Show");
                    String imageUrl = post.category;

                    String title;
                    String message;
                    // With location "Paris" and subtitle "" the message is "Paris" and the title
                    // the see_more string; with empty location the subtitle becomes the message
                    // instead.
                    if (post.location.equals("")) {
                        message = post.subtitle;
                        title = application.getString(R.string.see_more);
                    } else {
                        message = post.location;
                        if (!post.subtitle.equals("")) {
                            title = post.subtitle;
                        } else {
                            title = application.getString(R.string.see_more);
                        }
                    }
                    // The timestamp is saved before the image loads, so a slow or failing image
                    // never causes the same post to be notified twice.
                    AppPreferences.getInstance(application, "DEFAULT").putString("last_item_publishedAt", post.rawDate);
                    Bitmap bitmap = BitmapFactory.decodeResource(application.getResources(), R.drawable.ic_family_webp);
                    try {
                        // The image request gives up after 10000 ms; the target receives the text
                        // and the bundled bitmap as well.
                        Glide.with(application).asBitmap().load(imageUrl).timeout(10000).into(new FeaturedIconTarget(application, imageUrl, title, message, bitmap));
                        return;
                    } catch (Exception e) {
                        MyWorker.showNotification(application, title, message, bitmap, bitmap);
                        Log.e("WM-MyWorker", "General error in loadImagesAndNotify", e);
                        CrashReporter.getInstance().recordException(e);
                        return;
                    }
                }
            }
            return;
        }
        PostListFragment ld = (PostListFragment) ((ItemClickListener) target).fragmentRef.get();
        if (ld != null && ld.isAdded() && ld.adapter != null) {
            // A null first element skips the timestamp check but the page is still appended.
            if (list.size() >= 1 && list.get(0) != null) {
                PostRecord post = (PostRecord) list.get(0);
                if (post.hasChangedSince(AppPreferences.getInstance(UILApplication.appContext, "DEFAULT").getString("last_item_publishedAt", "2001-01-01T00:00:41"))) {
                    // Saving the newest timestamp here keeps the background check from notifying a
                    // post the user has already seen in the list.
                    AppPreferences.getInstance(UILApplication.appContext, "DEFAULT").putString("last_item_publishedAt", post.rawDate);
                }
            }
            PostsAdapter postsAdapter = ld.adapter;
            // The failed flag and footer are cleared before appending, so new posts follow the
            // last real item rather than a footer.
            postsAdapter.loadFailed = false;
            postsAdapter.removeFooter();
            ld.adapter.addPosts(list);
            // The page is kept both in the adapter and in the fragment's own item list.
            ld.items.addAll(list);
            // An empty page sets allLoaded, which ends further paging.
            if (list.size() == 0) {
                ld.adapter.allLoaded = true;
            }
            ld.adapter.notifyDataSetChanged();
            ld.adapter.loading = false;
        }
    }

    public void hideKeyboard() {
        // A null view makes this a no-op; otherwise its window token tells the input method which
        // window to hide the keyboard for.
        View v = (View) target;
        if (v == null)
            return;
        ((InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    public MixedCallbackHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
