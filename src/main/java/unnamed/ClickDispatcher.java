/*
 * Handles two kinds of click. Type 4 opens a screenshot full-size in LoadImage from the post
 * screen, and type 5 opens a link from the search no-results screen in another app. Both log an
 * analytics event before acting.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.evdaria.chromecastapps.LoadImage;
import com.evdaria.chromecastapps.R;
import com.evdaria.chromecastapps.ScreenFullPost;
import com.evdaria.chromecastapps.UILApplication;

import java.lang.ref.WeakReference;

/**
 * One listener whose behaviour is picked by type. source and payload are cast differently in each
 * case, so a mismatched trio fails with ClassCastException only when the view is clicked. (Types 0-3
 * and 6 are in left-out/unnamed/ClickDispatcher.java.)
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final int type;
    public final Object source;
    public final Object payload;

    /**
     * Type 4 shortcut. The arguments are swapped on storage: the weak reference goes to payload
     * and the string to source, which is where onClick reads them.
     */
    public ClickDispatcher(WeakReference weakReference, String string) {
        this.type = 4;
        this.payload = weakReference;
        this.source = string;
    }

    public ClickDispatcher(int type, Object source, Object payload) {
        this.type = type;
        this.source = source;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        // Types other than 4 and 5 are accepted by the constructor but do nothing here.
        switch (this.type) {
            case 4: {
                // The weak reference lets the screen be collected while this listener lives; once
                // it is gone, the click does nothing.
                ScreenFullPost screenFullPost = (ScreenFullPost) ((WeakReference) this.payload).get();
                if (screenFullPost != null) {
                    MultiPurposeHandler.getAnalyticsInstance(screenFullPost.getApplication()).trackEvent("Screenshot", "OpenBig");
                    Intent intent = new Intent(screenFullPost, LoadImage.class);
                    // source is turned into an image URL by UILApplication.getImageUrl with false
                    // as its third argument. zoom_enter animates the new screen in, and 0 gives
                    // the old one no exit animation.
                    intent.putExtra("image_url", UILApplication.getImageUrl(screenFullPost, (String) this.source, false));
                    screenFullPost.startActivity(intent);
                    screenFullPost.overridePendingTransition(R.anim.zoom_enter, 0);
                    return;
                }
                return;
            }
            case 5: {
                SearchNoResultsFragment searchNoResultsFragment = (SearchNoResultsFragment) this.source;
                // The event is logged before the activity check, so it is counted even when the
                // click leads nowhere.
                UILApplication.logEvent("AmazonClickInSearch", searchNoResultsFragment.query);
                FragmentActivity activity = searchNoResultsFragment.getActivity();
                if (activity != null && activity.getApplicationContext() != null) {
                    try {
                        Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse((String) this.payload));
                        // 268435456 is FLAG_ACTIVITY_NEW_TASK (0x10000000).
                        intent2.addFlags(268435456);
                        activity.startActivity(intent2);
                        return;
                    } catch (ActivityNotFoundException e) {
                        Log.e("SearchNoResultsFragment", e.getMessage());
                        return;
                    }
                }
                return;
            }
        }
    }
}
