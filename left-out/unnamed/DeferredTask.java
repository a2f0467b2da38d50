// Left out of the build: the roles of unnamed.DeferredTask whose types exist nowhere (Guava futures, fragment transitions, item
// animator, Glide engine jobs, WorkManager, GMS API manager, billing, measurement, webview, ...), moved here unchanged. The
// fields, the (int, Object, Object, boolean) constructor and the app cases 9 (player error toast) and 11 (TV category retry)
// stand in src/main/java/unnamed/DeferredTask.java.
package unnamed;

import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.evdaria.chromecastapps.FullScreenPlayerActionBarActivity;
import com.evdaria.chromecastapps.atv.MainFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;

public final class DeferredTask implements Runnable {

    /**
     * Kind 25 task. The third argument is not stored. The referrer client goes to
     * stateChangeListener and the install service to priorityQueue, which is where case 25 of run
     * reads them.
     */
    public DeferredTask(ReferrerConnection referrerClient, ReferrerService installService, ReferrerConnection unusedClient) {
        kind = 25;
        priorityQueue = installService;
        stateChangeListener = referrerClient;
    }

    /**
     * The connection argument is not stored. Only interceptor (as priorityQueue) and extra (as
     * stateChangeListener) reach run, which casts them according to type.
     */
    public DeferredTask(int type, Object connection, Object interceptor, Object extra) {
        kind = type;
        priorityQueue = interceptor;
        stateChangeListener = extra;
    }

    /**
     * General constructor. Each branch of run casts the two slots to its own types, so the pair
     * passed here must match what the case for value expects. Any value with no case of its own
     * (for example 9, 11, a negative number or anything above 28) falls into the default branch,
     * which treats stateChangeListener as an AppMeasurementDynamiteService.
     */
    public DeferredTask(int value, Object target, Object heap) {
        kind = value;
        priorityQueue = target;
        stateChangeListener = heap;
    }

    /**
     * Kind 5 task. The int, relation flag and metadata bundle are dropped. Case 5 passes only
     * origin to the callback held by manager.
     */
    public DeferredTask(TabsCallbackHolder manager, int ignored, Uri origin, boolean relation, Bundle metadata) {
        kind = 5;
        stateChangeListener = manager;
        priorityQueue = origin;
    }

    /**
     * Looks up the work whose id string sits in priorityQueue. If that work's spec has
     * constraints, it records the spec and starts listening on those constraints for the
     * dispatcher held in stateChangeListener.
     */
    private void cacheService() {
        WorkProcessor cacheManager = ((ForegroundDispatcher) stateChangeListener).workManager.processor;
        String deviceUri = (String) priorityQueue;
        Object serviceLock = cacheManager.lock;
        WorkSpec cachedService;
        // The processor lock is held only for the lookup, so the dispatcher's lock below is never
        // taken while it is held.
        synchronized (serviceLock) {
            WorkerWrapper cacheEntry = cacheManager.getWorkerWrapper(deviceUri);
            cachedService = cacheEntry != null ? cacheEntry.workSpec : null;
        }
        // Returns when no worker is registered for the id or its spec has no constraints, since
        // there is then nothing to track.
        if (cachedService == null || !cachedService.hasConstraints()) {
            return;
        }
        // Both maps are keyed by the same generational id and filled under one lock, so a reader
        // holding that lock never sees a spec without its job or a job without its spec.
        synchronized (((ForegroundDispatcher) stateChangeListener).lock) {
            ((ForegroundDispatcher) stateChangeListener).workSpecsById.put(WorkSpecs.generationalId(cachedService), cachedService);
            ForegroundDispatcher networkState = (ForegroundDispatcher) stateChangeListener;
            ConstraintJob serviceRequester = ConstraintListeners.listen(networkState.constraintsTracker, cachedService, (TaskDispatcher) networkState.taskExecutor.dispatcher, networkState);
            ((ForegroundDispatcher) stateChangeListener).trackedJobs.put(WorkSpecs.generationalId(cachedService), serviceRequester);
        }
    }

    /**
     * Runs the callback against a bound service. It runs the callback at once if the service is
     * already connected. It queues the callback if a bind is in progress. Otherwise it queues the
     * callback and starts a new bind, whose completion (onServiceConnected) drains the queue.
     */
    private void bindService() {
        ServiceConnectionManager binder = (ServiceConnectionManager) priorityQueue;
        Runnable callback = (Runnable) stateChangeListener;
        // binding is checked first. A call made while a bind is pending therefore waits, even if a
        // service reference is also present.
        if (binder.service != null || binder.binding) {
            if (binder.binding) {
                if (Log.isLoggable("ServiceConnMgrImpl", 4)) {
                    Log.i("ServiceConnMgrImpl", "Waiting to bind to the service.");
                }
                ArrayList list = binder.pendingTasks;
                synchronized (list) {
                    binder.pendingTasks.add(callback);
                    return;
                }
            }
            callback.run();
            return;
        }
        if (Log.isLoggable("ServiceConnMgrImpl", 4)) {
            Log.i("ServiceConnMgrImpl", "Initiate binding to the service.");
        }
        // The callback is queued before the bind starts, so the drain in onServiceConnected picks
        // it up along with any callbacks queued meanwhile.
        ArrayList list = binder.pendingTasks;
        synchronized (list) {
            binder.pendingTasks.add(callback);
        }
        ConnectionCallback connection = new ConnectionCallback(1, binder);
        binder.connection = connection;
        binder.binding = true;
        // When bindService returns true, the queued callbacks wait for the connection. Only a
        // false return falls through to the cleanup below.
        if (binder.context.bindService(binder.intent, connection, 65)) {
            return;
        }
        if (Log.isLoggable("ServiceConnMgrImpl", 4)) {
            Log.i("ServiceConnMgrImpl", "Failed to bind to the service.");
        }
        // On failure the binding flag is reset and every queued callback is discarded without
        // running. The next call then starts a fresh bind rather than waiting forever.
        binder.binding = false;
        ArrayList pendingTasks = binder.pendingTasks;
        synchronized (pendingTasks) {
            binder.pendingTasks.clear();
        }
    }

    /**
     * Handles a new connection. priorityQueue is the connection callback and stateChangeListener
     * is the raw binder. The binder is converted to the service interface, stored, and linked to
     * the death recipient, and then every callback queued by bindService runs.
     */
    private void onServiceConnected() {
        ConnectionCallback connection = (ConnectionCallback) priorityQueue;
        ServiceConnectionManager binder = (ServiceConnectionManager) connection.owner;
        IInterface remoteInterface = (IInterface) binder.interfaceFactory.asInterface((IBinder) stateChangeListener);
        binder.service = remoteInterface;
        Log.i("ServiceConnMgrImpl", "notifyOnConnected");
        for (HsdpClient listener : (CopyOnWriteArrayList<HsdpClient>) binder.listeners) {
            listener.getClass();
            Log.i("HsdpClientImpl", "HSDP bound service connected");
        }
        if (Log.isLoggable("ServiceConnMgrImpl", 4)) {
            Log.i("ServiceConnMgrImpl", "linkToDeath");
        }
        try {
            if (binder.service != null) {
                remoteInterface.asBinder().linkToDeath(binder.deathRecipient, 0);
            } else {
                throw null;
            }
        } catch (RemoteException ignored) {
            Log.e("ServiceConnMgrImpl", "linkToDeath failed", ignored);
        }
        ((ServiceConnectionManager) connection.owner).binding = false;
        // Queued tasks run on this thread in the order they were added, while the list lock is
        // held. The list is then cleared, so each task runs once.
        synchronized (((ServiceConnectionManager) connection.owner).pendingTasks) {
            ArrayList pendingTasks = ((ServiceConnectionManager) connection.owner).pendingTasks;
            int size = pendingTasks.size();
            for (int index = 0; index < size; index++) {
                Object task = pendingTasks.get(index);
                ((Runnable) task).run();
            }
            ((ServiceConnectionManager) connection.owner).pendingTasks.clear();
        }
    }

    /**
     * Runs script in the web view. It uses evaluateJavascript when the view accepts it, and
     * otherwise falls back to a javascript: URL.
     */
    private void evaluateScript() {
        ScriptWebView webView = (ScriptWebView) this.priorityQueue;
        String script = (String) this.stateChangeListener;
        boolean inMultiprocessMode;
        // Probe once whether evaluateJavascript is usable and cache the result.
        synchronized (ScriptSupport.class) {
            if (ScriptSupport.evaluateSupported == null) {
                try {
                    // An empty function is evaluated only to see whether the call throws.
                    // IllegalStateException marks the method as unusable for all later calls.
                    webView.evaluateJavascript("(function(){})()", null);
                    ScriptSupport.evaluateSupported = Boolean.TRUE;
                } catch (IllegalStateException ignored) {
                    ScriptSupport.evaluateSupported = Boolean.FALSE;
                }
            }
            inMultiprocessMode = ScriptSupport.evaluateSupported;
        }
        if (inMultiprocessMode) {
            webView.evaluateJavascript(script, null);
        } else {
            // For example, a script of f() is loaded as the URL javascript:f().
            webView.loadUrl("javascript:".concat(script));
        }
    }

    /**
     * Finishes a messenger bind under the connection's own lock. A null binder fails the
     * connection. Otherwise the binder is wrapped, state becomes 2, and a ConnectionRunnable is
     * queued on the owner's executor to carry on.
     */
    private void bindCompleted() {
        MessengerConnection bindTask = (MessengerConnection) priorityQueue;
        IBinder bindService = (IBinder) stateChangeListener;
        synchronized (bindTask) {
            if (bindService == null) {
                bindTask.fail("Null service connection");
                return;
            }
            try {
                bindTask.messenger = new MessengerWrapper(bindService);
                bindTask.state = 2;
                ((ScheduledExecutorService) bindTask.owner.executor).execute(new ConnectionRunnable(bindTask, 0));
            } catch (RemoteException e) {
                // Wrapping the binder can throw RemoteException. The connection is then failed
                // with that message instead of moving to state 2.
                bindTask.fail(e.getMessage());
            }
        }
    }

    /**
     * Copies the failure of the result in priorityQueue into the completion held by the callback,
     * under the callback's lock. checkNotNull requires that the result actually carries an
     * exception.
     */
    private void setFailure() {
        FailureCallback failureCallback = (FailureCallback) this.stateChangeListener;
        synchronized (failureCallback.lock) {
            TaskCompletion taskCompletionSource = (TaskCompletion) failureCallback.completion;
            Exception exception = ((TaskResult) this.priorityQueue).getException();
            Checks.checkNotNull(exception);
            taskCompletionSource.setException(exception);
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 0 -> {
                // Only kind 0 gets a custom description, naming this class and the attached
                // callback. Every other kind uses Object.toString.
                SessionHelper printer = new SessionHelper(DeferredTask.class.getSimpleName(), 18);
                FutureListener callback = (FutureListener) stateChangeListener;
                TaggedHolder entry = new TaggedHolder(15, false);
                ((TaggedHolder) printer.data).secondary = entry;
                printer.data = entry;
                entry.primary = callback;
                return printer.toString();
            }
            default -> {
                return super.toString();
            }
        }
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                FutureListener callback = (FutureListener) stateChangeListener;
                Future future = (Future) priorityQueue;
                Throwable throwable;
                // A fast-failure reported by the future wins and is delivered without waiting on
                // getDone.
                if (future instanceof FailureAwareFuture && (throwable = ((FailureAwareFuture) future).getFastFailure()) != null) {
                    callback.onFailure(throwable);
                    return;
                }
                Object object;
                try {
                    // getDone is expected to return at once for a finished future. Its
                    // ExecutionException is unwrapped so the callback sees the task's own cause.
                    // Any other throwable is passed on unchanged, and onSuccess runs only when no
                    // exception occurred.
                    object = FutureUtils.getDone(future);
                } catch (ExecutionException exception) {
                    callback.onFailure(exception.getCause());
                    return;
                } catch (Throwable t) {
                    callback.onFailure(t);
                    return;
                }
                callback.onSuccess(object);
                return;
            }
            case 1: {
                ArrayList exitTransitions = (ArrayList) priorityQueue;
                FragmentOperation operation = (FragmentOperation) stateChangeListener;
                // The operation may already have been removed from the list elsewhere. The
                // contains check plus the removal make the final state apply at most once per
                // operation.
                if (!exitTransitions.contains(operation)) {
                    return;
                }
                exitTransitions.remove(operation);
                StatusUtils.applyState(operation.finalState, operation.fragment.mView);
                return;
            }
            case 2: {
                ValueBox menuItem = (ValueBox) priorityQueue;
                menuItem.value = stateChangeListener;
                return;
            }
            case 3:
                ((MessageSink) ((TaskRunnable) stateChangeListener).target).onMessage((String) priorityQueue);
                return;
            case 4: {
                NotificationParams params = (NotificationParams) priorityQueue;
                Typeface typeface = (Typeface) stateChangeListener;
                TypefaceCallback state = (TypefaceCallback) params.payload;
                // With no callback attached, the typeface is simply dropped.
                if (state != null) {
                    state.onTypefaceReady(typeface);
                }
                return;
            }
            case 5: {
                TabsCallbackHolder popupWindow = (TabsCallbackHolder) stateChangeListener;
                Uri relationshipResult = (Uri) priorityQueue;
                popupWindow.callback.onRelationshipValidationResult(relationshipResult);
                return;
            }
            case 6: {
                // Starts the change animations for one batch of changes, then clears that batch
                // and removes it from the animator's pending list.
                ItemChangeAnimator transition = (ItemChangeAnimator) stateChangeListener;
                ArrayList changeHolders = (ArrayList) priorityQueue;
                int size = changeHolders.size();
                for (int index = 0; index < size; index++) {
                    ChangeInfo changeInfo = (ChangeInfo) changeHolders.get(index);
                    ArrayList changeList = transition.changeAnimations;
                    long duration = transition.changeDuration;
                    RecyclerView.ViewHolder previousHolder = changeInfo.oldHolder;
                    View previousView = previousHolder == null ? null : previousHolder.itemView;
                    RecyclerView.ViewHolder currentHolder = changeInfo.newHolder;
                    View currentView = currentHolder != null ? currentHolder.itemView : null;
                    // The old view slides by the position difference while fading out. For
                    // example, fromX 10 and toX 40 translate it by 30 pixels as alpha goes to 0.
                    if (previousView != null) {
                        ViewPropertyAnimator oldAnimation = previousView.animate()
                                .setDuration(duration);
                        changeList.add(changeInfo.oldHolder);
                        oldAnimation.translationX(changeInfo.toX - changeInfo.fromX);
                        oldAnimation.translationY(changeInfo.toY - changeInfo.fromY);
                        oldAnimation.alpha(0.0f)
                                .setListener(new ChangeAnimatorListener(transition, changeInfo, oldAnimation, previousView, 0))
                                .start();
                    }
                    // The new view animates back to zero translation and full alpha over the same
                    // duration, so it ends in its laid-out position. Each animated holder is added
                    // to changeAnimations before its animation starts.
                    if (currentView != null) {
                        ViewPropertyAnimator newAnimation = currentView.animate();
                        changeList.add(changeInfo.newHolder);
                        newAnimation.translationX(0.0f)
                                .translationY(0.0f)
                                .setDuration(duration)
                                .alpha(1.0f)
                                .setListener(new ChangeAnimatorListener(transition, changeInfo, newAnimation, currentView, 1))
                                .start();
                    }
                }
                changeHolders.clear();
                transition.changesList.remove(changeHolders);
                return;
            }
            case 7:
                ((TransitionEffect) priorityQueue).complete();
                if (FragmentLog.isLoggable(2)) {
                    Log.v("FragmentManager", "Transition for operation " + ((FragmentOperation) stateChangeListener) + "has completed");
                }
                return;
            case 8: {
                ImageRequest target = (ImageRequest) priorityQueue;
                // Locks are taken in the order requestLock, then the job object. The failure
                // callback fires only if this request is still registered with the direct
                // executor. A throwable from it is wrapped in CallbackFailure. b() is then called
                // while both locks are still held.
                target.verifier.check();
                synchronized (target.requestLock) {
                    synchronized ((com.bumptech.glide.load.engine.e) stateChangeListener) {
                        CallbackList pendingRequests = ((com.bumptech.glide.load.engine.e) stateChangeListener).a;
                        if (pendingRequests.callbacks.contains(new CallbackEntry(target, TaskExecutors.direct))) {
                            com.bumptech.glide.load.engine.e engine = (com.bumptech.glide.load.engine.e) stateChangeListener;
                            ImageRequest targetAgain = (ImageRequest) priorityQueue;
                            engine.getClass();
                            try {
                                targetAgain.onLoadFailed(engine.q, 5);
                            } catch (Throwable t) {
                                throw new CallbackFailure(t);
                            }
                        }
                        ((com.bumptech.glide.load.engine.e) stateChangeListener).b();
                    }
                }
                return;
            }
            case 10: {
                // Drains a limited dispatcher's queue on the current worker. Each task's exception
                // goes to the handler, so one failing task does not stop the loop.
                LimitedTaskDispatcher task = (LimitedTaskDispatcher) stateChangeListener;
                TaskDispatcher dispatcher = task.dispatcher;
                Runnable current = (Runnable) priorityQueue;
                int ran = 0;
                // Run queued tasks; after 16 of them, hand this worker back to the dispatcher if it asks for it.
                while (true) {
                    try {
                        current.run();
                    } catch (Throwable t) {
                        ExceptionHandlers.handle(EmptyContext.instance, t);
                    }
                    current = task.nextTask();
                    if (current == null) {
                        return;
                    }
                    // priorityQueue is updated before a possible re-dispatch. When this task is
                    // run again, it therefore starts with the next pending task rather than
                    // repeating the one just run.
                    priorityQueue = current;
                    ran++;
                    // ran counts the follow-up tasks taken from the queue. Once it reaches 16, the
                    // worker is handed back only if the dispatcher asks for it; otherwise draining
                    // continues. A re-dispatched run counts from 0 again.
                    if (ran < 16 || !dispatcher.isDispatchNeeded(task)) {
                        continue;
                    }
                    dispatcher.dispatch(task, this);
                    return;
                }
            }
            case 12: {
                CallbackFuture wrapperFuture = (CallbackFuture) priorityQueue;
                FutureCallbackTask callbackToRun = (FutureCallbackTask) stateChangeListener;
                // The callback is attached with the same-thread executor, so it runs on whichever
                // thread completes the future.
                wrapperFuture.addCallback(callbackToRun, SameThreadExecutor.instance);
                return;
            }
            case 13: {
                RequestHandler request = (RequestHandler) stateChangeListener;
                TreeNode llrbNode = (TreeNode) priorityQueue;
                request.handleNode(llrbNode);
                return;
            }
            case 14: {
                SerialExecutorImpl tasks = (SerialExecutorImpl) priorityQueue;
                try {
                    Runnable runnable = (Runnable) stateChangeListener;
                    runnable.run();
                } finally {
                    // The finally block makes the serial executor schedule its next task even when
                    // this runnable throws. Scheduling happens under the executor's lock.
                    synchronized (tasks.lock) {
                        tasks.scheduleNext();
                    }
                }
                return;
            }
            case 15:
                cacheService();
                return;
            case 16: {
                MediaStreamer mediaStreamer = (MediaStreamer) stateChangeListener;
                // prepare runs first. The surface texture is then sent as message 111 only if a
                // handler exists; without one the texture is not delivered.
                MediaStreamer.prepare(mediaStreamer);
                if (MediaStreamer.getHandler(mediaStreamer) != null) {
                    MediaStreamer.getHandler((MediaStreamer) stateChangeListener).obtainMessage(111, (SurfaceTexture) priorityQueue).sendToTarget();
                    return;
                }
                return;
            }
            case 17: {
                ConnectionStatus fetchResult = (ConnectionStatus) priorityQueue;
                ConnectionRequest fetchRequest = (ConnectionRequest) stateChangeListener;
                ApiManager broker = (ApiManager) fetchRequest.manager;
                ApiClient entry = (ApiClient) fetchRequest.client;
                // Applies a connection result to the client registered under the request's API
                // key. If no client is registered any more, the result is ignored.
                ApiClientConnection entryWrapper = (ApiClientConnection) broker.clients.get((CacheKey) fetchRequest.apiKey);
                if (entryWrapper == null) {
                    return;
                }
                // Any nonzero status code is a failure and goes to onConnectionFailed. Only code 0
                // marks the request connected.
                if (fetchResult.code != 0) {
                    entryWrapper.onConnectionFailed(fetchResult, null);
                    return;
                }
                fetchRequest.connected = true;
                if (!entry.requiresSignIn()) {
                    try {
                        Set scopes = entry.requiresSignIn() ? entry.scopes : Collections.EMPTY_SET;
                        ((BaseApiClient) entry).getRemoteService(null, scopes);
                        return;
                    } catch (SecurityException exception) {
                        Log.e("GoogleApiManager", "Failed to get service from broker. ", exception);
                        ((BaseApiClient) entry).disconnect("Failed to get service from broker.");
                        entryWrapper.onConnectionFailed(new ConnectionStatus(10, null, null), null);
                        return;
                    }
                }
                if (fetchRequest.connected) {
                    // With sign-in required, the remote service is requested only once an account
                    // accessor is present. Without one, nothing happens yet.
                    AccountAccessor helper = (AccountAccessor) fetchRequest.accountAccessor;
                    if (helper == null) {
                        return;
                    }
                    Set localScopes = (Set) fetchRequest.scopes;
                    ((BaseApiClient) entry).getRemoteService(helper, localScopes);
                    return;
                }
                return;
            }
            case 18: {
                HsdpClient clientImpl = (HsdpClient) ((HsdpRequest) priorityQueue).client;
                String key = (String) stateChangeListener;
                // Drops the pending request stored under the key held in stateChangeListener.
                clientImpl.requests.remove(key);
                return;
            }
            case 19: {
                BillingClientWrapper proxy = (BillingClientWrapper) priorityQueue;
                BillingOutcome billingResult = (BillingOutcome) stateChangeListener;
                PurchasesListener listener = (PurchasesListener) proxy.broadcaster.listener;
                PurchaseBroadcaster broadcaster = proxy.broadcaster;
                // The result goes to the broadcaster's current listener with no purchase list.
                // Without a listener, only a warning is logged.
                if (listener != null) {
                    ((PurchasesListener) broadcaster.listener).onPurchasesUpdated(billingResult, null);
                    return;
                }
                BillingLog.warn("BillingClient", "No valid listener is set in BroadcastManager");
                return;
            }
            case 20: {
                ScheduledComponent tool = (ScheduledComponent) priorityQueue;
                tool.ensureInitialized();
                // When the main-thread check is true, the task re-posts itself to the component's
                // scheduler, and the firing happens when that posted run executes.
                if (ThreadAdapter.isMainThread()) {
                    tool.getScheduler().post(this);
                    return;
                }
                DelayedRunnable container = (DelayedRunnable) stateChangeListener;
                // scheduledTime is cleared before firing, so a second run of the same task does
                // nothing. For example, a value of 0 (already fired or never set) skips fire().
                boolean hadValue = container.scheduledTime != 0;
                container.scheduledTime = 0L;
                if (hadValue) {
                    container.fire();
                    return;
                }
                return;
            }
            case 21:
                bindService();
                return;
            case 22:
                onServiceConnected();
                return;
            case 23:
                evaluateScript();
                return;
            case 24:
                WebViewScripts.evaluate((WebView) priorityQueue, (String) stateChangeListener);
                return;
            case 25: {
                ReferrerConnection referrerClient = (ReferrerConnection) stateChangeListener;
                String packageName = (String) referrerClient.packageName;
                MeasurementApp app = ((AppComponent) referrerClient.owner).app;
                WorkerThread executors = app.worker;
                // The install referrer is requested on the measurement worker thread. The package
                // name travels in a Bundle written to a parcel for transaction 1. A null reply
                // Bundle produces a warning, and any exception is logged with its message instead
                // of propagating.
                MeasurementApp.requireInitialized(executors);
                executors.checkOnWorkerThread();
                Bundle params = new Bundle();
                params.putString("package_name", packageName);
                ReferrerService installService = (ReferrerService) priorityQueue;
                try {
                    BinderProxyBase serviceAccessor = (ReferrerServiceProxy) installService;
                    Parcel sent = serviceAccessor.obtainData();
                    ParcelHelper.writeToParcel(sent, params);
                    Parcel received = serviceAccessor.transact(1, sent);
                    Bundle result = (Bundle) ParcelHelper.readFromParcel(received, Bundle.CREATOR);
                    // Only the reply parcel is recycled here, after its Bundle has been read.
                    received.recycle();
                    if (result == null) {
                        AppLog log = app.log;
                        MeasurementApp.requireInitialized(log);
                        log.warnings.log("Install Referrer Service returned a null response");
                    }
                } catch (Exception e) {
                    AppLog log = app.log;
                    MeasurementApp.requireInitialized(log);
                    log.warnings.logWithArg("Exception occurred while retrieving the Install Referrer", e.getMessage());
                }
                WorkerThread executors2 = app.worker;
                MeasurementApp.requireInitialized(executors2);
                executors2.checkOnWorkerThread();

                throw new IllegalStateException("Unexpected call on client side");
            }
            case 26:
                bindCompleted();
                return;
            case 27: {
                AppMeasurementDynamiteService service = (AppMeasurementDynamiteService) stateChangeListener;
                MeasurementApp allocator = service.a;
                ServiceClient systemHandler = allocator.getServiceClient();
                ResultListener route = (ResultListener) priorityQueue;
                // Must run on the worker thread after initialization. The app info is read without
                // its optional part, and a TaskRunnable (kind 24) is queued to deliver it to the
                // listener once the service connection is up.
                systemHandler.checkOnWorkerThread();
                systemHandler.checkInitialized();
                AppInfo session = systemHandler.getAppInfo(false);
                systemHandler.runWhenConnected(new TaskRunnable(systemHandler, session, route, 24, false));
                return;
            }
            case 28:
                setFailure();
                return;
            default: {
                AppMeasurementDynamiteService service2 = (AppMeasurementDynamiteService) stateChangeListener;
                MeasurementApp allocator2 = service2.a;
                InterceptorRegistry vpnCapability = allocator2.interceptorRegistry;
                MeasurementApp.requireActive(vpnCapability);
                InterceptorBinding interceptor = (InterceptorBinding) priorityQueue;
                vpnCapability.checkOnWorkerThread();
                vpnCapability.checkInitialized();
                InterceptorHandle listener2 = vpnCapability.interceptor;
                // Setting the interceptor is allowed only when it is the one already set or no
                // interceptor is set yet. For example, replacing a non-null interceptor with a
                // different one fails with "EventInterceptor already set.".
                if (interceptor != listener2) {
                    Checks.checkState("EventInterceptor already set.", listener2 == null);
                }
                vpnCapability.interceptor = interceptor;
                return;
            }
        }
    }
}
