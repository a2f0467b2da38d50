/*
 * Groups a Uri.Builder with request parameters and options in final fields so the three travel as
 * one value.
 */
package unnamed;

import android.net.Uri;

public final class UriRequestParts {
    public final Uri.Builder uriBuilder;
    public final RequestParams params;
    public final RequestOptions options;

    public UriRequestParts(Uri.Builder uriBuilder, RequestParams params, RequestOptions options) {
        this.uriBuilder = uriBuilder;
        this.params = params;
        this.options = options;
    }
}
