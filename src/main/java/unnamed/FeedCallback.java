package unnamed;

import android.widget.Toast;

import com.evdaria.chromecastapps.R;
import com.evdaria.chromecastapps.ScreenPosts;
import com.evdaria.chromecastapps.UILApplication;

import java.lang.ref.WeakReference;

/**
 * Result of the posts screen's internet check: reachable marks the feeds as loaded for this
 * process; unreachable tells the user the device is not connected (checked again on resume).
 */
public final class FeedCallback {
    public final WeakReference screenRef;

    public FeedCallback(WeakReference screenRef) {
        this.screenRef = screenRef;
    }

    public void onConnectivityResult(boolean connected) {
        ScreenPosts screenPosts = (ScreenPosts) screenRef.get();
        if (screenPosts == null || screenPosts.isFinishing() || screenPosts.isDestroyed()) {
            return;
        }
        if (connected) {
            UILApplication.feedsLoaded = true;
        } else {
            Toast.makeText(screenPosts, screenPosts.getString(R.string.not_connected), Toast.LENGTH_LONG).show();
        }
    }
}
