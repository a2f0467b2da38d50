// Left out of the build: the roles of unnamed.MixedCallbackHandler whose types exist nowhere or are obfuscated (ViewPager2
// a11y, WebMessageListener boundary, Pangle native listener, RecyclerView bounds, FirebaseMessaging app-id store, Room
// migrations, Crashlytics settings, fetchers, AdMob rewarded load callbacks, the purchase-state reset), moved here unchanged.
// The fields, the (int, Object) constructor, the ScreenPosts interstitial callbacks, the finish-activity dialog answer,
// hideKeyboard, the PostListFragment feed callbacks (onServerError/onItemsLoaded default arms) and kind 4 (MyWorker's
// new-post notification, both arms) stand in src/main/java/unnamed/MixedCallbackHandler.java.
package unnamed;

import android.app.Activity;
import android.content.ClipDescription;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener;
import com.google.ads.mediation.pangle.renderer.PangleNativeAd;
import com.evdaria.chromecastapps.R;
import com.evdaria.chromecastapps.ScreenPosts;
import com.evdaria.chromecastapps.UILApplication;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TreeMap;
import java.util.UUID;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each constructor stores a kind code and a target object, and each method casts target to the
 * type it needs, so calling a method on an instance built by a different constructor fails with
 * ClassCastException.
 */
public class MixedCallbackHandler implements g5, ArticlesCallback, PAGNativeAdInteractionListener, i94, yh2, nd3, sg0, np2, km3,
        w3, tt, xf2, n54, y2, WebMessageListenerBoundaryInterface {

    @Override public void onAdOpened() {}

    @Override public void onAdDismissed() {}

    /**
     * Moves the pager one page forward from its current item, so item 2 asks for item 3, and
     * reports the action as handled.
     */
    @Override
    public boolean advancePage(View view) {
        ViewPager2 v = (ViewPager2) view;
        hr3 holder = (hr3) target;
        int nextItem = v.getCurrentItem() + 1;
        ViewPager2 v2 = (ViewPager2) holder.e;
        // The page change is skipped when r is false, but true is still returned, so the caller
        // sees the action as handled either way.
        if (v2.r) {
            v2.d(nextItem);
        }

        return true;
    }

    /**
     * Kind 18 wraps a reflected field and makes it accessible at once, so later reads or writes of
     * a private field do not throw IllegalAccessException.
     */
    public MixedCallbackHandler(Field field) {
        this.kind = 18;
        this.target = field;
        field.setAccessible(true);
    }

    @Override
    public String[] getSupportedFeatures() {
        return new String[]{"WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"};
    }

    @Override
    public Iterator iterateMatches(te te, CharSequence c) {
        return new hm3(this, te, c, 0);
    }

    @Override
    public void onPurchasesUpdated(List list) {
        UILApplication application = (UILApplication) ((ConnectionListener) target).application;
        if (list != null && !list.isEmpty()) {
            PreferenceManager.getInstance(application, "DEFAULT").putBoolean("billing_licence_purchase", true);
            String skuPurchased = (String) ((uz2) list.get(0)).a().get(0);
            PreferenceManager.getInstance(application, "DEFAULT").putString("sku_purchased", skuPurchased);
        } else {
            resetPurchaseState();
        }
    }

    @Override
    public void resetPurchaseState() {
        UILApplication application = (UILApplication) ((ConnectionListener) target).application;
        PreferenceManager.getInstance(application, "DEFAULT").putBoolean("billing_licence_purchase", false);
        PreferenceManager.getInstance(application, "DEFAULT").putString("sku_purchased", "");
    }
    @Override
    public void onAdFailedToLoad(p12 error) {
        // The error text is only logged; the follow-up work goes to the main thread as a
        // DispatchRunnable with code 20 that carries this handler.
        Log.d("InterstitialAdmobRewarded", error.w());
        AdmobInitializer.runOnMainThread(new DispatchRunnable(20, this));
    }

    @Override
    public void onAdLoaded(Object o) {
        e83 ad = (e83) o;
        // The loaded ad is handed to the main thread together with this handler, using code 2.
        AdmobInitializer.runOnMainThread(new BoundDispatchRunnable(2, this, ad));
    }

    /**
     * Kind 5 treats target as a NestedScrollView and aborts the animation held in its d field; any
     * other kind treats target as a RecyclerView.
     */
    public void stopScrolling() {
        switch (kind) {
            default:
                ((RecyclerView) target).x0();
                break;
            case 5:
                ((NestedScrollView) target).d.abortAnimation();
        }
    }

    @Override
    public int getTopPadding() {
        return ((RecyclerView.LayoutManager) target).getPaddingTop();
    }

    @Override
    public int getVisibleHeight() {
        RecyclerView.LayoutManager b = (RecyclerView.LayoutManager) target;
        // The usable end edge is the height less only the bottom padding, so a height of 800 with
        // a padding of 16 gives 784.
        return b.getHeight() - b.getPaddingBottom();
    }

    @Override
    public View getChildAtIndex(int index) {
        return ((RecyclerView.LayoutManager) target).getChildAt(index);
    }

    @Override
    public int getChildTopWithMargin(View child) {
        x23 lp = (x23) child.getLayoutParams();
        // Top edge includes the top margin: a decorated top of 100 with a margin of 8 gives 92.
        return ((RecyclerView.LayoutManager) target).getDecoratedTop(child) - lp.topMargin;
    }

    @Override
    public int getChildBottomWithMargin(View child) {
        x23 lp = (x23) child.getLayoutParams();
        // Bottom edge adds the bottom margin: a decorated bottom of 300 with a margin of 8 gives
        // 308.
        return ((RecyclerView.LayoutManager) target).getDecoratedBottom(child) + lp.bottomMargin;
    }

    // region Pang
    @Override
    public void onAdClicked() {
        ic2 interstitialADListener = ((PangleNativeAd) target).v;
        // With no listener attached, the click is not reported.
        if (interstitialADListener != null)
            interstitialADListener.reportAdClicked();
    }

    @Override
    public void onAdShowed() {
        ic2 interstitialADListener = ((PangleNativeAd) target).v;
        if (interstitialADListener != null)
            interstitialADListener.reportAdImpression();
    }
    // endregion

    @Override
    public wf2 createMonitor(hr3 monitorRule) {
        return new o54(this);
    }

    @Override
    public xh0 createFetcher(Uri uri) {
        return new vh((ContentResolver) target, uri, 1);
    }

    public MixedCallbackHandler(Uri uri, ClipDescription description, Uri uri2) {
        this.kind = 0;
        // API 25 and above wraps the URIs and description in cp1, and older versions use xg4 with
        // code 14.
        if (Build.VERSION.SDK_INT >= 25)
            this.target = new cp1(uri, description, uri2);
        else
            this.target = new xg4(14, uri, description, uri2);
    }

    @Override
    public void onDataUpdated(Object o) {
        w83 value = (w83) o;
        ((VoiceSearchFragment) target).updateSearchBarVisibility();
    }

    /**
     * Kind 22 keeps the app-id preferences and, on the first run without the marker file, wipes
     * them if they already hold entries.
     */
    public MixedCallbackHandler(Context context) {
        this.kind = 22;
        target = context.getSharedPreferences("com.google.android.gms.appid", 0);
        File externalFilesDir = context.getNoBackupFilesDir();
        File file = new File(externalFilesDir, "com.google.android.gms.appid-no-backup");
        // A missing marker file with non-empty preferences means the app was restored from a backup.
        if (!file.exists()) {
            try {
                // createNewFile returns false when the file already exists, so the check and the
                // clearing run at most once per marker file.
                if (file.createNewFile()) {
                    boolean empty;
                    synchronized (this) {
                        empty = ((SharedPreferences) target).getAll().isEmpty();
                    }
                    if (!empty) {
                        Log.i("FirebaseMessaging", "App restored, clearing state");
                        synchronized (this) {
                            ((SharedPreferences) target).edit().clear().commit();
                        }
                    }
                }
            } catch (IOException e) {
                // Level 3 is Log.DEBUG. An IOException is only logged, and the preferences are
                // left as they were.
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.getMessage());
                }
            }
        }
    }

    /**
     * Groups migrations by start version, and each group is a TreeMap keyed by end version.
     * Migrations 1→2 and 1→3 give {1: {2, 3}}. A second migration with the same start and end
     * replaces the first after a warning. The target must be the LinkedHashMap from the
     * no-argument constructor.
     */
    public void addMigrations(lf2... migrations) {
        for (lf2 migration : migrations) {
            int start = migration.a;
            int end = migration.b;
            LinkedHashMap byStart = (LinkedHashMap) this.target;
            Integer startKey = start;
            Object existing = byStart.get(startKey);
            if (existing == null) {
                existing = new TreeMap<>();
                byStart.put(startKey, existing);
            }
            TreeMap map = (TreeMap) existing;
            if (map.containsKey(end)) {
                Log.w("ROOM", "Overriding migration " + map.get(Integer.valueOf(end)) + " with " + migration);
            }
            map.put(end, migration);
        }
    }

    // region FireBase
    public sh3 parseSettings(JSONObject json) throws JSONException {
        // getInt throws JSONException when the version is missing or not a number.
        int i = json.getInt("settings_version");
        if (i != 3)
            Log.e("FirebaseCrashlytics", "Could not determine SettingsJsonTransform for settings version " + i + ". Using default settings values.", null);
        // Only version 3 uses hd3(1); any other version falls back to wx(12), and both are applied
        // to the stored hd3 target.
        xh3 transform = i != 3 ? new wx(12) : new hd3(1);

        return transform.m((hd3) target, json);
    }
    // endregion

    @Override
    public void onPostMessage(WebView view, InvocationHandler invocationHandler, Uri uri, boolean z, InvocationHandler invocationHandler2) {
        // Every native port of the incoming message is wrapped in an ad4 adapter, keeping its
        // index.
        WebMessageBoundaryInterface imp = (WebMessageBoundaryInterface) yv.g(WebMessageBoundaryInterface.class, invocationHandler);

        InvocationHandler[] ports = imp.getPorts();
        zc4[] webMessagePorts = new zc4[ports.length];
        for (int i = 0; i < ports.length; i++) {
            InvocationHandler invoc = ports[i];
            ad4 ad = new ad4();
            ad.b = (WebMessagePortBoundaryInterface) yv.g(WebMessagePortBoundaryInterface.class, invoc);
            webMessagePorts[i] = ad;
        }

        xc4 message = null;
        // When kd4.e.b() is true, the payload is read by type: 0 gives a string message and 1 an
        // array buffer. Any other type leaves message null, and the message is dropped below.
        // Otherwise the plain data string is used.
        if (kd4.e.b()) {
            WebMessagePayloadBoundaryInterface payloadBoundary =
                    (WebMessagePayloadBoundaryInterface) yv.g(WebMessagePayloadBoundaryInterface.class, imp.getMessagePayload());
            switch (payloadBoundary.getType()) {
                case 0:
                    message = new xc4(payloadBoundary.getAsString(), webMessagePorts);
                    break;
                case 1:
                    message = new xc4(payloadBoundary.getAsArrayBuffer(), webMessagePorts);
            }
        } else {
            message = new xc4(imp.getData(), webMessagePorts);
        }
        if (message == null)
            return;

        JsReplyProxyBoundaryInterface replyProxy = (JsReplyProxyBoundaryInterface) yv.g(JsReplyProxyBoundaryInterface.class, invocationHandler2);
        // getOrCreatePeer gives back the adapter tied to this reply proxy, creating it from the
        // a90 factory if none exists yet.
        ps1 replyProxyAdapter = (ps1) replyProxy.getOrCreatePeer(new a90(3, replyProxy));

        ((hd4) target).onPostMessage(view, message, uri, z, replyProxyAdapter);
    }

    /**
     * Kind 29 keeps only the source; the options are ignored.
     */
    public MixedCallbackHandler(cz3 source, b12 options) {
        this.kind = 29;
        this.target = source;
    }

    /**
     * Kind 9 keeps only the first UUID; the count, bytes and UUID array are not stored.
     */
    public MixedCallbackHandler(UUID uuid, int i, byte[] bytes, UUID[] uuids) {
        this.kind = 9;
        this.target = uuid;
    }

    /**
     * Kind 12 starts with an empty insertion-ordered map, which addMigrations fills.
     */
    public MixedCallbackHandler() {
        this.kind = 12;
        this.target = new LinkedHashMap<>();
    }
}
