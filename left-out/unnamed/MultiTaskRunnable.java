// Left out of the build (posts): every role of unnamed.MultiTaskRunnable except the analytics event (kind 8, in
// src/main/java/unnamed/MultiTaskRunnable.java with the fields kind, first, second, third). Kinds 1-7 and default are ad-SDK,
// measurement and consent (UMP) internals whose types exist nowhere; kind 0 is TV MainFragment key navigation, but nothing
// constructs it and its MenuKeyListener exists nowhere. Moved here unchanged.
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evdaria.chromecastapps.atv.MainFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Dispatches on kind to one of several unrelated jobs, reading its inputs from five untyped slots
 * that each case casts to the types it needs; which slot holds what depends on kind and on which
 * constructor filled it.
 */
public final class MultiTaskRunnable implements Runnable {

    /**
     * fourth and fifth are final and set once by either constructor; a case that reads a slot
     * holding an object of another type fails with ClassCastException at run time.
     */
    public final Object fourth;
    public final Object fifth;

    /**
     * Stores the arguments in the order given, obj into first through obj5 into fifth, with type
     * becoming kind.
     */
    public MultiTaskRunnable(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int type) {
        kind = type;
        first = obj;
        second = obj2;
        third = obj3;
        fourth = obj4;
        fifth = obj5;
    }

    @Override
    public final void run() {
        // Cases 0 through 6 each read only the slots they need; any other kind value, negative
        // ones included, runs the default consent-update branch.
        switch (kind) {
            case 0: {
                MainFragment mainFragment = (MainFragment) first;
                View view2 = (View) second;
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) fourth;
                ImageView imageView = (ImageView) fifth;
                // Positioning only happens while the fragment still has a view; otherwise the
                // image's layout params and both key listeners are left untouched.
                if (mainFragment.getView() != null) {
                    int[] iArr = new int[2];
                    view2.getLocationInWindow(iArr);
                    // Window x coordinates of the anchor and of the container let the anchor's
                    // right edge be expressed in the container's own frame.
                    int i = iArr[0];
                    int[] iArr2 = new int[2];
                    ((ViewGroup) third).getLocationInWindow(iArr2);
                    int i2 = iArr2[0];
                    // 8dp gap to the right of the anchor view
                    int applyDimension = (int) (mainFragment.getResources().getDisplayMetrics().density * 8.0F);
                    // For an anchor at x=100 with width 200 in a container at x=40, this gives
                    // 260; with density 2 the added 16px gap makes leftMargin 276.
                    layoutParams.leftMargin = (i + view2.getWidth()) - i2;
                    layoutParams.leftMargin += applyDimension;
                    // The params are set again so the changed margin is applied to the image.
                    imageView.setLayoutParams(layoutParams);
                    // Both views get key listeners built around this runnable, told apart by the 0
                    // or 1 second argument.
                    view2.setOnKeyListener(new MenuKeyListener(this, 0));
                    imageView.setOnKeyListener(new MenuKeyListener(this, 1));
                }
                break;
            }
            case 1: {
                NativeAdHandler adHandler = (NativeAdHandler) first;
                AdLoader loader;
                // Creating the loader and calling load share one try, so any Throwable, including
                // a ClassCastException from a wrong slot, is logged and reported to the handler
                // instead of escaping run.
                try {
                    loader = new AdLoader((Application) second);
                    String adUnitId = (String) third;
                    AdRequest request = (AdRequest) fourth;
                    List requests = AdUtils.toList(request);
                    // The snapshot gets fresh empty sets, maps and bundle on every run, so only
                    // the ad unit id and the request come from the slots.
                    LinkedHashSet adUnitIdentifiers = new LinkedHashSet<>();
                    LinkedHashMap extras = new LinkedHashMap<>();
                    Bundle campaignExtras = new Bundle();
                    HashSet testDevices = new HashSet<>();
                    HashSet keywords = new HashSet<>();
                    LinkedHashMap moreExtras = new LinkedHashMap<>();
                    loader.load(new StateSnapshot(adUnitId, adUnitIdentifiers, null, extras, campaignExtras, testDevices,
                            keywords, moreExtras, null, request, requests, null, false), (TaggedHolder) fifth);
                } catch (Throwable th) {
                    Log.w("NativeAdMob", "Failed BannerAdmob: " + th.getMessage());
                    adHandler.onLoadFailed();
                    // Returning here keeps a loader whose creation or load threw from being
                    // attached to the handler.
                    return;
                }
                // The loader is handed over only after load returned without throwing.
                adHandler.attachLoader(loader);
                break;
            }
            case 2: {
                try {
                    AdLoader adLoader = new AdLoader((Application) second);
                    String adUnitId = (String) third;
                    AdRequest request = (AdRequest) fourth;
                    List requests = AdUtils.toList(request);
                    LinkedHashSet adUnitIdentifiers = new LinkedHashSet<>();
                    LinkedHashMap extras = new LinkedHashMap<>();
                    Bundle campaignExtras = new Bundle();
                    HashSet testDevices = new HashSet<>();
                    HashSet keywords = new HashSet<>();
                    LinkedHashMap moreExtras = new LinkedHashMap<>();
                    // Unlike case 1, the load callback is a CallbackHolder wrapping this runnable
                    // and the new loader rather than an object taken from a slot.
                    adLoader.load(new StateSnapshot(adUnitId, adUnitIdentifiers, null, extras, campaignExtras, testDevices,
                            keywords, moreExtras, null, request, requests, null, false),
                            new CallbackHolder(this, adLoader, false));
                } catch (Throwable th2) {
                    // On failure the handler comes from fifth, not from first as in case 1.
                    Log.w("NativeAdMob", "Failed NativeAdMob: " + th2.getMessage());
                    ((NativeAdHandler) fifth).onLoadFailed();
                }
                break;
            }
            case 3: {
                ClientHolder clientHolder = (ClientHolder) second;
                // The connection is flushed before the activity is launched, so pending work goes
                // out first.
                clientHolder.connection.flush();
                String target = (String) fourth;
                String packageName = (String) fifth;
                Activity activity = (Activity) third;
                // The intent is built from the target string, the map in first and the package
                // name; request code 0 is what the activity later receives in onActivityResult.
                activity.startActivityForResult(IntentFactory.createIntent(target, (Map) first, packageName), 0);
                break;
            }
            case 4: {
                ServiceBridge bridge = (ServiceBridge) second;
                CallContext context = (CallContext) third;
                Bundle extras = (Bundle) fourth;
                UrisCallback callback = (UrisCallback) fifth;
                String appId = (String) first;
                ServiceCore callbackHandler = bridge.core;
                // ensureStarted runs before the URIs are collected so the core is ready when
                // queried.
                callbackHandler.ensureStarted();
                List triggerUris = callbackHandler.collectTriggerUris(extras, context);
                try {
                    // A RemoteException while handing back the list is only logged with the app
                    // id; delivery is not retried.
                    callback.onResult(triggerUris);
                } catch (RemoteException e) {
                    callbackHandler.logger().errors.warn("Failed to return trigger URIs for app", appId, e);
                }
                break;
            }
            case 5: {
                AtomicReference atomicReference = (AtomicReference) second;
                // The work runs holding the reference's monitor, so a thread waiting on that same
                // object cannot resume until a result or an empty list has been set and notify has
                // been called.
                synchronized (atomicReference) {
                    try {
                        ClientWrapper wrapper = (ClientWrapper) first;
                        ServiceClient unwrap = wrapper.client;
                        if (unwrap != null) {
                            if (TextUtils.isEmpty(null)) {
                                CallContext context2 = (CallContext) fifth;
                                atomicReference.set(unwrap.fetchProperties((String) third, (String) fourth, context2));
                            } else {
                                atomicReference.set(unwrap.fetchFiltered(null, (String) third, (String) fourth));
                            }
                            // The wrapper is released only after a successful fetch, not on the
                            // not-connected or exception paths.
                            wrapper.release();
                        } else {
                            Logger logger = ((Measurement) wrapper.host).logger;
                            Measurement.checkLogger(logger);
                            logger.errors.log("(legacy) Failed to get conditional properties; not connected to service",
                                    null, (String) third, (String) fourth);
                            // A missing client yields an empty list rather than null, so the
                            // waiting side always reads a list.
                            atomicReference.set(Collections.EMPTY_LIST);
                        }
                    } catch (RemoteException e2) {
                        Logger logger2 = ((Measurement) ((ClientWrapper) first).host).logger;
                        Measurement.checkLogger(logger2);
                        logger2.errors.log("(legacy) Failed to get conditional properties; remote exception",
                                null, (String) third, e2);
                        ((AtomicReference) second).set(Collections.EMPTY_LIST);
                    } finally {
                        // Wake up the thread waiting for the result
                        ((AtomicReference) second).notify();
                    }
                }
                break;
            }
            case 6: {
                ConditionListener conditionListener = (ConditionListener) fifth;
                String packageName2 = (String) third;
                String packageName3 = (String) second;
                ClientWrapper wrapper2 = (ClientWrapper) first;
                Measurement host = (Measurement) wrapper2.host;
                // Starts as an empty list so the listener still gets a value when there is no
                // client or the remote call throws.
                ArrayList conditions = new ArrayList<>();
                try {
                    ServiceClient unwrap2 = wrapper2.client;
                    if (unwrap2 != null) {
                        conditions = ConditionSink.toList(unwrap2.fetchProperties(packageName3, packageName2, (CallContext) fourth));
                        wrapper2.release();
                    } else {
                        Logger logger3 = host.logger;
                        Measurement.checkLogger(logger3);
                        logger3.errors.warn("Failed to get conditional properties; not connected to service", packageName3, packageName2);
                    }
                } catch (RemoteException e4) {
                    Logger logger4 = host.logger;
                    Measurement.checkLogger(logger4);
                    logger4.errors.log("Failed to get conditional properties; remote exception", packageName3, packageName2, e4);
                } finally {
                    // Delivery sits in finally, so the listener gets exactly one callback whether
                    // the fetch succeeded, found no client or threw.
                    ConditionSink conditionSink = host.sink;
                    Measurement.checkSink(conditionSink);
                    conditionSink.deliver(conditionListener, conditions);
                }
                break;
            }
            default: {
                ConsentTask consentTask = (ConsentTask) second;
                Handler handler = (Handler) consentTask.handler;
                Reporter reporter = (Reporter) consentTask.reporter;
                Activity activity2 = (Activity) third;
                ProxyHolder proxyHolder = (ProxyHolder) fourth;
                ConsentRequest consentRequest = (ConsentRequest) fifth;
                ConsentListener listener = (ConsentListener) first;
                try {
                    DebugSettings debugSettings = (DebugSettings) proxyHolder.debugSettings;
                    // The hint with the hashed device id is logged whenever no debug settings
                    // exist or they do not mark a test device.
                    if (debugSettings == null || !debugSettings.testDevice) {
                        Log.i("UserMessagingPlatform",
                                "Use new ConsentDebugSettings.Builder().addTestDeviceHashedId(\""
                                + IntentFactory.getHashedDeviceId((Application) consentTask.application)
                                + "\") to set this as a debug device.");
                    }
                    // The request is built from the activity and proxy holder, fetched and then
                    // parsed; an exception from any of these skips every store below.
                    RawResponse response = consentTask.fetch(((RequestFactory) consentTask.requestFactory).create(activity2, proxyHolder));
                    ConsentInfo info = ((ResponseParser) consentTask.parser).parse(response);
                    ConsentStore store = (ConsentStore) consentTask.store;
                    int consentStatus = info.consentStatus;
                    // commit writes synchronously, so the consent status is already saved before
                    // the requirement status is mapped; if that mapping then throws, the consent
                    // status stays stored.
                    store.preferences.edit().putInt("consent_status", consentStatus).commit();
                    int requirementStatus = info.requirementStatus;
                    SharedPreferences.Editor editor = store.preferences.edit();
                    String requirement;
                    // The requirement code maps 1 to UNKNOWN, 2 to NOT_REQUIRED and 3 to REQUIRED;
                    // any other value throws a NullPointerException, which the RuntimeException
                    // handler below reports.
                    if (requirementStatus != 1) {
                        if (requirementStatus != 2) {
                            if (requirementStatus != 3) {
                                throw null;
                            }
                            requirement = "REQUIRED";
                        } else {
                            requirement = "NOT_REQUIRED";
                        }
                    } else {
                        requirement = "UNKNOWN";
                    }
                    editor.putString("privacy_options_requirement_status", requirement).commit();
                    FormStore formStore = (FormStore) consentTask.formStore;
                    ConsentForm form = (ConsentForm) info.form;
                    // The parsed form replaces whatever form was held before.
                    formStore.current.set(form);
                    // Success reports codes 8 and 9 with a null message, while both failure paths
                    // report the same codes with text; follow-up work with the request and info
                    // then runs on the task's executor rather than this thread.
                    reporter.report((Queue) reporter.queue.get(), 8, 9, null);
                    ((ExecutorHolder) consentTask.executorHolder).executor.execute(
                            new DispatchRunnable(27, consentTask, consentRequest, info));
                } catch (FormException formException) {
                    String str = TextJoiner.join("RequestConsentUpdate exception. Error: ", formException.getMessage(),
                            ", cause: ", String.valueOf(formException.getCause()));
                    reporter.report((Queue) reporter.queue.get(), 8, 9, str);
                    // The listener is notified by posting to the handler, so its callback runs on
                    // that handler's thread.
                    handler.post(new ErrorNotifier(5, listener, formException));
                } catch (RuntimeException e8) {
                    String str = "RequestConsentUpdate RuntimeException. ".concat(String.valueOf(e8.getMessage()));
                    reporter.report((Queue) reporter.queue.get(), 8, 9, str);
                    // A RuntimeException is wrapped into a FormException with code 1 carrying the
                    // full stack trace text, then posted through a different notifier with a false
                    // flag.
                    FormException formException = new FormException(1,
                            "Caught exception when trying to request consent info update: "
                            .concat(String.valueOf(Log.getStackTraceString(e8))));
                    handler.post(new ErrorNotifierWithFlag(5, listener, formException, false));
                }
                break;
            }
        }
    }

    /**
     * Fills the same slots as the other constructor but rotated: obj goes to second, obj2 to
     * third, obj3 to fourth, obj4 to fifth and obj5 to first; the flag is never stored and only
     * selects this overload.
     */
    public MultiTaskRunnable(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int type, boolean flag) {
        kind = type;
        this.second = obj;
        this.third = obj2;
        this.fourth = obj3;
        this.fifth = obj4;
        this.first = obj5;
    }
}
