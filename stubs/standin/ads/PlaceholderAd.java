// Shared part of the ad SDK stand-ins in stubs/: the asynchronous load result and the plain placeholder ad screen.
package standin.ads;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class PlaceholderAd {
    /** Tag of the close button of the placeholder screen. */
    public static final String CLOSE_TAG = "standin_ad_close";
    /** Tag of the "Ad" text of the placeholder screen; a tap on it is a click on the ad. */
    public static final String AD_TAG = "standin_ad_body";

    public interface Events {
        void onShown();
        void onClicked();
        void onClosed();
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private PlaceholderAd() {
    }

    /** True where the SDKs refuse a request: no unit / placement id. */
    public static boolean isEmptyId(String id) {
        return id == null || id.trim().isEmpty();
    }

    /** The SDKs answer a load later, on the main thread: loaded, or failed for an empty id. */
    public static void load(String unitId, Runnable loaded, Runnable failed) {
        MAIN.post(isEmptyId(unitId) ? failed : loaded);
    }

    public static void post(Runnable r) {
        MAIN.post(r);
    }

    /** A full-screen dialog with the word "Ad" and a close button; back or close dismisses it. */
    public static Dialog show(Context context, String network, final Events events) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.DKGRAY);
        TextView ad = new TextView(context);
        ad.setText("Ad");
        ad.setTag(AD_TAG);
        ad.setContentDescription(network);
        ad.setTextSize(48);
        ad.setTextColor(Color.WHITE);
        ad.setGravity(Gravity.CENTER);
        ad.setOnClickListener(v -> events.onClicked());
        root.addView(ad, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView label = new TextView(context);
        label.setText(network);
        label.setTextColor(Color.WHITE);
        root.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        Button close = new Button(context);
        close.setText("Close");
        close.setTag(CLOSE_TAG);
        close.setOnClickListener(v -> dialog.dismiss());
        root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        dialog.setContentView(root);
        dialog.setOnDismissListener(d -> events.onClosed());
        dialog.show();
        events.onShown();
        return dialog;
    }
}
