// Left out of the build: the roles of unnamed.TaskRunnable whose types exist nowhere (Room invalidation, media router dialogs,
// list popups, bottom sheets, Firebase, Facebook native loaders, ...), moved here unchanged. The fields, the constructor and
// the app cases 0 (ATV routing), 6/7 (billing connection), 18 (open the YouTube app) and 25 (TV cart icon) stand in
// src/main/java/unnamed/TaskRunnable.java.
package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.leanback.widget.GridLayoutManager;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAdBase;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.evdaria.chromecastapps.AppRatrCustomScreen;
import com.evdaria.chromecastapps.FullScreenPlayerActionBarActivity;
import com.evdaria.chromecastapps.R;
import com.evdaria.chromecastapps.UILApplication;
import com.evdaria.chromecastapps.atv.ATVOnBoarding;
import com.evdaria.chromecastapps.atv.MainFragment;

import java.lang.ref.ReferenceQueue;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.locks.Lock;

// Runs one of several small tasks, selected by kind, on the given payload.
public final class TaskRunnable implements Runnable {

    /**
     * Collects every id from room_table_modification_log whose invalidated column is 1. When the
     * set is non-empty, it runs the tracker's cleanupStatement before returning the set. Case 21
     * calls this inside a write transaction, so the read and the cleanup commit together. An empty
     * result skips the statement, and a null cleanupStatement with pending ids ends in
     * throwIllegalState.
     */
    public IdSetBuilder queryInvalidatedIds() {
        InvalidationTracker tracker = (InvalidationTracker) this.payload;
        IdSetBuilder referenceCounts = new IdSetBuilder();
        Cursor cursor = tracker.database.query(new SqlQuery("SELECT * FROM room_table_modification_log WHERE invalidated = 1;", false, 7));
        try {
            while (cursor.moveToNext()) {
                // Column 0 of each row is taken as the id.
                referenceCounts.add(cursor.getInt(0));
            }
        } catch (Throwable e) {
            // On failure the cursor is closed through closeFinally with the original error
            // attached, and the error is rethrown; on success the cursor is closed below.
            try {
                throw e;
            } finally {
                MapRegistrar.closeFinally(cursor, e);
            }
        }
        cursor.close();
        IdSetBuilder invalidatedIds = MapRegistrar.buildSet(referenceCounts);
        if (!invalidatedIds.backing.isEmpty()) {
            if (((InvalidationTracker) this.payload).cleanupStatement != null) {
                SqlStatement statement = ((InvalidationTracker) this.payload).cleanupStatement;
                if (statement != null) {
                    statement.executeUpdateDelete();
                    return invalidatedIds;
                }
                MultiTypeHandler.throwIllegalArgument("Required value was null.");
                return null;
            }
            MultiTypeHandler.throwIllegalState("Required value was null.");
            return null;
        }
        return invalidatedIds;
    }

    @Override
    public final void run() {
        // Kinds 1 to 5, 8 to 17, 19 to 24 and 26 to 28 have their own cases. Every other kind,
        // including 0, 6, 7, 18, 25 and 29, runs the default Facebook native banner load.
        switch (this.kind) {
            case 1:
                // Case 1 never returns: it blocks on the reference queue and passes each dequeued
                // reference to cleanupReference, and an InterruptedException only re-sets the
                // thread's interrupt flag before the loop continues.
                ReferenceCleaner cleaner = (ReferenceCleaner) this.payload;
                while (true) {
                    try {
                        cleaner.cleanupReference((TrackedReference) ((ReferenceQueue) cleaner.referenceQueue).remove());
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
            case 2:
                RouteChooserHost host = (RouteChooserHost) this.payload;
                host.dialogFactory.getClass();
                // Case 2 adds a new RouteChooserDialog, with a null route selector, in a
                // transaction that allows reordering. dismissed and shownByMe are set before the
                // add so they already hold when commitInternal(false) runs.
                RouteChooserDialog chooserDialog = new RouteChooserDialog();
                chooserDialog.setRouteSelector(null);
                FragmentStackManager manager = host.getFragmentStackManager();
                chooserDialog.dismissed = false;
                chooserDialog.shownByMe = true;
                manager.getClass();
                FragmentTransactionRecord transaction = new FragmentTransactionRecord(manager);
                transaction.reorderingAllowed = true;
                transaction.addOperation(0, chooserDialog, "androidx.mediarouter.app.MediaRouteChooserDialogFragment", 1);
                transaction.commitInternal(false);
                return;
            case 3:
                // Case 3 finishes the rating screen that the payload holds by weak reference. It
                // does nothing if the screen was collected or is already finishing.
                Activity activity = (AppRatrCustomScreen) ((RatingScreenHolder) this.payload).screenReference.get();
                if (activity != null && !activity.isFinishing()) {
                    activity.finish();
                    return;
                }
                return;
            case 4:
                ListAutoScroller autoScroller = (ListAutoScroller) this.payload;
                DropDownList target = autoScroller.target;
                ScrollRamp ramp = autoScroller.scroller;
                // Case 4 performs one frame of list auto-scrolling and reposts itself while the
                // animation continues.
                if (autoScroller.animating) {
                    // On the first frame after a reset, the ramp restarts from now with no stop
                    // time. deltaTime is primed to the start time so the zero check below passes,
                    // and stopValue is set to 0.5.
                    if (autoScroller.needsReset) {
                        autoScroller.needsReset = false;
                        ramp.startTime = AnimationUtils.currentAnimationTimeMillis();
                        ramp.stopTime = -1;
                        ramp.deltaTime = ramp.startTime;
                        ramp.stopValue = 0.5f;
                    }
                    // Stops when the ramp-down has fully elapsed after stopTime, or when
                    // shouldAnimate is false. animating is cleared and nothing is reposted.
                    if (ramp.stopTime > 0 && AnimationUtils.currentAnimationTimeMillis() > ramp.stopTime + ramp.rampDownDuration || !autoScroller.shouldAnimate()) {
                        autoScroller.animating = false;
                        return;
                    }
                    // Sends one ACTION_CANCEL event (action 3) to the target, the first time after
                    // needsCancel was set.
                    if (autoScroller.needsCancel) {
                        autoScroller.needsCancel = false;
                        long uptimeMillis = SystemClock.uptimeMillis();
                        MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                        target.onTouchEvent(cancelEvent);
                        cancelEvent.recycle();
                    }
                    if (ramp.deltaTime == 0) {
                        Failures.fail("Cannot compute scroll delta before calling start()");
                    } else {
                        long currentTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                        float interpolation = ramp.getValueAt(currentTimeMillis);
                        long elapsed = currentTimeMillis - ramp.deltaTime;
                        ramp.deltaTime = currentTimeMillis;
                        // The delta is the elapsed ms times 4i - 4i², which peaks at 1 when i =
                        // 0.5 and is 0 at i = 0 or 1, times targetVelocity. For example, 16 ms at
                        // i = 0.5 with velocity 0.5 gives 16 * 1 * 0.5 = 8, and the int cast
                        // truncates toward zero.
                        int delta = (int) (elapsed * ((interpolation * 4.0f) + ((-4.0f * interpolation) * interpolation)) * ramp.targetVelocity);
                        autoScroller.listView.scrollListBy(delta);
                        WeakHashMap animators = ViewAnimatorRegistry.animators;
                        // Reposts on the next animation frame; the loop ends only through the stop
                        // check above.
                        target.postOnAnimation(this);
                        return;
                    }
                    return;
                }
                return;
            case 5:
                ((DeferredUpdate) this.payload).apply(true);
                return;
            case 8:
                // Case 8 clears runnablePosted first, so a new settle runnable may be posted.
                // While the drag helper keeps settling, it continues toward targetState;
                // otherwise, a behavior whose state is 2 gets H(targetState).
                SheetSettlingTracker settlingTracker = (SheetSettlingTracker) this.payload;
                settlingTracker.runnablePosted = false;
                if (((BottomSheetBehavior) settlingTracker.behavior).viewDragHelper != null && ((BottomSheetBehavior) settlingTracker.behavior).viewDragHelper.continueSettling()) {
                    settlingTracker.continueSettlingToState(settlingTracker.targetState);
                    return;
                } else if (((BottomSheetBehavior) settlingTracker.behavior).state == 2) {
                    ((BottomSheetBehavior) settlingTracker.behavior).H(settlingTracker.targetState);
                    return;
                } else {
                    return;
                }
            case 9:
                RealtimeStreamClient streamClient = (RealtimeStreamClient) this.payload;
                boolean fetch = false;
                synchronized (streamClient) {
                    // canMakeConnection and connecting = true happen under one lock, so two runs
                    // cannot both pass the check. The inner synchronized re-enters the same
                    // monitor.
                    fetch = streamClient.canMakeConnection();
                    if (fetch) {
                        synchronized (streamClient) {
                            streamClient.connecting = true;
                        }
                    }
                }
                if (fetch) {
                    BackoffMetadata backoff = streamClient.metadataStore.getBackoffMetadata();
                    streamClient.clock.getClass();
                    // Inside a backoff window no connection is attempted; instead a retry is
                    // scheduled for when the window ends.
                    if (new Date(System.currentTimeMillis()).before(backoff.backoffEndTime)) {
                        streamClient.retryWhenBackoffEnds();
                        return;
                    }
                    // Requests the installation id and the token together. The connection task
                    // continues only after both complete, and a TaskCompletionHandler of kind 6
                    // runs once that task finishes.
                    PendingTask[] fetches = new PendingTask[2];
                    InstallationIdProvider installations = (InstallationIdProvider) streamClient.installations;
                    fetches[0] = installations.fetchId();
                    fetches[1] = installations.fetchToken();
                    PendingTask connectionTask = TaskUtils.whenAllComplete(fetches).continueWithTask(streamClient.executor, new TaskContinuation(2, streamClient, fetches[0], fetches[1]));
                    TaskUtils.whenAllComplete(new PendingTask[]{connectionTask}).continueWith(streamClient.executor, new TaskCompletionHandler(6, streamClient, connectionTask));
                    return;
                }
                return;
            case 10:
                TransitionEndAction transitionEnd = (TransitionEndAction) this.payload;
                // Case 10 ends the view's transition in its container before marking the effect
                // complete.
                transitionEnd.container.endViewTransition(transitionEnd.view);
                transitionEnd.effect.complete();
                return;
            case 11:
                DialogHost dialogHost = (DialogHost) this.payload;
                dialogHost.dismissListener.onDismiss(dialogHost.dialog);
                return;
            case 12:
                DrawerDragCallback dragCallback = (DrawerDragCallback) this.payload;
                // Case 12 peeks the drawer on the edge given by gravity: 3 (Gravity.LEFT) uses the
                // left drawer, and any other value uses the right drawer (5).
                DrawerLayout drawerLayout = dragCallback.drawerLayout;
                int edgeSize = dragCallback.dragHelper.edgeSize;
                int gravity = dragCallback.gravity;
                boolean leftDrawer = gravity == 3;
                View drawer = drawerLayout.d(leftDrawer ? 3 : 5);
                // Target left edge: for a left drawer it is edgeSize minus the drawer's width, so
                // an edge of 20 and a width of 300 give -280. For a right drawer it is the layout
                // width minus edgeSize.
                int targetLeft = leftDrawer ? edgeSize + (drawer != null ? -drawer.getWidth() : 0) : drawerLayout.getWidth() - edgeSize;
                // Peeks only when the drawer is hidden further than the target and g(drawer)
                // returns 0.
                if (drawer != null && ((leftDrawer && drawer.getLeft() < targetLeft) || (!leftDrawer && drawer.getLeft() > targetLeft))) {
                    if (drawerLayout.g(drawer) == 0) {
                        DrawerParams drawerParams = (DrawerParams) drawer.getLayoutParams();
                        dragCallback.dragHelper.smoothSlideViewTo(drawer, targetLeft, drawer.getTop());
                        drawerParams.isPeeking = true;
                        drawerLayout.invalidate();
                        View otherDrawer = drawerLayout.d(gravity == 3 ? 5 : 3);
                        if (otherDrawer != null) {
                            drawerLayout.b(otherDrawer, true);
                        }
                        // ACTION_CANCEL is dispatched to every child only while q is false, and q
                        // is then set, so the cancel is sent once.
                        if (!drawerLayout.q) {
                            long uptimeMillis = SystemClock.uptimeMillis();
                            MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                            int childCount = drawerLayout.getChildCount();
                            for (int index = 0; index < childCount; index++) {
                                drawerLayout.getChildAt(index).dispatchTouchEvent(cancelEvent);
                            }
                            cancelEvent.recycle();
                            drawerLayout.q = true;
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 13:
                DropDownList dropDownList = (DropDownList) this.payload;
                // Case 13 clears hoverRunnable before drawableStateChanged, so the refresh sees no
                // pending hover runnable.
                dropDownList.hoverRunnable = null;
                dropDownList.drawableStateChanged();
                return;
            case 14:
                ScrollbarFader fader = (ScrollbarFader) this.payload;
                ValueAnimator valueAnimator = fader.fadeAnimator;
                int state = fader.animationState;
                // Case 14: state 1 cancels the running animation first, state 2 fades from where
                // it stands, and any other state leaves the animator alone.
                if (state == 1) {
                    valueAnimator.cancel();
                } else if (state != 2) {
                    return;
                }
                fader.animationState = 3;
                // Fades from the current animated value to 0 over 500 ms. A value of 1.0 fades
                // fully, while a value of 0.4 travels less distance in the same time.
                valueAnimator.setFloatValues(((Float) valueAnimator.getAnimatedValue()).floatValue(), 0.0f);
                valueAnimator.setDuration(500L);
                valueAnimator.start();
                return;
            case 15:
                ((PendingOperation) this.payload).execute();
                return;
            case 16:
                ((FragmentController) this.payload).executePendingActions(true);
                return;
            case 17:
                BatchScheduler scheduler = (BatchScheduler) this.payload;
                // Case 17 clears scheduled before flushing, so work queued during the flush can
                // schedule a new run.
                scheduler.scheduled = false;
                scheduler.flush();
                return;
            case 19:
                ((GridLayoutManager) this.payload).requestLayout();
                return;
            case 20:
                FacebookInterstitialLoader interstitialLoader = (FacebookInterstitialLoader) this.payload;
                InterstitialAd interstitialAd = interstitialLoader.interstitialAd;
                // Cases 20, 28 and the default each load their Facebook ad with the loader's
                // listener attached to the load config.
                interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialLoader.adListener).build());
                return;
            case 21:
                InvalidationTracker invalidationTracker = (InvalidationTracker) this.payload;
                Lock lock = invalidationTracker.database.readWriteLock.readLock();
                lock.lock();
                Set invalidated;
                try {
                    // Case 21 refreshes Room invalidations under the read lock. It returns early
                    // when not initialized, when no refresh is pending (the compareAndSet also
                    // consumes the flag), or when a transaction is already open, and the finally
                    // block still releases the lock.
                    if (!invalidationTracker.ensureInitialization() || !invalidationTracker.pendingRefresh.compareAndSet(true, false)
                            || invalidationTracker.database.getOpenHelper().getWritableDatabase().inTransaction()) {
                        return;
                    }
                    WritableDb writableDb = invalidationTracker.database.getOpenHelper().getWritableDatabase();
                    writableDb.beginTransaction();
                    try {
                        // The log query and the cleanup run in one write transaction.
                        invalidated = queryInvalidatedIds();
                        writableDb.setTransactionSuccessful();
                    } finally {
                        writableDb.endTransaction();
                    }
                } catch (IllegalStateException e) {
                    // A closed database is logged and treated as having no invalidations.
                    Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e);
                    invalidated = EmptyIdSet.INSTANCE;
                } catch (SQLiteException e) {
                    Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e);
                    invalidated = EmptyIdSet.INSTANCE;
                } finally {
                    lock.unlock();
                }
                // Observers are notified after the lock is released, while holding the observerMap
                // monitor.
                if (!invalidated.isEmpty()) {
                    synchronized (invalidationTracker.observerMap) {
                        Iterator iterator = invalidationTracker.observerMap.iterator();
                        while (iterator.hasNext()) {
                            ((TableObserverWrapper) ((Map.Entry) iterator.next()).getValue()).notifyInvalidated(invalidated);
                        }
                    }
                }
                return;
            case 22:
                ConnectionManager connectionManager = (ConnectionManager) this.payload;
                // Case 22 promotes the pending connection to active and clears the pending one
                // before dispatching fireOpenConnection.
                connectionManager.activeConnection = connectionManager.pendingConnection;
                connectionManager.pendingConnection = null;
                connectionManager.dispatch("fireOpenConnection", new ConnectionTask(connectionManager, new ConnectionCallback(connectionManager, 1), 2));
                return;
            case 23:
                Object pendingValue;
                // Case 23 swaps pendingData for NOT_SET under dataLock, so the next writer sees
                // NOT_SET, and then sets the taken value outside the lock.
                synchronized (((LiveValue) this.payload).dataLock) {
                    pendingValue = ((LiveValue) this.payload).pendingData;
                    ((LiveValue) this.payload).pendingData = LiveValue.NOT_SET;
                }
                ((LiveValue) this.payload).setValue(pendingValue);
                return;
            case 24:
                MediaPeriodLoader mediaPeriod = (MediaPeriodLoader) this.payload;
                SampleBuffer[] sampleQueues = mediaPeriod.sampleQueues;
                // Case 24 resets every sample queue and releases and clears any DRM session and
                // downstream format. It then releases the extractor and drops the extractor input.
                for (SampleBuffer item : sampleQueues) {
                    item.reset(true);
                    DrmSessionHandle drmSession = item.drmSession;
                    if (drmSession != null) {
                        drmSession.release(item.eventDispatcher);
                        item.drmSession = null;
                        item.downstreamFormat = null;
                    }
                }
                ExtractorHolder extractorHolder = mediaPeriod.extractorHolder;
                StreamExtractor extractor = (StreamExtractor) extractorHolder.extractor;
                if (extractor != null) {
                    extractor.release();
                    extractorHolder.extractor = null;
                }
                extractorHolder.extractorInput = null;
                return;
            case 26:
                RouteControllerDialog routeDialog = (RouteControllerDialog) this.payload;
                // Case 26 refreshes the dialog layout and adds a LayoutReadyListener of kind 3,
                // which runs on the next global layout pass.
                routeDialog.updateLayout(true);
                routeDialog.contentLayout.requestLayout();
                routeDialog.contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(3, routeDialog));
                return;
            case 27:
                RouteControllerDialog controllerDialog = ((DialogCallback) this.payload).dialog;
                // Case 27 acts only if a pending task is set: it clears the task, and runs update
                // with animateUpdate when an update was deferred.
                if (controllerDialog.pendingTask != null) {
                    controllerDialog.pendingTask = null;
                    if (controllerDialog.updateDeferred) {
                        controllerDialog.update(controllerDialog.animateUpdate);
                        return;
                    }
                    return;
                }
                return;
            case 28:
                FacebookNativeLoader facebookNativeLoader = (FacebookNativeLoader) this.payload;
                NativeAdBase nativeAdBase = facebookNativeLoader.nativeAd;
                nativeAdBase.loadAd(nativeAdBase.buildLoadAdConfig().withAdListener(facebookNativeLoader.adListener).build());
                return;
            default:
                FacebookNativeBannerLoader bannerLoader = (FacebookNativeBannerLoader) this.payload;
                NativeAdBase nativeAdBase2 = bannerLoader.nativeAd;
                nativeAdBase2.loadAd(nativeAdBase2.buildLoadAdConfig().withAdListener(bannerLoader.adListener).build());
                return;
        }
    }
}
