package unnamed;

import android.net.Uri;
import android.webkit.WebView;

public interface PostMessageListener {

    void onPostMessage(WebView webView, PostedMessage message, Uri sourceOrigin, boolean isMainFrame, ReplyProxy replyProxy);
}
