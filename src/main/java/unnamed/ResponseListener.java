/*
 * Takes the Volley answer, hands parsing to the loader's executor so the network callback thread
 * does not parse, and sends the result back through a main-looper Handler. The loader's
 * executorService and executingTasks are shared state: the answer is submitted only while the
 * executor exists, and each Future is recorded for later cancellation.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

/**
 * Volley answer of a WpPostUrl request: the JSON array is parsed into PostRecords on the loader's
 * executor (the Future is kept so cancelAll can stop it), and the list goes to the callback on
 * the main thread.
 */
public final class ResponseListener implements Response.Listener<JSONArray> {
    public final WpPostUrl postUrl;
    public final String url;
    public final ArticlesCallback callback;
    public final int kind;
    public final boolean flag;

    public ResponseListener(WpPostUrl postUrl, String url, ArticlesCallback callback, int kind, boolean flag) {
        this.postUrl = postUrl;
        this.url = url;
        this.callback = callback;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public void onResponse(final JSONArray jsonArray) {
        // Created on the calling thread but bound to the main looper, so the post below reaches
        // the main thread from the executor.
        final Handler handler = new Handler(Looper.getMainLooper());
        Runnable parse = new Runnable() {
            @Override
            public void run() {
                // An interrupt, as Future.cancel(true) gives, before or during the loop ends the
                // task with nothing delivered.
                if (Thread.currentThread().isInterrupted()) return;
                final ArrayList posts = new ArrayList();
                try {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        if (Thread.currentThread().isInterrupted()) return;
                        PostRecord post = WpPostUrl.fromJson(jsonArray.getJSONObject(i));
                        // An item that parses to null is skipped, so the list can be shorter than
                        // the array.
                        if (post != null) {
                            posts.add(post);
                            Log.v("ServerDataSyncAsync", "Article parsed: " + post.subtitle);
                        } else {
                            Log.w("ServerDataSyncAsync", "Article at position " + i + " returned null after parsing");
                        }
                    }
                } catch (JSONException ex) {
                    // A bad item stops the loop, but what was parsed still goes out, e.g. if item
                    // 3 of 5 fails, items 0 to 2 are delivered.
                    Log.e("ServerDataSyncAsync", "JSON parsing error: " + ex.getMessage(), ex);
                }
                // The callback runs even for an empty list, so the caller always hears back unless
                // the task was interrupted.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onArticlesLoaded(posts);
                    }
                });
            }
        };
        // Holding postUrl's lock keeps the null check and the submit together for any other code
        // that takes the same lock.
        synchronized (postUrl) {
            ExecutorService executor = postUrl.executorService;
            // cancelAll shut the loader down: the answer is dropped.
            if (executor == null) return;
            Future future = executor.submit(parse);
            // executingTasks has its own lock, taken inside postUrl's, so the same nesting order
            // must be kept wherever both are taken.
            synchronized (postUrl.executingTasks) {
                postUrl.executingTasks.add(future);
            }
        }
    }
}
