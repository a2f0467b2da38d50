/*
 * Opens the app's store listing when the rating dialog is confirmed, after logging the yes answer.
 * The screen is read from the weak reference at tap time.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.evdaria.chromecastapps.UILApplication;

import java.lang.ref.WeakReference;

/**
 * Kind 20: the "rate us 5 stars" answer of ScreenPosts' no-ads welcome dialog (DelayedUiTask): it
 * opens the app's own store page. The screen is held weakly.
 */
public final class ArticleDao implements DialogListener {
    public final int kind;
    public final Object target;
    public final WeakReference targetRef;

    public ArticleDao(int kind, Object target, WeakReference targetRef) {
        this.kind = kind;
        this.target = target;
        this.targetRef = targetRef;
    }

    @Override
    public void onConfirm() {
        Activity activity = (Activity) this.targetRef.get();
        // A collected, finishing or destroyed screen gets nothing, not even the logged event.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        UILApplication.logEvent("rate_us_dialog_answer_yes", "");
        String packageName = activity.getPackageName();
        // The store app is tried first and the web page second; if neither can be handled, the tap
        // does nothing further.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
            } catch (ActivityNotFoundException ignored) {
            }
        }
    }
}
