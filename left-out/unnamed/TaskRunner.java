// Left out of the build: the roles of unnamed.TaskRunner whose types exist nowhere (media3, ProcessLifecycleOwner, NavigationView
// and SideSheet internals, TikTok, Crashlytics, FirebaseMessaging, ads_mobile_sdk), moved here unchanged, and case 14
// (hides a WatchUrlPlayerActivity view through an obfuscated field; nothing posts it). The fields, the constructor and
// case 1 (dismiss the interstitial progress dialog) stand in src/main/java/unnamed/TaskRunner.java.
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.SurfaceTexture;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.widget.FrameLayout;

import androidx.media3.ui.PlayerView;
import androidx.webkit.WebViewCompat;

import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.evdaria.chromecastapps.WatchUrlPlayerActivity;
import com.tiktok.appevents.DeeplinkCallbackWrapper;
import com.tiktok.appevents.TTAppEventLogger;

import java.net.HttpURLConnection;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

/**
 * run casts target to a different type for each kind and performs one small action on it. Kinds
 * that have no case fall through to the default action.
 */
public final class TaskRunner implements Runnable {

    // Adds a zero-height placeholder view to the native ad view unless it is already attached.
    private final void attachAdView() {
        // The whole check-and-add runs while holding the holder's lock, so two runs cannot both
        // create or add the spacer.
        ads_mobile_sdk.p32 adHolder = (ads_mobile_sdk.p32) this.target;
        synchronized (adHolder) {
            // Once d reports true, the spacer is never created or added again.
            if (adHolder.d.get()) {
                return;
            }
            Context context = adHolder.b.getContext();
            // With no context, neither the spacer nor the add happens.
            if (context != null) {
                if (adHolder.e == null) {
                    View view = new View(context);
                    // Spans the parent's width (-1 is MATCH_PARENT) with zero height. It is built
                    // once and reused through e.
                    view.setLayoutParams(new FrameLayout.LayoutParams(-1, 0));
                    adHolder.e = view;
                }
                NativeAdView nativeAdView = adHolder.b;
                View spacer = adHolder.e;
                // Adds the spacer only when its current parent is not the ad view. A spacer with
                // no parent compares unequal to null and is added.
                if (!nativeAdView.equals(spacer != null ? spacer.getParent() : null)) {
                    adHolder.b.addView(adHolder.e);
                }
            }
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        Map map = null;
        switch (i) {
            case 0:
                ((xh2) ((ql1) this.target).b).c = false;
                return;

            case 2:
                ResponseListener responseListener = (ResponseListener) this.target;
                e52 drawerCallback = (e52) responseListener.b;
                // With no callback set, nothing is reported. Otherwise both NavigationViews are
                // passed with true.
                if (drawerCallback != null) {
                    drawerCallback.b((NavigationView) responseListener.c, (NavigationView) responseListener.d, true);
                    return;
                }
                return;

            case 3:
                WeakListenerExecutor weakListenerExecutor = (WeakListenerExecutor) this.target;
                // The owner is held through ownerRef; if get() returns null, the update is
                // skipped.
                xk0 meterOwner = (xk0) weakListenerExecutor.ownerRef.get();
                if (meterOwner != null) {
                    int networkType = weakListenerExecutor.callback.b();
                    yk0 meter = meterOwner.a;
                    synchronized (meter) {
                        int previousType = meter.n;
                        // The update proceeds only when no type has been recorded yet (0) or e is
                        // set, and then only when the type changed or no country is stored yet.
                        if (previousType == 0 || meter.e) {
                            if (previousType != networkType || meter.o == null) {
                                meter.n = networkType;
                                // Types 1, 0 and 8 only record n. For example, previous 0 and new
                                // 2 with no country runs everything below, while a new type of 1
                                // only sets n to 1.
                                if (networkType != 1 && networkType != 0 && networkType != 8) {
                                    if (meter.o == null) {
                                        // Country from the mobile network, falling back to the default locale.
                                        Context context = meter.a;
                                        String countryCode;
                                        TelephonyManager telephonyManager;
                                        String networkCountryIso;
                                        if (context != null
                                                && (telephonyManager = (TelephonyManager) context.getSystemService("phone"))
                                                != null
                                                && !TextUtils.isEmpty(networkCountryIso = telephonyManager.getNetworkCountryIso())) {
                                            countryCode = kd.t(networkCountryIso);
                                        } else {
                                            countryCode = kd.t(Locale.getDefault().getCountry());
                                        }
                                        meter.o = countryCode;
                                    }
                                    // l is recomputed from the new type before the window is
                                    // reported.
                                    meter.l = meter.a(networkType);
                                    long elapsedRealtime = SystemClock.elapsedRealtime();
                                    // Reports the elapsed time since h, or 0 when g is not
                                    // positive. For example, g=3, h=1000 and now 1600 reports 600,
                                    // along with i and the new l.
                                    meter.b(meter.g > 0 ? (int) (elapsedRealtime - meter.h) : 0, meter.i, meter.l);
                                    // Starts a fresh window: h moves to now and the i, k and j
                                    // counters restart at zero.
                                    meter.h = elapsedRealtime;
                                    meter.i = 0L;
                                    meter.k = 0L;
                                    meter.j = 0L;
                                    vk3 percentile = meter.f;
                                    ((ArrayList) percentile.f).clear();
                                    percentile.b = -1;
                                    percentile.c = 0;
                                    percentile.d = 0;
                                }
                            }
                        }
                    }
                    return;
                }
                return;

            case 4:
                ((mt2) this.target).m--;
                return;

            case 5:
                ((hu2) this.target).s();
                return;

            case 6:
                ((PlayerView) this.target).invalidate();
                return;

            case 7:
                mx2 lifecycleOwner = (mx2) this.target;
                wy1 registry = lifecycleOwner.f;
                int resumedCount = lifecycleOwner.b;
                // Pause is dispatched before stop. Because c is set here, a run where both a and b
                // are 0 sends ON_PAUSE and then ON_STOP.
                if (resumedCount == 0) {
                    lifecycleOwner.c = true;
                    registry.e(jy1.ON_PAUSE);
                }
                if (lifecycleOwner.a == 0 && lifecycleOwner.c) {
                    registry.e(jy1.ON_STOP);
                    lifecycleOwner.d = true;
                }
                return;

            case 8:
                c60 prefsQueue = (c60) this.target;
                // Holds the deque's own lock for the whole join and write, so another holder of
                // that lock cannot change it mid-iteration.
                synchronized (((ArrayDeque) prefsQueue.e)) {
                    SharedPreferences sharedPreferences = (SharedPreferences) prefsQueue.b;
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    String key = (String) prefsQueue.c;
                    StringBuilder builder = new StringBuilder();
                    // Each item is followed by the separator d, including the last. For example,
                    // "a" and "b" with "," store "a,b,".
                    for (String item : (ArrayDeque<String>) prefsQueue.e) {
                        builder.append(item);
                        builder.append((String) prefsQueue.d);
                    }
                    // commit writes synchronously before the lock is released.
                    editor.putString(key, builder.toString()).commit();
                }
                return;

            case 9:
                sv settleTask = (sv) this.target;
                // b is cleared first, so the task can be posted again.
                settleTask.b = false;
                SideSheetBehavior behavior = (SideSheetBehavior) settleTask.e;
                aa4 dragHelper = behavior.i;
                // While the drag helper's g() is true, f(c) runs again. Otherwise x(c) is applied
                // only when h is 2.
                if (dragHelper != null && dragHelper.g()) {
                    settleTask.f(settleTask.c);
                    return;
                } else {
                    if (behavior.h == 2) {
                        behavior.x(settleTask.c);
                        return;
                    }
                    return;
                }

            case 10:
                dm3 surfaceOwner = (dm3) this.target;
                Surface surface = surfaceOwner.h;
                // Listeners are told the surface is gone (Q(null)) only when one existed, and
                // before it is released.
                if (surface != null) {
                    for (v01 listener : (CopyOnWriteArrayList<v01>) surfaceOwner.a) {
                        listener.a.Q(null);
                    }
                }
                SurfaceTexture surfaceTexture = surfaceOwner.g;
                if (surfaceTexture != null) {
                    // The texture is released before the surface. Both fields are then nulled, so
                    // a second run does nothing.
                    surfaceTexture.release();
                }
                if (surface != null) {
                    surface.release();
                }
                surfaceOwner.g = null;
                surfaceOwner.h = null;
                return;

            case 11:
                // Hands the wrapper to the logger's static g.
                TTAppEventLogger.g((DeeplinkCallbackWrapper) this.target);
                return;

            case 12:
                wi metadata = (wi) this.target;
                ((AtomicReference) metadata.c).set(null);
                synchronized (metadata) {
                    // Only a marked b produces a write; an unmarked one leaves map null and
                    // nothing is written.
                    if (((AtomicMarkableReference) metadata.b).isMarked()) {
                        vv1 keys = (vv1) ((AtomicMarkableReference) metadata.b).getReference();
                        synchronized (keys) {
                            // Copies the keys while holding their own lock, so the write below
                            // uses a fixed, read-only snapshot.
                            map = Collections.unmodifiableMap(new HashMap(keys.a));
                        }
                        AtomicMarkableReference markedRef = (AtomicMarkableReference) metadata.b;
                        // Clears the mark but keeps the same vv1, so the next run writes only
                        // after the mark is set again.
                        markedRef.set((vv1) markedRef.getReference(), false);
                    }
                }
                if (map != null) {
                    j80 writer = (j80) metadata.d;
                    ((bf2) writer.a).h((String) writer.c, map, metadata.a);
                    return;
                }
                return;

            case 13:
                // Passes the target to u84's static c.
                u84.c((u84) this.target);
                return;

            case 14:
                ((WatchUrlPlayerActivity) this.target).E.setVisibility(8);
                return;

            case 15:
                ((WebViewCompat.WebViewStartUpCallback) this.target).onSuccess(new hd3(21));
                return;

            case 16:
                kg4 dispatch = (kg4) this.target;
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + dispatch.a.getAction() + " finishing.");
                // Completes b with null after logging the intent's action.
                dispatch.b.d(null);
                return;

            case 17:
                lg3 owner = (lg3) this.target;
                ((eb3) owner.d).k(new r24(10, owner));
                return;

            case 18:
                ads_mobile_sdk.ju2 delayed = (ads_mobile_sdk.ju2) this.target;
                // The task is read from the reference in a.
                ads_mobile_sdk.rw3 task = (ads_mobile_sdk.rw3) delayed.a.get();
                long delay = delayed.e;
                if (delay > 0) {
                    // Kind 23 has no case, so it reaches default and calls task.a(). The delayed
                    // and immediate paths therefore end in the same call.
                    task.e.a(new TaskRunner(23, task), delay);
                    return;
                } else {
                    task.a();
                    return;
                }

            case 19:
                // The spacer attach is done under the holder's lock.
                attachAdView();
                return;

            case 20:
                ((HttpURLConnection) this.target).disconnect();
                return;

            case 21:
                ((ads_mobile_sdk.qy3) this.target).d();
                return;

            case 22:
                ads_mobile_sdk.ra2 monitor = (ads_mobile_sdk.ra2) this.target;
                // "connectivity" is Context.CONNECTIVITY_SERVICE. The uo1 callback wraps the
                // monitor, so network events reach it.
                uo1 networkCallback = new uo1(3, monitor);
                try {
                    Object systemService = monitor.a.getSystemService("connectivity");
                    ((ConnectivityManager) systemService).registerDefaultNetworkCallback(networkCallback);
                    return;
                } catch (Throwable ignored) {
                    // Registration failures are ignored.
                    return;
                }

            default:
                ((ads_mobile_sdk.rw3) this.target).a();
                return;
        }
    }
}
