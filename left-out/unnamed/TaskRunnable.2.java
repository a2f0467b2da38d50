// Left out of the build: a second class named TaskRunnable (5 Object slots, tag switch) that no app code constructs;
// its only caller is the Firebase measurement role of DeferredTask (also left out). Kept unchanged.
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.evdaria.chromecastapps.UILApplication;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bundles a tag with four untyped slots so one Runnable class can carry many unrelated jobs.
 * Callers must store exactly the types that the matching case casts to, or run fails with a
 * ClassCastException.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run. Tags 0 through 14 have their own case, and any other value, for
     * example 15, runs the code after the switch.
     */
    public final int tag;
    /**
     * Untyped slots that each case casts to its own types; for example, case 13 reads owner as kf6
     * and third as zm5.
     */
    public final Object owner;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Stores each argument in the slot of the same name. Case 8 builds a tag 13 task this way, so
     * the service lands in owner and the client in third, which is what case 13 reads.
     */
    public TaskRunnable(Object owner, Object first, Object second, Object third, int tag) {
        this.tag = tag;
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Stores the arguments rotated by one slot: owner goes to first, first to second, second to
     * third and third to owner, with origin as the tag. The boolean is not stored.
     */
    public TaskRunnable(Object owner, Object first, Object second, Object third, int origin, boolean local) {
        this.tag = origin;
        this.first = owner;
        this.second = first;
        this.third = second;
        this.owner = third;
    }

    @Override
    public final void run() {
        int count = this.tag;
        // Default transfer type for case 5; it is kept unless the target route selects 1 or 3.
        int transferType = 2;
        // Declared before the switch so that case 13's finally block can read it after the try. It
        // stays null on the not-connected path and on the exception path.
        byte[] response = null;
        switch (count) {
            case 0: {
                // Case 0: the owner slot's value is an r00 whose z field is set to true only while
                // adapter.b.c(false) runs.
                r00 popup = (r00) ((ue1) this.owner).value;
                ld2 item = (ld2) this.second;
                q00 adapter = (q00) this.first;
                // With no adapter in the first slot, the z toggle is skipped, but the submenu step
                // below still runs.
                if (adapter != null) {
                    popup.z = true;
                    adapter.b.c(false);
                    popup.z = false;
                }
                // Only an enabled item that has a submenu is passed on to the hd2 in the third
                // slot.
                if (item.isEnabled() && item.hasSubMenu()) {
                    ((hd2) this.third).q(item, null, 4);
                }
                return;
            }
            // Cases 1 and 2 make the same onStateChanged call on the ProxyHolder in the first
            // slot. They differ only in whether the third slot is cast to Collection or to
            // ArrayList.
            case 1:
                ((ProxyHolder) this.first).onStateChanged((da2) this.owner, (j92) this.second,
                        (Collection) this.third);
                return;
            case 2:
                ((ProxyHolder) this.first).onStateChanged((da2) this.owner, (j92) this.second,
                        (ArrayList) this.third);
                return;
            case 3: {
                // Case 3 parses each article in the first slot's JSONArray into the ArrayList in
                // the second slot, then posts an ey2 task to the Handler in the third slot.
                JSONArray jsonArray = (JSONArray) this.first;
                // An interrupt before parsing starts skips both the parse and the post.
                if (!Thread.currentThread().isInterrupted()) {
                    int i = 0;
                    try {
                        while (i < jsonArray.length()) {
                            // Checked for each element, so an interrupt partway through the array
                            // stops at once. Posts already added stay in the list, but nothing is
                            // posted to the Handler.
                            if (Thread.currentThread().isInterrupted()) {
                                return;
                            }
                            // fromJson may return null for an entry; that entry is logged by its
                            // index and skipped, and parsing goes on with the next one.
                            PostRecord post = WpPostUrl
                                    .fromJson(jsonArray.getJSONObject(i));
                            if (post != null) {
                                // keep only the tags this app knows
                                ArrayList appTags = ((UILApplication) ((WpPostUrl) ((ResponseListener) this.owner).postUrl).application).tags;
                                // Intersects the post's tags in place with the application's tag
                                // list; a post tagged a, b, c checked against app tags b, c, d
                                // keeps only b and c.
                                post.tags.retainAll(appTags);
                                ((ArrayList) this.second).add(post);
                                Log.v("ServerDataSyncAsync",
                                        "Article parsed: "
                                                + post.subtitle);
                            } else {
                                Log.w("ServerDataSyncAsync",
                                        "Article at position " + i + " returned null after parsing");
                            }
                            ++i;
                        }
                    }
                    catch (JSONException ex) {
                        // A malformed element ends the loop early, yet the handler post below
                        // still runs, so the consumer receives whatever was parsed before that
                        // element.
                        Log.e("ServerDataSyncAsync", "JSON parsing error: " + ex.getMessage(), ex);
                        ex.printStackTrace();
                    }
                    ((Handler) this.third).post(new ey2(5, this));
                }
                return;
            }
            case 4:
                ((Activity) this.first).startActivityForResult(zl5.y((String) this.second, (Map) this.owner, (String) this.third), 0);
                return;
            case 5: {
                // Case 5 decides whether a route change needs a transfer prepared. Each of the
                // three exits that prepare nothing passes null to resultCallback straight away.
                eg5 controller = (eg5) this.first;
                na2 fromRouteInfo = (na2) this.second;
                na2 toRouteInfo = (na2) this.third;
                kz resultCallback = (kz) this.owner;
                qh5 transferController = controller.a;
                transferController.getClass();
                u22 frameworkCastLogger2 = qh5.i;
                Set<d36> callbacks = transferController.b;
                if (new HashSet<>(callbacks).isEmpty()) {
                    frameworkCastLogger2.b("No need to prepare transfer without any callback");
                    resultCallback.a(null);
                } else if (fromRouteInfo.l != 1) {
                    frameworkCastLogger2.b("No need to prepare transfer when transferring from local");
                    resultCallback.a(null);
                } else {
                    j53 mediaSessionManager = transferController.a();
                    // Needs a session manager whose h() returns true; a null manager or a false
                    // result takes the no-media-session exit at the end.
                    if (mediaSessionManager != null && mediaSessionManager.h()) {
                        frameworkCastLogger2.b("Prepare route transfer for changing endpoint");
                        // Type selection: 1 when the target's l is 0, 3 when CastDevice.d returns
                        // null for the target's s, and otherwise the default 2. For example, a
                        // target with l = 1 and a non-null device keeps 2.
                        if (toRouteInfo.l == 0) {
                            fo6.a(j96.CAST_TRANSFER_TO_LOCAL_USED);
                            transferType = 1;
                        } else if (CastDevice.d(toRouteInfo.s) == null) {
                            transferType = 3;
                        }
                        // e and g are stored before the callbacks run, because each callback below
                        // reads the type back from transferController.e.
                        transferController.e = transferType;
                        transferController.g = resultCallback;
                        frameworkCastLogger2.b("notify transferring with type = %d", transferType);
                        // Iterates a copy of the set, so a callback that adds or removes callbacks
                        // while it is being notified cannot cause a
                        // ConcurrentModificationException.
                        for (d36 callback : new HashSet<>(callbacks)) {
                            Object[] logArgs = new Object[1];
                            int type = transferController.e;
                            callback.getClass();
                            u22 eventLog = j56.k;
                            logArgs[0] = type;
                            eventLog.b("onTransferring with type = %d", logArgs);
                            // For each callback, its j56 gets j set to true, builds a dc6 event
                            // whose details carry the transfer type, and hands that event to D
                            // together with the constant 230.
                            j56 eventLogger = callback.a;
                            eventLogger.j = true;
                            eventLogger.c();
                            ac6 eventBuilder = eventLogger.b.b(eventLogger.g);
                            ar6 detailsBuilder = jb6.m(eventBuilder.d());
                            detailsBuilder.c();
                            jb6.v((jb6) detailsBuilder.b, type);
                            eventBuilder.e((jb6) detailsBuilder.a());
                            dc6 event = (dc6) eventBuilder.a();
                            eventLogger.a.D(event, 230);
                        }
                        transferController.h = null;
                        uh1.k("Must be called from the main thread.");
                        kw6 task;
                        // When t() is false, the task comes from xr2.k with a fresh ed5, and no
                        // session state is built.
                        if (!mediaSessionManager.t()) {
                            task = xr2.k(new ed5());
                        } else {
                            // A fresh ms3 is stored in g before the snapshot is taken, and task is
                            // read back from g.a afterwards.
                            mediaSessionManager.g = new ms3();
                            j53.k.b("create SessionState with cached mediaInfo and mediaStatus");
                            MediaInfo mediaInfo = mediaSessionManager.d();
                            cc2 mediaStatus = mediaSessionManager.e();
                            fh3 sessionState;
                            // A session state needs both the cached MediaInfo and the cached
                            // status. If either one is missing, the pending state is completed
                            // through a with an ed5 instead of through b.
                            if (mediaInfo == null || mediaStatus == null) {
                                sessionState = null;
                            } else {
                                Boolean true1 = Boolean.TRUE;
                                long approximateStreamPosition = mediaSessionManager.b();
                                i82 queueData = mediaStatus.y;
                                double playbackRate = mediaStatus.g;
                                // Rates outside 0.5 to 2.0 end run here. With a rate of 2.5,
                                // compare(2.5, 2.0) is positive, so the pending state, the
                                // listeners and the timeout below are never set up.
                                if (Double.compare(playbackRate, 2.0) > 0 || Double.compare(playbackRate, 0.5) < 0) {
                                    ij.k("playbackRate must be between PLAYBACK_RATE_MIN and PLAYBACK_RATE_MAX");
                                    return;
                                }
                                long[] activeTrackIds = mediaStatus.n;
                                JSONObject customData = mediaStatus.r;
                                // Builds the state from the cached media, queue data, stream
                                // position, rate, active track ids and custom data; the Boolean
                                // argument is always TRUE, and the trailing arguments are null or
                                // 0.
                                sessionState = new fh3(new v72(mediaInfo, queueData, true1, approximateStreamPosition, playbackRate, activeTrackIds, customData, null, null, null, null, 0L), null);
                            }
                            ms3 pendingState = mediaSessionManager.g;
                            if (sessionState != null) {
                                pendingState.b(sessionState);
                            } else {
                                pendingState.a(new ed5());
                            }
                            task = mediaSessionManager.g.a;
                        }
                        // The success and failure listeners both run on ns3.a's executor, and both
                        // receive the transfer controller.
                        xd4 onSuccess = new xd4(7, transferController);
                        task.getClass();
                        ug4 executor = ns3.a;
                        task.e(executor, onSuccess);
                        task.d(executor, new p35(4, transferController));
                        Handler c = transferController.c;
                        uh1.o(c);
                        ah5 timeout = transferController.d;
                        uh1.o(timeout);
                        // Schedules transferController.d on Handler c to run 10000 ms, that is ten
                        // seconds, after the listeners were attached.
                        c.postDelayed(timeout, 10000L);
                    } else {
                        frameworkCastLogger2.b("No need to prepare transfer when there is no media session");
                        resultCallback.a(null);
                    }
                }
                return;
            }
            case 6: {
                // Case 6 collects the queued upload batches for the package in the second slot and
                // returns them to the sw5 in the owner slot. When the tv5.P0 check fails, the
                // client receives an empty list.
                j46 service = (j46) this.first;
                String packageName = (String) this.second;
                cj6 filter = (cj6) this.third;
                sw5 callback = (sw5) this.owner;
                sk6 manager = service.a;
                manager.j();
                ij6 uploadBatches;
                if (!manager.i0().v(null, tv5.P0)) {
                    uploadBatches = new ij6(Collections.EMPTY_LIST);
                } else {
                    manager.f().h();
                    manager.k();
                    ve5 store = manager.c;
                    sk6.M(store);
                    // Reads at most tv5.B batches that match the cj6 filter from the third slot.
                    List<hl6> list = store.p(packageName, filter, (Integer) tv5.B.a(null));
                    ArrayList<wi6> list2 = new ArrayList<>();
                    for (hl6 batch : list) {
                        String url = batch.c;
                        long lastUploadMillis = batch.g;
                        long rowId = batch.a;
                        // A batch whose destination d0 rejects for this package is logged and
                        // skipped; it is not removed.
                        if (!manager.d0(packageName, url)) {
                            manager.b().n.e("[sgtm] batch skipped due to destination in backoff. appId, rowId, url", packageName, rowId, batch.c);
                            continue;
                        }
                        int retries = batch.h;
                        // A batch that was never retried (retries 0) skips the wait check. A batch
                        // past the tv5.z retry limit is skipped.
                        if (retries > 0) {
                            if (retries > ((Integer) tv5.z.a(null)).intValue()) {
                                manager.b().n.e("[sgtm] batch skipped waiting for next retry. appId, rowId, lastUploadMillis", packageName, rowId, lastUploadMillis);
                                continue;
                            }
                            // Exponential wait: 1L << retries - 1 parses as 1L << (retries - 1),
                            // so the tv5.x value is multiplied by 2 to the power retries - 1 and
                            // then capped at tv5.y. With retries = 3 the multiplier is 4, so a
                            // base of 1000 gives 4000 before the cap.
                            long n = (Long) tv5.x.a(null) * (1L << retries - 1);
                            long min = Math.min(n, ((Long) tv5.y.a(null)).longValue());
                            ((tv0) manager.d()).getClass();
                            // The batch is skipped until lastUploadMillis plus the capped wait has
                            // passed.
                            if (System.currentTimeMillis() < min + lastUploadMillis) {
                                manager.b().n.e("[sgtm] batch skipped waiting for next retry. appId, rowId, lastUploadMillis", packageName, rowId, lastUploadMillis);
                                continue;
                            }
                        }
                        // Copies the batch's map into a Bundle one entry at a time; every key and
                        // value is cast to String.
                        Bundle bundle = new Bundle();
                        for (Object item : batch.d.entrySet()) {
                            Map.Entry entry = (Map.Entry) item;
                            bundle.putString((String) entry.getKey(), (String) entry.getValue());
                        }
                        long id = batch.a;
                        t66 uploadType = batch.b;
                        String destination = batch.c;
                        bb6 body = batch.e;
                        long timestamp = batch.f;
                        // Packs the batch fields into one wi6; its e field is rewritten below.
                        wi6 upload = new wi6(id, uploadType.c(), destination, bundle, body.a, timestamp, "");
                        try {
                            // Parses upload.e as a c06. For each of its n() entries, it rebuilds
                            // the entry with the current wall-clock time passed to i06.B1 and
                            // writes it back at the same index.
                            ga6 batchBuilder = (wz5) fz5.O(c06.o(), upload.e);
                            int i = 0;
                            while (i < ((c06) batchBuilder.b).n()) {
                                ga6 bundleBuilder = (e06) ((c06) batchBuilder.b).q(i).f();
                                ((tv0) manager.d()).getClass();
                                long currentTimeMillis = System.currentTimeMillis();
                                bundleBuilder.f();
                                i06.B1((i06) bundleBuilder.b, currentTimeMillis);
                                batchBuilder.f();
                                c06.x((c06) batchBuilder.b, i, (i06) bundleBuilder.e());
                                ++i;
                            }
                            // The rewritten batch replaces upload.e. A text form goes into
                            // upload.j only when the measurement tag is loggable at VERBOSE, which
                            // is level 2.
                            upload.e = ((c06) batchBuilder.e()).c();
                            if (Log.isLoggable(manager.b().t(), 2)) {
                                fz5 serializer = manager.g;
                                sk6.M(serializer);
                                upload.j = serializer.P((c06) batchBuilder.e());
                            }
                        }
                        catch (tb6 ex) {
                            // A batch that fails to parse is left out of the result, and the
                            // remaining batches are still returned.
                            manager.b().i.c("Failed to parse queued batch. appId", packageName);
                            continue;
                        }
                        list2.add(upload);
                    }
                    uploadBatches = new ij6(list2);
                }
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    // Hands the result, which may be empty, to the client callback. A
                    // RemoteException is logged and not retried.
                    callback.q(uploadBatches);
                    manager.b().n.d("[sgtm] Sending queued upload batches to client. appId, count", packageName, uploadBatches.d.size());
                }
                catch (RemoteException ex) {
                    manager.b().f.d("[sgtm] Failed to return upload batches for app", packageName, ex);
                }
                return;
            }
            case 7: {
                // Case 7 saves or clears the default event parameters for the package in the third
                // slot, then may backfill them onto recent events.
                j46 service = (j46) this.first;
                Bundle defaultParams = (Bundle) this.second;
                String packageName = (String) this.third;
                zn6 appInfo = (zn6) this.owner;
                sk6 manager = service.a;
                boolean v = manager.i0().v(null, tv5.c1);
                boolean v2 = manager.i0().v(null, tv5.e1);
                // An empty Bundle with the tv5.c1 flag on deletes the stored row instead of saving
                // an empty one. With the flag off, an empty Bundle is serialized and saved like
                // any other.
                if (defaultParams.isEmpty() && v) {
                    ve5 store = manager.c;
                    sk6.M(store);
                    store.h();
                    store.i();
                    try {
                        store.e0().execSQL("delete from default_event_params where app_id=?", new String[] { packageName });
                    }
                    catch (SQLiteException ex) {
                        ry5 log = ((t16) store.a).i;
                        t16.l(log);
                        log.f.c("Error clearing default event params", ex);
                    }
                } else {
                    ve5 store = manager.c;
                    sk6.M(store);
                    t16 measurement = (t16) store.a;
                    store.h();
                    store.i();
                    // Serializes the parameters through a jg5 built with the fixed name dep and
                    // zero timestamps; only the resulting bytes are stored.
                    jg5 params = new jg5((t16) store.a, "", packageName, "dep", 0L, 0L, defaultParams);
                    fz5 serializer = store.b.g;
                    sk6.M(serializer);
                    byte[] data = serializer.N(params).c();
                    ry5 log = measurement.i;
                    t16.l(log);
                    log.n.d("Saving default event parameters, appId, data size", packageName, data.length);
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("app_id", packageName);
                    contentValues.put("parameters", data);
                    try {
                        // Conflict strategy 5 is SQLiteDatabase.CONFLICT_REPLACE, so an existing
                        // row for the app is replaced. A -1 result is logged, not thrown.
                        if (store.e0().insertWithOnConflict("default_event_params", null, contentValues, 5) == -1L) {
                            t16.l(log);
                            log.f.c("Failed to insert default event parameters (got -1). appId", ry5.q(packageName));
                        }
                    }
                    catch (SQLiteException ex) {
                        t16.l(log);
                        log.f.d("Error storing default event parameters. appId", ry5.q(packageName), ex);
                    }
                    ve5 eventStore = manager.c;
                    sk6.M(eventStore);
                    long sinceMillis = appInfo.I;
                    t16 eventMeasurement = (t16) eventStore.a;
                    // Without the tv5.e1 flag, backfill is tried only within 15000 ms of
                    // sinceMillis. For example, a sinceMillis of 1000 and a current time of 17000
                    // returns here.
                    if (!eventMeasurement.g.v(null, tv5.e1)) {
                        eventMeasurement.n.getClass();
                        if (System.currentTimeMillis() > sinceMillis + 15000L) {
                            return;
                        }
                    }
                    try {
                        // Backfills only when no event with a name not starting with an underscore
                        // exists since sinceMillis, and at least one underscore-prefixed event
                        // does. The escape character ! makes the _ a literal underscore instead of
                        // a one-character wildcard.
                        if (eventStore.a0("select count(*) from raw_events where app_id=? and timestamp >= ? and name not like '!_%' escape '!' limit 1;", new String[] { packageName, String.valueOf(sinceMillis) }, 0L) > 0L || eventStore.a0("select count(*) from raw_events where app_id=? and timestamp >= ? and name like '!_%' escape '!' limit 1;", new String[] { packageName, String.valueOf(sinceMillis) }, 0L) <= 0L) {
                            return;
                        }
                    }
                    catch (SQLiteException ex) {
                        ry5 errorLog = eventMeasurement.i;
                        t16.l(errorLog);
                        errorLog.f.c("Error checking backfill conditions", ex);
                        // Any query error skips the backfill.
                        return;
                    }
                    ve5 backfillStore = manager.c;
                    // With tv5.e1 on, s receives sinceMillis; otherwise it receives null in that
                    // position.
                    if (v2) {
                        sk6.M(backfillStore);
                        backfillStore.s(packageName, sinceMillis, null, defaultParams);
                    }
                    else {
                        sk6.M(backfillStore);
                        backfillStore.s(packageName, null, null, defaultParams);
                    }
                }
                return;
            }
            case 8: {
                // Case 8 answers the zm5 client at once with an empty array when hf1.b.b returns
                // nonzero for the app context and 12451000. Otherwise it queues a tag 13 task on
                // the service.
                kf6 service = ((AppMeasurementDynamiteService) this.owner).a.s();
                zm5 client = (zm5) this.first;
                eh5 event = (eh5) this.second;
                String arg = (String) this.third;
                service.h();
                service.i();
                t16 measurement = (t16) service.a;
                ls utils = measurement.l;
                t16.j(utils);
                t16 utilsHost = (t16) utils.a;
                if (hf1.b.b(utilsHost.a, 12451000) != 0) {
                    ry5 log = measurement.i;
                    t16.l(log);
                    log.i.b("Not bundling data. Service unavailable or out of date");
                    fm6 bundleUtils = measurement.l;
                    t16.j(bundleUtils);
                    bundleUtils.G(client, new byte[0]);
                } else {
                    // Uses the slot-named constructor, so case 13 finds the service in owner, the
                    // event in first, the string in second and the client in third.
                    service.z(new TaskRunnable(service, event, arg, client, 13));
                }
                return;
            }
            case 9: {
                // Case 9 queues a t32 of kind 5 that carries the AtomicReference from the first
                // slot, both strings and app info freshly read by w(false).
                String firstArg = (String) this.second;
                String secondArg = (String) this.third;
                kf6 service = ((t16) ((x96) this.owner).a).s();
                AtomicReference result = (AtomicReference) this.first;
                service.h();
                service.i();
                zn6 appInfo = service.w(false);
                service.z(new t32(service, result, firstArg, secondArg, appInfo, 5));
                return;
            }
            case 10: {
                kf6 service = (kf6) this.first;
                AtomicReference result = (AtomicReference) this.second;
                zn6 appInfo = (zn6) this.third;
                Bundle options = (Bundle) this.owner;
                // Case 10 requests trigger URIs while holding result's monitor. The
                // TriggerUrisCallbackStub receives result, and a RemoteException calls notifyAll
                // on it so that waiting threads wake without a value.
                synchronized (result) {
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        // A missing connection is only logged, and no request is sent.
                        cw5 connection = service.d;
                        if (connection == null) {
                            ry5 log = ((t16) service.a).i;
                            t16.l(log);
                            log.f.b("Failed to request trigger URIs; not connected to service");
                        } else {
                            connection.f(appInfo, options, new TriggerUrisCallbackStub(result));
                            service.y();
                        }
                    }
                    catch (RemoteException ex) {
                        ry5 log = ((t16) service.a).i;
                        t16.l(log);
                        log.f.c("Failed to request trigger URIs; remote exception", ex);
                        result.notifyAll();
                    }
                }
                return;
            }
            case 11: {
                kf6 service = (kf6) this.first;
                AtomicReference result = (AtomicReference) this.second;
                zn6 appInfo = (zn6) this.third;
                cj6 filter = (cj6) this.owner;
                // Case 11 follows case 10 for upload batches. It passes the cj6 filter from the
                // owner slot and a yc6 that holds the service and result.
                synchronized (result) {
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        cw5 connection = service.d;
                        if (connection == null) {
                            ry5 log = ((t16) service.a).i;
                            t16.l(log);
                            log.f.b("[sgtm] Failed to get upload batches; not connected to service");
                        } else {
                            connection.F(appInfo, filter, new yc6(service, result));
                            service.y();
                        }
                    }
                    catch (RemoteException ex) {
                        ry5 log = ((t16) service.a).i;
                        t16.l(log);
                        log.f.c("[sgtm] Failed to get upload batches; remote exception", ex);
                        result.notifyAll();
                    }
                }
                return;
            }
            case 12: {
                kf6 service = ((AppMeasurementDynamiteService) this.owner).a.s();
                zm5 client = (zm5) this.first;
                String firstArg = (String) this.second;
                String secondArg = (String) this.third;
                service.h();
                service.i();
                zn6 appInfo = service.w(false);
                service.z(new t32(service, firstArg, secondArg, appInfo, client, 6));
                return;
            }
            case 13: {
                // Case 13 reads the slots as case 8 placed them: the client from third, the
                // service from owner, the event from first and the string from second.
                zm5 client = (zm5) this.third;
                kf6 service = (kf6) this.owner;
                t16 measurement = (t16) service.a;
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    cw5 connection = service.d;
                    if (connection != null) {
                        eh5 event = (eh5) this.first;
                        // Only a successful m call sets response; y() runs after it.
                        response = connection.m((String) this.second, event);
                        service.y();
                    } else {
                        ry5 log = measurement.i;
                        t16.l(log);
                        log.f.b("Discarding data. Failed to send event to service to bundle");
                    }
                }
                catch (RemoteException ex) {
                    ry5 log = measurement.i;
                    t16.l(log);
                    log.f.c("Failed to send event to the service to bundle", ex);
                }
                finally {
                    // the client always gets an answer, null when nothing was bundled
                    fm6 utils = measurement.l;
                    t16.j(utils);
                    utils.G(client, response);
                }
                return;
            }
            case 14: {
                // Case 14 builds an eh5 through utils.m from the second slot's string and the
                // third slot's Bundle, with origin auto and the current time. It then passes the
                // event, with the first slot's app id, to manager.r.
                sk6 manager = (sk6) ((j45) this.owner).b;
                fm6 utils = manager.g();
                ((tv0) manager.d()).getClass();
                long currentTimeMillis = System.currentTimeMillis();
                String appId = (String) this.first;
                eh5 event = utils.m((String) this.second, (Bundle) this.third, "auto", currentTimeMillis, false);
                uh1.o(event);
                manager.r(appId, event);
                return;
            }
        }
        // Tags without a case, 15 and up or negative, run this block. The dc5 in the first slot
        // forwards both strings and the extras Bundle, together with its own package name and q45,
        // to b0.
        dc5 client = (dc5) this.first;
        String firstArg = (String) this.second;
        String secondArg = (String) this.third;
        Bundle extras = (Bundle) this.owner;
        try {
            if (false) {
                throw (DeadObjectException) null;
            }
            ay5 service = (ay5) client.b.k;
            // If the service is not set, the call is dropped without any log.
            if (service != null) {
                String packageName = client.a.getPackageName();
                q45 callback = client.d;
                ((fs5) service).b0(packageName, firstArg, secondArg, extras, callback);
            }
        }
        catch (DeadObjectException ex) {
            Log.e("HsdpClientImpl", "hsdpService is dead", ex);
        }
        catch (RemoteException ex) {
            Log.e("HsdpClientImpl", "Failed to call hsdpService.show", ex);
        }
        return;
    }
}
