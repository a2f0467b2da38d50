package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.evdaria.chromecastapps.ScreenPosts;

import java.lang.ref.WeakReference;

public class MixedCallbackHandler implements InterstitialCallback, DialogListener {

    // Selects which of the shared behaviours a method runs; target holds the matching object.
    public final int kind;
    public final Object target;

    @Override
    public void onAdLoaded() {
        int i = ScreenPosts.sessionCounter;
        Log.d("ScreenPosts", "Interstitial loaded");
        ScreenPosts c = (ScreenPosts) ((InterstitialListener) target).target;
        c.lastAdTime = 0;
        c.lastDataTime = System.currentTimeMillis();
    }

    @Override
    public void onAdFailed() {
        int i = ScreenPosts.sessionCounter;
        Log.d("ScreenPosts", "Interstitial failed");
        ScreenPosts c = (ScreenPosts) ((InterstitialListener) target).target;
        c.lastAdTime = 0;
        AdFinishedListener listener = c.adFinishedListener;
        if (listener != null) {
            listener.onAdFinished();
        }
        c.adFinishedListener = null;
    }

    @Override
    public void onAdClosed() {
        int i = ScreenPosts.sessionCounter;
        Log.d("ScreenPosts", "Interstitial closed");
        ((ScreenPosts) ((InterstitialListener) target).target).openArticle();
    }

    @Override
    public void onConfirm() {
        Activity activity = (Activity)((WeakReference) target).get();
        if (activity == null)
            return;
        activity.finish();
    }

    public void hideKeyboard() {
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
