package unnamed;

import java.util.ArrayList;

/**
 * Answer of a WpPostUrl request: the parsed posts (PostRecord), or a server/network error.
 */
public interface ArticlesCallback {
    void onArticlesLoaded(ArrayList posts);

    void onServerError();
}
