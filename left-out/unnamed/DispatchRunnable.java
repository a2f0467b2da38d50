// Left out of the build: the roles of unnamed.DispatchRunnable whose types exist nowhere (activity recreate compat, codec
// callbacks, ExoPlayer noisy-audio/analytics/messages, EmojiCompat font load, Cronet, ...), moved here unchanged. The fields,
// the (int, Object) constructor and case 6 (the connectivity probe of ScreenPosts' feed loader) stand in
// src/main/java/unnamed/DispatchRunnable.java.
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Trace;
import android.util.Log;

import com.google.android.material.carousel.CarouselLayoutManager;

import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.MappedByteBuffer;
import java.util.concurrent.RejectedExecutionException;

/**
 * Runnable whose run() performs one of many unrelated actions chosen by kind, casting target to
 * the type that kind requires and never checking that type first.
 */
public final class DispatchRunnable implements Runnable {

    /**
     * Creates kind 14 for the player; run() then sends analytics event 1034 through the player's
     * dispatcher, stamped with that dispatcher's current event time.
     */
    public DispatchRunnable(PlayerCore player, int marker) {
        this.kind = 14;
        this.target = player;
    }

    /**
     * Creates kind 15 whose target is the message itself, so run() delivers that message and then
     * marks it processed.
     */
    public DispatchRunnable(PlayerCore player, QueuedMessage message) {
        this.kind = 15;
        this.target = message;
    }

    @Override
    public final void run() {
        boolean z = true;
        // Every case below returns or throws, so only a kind with no case, such as 6 or any value
        // above 28, reaches the statement after the switch and sets the target's position to -1.
        switch (this.kind) {
            case 0: {
                Activity activity = (Activity) this.target;
                // Nothing happens for an activity that is already finishing.
                if (activity.isFinishing()) {
                    return;
                }
                Handler handler = RecreateCompat.mainHandler;
                Method method = RecreateCompat.requestRelaunchMethod;
                int n = Build.VERSION.SDK_INT;
                // From SDK 28 on, the platform recreate() is used with no reflection.
                if (n >= 28) {
                    activity.recreate();
                    return;
                }
                // Reflective relaunch; any failure falls back to a plain recreate below.
                if ((n != 26 && n != 27 || method != null)
                        && (RecreateCompat.stopActivityMethod != null || RecreateCompat.stopActivityCompatMethod != null)) {
                    // The guard above needs a stop method and, on SDK 26 and 27 only, the relaunch
                    // method; for example, on SDK 27 with a null relaunch method the first clause
                    // is false and control drops straight to recreate().
                    try {
                        Object token = RecreateCompat.tokenField.get(activity);
                        // A null token or a null main thread skips this path and ends in the plain
                        // recreate() at the bottom.
                        if (token != null) {
                            Object mainThread = RecreateCompat.mainThreadField.get(activity);
                            if (mainThread != null) {
                                Application application = activity.getApplication();
                                LifecycleCheckCallbacks callbacks = new LifecycleCheckCallbacks(activity);
                                // The callbacks are registered before the relaunch, and a task
                                // carrying them and the token is posted to the main handler; the
                                // finally block posts a second task with the application and
                                // callbacks, whether the call returns or throws.
                                application.registerActivityLifecycleCallbacks(callbacks);
                                handler.post(new DualDispatchRunnable(2, callbacks, token));
                                // Only SDK 26 and 27 use the reflected relaunch; other SDKs below
                                // 28 call recreate() inside the same registration window.
                                boolean needsRelaunch = n == 26 || n == 27;
                                try {
                                    if (!needsRelaunch) {
                                        activity.recreate();
                                    } else {
                                        // The reflected method gets the main thread as receiver
                                        // and nine arguments, the token first.
                                        method.invoke(mainThread, token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                    }
                                    // Returning here skips the fallback recreate(); the finally
                                    // block still posts its task first.
                                    return;
                                }
                                finally {
                                    handler.post(new PairDispatchRunnable(1, application, callbacks));
                                }
                            }
                        }
                    }
                    catch (Throwable throwable) {
                    }
                }
                // Reached when the guard fails, when the token or main thread is null, or when the
                // reflective path threw.
                activity.recreate();
                return;
            }
            case 1: {
                AsyncCodecCallback callback = (AsyncCodecCallback) this.target;
                // Under the callback's lock, each run consumes one pending flush, and only the run
                // that brings the count to exactly zero flushes; with a count of 2, the first run
                // leaves 1 and returns and the second reaches 0 and flushes. A count below zero
                // stores an IllegalStateException instead, and a shut-down callback is left as it
                // is.
                synchronized (callback.lock) {
                    if (!callback.shutDown) {
                        long l = callback.pendingFlushCount - 1L;
                        callback.pendingFlushCount = l;
                        if (l > 0L) return;
                        if (l < 0L) {
                            callback.pendingException = new IllegalStateException();
                            return;
                        }
                        callback.flushInternal();
                    }
                    return;
                }
            }
            case 2: {
                NoisyAudioManager manager = (NoisyAudioManager) this.target;
                ((Context) manager.context).unregisterReceiver((NoisyAudioReceiver) manager.receiver);
                return;
            }
            case 3: {
                NoisyAudioReceiver receiver = (NoisyAudioReceiver) this.target;
                // Only while the owner is still registered does the player update play-when-ready
                // with reason code 3 and false.
                if (receiver.owner.registered) {
                    receiver.listener.player.updatePlayWhenReady(3, false);
                }
                return;
            }
            case 4: {
                ((ListenerRegistry) this.target).send(-1, new ListenerEvent(2));
                return;
            }
            case 5: {
                ((CarouselLayoutManager) this.target).requestLayout();
                return;
            }
            case 7: {
                PendingRunnableHolder holder = (PendingRunnableHolder) this.target;
                // The held runnable is cleared only after run() returns, so it runs at most once
                // after success, while one that throws stays pending.
                if (holder.pending == null) return;
                holder.pending.run();
                holder.pending = null;
                return;
            }
            case 8: {
                ScheduledWork.runNow((ScheduledWork) this.target);
                return;
            }
            case 9: {
                AnalyticsDispatcher dispatcher = (AnalyticsDispatcher) this.target;
                // Sends event 1028 at the current event time before releasing the listener set, so
                // listeners still receive it.
                dispatcher.sendEvent(dispatcher.currentEventTime(), 1028, new AnalyticsEvent(10));
                dispatcher.listeners.release();
                return;
            }
            case 10: {
                PlaybackWatchdog watchdog = (PlaybackWatchdog) this.target;
                // Below 300000 nothing changes; at or above it the player holder is flagged for
                // refresh and the counter reset to 0, so 299999 returns here and 300000 flags.
                if (watchdog.elapsedMs < 300000L) return;
                ((PlayerStateHolder) watchdog.owner.player).refreshRequested = true;
                watchdog.elapsedMs = 0L;
                return;
            }
            case 11: {
                ((ToggleController) this.target).setEnabled(false);
                return;
            }
            case 12: {
                ((EventSource) this.target).observer.onChanged();
                return;
            }
            case 13: {
                AudioPlayerImpl player = (AudioPlayerImpl) this.target;
                AudioSessionState sessionState = player.sessionState;
                Context context = player.context;
                int sdk = DeviceInfo.sdkInt;
                // A session id of -1 from the audio manager is stored as 0, and the id is saved in
                // the session state before any notification is sent.
                int generated = AudioManagers.get(context).generateAudioSessionId();
                if (generated == -1) {
                    generated = 0;
                }
                Integer sessionId = generated;
                sessionState.sessionId = sessionId;
                SessionIdTask task = new SessionIdTask(sessionState, sessionId, 0);
                LooperHandler looperHandler = (LooperHandler) sessionState.callbackHandler;
                // If the callback handler's looper thread has died, the task is not posted, though
                // the new id stays stored.
                if (!looperHandler.handler.getLooper().getThread().isAlive()) return;
                looperHandler.post(task);
                return;
            }
            case 14: {
                AnalyticsDispatcher analytics = ((PlayerCore) this.target).analytics;
                analytics.sendEvent(analytics.currentEventTime(), 1034, new AnalyticsEvent(1));
                return;
            }
            case 15: {
                QueuedMessage message = (QueuedMessage) this.target;
                try {
                    // Synchronizes with the thread that queued the message before delivering it.
                    synchronized (message) {
                    }
                    try {
                        // markProcessed(true) runs in the finally block, so the message is marked
                        // even when onMessage throws; a PlayerException is logged and rethrown
                        // through the helper.
                        message.target.onMessage(message.type, message.payload);
                    }
                    finally {
                        message.markProcessed(true);
                    }
                }
                catch (PlayerException exception) {
                    LogUtil.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", exception);
                    ExceptionHelper.rethrow(exception);
                }
                return;
            }
            case 16: {
                // The font is loaded and its metadata built outside the lock, then reported to
                // whichever callback is set at that moment; a callback cleared in the meantime
                // receives nothing.
                EmojiFontLoader loader = (EmojiFontLoader) this.target;
                synchronized (loader.lock) {
                    // Returns before any work when no callback is set.
                    if (loader.loadCallback == null) return;
                }
                try {
                    FontInfoResult info = loader.fetchFontInfo();
                    int code = info.resultCode;
                    if (code == 2) {
                        synchronized (loader.lock) {
                        }
                    }
                    // Any non-zero result code aborts with an exception carrying the code, which
                    // the catch below passes to onFailed.
                    if (code != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + code + ")");
                    }
                    Method traceMethod = TraceReflection.traceMethod;
                    // Trace sections are nested and each is closed in its own finally block, so
                    // they stay balanced when typeface creation or metadata reading throws.
                    Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                    EmojiMetadata metadata;
                    try {
                        Context context = loader.context;
                        FontInfoResult[] fonts = new FontInfoResult[]{info};
                        TypefaceFactoryImpl factory = TypefaceFactory.impl;
                        Trace.beginSection(TraceNames.truncate("TypefaceCompat.createFromFontInfo"));
                        Typeface typeface;
                        try {
                            typeface = factory.createFromFontInfo(context, fonts, 0);
                        }
                        finally {
                            Trace.endSection();
                        }
                        MappedByteBuffer buffer = FontFiles.mmap(loader.context, info.uri);
                        // The load fails unless both the typeface and the mapped font file are
                        // present.
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        Trace.beginSection("EmojiCompat.MetadataRepo.create");
                        try {
                            metadata = new EmojiMetadata(typeface, MetadataReader.read(buffer));
                        }
                        finally {
                            Trace.endSection();
                        }
                    }
                    finally {
                        Trace.endSection();
                    }
                    synchronized (loader.lock) {
                        LoadCallback callback = loader.loadCallback;
                        if (callback != null) {
                            callback.onLoaded(metadata);
                        }
                    }
                    // cleanUp runs after both success and failure, each time after the callback
                    // has been notified under the lock.
                    loader.cleanUp();
                    return;
                }
                catch (Throwable throwable) {
                    synchronized (loader.lock) {
                        LoadCallback callback = loader.loadCallback;
                        if (callback != null) {
                            callback.onFailed(throwable);
                        }
                    }
                    loader.cleanUp();
                    return;
                }
            }
            case 17: {
                ((DeferredAction) this.target).perform();
                return;
            }
            case 18: {
                ListenerHost host = (ListenerHost) ((HostReference) this.target).host;
                // Cases 18, 20 and 22 clear the host's pending task before calling onUpdate, so
                // the reference is already gone while the listener runs.
                host.pendingTask = null;
                ((UpdateListener) host.listener).onUpdate();
                return;
            }
            case 19: {
                StaticHostReference reference = (StaticHostReference) this.target;
                // Clears the static pending task, which is shared by every host of this type, and
                // then notifies this host's listener.
                StaticListenerHost.pendingTask = null;
                ((UpdateListener) ((StaticListenerHost) reference.host).listener).onUpdate();
                return;
            }
            case 20: {
                TaskListenerHost host = (TaskListenerHost) ((NullCastInferenceTransformer) this.target).host;
                host.pendingTask = null;
                ((UpdateListener) host.listener).onUpdate();
                return;
            }
            case 21: {
                UpdateListener listener = (UpdateListener) ((TaskListenerHost) ((TaskHostReference) this.target).host).listener;
                // A null listener is skipped; otherwise onComplete is called, and case 23 does the
                // same for the request host.
                if (listener == null) return;
                listener.onComplete();
                return;
            }
            case 22: {
                RequestListenerHost host = (RequestListenerHost) ((HostReference) this.target).host;
                host.pendingTask = null;
                ((UpdateListener) host.listener).onUpdate();
                return;
            }
            case 23: {
                UpdateListener listener = (UpdateListener) ((RequestListenerHost) ((RequestHostReference) this.target).host).listener;
                if (listener == null) return;
                listener.onComplete();
                return;
            }
            case 24: {
                ((UsageCounter) this.target).count++;
                return;
            }
            case 25: {
                FallbackCallback callback = (FallbackCallback) this.target;
                // The trace section ends whether the callback returns or throws; if endSection
                // fails during a throw, its error is attached as suppressed so the callback's own
                // error still propagates.
                TraceSections.begin("Cronet JavaUrlRequest.AsyncUrlRequestCallback#executeOnFallbackExecutor  onFailed running callback");
                try {
                    callback.run();
                }
                catch (Throwable throwable) {
                    try {
                        Trace.endSection();
                    }
                    catch (Throwable suppressed) {
                        throwable.addSuppressed(suppressed);
                    }
                    throw throwable;
                }
                Trace.endSection();
                return;
            }
            case 26: {
                TrafficInfoTask task = (TrafficInfoTask) this.target;
                try {
                    TrafficInfoReporter reporter = task.reporter;
                    // A RuntimeException from collecting or recording the traffic info is logged
                    // at info level and not rethrown.
                    reporter.sink.record(reporter.requestInfo, task.collect());
                    return;
                }
                catch (RuntimeException runtimeException) {
                    Log.i("gt1", "Error while trying to log CronetTrafficInfo: ", runtimeException);
                    return;
                }
            }
            case 27: {
                TypedHolderQueue queue = (TypedHolderQueue) this.target;
                Runnable runnable;
                // Drains the queue one task at a time: the running flag is read and written under
                // the pending deque's lock, so a second run during an active drain returns at
                // once.
                synchronized (queue.pending) {
                    if (queue.running) {
                        return;
                    }
                    runnable = (Runnable) queue.pending.pollFirst();
                    // running becomes true only when a task was taken, so an empty deque leaves
                    // the flag false.
                    queue.running = runnable != null;
                }
                while (runnable != null) {
                    try {
                        runnable.run();
                    }
                    catch (Throwable throwable) {
                        // When a task throws, the flag is cleared and the drain task is
                        // resubmitted to the executor so the remaining tasks can run; a rejected
                        // resubmission is ignored, and then the error is rethrown.
                        synchronized (queue.pending) {
                            queue.running = false;
                            try {
                                queue.executor.execute(queue.drainTask);
                            }
                            catch (RejectedExecutionException rejectedExecutionException) {}
                        }
                        throw throwable;
                    }
                    synchronized (queue.pending) {
                        // Taking the next task and setting the flag happen in one locked step, so
                        // the flag is cleared in the same step in which the loop ends.
                        runnable = (Runnable) queue.pending.pollFirst();
                        queue.running = runnable != null;
                    }
                }
                return;
            }
            case 28: {
                ResultSink sink = (ResultSink) this.target;
                // A null target does nothing; otherwise the sink is completed with null.
                if (sink == null) return;
                sink.complete(null);
                return;
            }
        }
        ((PositionHolder) this.target).position = -1;
    }
}
