package unnamed;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;

/**
 * Multi-purpose holder whose three object slots are interpreted according to {@code kind}.
 * (Only the kind-22 role is built; the others are in left-out/unnamed/SessionHelper.java.)
 */
public final class SessionHelper implements Response.ErrorListener {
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
        final ArticlesCallback callback = (ArticlesCallback) this.extra;
        final NetworkResponse response = error.networkResponse;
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
        --wpPostUrl.mCurPage;
        Log.w("ServerDataSyncAsync", "Server error - Network Response: " + ((response != null) ? ("Status " + response.statusCode) : "null") + ", Cause: " + ((error.getCause() != null) ? error.getCause().getMessage() : "none"));
        callback.onServerError();
    }
}
