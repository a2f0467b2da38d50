/*
 * One class implements many callback interfaces. Each handler casts the stored target to the type
 * it expects and forwards the work to it, so a target of another type makes that cast throw
 * ClassCastException. The handlers cover a cast service call sequence, billing activity results,
 * letterboxing a bitmap to 16:9, session-transfer bookkeeping, EnumSet creation, protobuf group,
 * message and zigzag writing through a coded sink, and chaining upload tasks. The kind field
 * changes only toString, hashCode and equals. The two sink constructors fix kind at 7 or 11 and
 * link the sink back to this adapter.
 */
package unnamed;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcel;
import android.os.ResultReceiver;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.google.ads.interactivemedia.v3.impl.data.AdPodInfoData;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public final class ProxyCallbackAdapter implements SessionCallback, SessionHandler, SessionListener, SessionResultListener, ErrorCallback, TaskContinuation, ResultHandler, SessionObserver, ConnectionListener, ExceptionHandler {

    /**
     * Only toString, hashCode and equals read this value, and each of them acts differently only
     * for kind 8. Every handler ignores it.
     */
    public final int kind;
    /**
     * The object each handler casts and delegates to. Its required type depends on which handler
     * will be called.
     */
    public final Object target;

    /**
     * Links the adapter and the lite sink both ways: the adapter targets the sink, and the sink's
     * writer points back here. Because of that link, nested schemas called from writeGroupUnsafe
     * and writeMessageSized write through this same adapter.
     */
    public ProxyCallbackAdapter(LiteCodedSink src) {
        kind = 7;
        Charset charset = LiteProtoUtf8.UTF_8;
        target = src;
        src.writer = this;
    }

    /**
     * Links the adapter and the sink both ways, the same as the lite constructor. writeGroup and
     * writeMessage rely on sink.writer being this adapter.
     */
    public ProxyCallbackAdapter(CodedSink src) {
        kind = 11;
        Charset charset = ProtoUtf8.UTF_8;
        target = src;
        src.writer = this;
    }

    /**
     * General constructor for every other role. The caller must pair the kind and target with the
     * handler that will actually be invoked.
     */
    public ProxyCallbackAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object object, Object object2) {
        RemoteCaller caller = (RemoteCaller) target;
        ServiceClient client = (CastClient) object;
        TaskSource taskSource = (TaskSource) object2;
        RemoteProxy service = (CastServiceProxy) client.getService();
        RequestOptions options = caller.options;
        Parcel parcel = service.obtainData();
        ParcelWriter.writeParcelable(parcel, options);
        service.transact(18, parcel);
        // The service is looked up again here instead of reusing the first proxy.
        RemoteProxy service2 = (CastServiceProxy) client.getService();
        service2.transact(17, service2.obtainData());
        taskSource.setResult(null);
    }

    @Override
    public void logError(String name, int code, Throwable error, byte[] bytes, Map map) {
        ((HttpResultSink) target).onResult(name, code, error, bytes, map);
    }

    /**
     * Relays an external-offer activity result to the stored result receiver, then finishes the
     * activity.
     */
    @Override
    public void onActivityResult(Object obj) {
        Bundle extras;
        ProxyBillingActivityV2 proxyBillingActivityV2 = (ProxyBillingActivityV2) target;
        ActivityOutcome outcome = (ActivityOutcome) obj;
        Intent intent = outcome.data;
        int resultCode = outcome.resultCode;
        // With no intent there are no extras. The bundle may still be created below if the result
        // code signals failure.
        if (intent == null) {
            extras = null;
        } else {
            extras = intent.getExtras();
        }
        // -1 is the platform's RESULT_OK. Any other result code gets an extras bundle, created if
        // absent, that carries error reason 134 and a detail message for the receiver.
        if (resultCode != -1) {
            if (extras == null) {
                extras = new Bundle();
            }
            BillingLog.warn("ProxyBillingActivityV2", "External offer flow finished with resultCode: " + resultCode);
            extras.putInt("INTERNAL_LOG_ERROR_REASON", 134);
            extras.putString("INTERNAL_LOG_ERROR_ADDITIONAL_DETAILS", "External offer flow finished with error resultCode: " + resultCode);
        }
        // The code sent to the receiver is parsed from the intent. It does not depend on the
        // activity result code checked above.
        int responseCode = BillingLog.resultFromIntent("ProxyBillingActivityV2", intent).responseCode;
        ResultReceiver resultReceiver = proxyBillingActivityV2.B;
        // With a null receiver the code only logs a warning and the result is dropped, but the
        // activity still finishes below.
        if (resultReceiver != null) {
            resultReceiver.send(responseCode, extras);
        } else {
            BillingLog.warn("ProxyBillingActivityV2", "External offer flow result receiver is null");
        }
        // A response code of 0 is treated as success. Any other code is logged after it has been
        // sent.
        if (responseCode != 0) {
            StringBuilder sb = new StringBuilder("External offer flow finished with billing responseCode: ");
            StringBuilder sb2 = new StringBuilder();
            sb2.append(sb);
            sb2.append(responseCode);
            BillingLog.warn("ProxyBillingActivityV2", sb2.toString());
        }
        // Runs on every path, including a missing receiver, so the proxy activity closes once the
        // flow returns.
        proxyBillingActivityV2.finish();
    }

    /**
     * Redraws a loaded bitmap into a new 16:9 bitmap of the same width and delivers it. A null
     * bitmap is delivered as null.
     */
    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        Bitmap bitmap2 = null;
        if (bitmap != null) {
            // Centers the bitmap vertically inside a 16:9 frame of the same width.
            float w = bitmap.getWidth();
            float h = bitmap.getHeight();
            // The height is width × 9 / 16, rounded to the nearest integer. For example, a
            // 1600×1200 bitmap gives h2 = 900.
            int h2 = (int) (9.0f * w / 16.0f + 0.5f);
            // For 1600×1200, top = (900 − 1200) / 2 = −150, so equal strips are cut from the top
            // and bottom. A 1600×600 bitmap gives top = 150, leaving unpainted bands above and
            // below.
            float top = (h2 - h) / 2.0f;

            // The destination rectangle is the source's own size, and the source rectangle passed
            // to drawBitmap is null. The image is therefore copied whole without scaling, only
            // shifted.
            RectF rectF = new RectF(0.0f, top, w, h + top);
            Bitmap.Config config = bitmap.getConfig();
            // Bitmap.getConfig can return null for formats without a public config. ARGB_8888 is
            // used in that case so createBitmap gets a valid config.
            if (config == null) {
                config = Bitmap.Config.ARGB_8888;
            }
            Bitmap created = Bitmap.createBitmap(bitmap.getWidth(), h2, config);
            new Canvas(created).drawBitmap(bitmap, null, rectF, null);

            bitmap2 = created;
        }

        ((BitmapReceiver) target).deliver(bitmap2, 0);
    }

    @Override
    public void onComplete(PendingTask task) {
        // Completes the pending join's session request under the name joinApplication, passing on
        // the task's outcome.
        SessionInfo.completeRequest((SessionInfo) ((PendingJoin) target).session, "joinApplication", task);
    }

    @Override
    public void onEvent(StatusEvent event) {
        ((EventSink) target).handle(event);
    }

    /**
     * This callback only casts the session and takes no action. The same holds for
     * onSessionEnding, onSessionFailed, onSessionResuming, onSessionStartFailed, onSessionStarting
     * and onSessionSuspended.
     */
    @Override
    public void onSessionChanged(Session session, boolean z) {
        SessionInfo SessionInfo = (SessionInfo) session;
    }

    /**
     * Notifies transfer listeners only when the transfer type is known and a saved session state
     * exists. Afterwards it resets the tracker unless the transfer type is 2.
     */
    @Override
    public void onSessionEnded(Session session, int error) {
        SessionInfo SessionInfo = (SessionInfo) session;
        CastLogger logger = SessionTransferTracker.LOG;
        logger.debug("onSessionEnded with error = %d", Integer.valueOf(error));
        SessionTransferTracker tracker = (SessionTransferTracker) target;
        int transferType = tracker.transferType;
        // Per the log text, type 0 means the transfer type is unknown, so no listener is notified.
        if (transferType == 0) {
            logger.debug("No need to notify transferred if the transfer type is unknown");
        } else if (tracker.sessionState == null) {
            logger.debug("No need to notify with null sessionState");
        } else {
            logger.debug("notify transferred with type = %d, sessionState = %s", Integer.valueOf(transferType), tracker.sessionState);
            // Iterates over a HashSet copy, so changes to tracker.listeners made during
            // notification do not disturb this loop.
            for (TransferListener listener : new HashSet<TransferListener>(tracker.listeners)) {
                Object[] args = new Object[1];
                // The transfer type is read again from the tracker for each listener.
                int currentType = tracker.transferType;
                listener.getClass();
                CastLogger reporterLogger = SessionReporter.LOG;
                args[0] = Integer.valueOf(currentType);
                reporterLogger.debug("onTransferred with type = %d", args);
                SessionReporter reporter = listener.reporter;
                // Each reporter is flushed first. It then logs one session event with code 231 and
                // the transfer type stamped into its session info. Finally it is left inactive
                // with no last session.
                reporter.flush();
                EventBuilder eventBuilder = reporter.eventFactory.create(reporter.lastSession);
                SessionInfoBuilder infoBuilder = SessionInfoProto.newBuilder(eventBuilder.getSessionInfo());
                // Prepares the builder's instance for mutation before the static setter writes
                // into it.
                infoBuilder.copyOnWrite();
                SessionInfoProto.setTransferType((SessionInfoProto) infoBuilder.instance, currentType);
                eventBuilder.setSessionInfo((SessionInfoProto) infoBuilder.build());
                SessionEvent sessionEvent = (SessionEvent) eventBuilder.build();
                reporter.logger.log(sessionEvent, 231);
                reporter.active = false;
                reporter.lastSession = null;
            }
        }
        // Transfer type 2 keeps the tracker's state so that onSessionStarted can restore it into
        // the new session. Every other type resets the tracker here.
        if (tracker.transferType == 2) {
            return;
        }
        tracker.reset();
    }

    @Override
    public void onSessionEnding(Session session) {
        SessionInfo SessionInfo = (SessionInfo) session;
    }

    @Override
    public void onSessionFailed(Session session, int i) {
        SessionInfo SessionInfo = (SessionInfo) session;
    }

    @Override
    public void onSessionResuming(Session session, String str) {
        SessionInfo SessionInfo = (SessionInfo) session;
    }

    @Override
    public void onSessionStartFailed(Session session, int i) {
        SessionInfo SessionInfo = (SessionInfo) session;
    }

    /**
     * Restores the saved load request into the new session's media client, but only when
     * saved-session resume is enabled and the transfer type is 2. The tracker is reset afterwards
     * in every case.
     */
    @Override
    public void onSessionStarted(Session session, String str) {
        SessionInfo SessionInfo = (SessionInfo) session;
        CastLogger logger = SessionTransferTracker.LOG;
        Object[] args = new Object[1];
        SessionTransferTracker tracker = (SessionTransferTracker) target;
        args[0] = Integer.valueOf(tracker.transferType);
        logger.debug("onSessionStarted with transferType = %d", args);
        if (tracker.castOptions.resumeSavedSession) {
            if (tracker.transferType == 2) {
                // A missing session state, media client or load request each just skips the
                // restore. The first two are logged.
                if (tracker.sessionState == null) {
                    logger.debug("skip restoring session state due to null SessionState");
                } else {
                    MediaClient remoteMediaClient = tracker.getRemoteMediaClient();
                    if (remoteMediaClient == null) {
                        logger.debug("skip restoring session state due to null RemoteMediaClient");
                    } else {
                        logger.debug("resume SessionState to current session");
                        SessionState sessionState = tracker.sessionState;
                        if (sessionState != null) {
                            LoadRequestData loadRequest = sessionState.loadRequest;
                            if (loadRequest != null) {
                                MediaClient.LOG.debug("resume SessionState");
                                // The main-thread check runs before the media client is touched.
                                ThreadChecks.checkMainThread("Must be called from the main thread.");
                                // Without an active media session the resume is not queued, and
                                // failNoSession is called instead.
                                if (remoteMediaClient.hasMediaSession()) {
                                    MediaClient.enqueue(new ResumeCall(remoteMediaClient, loadRequest, 1));
                                } else {
                                    MediaClient.failNoSession();
                                }
                            }
                        }
                    }
                }
            }
        }
        // The reset happens even after a resume was queued. The load request was already passed to
        // the ResumeCall before this point.
        tracker.reset();
    }

    @Override
    public void onSessionStarting(Session session) {
        SessionInfo SessionInfo = (SessionInfo) session;
    }

    @Override
    public void onSessionSuspended(Session session, int i) {
        SessionInfo SessionInfo = (SessionInfo) session;
    }

    /**
     * Builds an empty EnumSet from the element class of a parameterized type. For example,
     * EnumSet<Color> gives EnumSet.noneOf(Color.class). A raw type, or an argument that is not a
     * Class such as a wildcard, throws JsonIoError.
     */
    @Override
    public Object newEnumSet() {
        Type type = (Type) target;
        if (type instanceof ParameterizedType) {
            Type type2 = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (type2 instanceof Class) {
                return EnumSet.noneOf((Class) type2);
            }
            throw new JsonIoError("Invalid EnumSet type: ".concat(String.valueOf(type)));
        }
        throw new JsonIoError("Invalid EnumSet type: ".concat(String.valueOf(type)));
    }

    @Override
    public Object createInstance() {
        // Each call creates a new service bound to the held application.
        return new AppBoundService((Application) ((AppHolder) target).application);
    }

    /**
     * Writes a protobuf group: a start-group tag (wire type 3), then the message's fields through
     * the sink's own writer, then an end-group tag (wire type 4) with the same field number.
     */
    public void writeGroup(int fieldNumber, Object obj, NestedMessageWriter schema) throws ProtoWriteException {
        CodedSink sink = (CodedSink) target;
        NestedMessage message = (NestedMessage) obj;
        sink.writeTag(fieldNumber, 3);
        schema.writeTo(message, sink.writer);
        sink.writeTag(fieldNumber, 4);
    }

    /**
     * Uses the same group framing as writeGroup, but for the lite sink and a MessageSchema.
     */
    public void writeGroupUnsafe(int fieldNumber, Object obj, MessageSchema schema) throws ProtoWriteException {
        MessageLite message = (MessageLite) obj;
        LiteCodedSink sink = (LiteCodedSink) target;
        sink.writeTag(fieldNumber, 3);
        schema.writeTo(message, sink.writer);
        sink.writeTag(fieldNumber, 4);
    }

    /**
     * Writes a length-delimited field: the tag fieldNumber<<3 | 2 (field 5 gives 42), then the
     * body size, then the body. The size reported by getSerializedSize must match what writeTo
     * emits, or readers will misread every following field.
     */
    public void writeMessage(int fieldNumber, Object obj, NestedMessageWriter schema) throws ProtoWriteException {
        CodedSink sink = (CodedSink) target;
        NestedMessage message = (NestedMessage) obj;
        sink.writeVarint32((fieldNumber << 3) | 2);
        sink.writeVarint32(message.getSerializedSize(schema));
        schema.writeTo(message, sink.writer);
    }

    /**
     * Uses the same length-delimited framing as writeMessage, but for the lite sink and a
     * MessageSchema.
     */
    public void writeMessageSized(int fieldNumber, Object obj, MessageSchema schema) throws ProtoWriteException {
        MessageLite message = (MessageLite) obj;
        LiteCodedSink sink = (LiteCodedSink) target;
        sink.writeVarint32((fieldNumber << 3) | 2);
        sink.writeVarint32(message.getSerializedSize(schema));
        schema.writeTo(message, sink.writer);
    }

    /**
     * The tag uses wire type 0 (varint), so it is just fieldNumber<<3; field 3 gives 24. Zigzag
     * maps 0→0, −1→1, 1→2 and −2→3, which keeps small negative numbers as short varints.
     */
    public void writeSInt32(int fieldNumber, int value) throws ProtoWriteException {
        CodedSink sink = (CodedSink) target;
        sink.writeVarint32(fieldNumber << 3);
        // zigzag encoding
        sink.writeVarint32((value << 1) ^ (value >> 31));
    }

    /**
     * Uses the 64-bit zigzag form: −1 becomes 1, and Long.MIN_VALUE becomes all ones, the largest
     * unsigned value. writeUInt64 writes the result with the field number.
     */
    public void writeSInt64(int fieldNumber, long value) throws ProtoWriteException {
        // zigzag encoding
        ((CodedSink) target).writeUInt64(fieldNumber, (value << 1) ^ (value >> 63));
    }

    @Override
    public String toString() {
        // Only kind 8 formats the target as ad pod info. Other kinds use Object's toString.
        switch (kind) {
            case 8:
                break;
            default:
                return super.toString();
        }
        AdPodInfoData other = (AdPodInfoData) target;
        // Null fields fall back to fixed defaults: totalAds and adPosition 1, isBumper false,
        // maxDuration −1.0, an empty durations list, podIndex 0 and timeOffset 0.0.
        int intValue = other.totalAds() == null ? 1 : other.totalAds();
        int intValue2 = other.adPosition() == null ? 1 : other.adPosition();
        boolean booleanValue = other.isBumper() == null ? false : other.isBumper();
        double doubleValue = other.maxDuration() == null ? -1.0d : other.maxDuration();
        String obj = (other.adsDurationMs() == null ? new ArrayList() : other.adsDurationMs()).toString();
        int intValue3 = other.podIndex() == null ? 0 : other.podIndex();
        double doubleValue2 = other.timeOffset() == null ? 0.0d : other.timeOffset();
        // Presizes the builder to the durations text length plus 128 characters for the labels and
        // numbers.
        StringBuilder sb = new StringBuilder(String.valueOf(obj).length() + 128);
        sb.append("AdPodInfo [totalAds=");
        sb.append(intValue);
        sb.append(", adPosition=");
        sb.append(intValue2);
        sb.append(", isBumper=");
        sb.append(booleanValue);
        sb.append(", maxDuration=");
        sb.append(doubleValue);
        sb.append(", adsDurationsMs=");
        sb.append(obj);
        sb.append(", podIndex=");
        sb.append(intValue3);
        sb.append(", timeOffset=");
        sb.append(doubleValue2);
        sb.append("]");
        return sb.toString();
    }

    @Override
    public Object mapResult(PendingTask task) {
        ReportUploader uploader = (ReportUploader) target;
        uploader.getClass();
        List list = (List) task.getResult();
        TaskExecutor executor = TaskExecutors.EXECUTOR;
        PendingTask combined = list != null && !list.isEmpty()
                ? TaskUtils.whenAll(list).onSuccessTask(executor, new KindedCallback(19, list))
                : TaskUtils.forResult(Collections.emptyList());
        ListContinuation continuation = new ListContinuation(list);

        return combined.continueWith(uploader.executor, continuation);
    }

    @Override
    public int hashCode() {
        // Kind 8 hashes reflectively over the fields, to match the field-based equals below. Other
        // kinds use identity hashing.
        switch (kind) {
            case 8:
                break;
            default:
                return super.hashCode();
        }
        return ReflectiveHash.hashFields(this);
    }

    @Override
    public boolean equals(Object obj) {
        switch (kind) {
            case 8:
                break;
            default:
                return super.equals(obj);
        }
        // For kind 8, null is never equal and a field-by-field comparison decides. Other kinds
        // compare by identity.
        return obj != null ? ReflectiveEquals.fieldsEqual(this, obj) : false;
    }
}
