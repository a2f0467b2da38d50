// Left out of the build: the roles of unnamed.CallbackHolder whose types exist nowhere (emoji spans, ExoPlayer wake lock,
// MediaControllerCompat, cast output switcher, AdMob native load callbacks, install referrer, FCM, in-app review, Tink ECDSA,
// WorkManager DAO, ...), moved here unchanged. The fields, the (Object, Object[, boolean]) constructors, the ScreenPosts
// connectivity listener (onConnectionChange) and the purchase acknowledgement stand in src/main/java/unnamed/CallbackHolder.java.
package unnamed;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.session.MediaController;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.os.RemoteException;
import android.support.v4.media.session.MediaSessionCompat$Token;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Base64;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.work.impl.WorkDatabase_Impl;

import com.google.android.gms.common.api.Status;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.evdaria.chromecastapps.PlayerSelectionActivity;
import com.evdaria.chromecastapps.R;
import com.evdaria.chromecastapps.ScreenPosts;
import com.evdaria.chromecastapps.UILApplication;
import com.zplesac.connectionbuddy.ConnectionBuddy;
import com.zplesac.connectionbuddy.interfaces.ConnectivityChangeListener;
import com.zplesac.connectionbuddy.models.ConnectivityEvent;
import com.zplesac.connectionbuddy.models.ConnectivityType;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.math.BigInteger;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.EllipticCurve;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Each method here casts the shared delegate and extra fields to the types its own role expects,
 * so a holder works only for the role its constructor prepared, and a wrong pairing ends in a
 * ClassCastException.
 */
public final class CallbackHolder implements EmojiSpanCallback, TaskCompleteListener, BitmapCallback, StackTraceTrimmer,
        NativeAdListener, ActivityActionCallback, ByteSourceReader, ConnectivityChangeListener, AnimatorCancelListener,
        ReferrerStateListener, MediaRequestListener, ResultListener, DialogAnswerListener, WebViewHost {

    /**
     * Type 23 stores only the context; every other type also puts a TaskExecutor built with
     * argument 2 into extra, which processMessage later casts back and runs its tasks on.
     */
    public CallbackHolder(Context context, int type) {
        switch (type) {
            case 23:
                delegate = context;
                return;
            default:
                delegate = context;
                extra = new TaskExecutor(2);
                return;
        }
    }

    /**
     * Only reacts to failure: if the load state in extra holds an IOException, any bitmap already
     * decoded is first handed to target.release, then the exception is rethrown; with no exception
     * the bitmap is neither delivered nor released here.
     */
    @Override
    public void deliverBitmap(BitmapTarget target, Bitmap bitmap) {
        try {
            IOException t = ((BitmapLoadState) extra).exception;
            if (t != null) {
                if (bitmap != null) {
                    target.release(bitmap);
                }
                throw t;
            }
        } catch (Throwable thrown) {
            // Routing through sneakyThrow lets the checked IOException leave a method whose
            // signature declares none.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * delegate is the destination byte array and extra a one-element int array used as a write
     * cursor shared across calls; each read starts at the cursor, and the cursor then advances by
     * offset, so a cursor of 10 and an offset of 4 leave it at 14.
     */
    @Override
    public void readInto(ByteSource source, int offset) throws IOException {
        final int[] blockCount = (int[]) extra;
        try {
            source.read((byte[]) delegate, blockCount[0], offset);
            // Reached only if read returns normally, so a failed read leaves the cursor where it
            // was.
            blockCount[0] += offset;
        } finally {
            // Runs in finally, so the source is closed whether or not the read throws.
            source.close();
        }
    }

    /**
     * extra is a ConcurrentHashMap used as the set of registered callbacks; a callback missing
     * from it only logs a warning, so a second unregister of the same callback changes nothing.
     */
    public void unregisterCallback(ControllerCallback cb) {
        if (cb == null) {
            MultiTypeHandler.throwIllegalArgument("callback must not be null");
            return;
        }
        if (((ConcurrentHashMap) extra).remove(cb) == null) {
            Log.w("MediaControllerCompat", "the callback has never been registered");
            return;
        }
        try {
            ((android.support.v4.media.session.a) delegate).b(cb);
        } finally {
            // Runs in finally, so the callback's handler is cleared even when the call on delegate
            // throws.
            cb.setHandler(null);
        }
    }

    /**
     * Builds a new wrapper on every call around the framework TransportControls, choosing the
     * Api29 variant on API level 29 and above and the base wrapper below it.
     */
    public TransportControlsWrapper getTransportControls() {
        MediaController.TransportControls tc = ((android.support.v4.media.session.a) delegate).a.getTransportControls();
        if (Build.VERSION.SDK_INT >= 29) {
            return new TransportControlsWrapperApi29(tc);
        } else {
            return new TransportControlsWrapper(tc);
        }
    }

    public void registerCallback(ControllerCallback cb) {
        if (cb == null) {
            MultiTypeHandler.throwIllegalArgument("callback must not be null");
            return;
        }
        // putIfAbsent makes registration idempotent: a repeated registration only logs and returns
        // before any Handler is created or anything is registered.
        if (((ConcurrentHashMap) extra).putIfAbsent(cb, Boolean.TRUE) != null) {
            Log.w("MediaControllerCompat", "the callback has already been registered");
            return;
        }
        // The no-argument Handler binds to the calling thread's Looper, so this must be called on
        // a thread that has one, and the callback's messages arrive on that thread.
        Handler handler = new Handler();
        cb.setHandler(handler);
        final android.support.v4.media.session.a mImpl = ((android.support.v4.media.session.a) delegate);
        // The framework callback is registered before the lock is taken, so it is in place
        // whichever branch below runs.
        mImpl.a.registerCallback(cb.frameworkCallback, handler);
        // Under the lock on mImpl.b: when e.a() is non-null, a stub wrapping the callback is
        // stored in d and on the callback and passed to H at once; otherwise the callback gets no
        // stub and is added to c.
        synchronized (mImpl.b) {
            if (mImpl.e.a() != null) {
                ExtraCallbackStub sessionCallbackStub = new ExtraCallbackStub(cb);
                mImpl.d.put(cb, sessionCallbackStub);
                cb.extraCallback = sessionCallbackStub;
                try {
                    mImpl.e.a().H(sessionCallbackStub);
                    // Posted only when H returned without a RemoteException.
                    cb.postMessage(13, null, null);
                } catch (RemoteException exception) {
                    // The failure is logged, not rethrown, so the callback stays registered with
                    // the framework and recorded in d.
                    Log.e("MediaControllerCompat", "Dead object in registerCallback.", exception);
                }
            } else {
                cb.extraCallback = null;
                mImpl.c.add(cb);
            }
        }
    }

    /**
     * Forwards to the listener in delegate; with no listener set, the position is dropped.
     */
    @Override
    public void onPosition(long mediaTimeSeconds) {
        if (delegate != null) {
            ((MediaRequestListener) delegate).onPosition(mediaTimeSeconds);
        }
    }

    /**
     * With no listener in delegate nothing happens at all. Otherwise, for error code 2001, the
     * queue client in extra first logs its local sequence number and notifies the out-of-sync
     * listeners; the error is then forwarded to the listener for every code.
     */
    @Override
    public void onError(long mediaStartTimeSeconds, Object mediaInfo, int errorCode) {
        final MediaQueueClient player = (MediaQueueClient) extra;
        if (delegate != null) {
            MediaRequestListener listener = (MediaRequestListener) delegate;
            if (errorCode == 2001) {
                CastLogger logger = player.logger;
                Log.w(logger.tag, logger.format(
                        "Possibility of local queue out of sync with receiver queue. Refetching sequence number. Current Local Sequence Number = %d",
                        new Object[] {player.sequenceNumber}));
                // Iterating a CopyOnWriteArrayList walks a snapshot, so listeners that add or
                // remove entries during onOutOfSync do not disturb the loop.
                Iterator<QueueListener> iterator = ((CopyOnWriteArrayList<QueueListener>) ((ListenerRegistry) player.callbackHolder.registry).listeners).iterator();

                while (iterator.hasNext()) {
                    QueueListener callback = iterator.next();

                    // Only entries of type 0 carry a QueueCallback target; entries of any other
                    // type are skipped.
                    switch (callback.type) {
                        case 0:
                            QueueCallback client = (QueueCallback) callback.target;
                            client.onOutOfSync();
                            break;
                        default:
                            break;
                    }
                }
            }

            listener.onError(mediaStartTimeSeconds, mediaInfo, errorCode);
        }
    }

    /**
     * The output switcher is allowed only when both the module flag and the CastOptions flag are
     * true. A failed task, or a result bundle without the key, counts as enabled, so only an
     * explicit false from the module turns it off. Example: the bundle lacks the key and
     * settings.outputSwitcherEnabled is true, so isAllowed is true.
     */
    @Override
    public void onComplete(PendingResult task) {
        final CastSessionSetup session = (CastSessionSetup) delegate;
        final CastSettings settings = (CastSettings) extra;

        final MediaRouterWrapper outputSwitcher = session.mediaRouter;
        final CastLogger logger = CastSessionSetup.logger;
        // Without a media router on the session, the flags are only logged and no router params
        // are set.
        final boolean isSupported = outputSwitcher != null;
        final boolean isAllowedInModule;
        if (task.isSuccessful()) {
            BaseBundle baseExtras = (Bundle) task.getResult();

            final boolean existsBooleanValue =
                    baseExtras != null && baseExtras.containsKey("com.google.android.gms.cast.FLAG_OUTPUT_SWITCHER_ENABLED");
            logger.debug(
                    "The module-to-client output switcher flag %s",
                    existsBooleanValue ? "existed" : "not existed");

            isAllowedInModule =
                    existsBooleanValue ? baseExtras.getBoolean("com.google.android.gms.cast.FLAG_OUTPUT_SWITCHER_ENABLED") : true;
        } else {
            isAllowedInModule = true;
        }

        final boolean isAllowedInMainCastContext = settings.outputSwitcherEnabled;
        Log.i(logger.tag, logger.format(
                "Set up output switcher flags: %b (from module), %b (from CastOptions)",
                new Object[] {isAllowedInModule, isAllowedInMainCastContext}));

        final boolean isAllowed = isAllowedInModule && isAllowedInMainCastContext;

        if (isSupported) {
            CastSettings options = session.castOptions;
            if (options != null) {

                final boolean transferToLocalEnabled = options.transferToLocalEnabled;
                final boolean inAppOutputSwitcherEnabled = options.inAppOutputSwitcherEnabled;

                final RouterParamsBuilder builder = new RouterParamsBuilder();
                // Each parameter is copied only on API level 30 and above; on older levels the
                // builder keeps its own defaults.
                if (Build.VERSION.SDK_INT >= 30) {
                    builder.outputSwitcherEnabled = isAllowed;
                }
                if (Build.VERSION.SDK_INT >= 30) {
                    builder.transferToLocalEnabled = transferToLocalEnabled;
                }
                if (Build.VERSION.SDK_INT >= 30) {
                    builder.inAppOutputSwitcherEnabled = inAppOutputSwitcherEnabled;
                }
                // The params are set through a static method of MediaRouterWrapper, not on the
                // session's router instance.
                MediaRouterWrapper.setRouterParams(new RouterParams(builder));

                Log.i(logger.tag, logger.format(
                        "media transfer = %b, session transfer = %b, transfer to local = %b, "
                                + "in-app output switcher = %b",
                        new Object[] {session.mediaTransferEnabled, isAllowed, transferToLocalEnabled,
                                inAppOutputSwitcherEnabled}));

                // When transfer to local is on, the session's transfer callback goes through
                // checkNotNull before it is wrapped, and the new listener replaces whatever
                // transfer listener the global router held.
                if (transferToLocalEnabled) {
                    Object object = TransferToLocalListener.lock;
                    TransferCallback transferCallback = session.transferCallback;
                    Preconditions.checkNotNull(transferCallback);
                    TransferToLocalListener listener = new TransferToLocalListener(transferCallback);
                    MediaRouterWrapper.prepare();
                    MediaRouterWrapper.getGlobalRouter().transferListener = listener;
                    FeatureUsage.record(FeatureFlag.CAST_TRANSFER_TO_LOCAL_ENABLED);
                }
            }
        }
    }

    /**
     * delegate holds the activity only weakly, and nothing happens once it is collected, destroyed
     * or finishing. The first attempt targets the named app package; if that start throws, a plain
     * VIEW intent lets any handler open the URL, and if that fails too a toast asks for the
     * install.
     */
    @Override
    public void onPlayError() {
        final PlayerSelectionActivity context = (PlayerSelectionActivity) extra;
        final PlayerSelectionActivity activity = ((WeakReference<PlayerSelectionActivity>) delegate).get();
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        UILApplication.logEvent("open_youtube_dialog_answer_yes", activity.video.videoId);
        // The URL uses the video id of the activity in extra, while the logged event uses the id
        // of the weakly held activity.
        final String url = FieldAnnotations.concat("https://www.youtube.com/watch?v=", context.video.videoId);
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        intent.setPackage("com.google.android.youtube");
        try {
            context.startActivity(intent);
            return;
        } catch (Throwable ignored) {
        }
        try {
            intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            activity.startActivity(intent);
        } catch (Throwable ignored) {
            Toast.makeText(activity, activity.getString(R.string.install_youtube), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Resets the window to the full backing array, under the window's own monitor so it cannot
     * interleave with other code that locks the same object.
     */
    @Override
    public void resetLength() {
        ByteArrayWindow dataSource = (ByteArrayWindow) delegate;
        synchronized (dataSource) {
            dataSource.length = dataSource.data.length;
        }
    }

    /**
     * delegate stays null until the first span is applied, unless a constructor set it.
     */
    @Override
    public Object getSpannable() {
        return (ModifiableSpannable) delegate;
    }

    /**
     * Always returns true. Entries whose flags have the bit of value 4 set get no span.
     */
    @Override
    public boolean applySpan(CharSequence text, int start, int end, EmojiInfo richNodeModel) {
        if (((richNodeModel.flags & 4) > 0)) {
            // flagged entries get no span
            return true;
        }
        // The spannable is created on the first span: a Spannable is wrapped directly and any
        // other text is copied into a SpannableString. Later calls reuse it, so every span lands
        // on the first text seen.
        if ((ModifiableSpannable) delegate == null)
            delegate = new ModifiableSpannable((text instanceof Spannable) ? (Spannable) text : new SpannableString(text));
        ((SpanFactory) extra).getClass();
        // SPAN_EXCLUSIVE_EXCLUSIVE means text inserted at either boundary is not covered by the
        // span.
        EmojiSpan richTextSpan = new EmojiSpan(richNodeModel);
        ((ModifiableSpannable) delegate).setSpan(richTextSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return true;
    }

    /**
     * After the web view is made visible, bringChildToFront on the parent in extra moves it above
     * its siblings in drawing order.
     */
    @Override
    public void show() {
        final WebView webView = (WebView) delegate;
        webView.setVisibility(View.VISIBLE);
        ((ViewGroup) extra).bringChildToFront(webView);
    }

    /**
     * INVISIBLE keeps the view's layout space, unlike GONE, so the parent does not need a new
     * layout pass.
     */
    @Override
    public void hide() {
        ((WebView) delegate).setVisibility(View.INVISIBLE);
    }

    @Override
    public void requestFocus() {
        ((WebView) delegate).requestFocus();
    }

    /**
     * Traces of up to 1024 frames pass through unchanged. Longer ones go to the trimmer at index 0
     * of delegate, the only index the loop reaches, and if the result still exceeds 1024 frames
     * the helper in extra trims it again; for example, 3000 frames cut to 1500 by the first
     * trimmer are then passed on to extra.
     */
    @Override
    public StackTraceElement[] trimStackTrace(StackTraceElement[] stackTrace) {
        if (stackTrace.length <= 1024) {
            return stackTrace;
        }
        StackTraceTrimmer[] trimmers = (StackTraceTrimmer[]) delegate;
        StackTraceElement[] trimmedStackTrace = stackTrace;
        for (int index = 0; index < 1; index++) {
            StackTraceTrimmer trimmer = trimmers[index];
            if (trimmedStackTrace.length <= 1024) {
                break;
            }
            trimmedStackTrace = trimmer.trimStackTrace(stackTrace);
        }
        if (trimmedStackTrace.length > 1024) {
            trimmedStackTrace = ((UrlUtils) extra).trimStackTrace(trimmedStackTrace);
        }
        return trimmedStackTrace;
    }

    /**
     * Only logs the failure and posts an AdFailedTask, built with argument 5, for the placeholder
     * view held in the fifth slot of the runnable in extra; the view work runs on the main thread.
     */
    @Override
    public void onAdFailedToLoad(AdLoadFailure loadAdError) {
        Log.w("NativeAdMob", "Failed " + "NativeAdMob" + ": " + loadAdError.describe());
        final NativeAdHandler nativePlaceholderView = (NativeAdHandler) ((MultiTaskRunnable) extra).fifth;
        AdmobInitializer.runOnMainThread(new AdFailedTask(nativePlaceholderView, 5));
    }

    /**
     * Attaches an event callback built from this holder and the ad, then posts the display task to
     * the main thread with the activity reference from extra's first slot, the ad config from
     * delegate and the placeholder from extra's fifth slot.
     */
    @Override
    public void onAdLoaded(Object ad) {
        LoadedNativeAd ad1 = (LoadedNativeAd) ad;
        Log.d("NativeAdMob", "Native ad is loaded and ready to be displayed!");
        ad1.setAdEventCallback(new ArticleDao(17, this, ad1));
        MultiTaskRunnable runnableErrorListener = (MultiTaskRunnable) extra;
        WeakReference activityRef = (WeakReference) runnableErrorListener.first;
        NativeAdConfig adLoader = (NativeAdConfig) delegate;
        NativeAdHandler nativePlaceholderView = (NativeAdHandler) runnableErrorListener.fifth;
        AdmobInitializer.runOnMainThread(new ShowNativeAdTask(activityRef, ad1, adLoader, nativePlaceholderView, 1));
    }

    /**
     * Created lazily on the first startService call and shared by every later call; reads and the
     * first write happen under lock.
     */
    public static AppServiceConnection receiverHolder;

    public static final Object lock = new Object();

    /**
     * Without checkReceiver, the intent is sent and the send result is mapped by a ResultMapper on
     * a new executor. With it, the intent is sent under a wake lock if the checker reports
     * permission, or plainly if not, and either way an already completed -1 result is returned
     * without waiting for the send.
     */
    public static PendingResult startService(Context context, Intent intent, boolean checkReceiver) {
        if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
            Log.d("FirebaseMessaging", "Binding to service");
        }
        AppServiceConnection receiver;
        synchronized (lock) {
            if (receiverHolder == null) {
                receiverHolder = new AppServiceConnection(context);
            }
            receiver = receiverHolder;
        }
        if (!checkReceiver) {
            return receiver.sendIntent(intent).continueWith(new TaskExecutor(2), new ResultMapper(18));
        }
        if (WakeLockPermissionChecker.getInstance().hasPermission(context)) {
            synchronized (WakeLockHolder.lock) {
                // The shared wake lock is created once, under WakeLockHolder.lock, and marked
                // reference counted.
                if (WakeLockHolder.wakeLock == null) {
                    TimedWakeLock wakeLock =
                            new TimedWakeLock(context, "wake:com.google.firebase.iid.WakeLockHolder");
                    WakeLockHolder.wakeLock = wakeLock;
                    synchronized (wakeLock.lock) {
                        wakeLock.referenceCounted = true;
                    }
                }
                boolean hasWakeAlready =
                        intent.getBooleanExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", false);
                intent.putExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", true);
                // An intent that already carries the wakeful extra has a hold on the lock, so the
                // reference-counted lock is not acquired a second time for it; any other intent
                // acquires with a 60000 timeout.
                if (!hasWakeAlready) {
                    WakeLockHolder.wakeLock.acquire(60000L);
                }
                receiver.sendIntent(intent).addListener(new IntentTaskListener(5, intent));
            }
        } else {
            receiver.sendIntent(intent);
        }
        return TaskUtils.forResult(-1);
    }

    /**
     * Reports the status code stored in the payload held by delegate to the reporter in extra.
     */
    @Override
    public void onResult(Object result) {
        StatusResult response = (StatusResult) result;
        int statusCode = ((StatusInfo) ((NotificationParams) delegate).payload).statusCode;
        ((StatusReporter) extra).report(statusCode);
    }

    /**
     * Caches availability per minimum APK version in the SparseIntArray in delegate. A cached
     * entry returns at once; otherwise a cached key above the wanted version with value 0 means 0,
     * and only then does the checker in extra decide, and the outcome is stored. Example: with
     * {2000: 0} cached, a request for 1500 returns 0 and caches it without calling the checker.
     */
    public int getErrorCode(Context context, ApkVersionInfo availability) {
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(availability);

        int minApkVersion = availability.getMinApkVersion();
        int errorCode;
        SparseIntArray mapOfGoogleAPI = (SparseIntArray) delegate;
        synchronized (mapOfGoogleAPI) {
            errorCode = mapOfGoogleAPI.get(minApkVersion, -1);
        }

        // -1 is the not-cached marker, so a checker result of -1 is stored but read as missing,
        // and it is computed again on the next call.
        if (errorCode != -1) {
            return errorCode;
        }

        mapOfGoogleAPI = (SparseIntArray) delegate;
        // The lookup and the fill use separate synchronized blocks, so two threads can both miss
        // and both compute; the later put overwrites the earlier one.
        synchronized (mapOfGoogleAPI) {
            errorCode = -1;
            for (int index = 0; index < mapOfGoogleAPI.size(); ++index) {
                final int keyAt = mapOfGoogleAPI.keyAt(index);
                if (keyAt > minApkVersion && mapOfGoogleAPI.get(keyAt) == 0) {
                    errorCode = 0;
                    break;
                }
            }

            if (errorCode == -1) {
                errorCode = ((AvailabilityChecker) extra).check(context, minApkVersion);
            }

            mapOfGoogleAPI.put(minApkVersion, errorCode);
            return errorCode;
        }
    }

    public boolean isSet(int id) {
        return ((FlagSet) delegate).flags.get(id);
    }

    /**
     * delegate is the Context and extra the wake lock, created on demand, all under the holder's
     * monitor. A lock is created only while playing, and it is held only while playing and
     * isLoading are both true; any other call releases it. Example: playing true and isLoading
     * false releases it, while playing false before any lock exists returns without creating one.
     */
    public static void updateWakeLock(CallbackHolder holder, boolean playing, boolean isLoading) {
        synchronized (holder) {
            boolean shouldAcquireWakeLock = playing && isLoading;
            if (playing && holder.extra == null) {
                if (((Context) holder.delegate).checkSelfPermission("android.permission.WAKE_LOCK")
                        != PackageManager.PERMISSION_GRANTED) {
                    ObjectsUtil.warn("WakeLockManager",
                            "WAKE_LOCK permission not granted, can't acquire wake lock for playback");
                    // extra stays null here, so the next call with playing true tries again to
                    // create the lock.
                    return;
                }

                PowerManager powerManager = (PowerManager) ((Context) holder.delegate).getSystemService("power");
                if (powerManager == null) {
                    ObjectsUtil.warn("WakeLockManager",
                            "PowerManager is null, therefore not creating the WakeLock.");
                    return;
                }
                holder.extra =
                        powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "ExoPlayer:WakeLockManager");
                ((PowerManager.WakeLock) holder.extra).setReferenceCounted(false);
            }
            PowerManager.WakeLock wakeLock = (PowerManager.WakeLock) holder.extra;
            if (wakeLock == null) {
                return;
            }
            if (shouldAcquireWakeLock) {
                wakeLock.acquire();
            } else {
                wakeLock.release();
            }
        }
    }

    /**
     * bundle must not be null: string concatenation accepts null, but getString on it does not.
     */
    public void onAnalyticsMessage(int eventType, Bundle bundle) {
        final String message = "Analytics listener received message. ID: " + eventType + ", Extras: " + bundle;
        if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
            Log.v("FirebaseCrashlytics", message, null);
        }

        final String name = bundle.getString("name");
        // Events without a name are dropped, and a missing params bundle is replaced by an empty
        // one.
        if (name == null) {
            return;
        }
        Bundle params = bundle.getBundle("params");
        if (params == null) {
            params = new Bundle();
        }

        AnalyticsEventListener listener;
        // Params whose _o value is clx go to the settings listener in delegate, all others to the
        // composite in extra; a null target drops the event.
        if ("clx".equals(params.getString("_o"))) {
            listener = (AppSettings) delegate;
        } else {
            listener = (CompositeCallbacks) extra;
        }

        if (listener != null) {
            listener.onEvent(name, params);
        }
    }

    /**
     * Only response code 0 acts: the details are fetched, the checkedInstallReferrer preference is
     * set, and the client is torn down, with state set to 3, the service unbound if connected, and
     * its references cleared. Any other code leaves the client as it was.
     */
    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        ReferrerClient client = (ReferrerClient) delegate;
        switch (responseCode) {
            case 0:
                ReferrerResponse response = null;
                try {
                    response = client.fetchDetails();
                } catch (RemoteException e) {
                    e.printStackTrace();
                    // On RemoteException the referrer is not read and the preference is not
                    // written, but the client is still unbound.
                }
                // The preference is written only when details were returned, so a failed fetch
                // leaves it unwritten.
                if (response != null) {
                    response.bundle.getString("install_referrer");
                    PreferenceManager.getInstance((UILApplication) extra, "DEFAULT")
                            .putBoolean("checkedInstallReferrer", true);
                }
                client.state = 3;
                if (client.connection != null) {
                    ReferrerLog.verbose("Unbinding from service.");
                    client.context.unbindService(client.connection);
                    // Nulled after unbinding, so a later teardown does not unbind the same
                    // connection twice.
                    client.connection = null;
                }
                client.service = null;
                break;
            default:
                break;
        }
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
    }

    /**
     * end() jumps the animator to its final values rather than leaving it mid-frame; the operation
     * in extra is used only in the verbose log.
     */
    @Override
    public void onCancel() {
        ((Animator) delegate).end();
        if (FragmentLog.isLoggable(2)) {
            Log.v("FragmentManager", "Animator from operation " + (FragmentOperation) extra + " has been canceled.");
        }
    }

    @Override
    public void onAttach(ActivityAction session) {
        session.run((Activity) delegate, (OnBoardingAdCallback) extra);
    }

    /**
     * Returns the ids of all work specs that list id as their prerequisite, in cursor order, or an
     * empty list when none do. The cursor is closed and the statement released in finally, even if
     * reading throws.
     */
    public ArrayList getDependentWorkSpecIds(String id) {
        final String _sql = "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?";
        final SqlStatement _statement = SqlStatement.acquire(1, _sql);
        // Bind indexes start at 1, as in SQLite.
        int _argIndex = 1;
        _statement.bindString(_argIndex, id);
        final RoomDb database = (WorkDatabase_Impl) delegate;
        database.assertNotSuspended();
        final Cursor _cursor = database.query(_statement);
        try {
            final ArrayList<String> _result = new ArrayList<String>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final String _item;
                _item = _cursor.getString(0);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * A base64 payload in gcm.rawData64 is decoded into rawData bytes and the encoded copy is
     * removed first. The intent is then handled on the executor from extra when the platform is
     * before Oreo, the app targets below 26, or FLAG_RECEIVER_FOREGROUND is set. Otherwise it goes
     * to startService with checkReceiver false, because reaching that call means the flag was
     * clear.
     */
    public PendingResult processMessage(Intent intent) {
        String messagePayload = intent.getStringExtra("gcm.rawData64");
        if (messagePayload != null) {
            // Flag 0 is Base64.DEFAULT; malformed input makes decode throw
            // IllegalArgumentException.
            intent.putExtra("rawData", Base64.decode(messagePayload, 0));
            intent.removeExtra("gcm.rawData64");
        }

        final Context context = ((Context) delegate);
        final TaskExecutor serviceExecutor = (TaskExecutor) extra;

        boolean preconditionsMet = !SdkVersion.isAtLeastOreo() || context.getApplicationInfo().targetSdkVersion < 26;
        boolean isOrderedBroadcast = (intent.getFlags() & Intent.FLAG_RECEIVER_FOREGROUND) != 0;
        if (preconditionsMet || isOrderedBroadcast) {
            return TaskUtils.call(new MessageTask(1, context, intent), serviceExecutor)
                    .continueWithTask(
                            serviceExecutor,
                            new MessageContinuation(context, intent, isOrderedBroadcast));
        }
        return startService(context, intent, isOrderedBroadcast);
    }

    /**
     * No-op review info completes at once with null. Otherwise the wrapper activity starts with
     * the confirmation intent, the caller's system UI visibility flags and a result receiver on
     * the handler in extra, and the returned task is the one fed by that receiver, not by
     * startActivity.
     */
    public PendingResult launchConfirmation(HostActivity activity, ReviewInfoHandle reviewInfo) {
        if (((ReviewData) reviewInfo).isNoOp) {
            return TaskUtils.forResult(null);
        } else {
            Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
            intent.putExtra("confirmation_intent", ((ReviewData) reviewInfo).confirmationIntent);
            intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
            TaskSource result = new TaskSource();
            intent.putExtra("result_receiver", new ReviewResultReceiver((Handler) extra, result));
            activity.startActivity(intent);
            return result.task;
        }
    }

    /**
     * Returns a key only if it matches the public key: both parts must be present, the scalar must
     * lie in 1..order-1, the curve must be NIST P256, P384 or P521, and the generator times the
     * scalar must equal the stored public point. Each failed check calls SecurityErrors.fail and
     * returns null if fail returns.
     */
    public EcdsaPrivateKey build() {
        EcdsaPublicKey publicKey = (EcdsaPublicKey) delegate;
        if (publicKey != null) {
            NotificationParams privateValue = (NotificationParams) extra;
            if (privateValue != null) {
                BigInteger value = (BigInteger) privateValue.payload;
                ECPoint publicPoint = publicKey.publicPoint;
                CurveType curveType = publicKey.parameters.curveType;
                BigInteger order = curveType.spec.getOrder();
                if (value.signum() > 0 && value.compareTo(order) < 0) {
                    ECParameterSpec spec = curveType.spec;
                    if (!EcMath.specEquals(spec, EcMath.P256) && !EcMath.specEquals(spec, EcMath.P384)
                            && !EcMath.specEquals(spec, EcMath.P521)) {
                        SecurityErrors.fail("spec must be NIST P256, P384 or P521");
                        return null;
                    }
                    if (value.signum() == 1) {
                        if (value.compareTo(spec.getOrder()) < 0) {
                            EllipticCurve curve = spec.getCurve();
                            ECPoint generator = spec.getGenerator();
                            EcMath.checkPointOnCurve(generator, curve);
                            BigInteger a = spec.getCurve().getA();
                            BigInteger modulus = EcMath.getModulus(curve);
                            // r0 starts at infinity and r1 at the generator, and every bit keeps
                            // r1 = r0 + G with one add and one doubling either way. For value 3
                            // (bitLength 2): bit 2 gives r0 = O, r1 = G; bit 1 gives G, 2G; bit 0
                            // gives 3G, 4G.
                            ProjectivePoint r0 = EcMath.toProjective(ECPoint.POINT_INFINITY, modulus);
                            ProjectivePoint r1 = EcMath.toProjective(generator, modulus);
                            // Montgomery ladder: multiplies the generator by the private value
                            for (int bit = value.bitLength(); bit >= 0; bit--) {
                                if (value.testBit(bit)) {
                                    r0 = EcMath.add(r0, r1, a, modulus);
                                    r1 = EcMath.twice(r1, a, modulus);
                                } else {
                                    r1 = EcMath.add(r0, r1, a, modulus);
                                    r0 = EcMath.twice(r0, a, modulus);
                                }
                            }
                            ECPoint point;
                            // In these coordinates affine x is X/Z² and y is Y/Z³, so one inverse
                            // of Z serves both; a Z of zero means the point at infinity.
                            if (r0.z.equals(BigInteger.ZERO)) {
                                point = ECPoint.POINT_INFINITY;
                            } else {
                                BigInteger zInverse = r0.z.modInverse(modulus);
                                BigInteger zInverseSquared = zInverse.multiply(zInverse).mod(modulus);
                                point = new ECPoint(r0.x.multiply(zInverseSquared).mod(modulus),
                                        r0.y.multiply(zInverseSquared).mod(modulus).multiply(zInverse).mod(modulus));
                            }
                            EcMath.checkPointOnCurve(point, curve);
                            if (point.equals(publicPoint)) {
                                return new EcdsaPrivateKey((EcdsaPublicKey) delegate, (NotificationParams) extra);
                            }
                            SecurityErrors.fail("Invalid private value");
                            return null;
                        }
                        SecurityErrors.fail("k must be smaller than the order of the generator");
                        return null;
                    }
                    SecurityErrors.fail("k must be positive");
                    return null;
                }
                SecurityErrors.fail("Invalid private value");
                return null;
            }
            SecurityErrors.fail("Cannot build without a private value");
            return null;
        }
        SecurityErrors.fail("Cannot build without a ecdsa public key");
        return null;
    }

    /**
     * Without a service connection, this fails at once with a ReviewException for code -1; its
     * message adds the mapped text and a reference anchor when -1 is in the message table, and
     * empty text when it is not. With a connection, the review task is posted to the connection's
     * handler, and the returned task completes from there.
     */
    public PendingResult requestInAppReview() {
        Object[] args = new Object[1];
        InAppReviewClient client = (InAppReviewClient) delegate;
        args[0] = client.packageName;
        PlayCoreLogger logger = InAppReviewClient.logger;
        logger.info("requestInAppReview (%s)", args);
        ServiceConnectionManager connection = client.connection;
        if (connection == null) {
            Object[] noArgs = new Object[0];
            if (Log.isLoggable("PlayCore", Log.ERROR)) {
                Log.e("PlayCore", PlayCoreLogger.format(logger.tag,
                        "Play Store app is either not installed or not the official version", noArgs));
            }
            Locale locale = Locale.getDefault();
            Integer errorCode = -1;
            HashMap messages = ReviewErrors.messages;
            Integer key = -1;
            String message = String.format(locale, "Review Error(%d): %s", errorCode,
                    !messages.containsKey(key) ? ""
                    : (String) messages.get(key)
                    + " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#"
                    + (String) ReviewErrors.names.get(key) + ")");
            Status status = new Status(-1, message, null, null);
            return TaskUtils.forException(new ReviewException(status));
        }
        TaskSource source = new TaskSource();
        RequestReviewFlowTask reviewTask = new RequestReviewFlowTask(client, source, source);
        ServiceTask serviceTask = new ServiceTask(connection, source, source, reviewTask);
        connection.getHandler().post(serviceTask);
        return source.task;
    }

    /**
     * The main-looper handler in extra is what launchConfirmation gives to its result receiver.
     */
    public CallbackHolder(InAppReviewClient client) {
        extra = new Handler(Looper.getMainLooper());
        delegate = client;
    }

    /**
     * extra becomes the registry that registerCallback and unregisterCallback share, and a null
     * token is rejected before the wrapper is built.
     */
    public CallbackHolder(Context context, MediaSessionCompat$Token token) {
        extra = new ConcurrentHashMap<>();
        if (token == null) {
            MultiTypeHandler.throwIllegalArgument("sessionToken must not be null");
            throw null;
        }
        delegate = new android.support.v4.media.session.a(context, token);
    }

    /**
     * Leaves both fields null; onPosition and onError null-check delegate, and applySpan creates
     * it on first use.
     */
    public CallbackHolder() {}

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
