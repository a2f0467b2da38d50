// Left out of the build: the roles of unnamed.SessionHelper whose types exist nowhere (library internals: media session,
// WorkManager upload scheduling, Tink key builders, captions, object pools, ...) or that belong to parts not in the tree
// (push params), moved here unchanged. The fields context/data/extra/kind, the (int, Object, Object, Object)
// constructor, kind 22 (the Volley error listener of WpPostUrl, onNetworkError, now onErrorResponse), kind 5 (the billing
// connection listener of TaskRunnable case 7, now BillingClientStateListener) and the phone search's answer
// (showSearchResults/showSearchError, now ArticlesCallback's onArticlesLoaded/onServerError) stand in
// src/main/java/unnamed/SessionHelper.java.
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadata;
import android.media.session.MediaSession;
import android.os.BadParcelableException;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.PersistableBundle;
import android.os.Trace;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.core.graphics.drawable.IconCompat;

import com.bumptech.glide.load.ImageHeaderParser;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.evdaria.chromecastapps.R;
import com.evdaria.chromecastapps.UILApplication;

import java.io.IOException;
import java.math.BigInteger;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.Adler32;

/**
 * Multi-purpose holder whose three object slots are interpreted according to {@code kind}.
 */
public final class SessionHelper implements BillingStateListener, ObjectPool, TaskCompleteListener, ImageStreamReader, ArticlesCallback, RemoteCallHandler, ResultCallback, RequestErrorListener {
    /**
     * Published by getInstance with double-checked locking; volatile makes the fully constructed
     * object visible to threads that read it without taking instanceLock.
     */
    public static volatile SessionHelper instance;
    /**
     * Monitor for the second check in getInstance; it is assigned in the static block, so it
     * exists before any getInstance call.
     */
    public static final Object instanceLock;
    public static final RetryDecision backoffDefault;
    public static final RetryDecision backoffMax;
    /**
     * Pixel size shared by all instances; 0 means not yet computed, and the media-session
     * constructor fills it once.
     */
    public static int dimensionPx;

    /**
     * Resolves the media button receiver, builds a session for the SDK level in context, attaches
     * a callback on the caller's looper, and stores a controller for the session token in extra.
     * When mbrComponent is null, the package's receivers for the MEDIA_BUTTON action are queried.
     * Exactly one match becomes the component. Zero or several matches leave it null, and several
     * also log a warning.
     */
    public SessionHelper(Context context, ComponentName mbrComponent, PendingIntent mbrIntent) {
        super();
        this.data = new ArrayList();
        ComponentName foundComponent = null;
        if (context == null) {
            MultiTypeHandler.throwIllegalArgument("context must not be null");
            throw null;
        }
        if (TextUtils.isEmpty("CastMediaSession")) {
            MultiTypeHandler.throwIllegalArgument("tag must not be null or empty");
            throw null;
        }

        if (mbrComponent == null) {
            final int initMarker = MediaButtonHelper.initMarker;
            final Intent mediaButtonIntent = new Intent("android.intent.action.MEDIA_BUTTON");
            mediaButtonIntent.setPackage(context.getPackageName());
            final List<ResolveInfo> resolveInfos = context.getPackageManager().queryBroadcastReceivers(mediaButtonIntent, 0);
            if (resolveInfos.size() == 1) {
                final ResolveInfo resolveInfo = resolveInfos.get(0);
                final ActivityInfo activityInfo = resolveInfo.activityInfo;
                foundComponent = new ComponentName(activityInfo.packageName, activityInfo.name);
            } else if (resolveInfos.size() > 1) {
                Log.w("MediaButtonReceiver", "More than one BroadcastReceiver that handles android.intent.action.MEDIA_BUTTON was found, returning null.");
            }
            mbrComponent = foundComponent;
            if (mbrComponent == null) {
                Log.w("MediaSessionCompat", "Couldn't find a unique registered media button receiver in the given context.");
            }
        }

        // A PendingIntent is only made when a component is known and the caller gave none; on SDK
        // 31 or higher a non-zero flag value is passed, below that 0.
        if (mbrComponent != null && mbrIntent == null) {
            final Intent mediaButtonIntent = new Intent("android.intent.action.MEDIA_BUTTON");
            mediaButtonIntent.setComponent(mbrComponent);
            mbrIntent = PendingIntent.getBroadcast(context, 0, mediaButtonIntent, (Build.VERSION.SDK_INT >= 31) ? 33554432 : 0);
        }

        // The session classes are chosen newest first; later code casts context to SessionImpl21,
        // so each choice must be usable as that type.
        if (Build.VERSION.SDK_INT >= 29) {
            this.context = new SessionImpl29(context);
        } else if (Build.VERSION.SDK_INT >= 28) {
            this.context = new SessionImpl28(context);
        } else {
            this.context = new SessionImpl21(context);
        }

        // Falls back to the main looper when the calling thread has none, so building off a looper
        // thread still gives the callback a handler.
        final Handler handler = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
        this.setCallback(new DefaultSessionCallback(), handler);
        ((SessionImpl21) this.context).session.setMediaButtonReceiver(mbrIntent);

        // The controller's second slot is a ConcurrentHashMap. Its first slot is picked by SDK
        // level, ControllerImpl29 from 29 up and the other class below, and both are built from
        // the session's token.
        final CallbackHolder controller = new CallbackHolder();
        controller.second = new ConcurrentHashMap();

        final MediaSessionCompat.Token token = ((SessionImpl21) this.context).token;

        if (Build.VERSION.SDK_INT >= 29) {
            controller.first = new ControllerImpl29(context, token);
        } else {
            controller.first = new android.support.v4.media.session.a(context, token);
        }

        this.extra = controller;
        // Computed only by the first instance to see 0. 320 in dimension unit 1 is converted with
        // the display metrics, and adding 0.5 before the int cast rounds to nearest, e.g. 640.2
        // gives 640 and 480.6 gives 481.
        if (SessionHelper.dimensionPx == 0) {
            SessionHelper.dimensionPx = (int) (TypedValue.applyDimension(1, 320.0f, context.getResources().getDisplayMetrics()) + 0.5f);
        }
    }

    /**
     * Kind 23 holder over a new TypedArray with default style resource 0; callers must call
     * recycleStyles when done, after which the resolve and get methods can no longer read it.
     */
    public static SessionHelper fromAttributes(final Context context, final AttributeSet attributeSet, final int[] attrs, final int defStyleAttr) {
        return new SessionHelper(context, context.obtainStyledAttributes(attributeSet, attrs, defStyleAttr, 0));
    }

    /**
     * Returns the same bundle when its contents can be read, or null when the bundle is null or
     * unparcelling fails.
     */
    public static Bundle unparcel(final Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        // The class loader must be set before the contents are touched, so that parcelable values
        // of this app's classes can be resolved.
        applyClassLoader(bundle);
        try {
            // isEmpty forces the lazy unparcelling, so a BadParcelableException surfaces here
            // instead of at a later read.
            bundle.isEmpty();
            return bundle;
        } catch (final BadParcelableException ex) {
            Log.e("MediaSessionCompat", "Could not unparcel the data.");
            return null;
        }
    }

    public static void applyClassLoader(final Bundle bundle) {
        if (bundle != null) {
            bundle.setClassLoader(SessionHelper.class.getClassLoader());
        }
    }

    /**
     * Sets only kind; the three object slots stay at their defaults until the caller fills them.
     */
    public SessionHelper(final int kind) {
        super();
        this.kind = kind;
    }

    /**
     * Kind 27: context keeps the activity used by hideLoading and isNightMode. data, the loading
     * view, starts as null, and extra holds the activity's window manager.
     */
    public SessionHelper(final Activity context) {
        super();
        this.kind = 27;
        this.data = null;
        this.context = context;
        this.extra = (WindowManager) context.getSystemService("window");
    }

    /**
     * Kind 24: context keeps the caption formats, and extra gets one SampleOutput slot per format,
     * filled by createCaptionTracks. data is a queue capped at 3 entries that onMetadata feeds.
     */
    public SessionHelper(final List context) {
        super();
        this.kind = 24;
        this.context = context;
        this.extra = new SampleOutput[context.size()];
        (this.data = new SeiQueue(new ConsumerAdapter(2, this))).setMaxSize(3);
    }

    /**
     * Kind 25 keeps the three inputs; data receives primaryInput and context receives the
     * SecondaryInput parameter.
     */
    public SessionHelper(final PrimaryInput primaryInput, final SecondaryInput data, final InputElement[] array, final int n) {
        super();
        this.kind = 25;
        this.data = primaryInput;
        this.context = data;
        this.extra = array;
    }

    /**
     * Kind 9, read by showNotification: context is the executor for image downloads, extra the
     * service that serves as Context and notification source, data the push parameters.
     */
    public SessionHelper(final FirebaseMessagingService firebaseMessagingService, final PushParams notificationParams, final ExecutorService executorService) {
        super();
        this.kind = 9;
        this.context = executorService;
        this.extra = firebaseMessagingService;
        this.data = notificationParams;
    }

    /**
     * Generic form: the caller's kind decides how the three slots are read later, and the boolean
     * is not stored.
     */
    public SessionHelper(final Object context, final Object extra, final Object data, final int n, final boolean b) {
        super();
        this.kind = n;
        this.context = context;
        this.extra = extra;
        this.data = data;
    }

    /**
     * Kind 17 with a copy-on-write list in extra, which can be iterated while other threads add or
     * remove, and a HashMap in data.
     */
    public SessionHelper(final Runnable context) {
        super();
        this.kind = 17;
        this.extra = new CopyOnWriteArrayList();
        this.data = new HashMap();
        this.context = context;
    }

    /**
     * Kind 28: the counter in extra starts at the low 16 bits of a random long times 10000, so it
     * lies between 0 and 655350000 in steps of 10000; e.g. low bits 3 give 30000.
     */
    public SessionHelper(final RequestTracker data) {
        super();
        this.kind = 28;
        this.data = data;
        this.extra = new AtomicLong((RandomSource.random.nextLong() & 0xFFFFL) * 10000L);
    }

    /**
     * Kind 10 point with three zeroed ten-limb arrays in context, extra and data, the layout that
     * multiplyInto and computeFieldInverse read.
     */
    public SessionHelper() {
        this(new long[10], new long[10], new long[10], 10, false);
    }

    /**
     * Kind 23: context resolves resource ids, and extra is the TypedArray that all the attribute
     * lookups read.
     */
    public SessionHelper(final Context context, TypedArray obtainStyledAttributes) {
        super();
        this.kind = 23;
        this.context = context;
        this.extra = obtainStyledAttributes;
    }

    /**
     * Kind 1 startup registry: data keeps the application context, extra collects discovered
     * initializer classes, and context maps each created class to its result.
     */
    public SessionHelper(final Context context) {
        super();
        this.kind = 1;
        this.data = context.getApplicationContext();
        this.extra = new HashSet();
        this.context = new HashMap();
    }

    public SessionHelper(ManagedExecutor context) {
        super();
        this.kind = 2;
        this.context = context;
    }

    /**
     * Kind 13 image reader: the pool and the parser list must be non-null. context wraps the
     * source with the same pool, so parseType, getImageType and decodeBitmap share one buffered
     * stream.
     */
    public SessionHelper(final SourceStream source, final ArrayList data, final BufferPool extra) {
        super();
        this.kind = 13;
        NullChecks.checkNotNull(extra, "Argument must not be null");
        this.extra = extra;
        NullChecks.checkNotNull(data, "Argument must not be null");
        this.data = data;
        this.context = new TypedHolder(source, extra);
    }

    /**
     * Copy of a kind 10 point: each of the three slots must hold a long[] or the casts fail.
     * copyOf with length 10 gives new arrays, so later changes to either point do not affect the
     * other.
     */
    public SessionHelper(final SessionHelper sessionHelper) {
        super();
        this.kind = 10;
        this.context = Arrays.copyOf((long[]) sessionHelper.context, 10);
        this.extra = Arrays.copyOf((long[]) sessionHelper.extra, 10);
        this.data = Arrays.copyOf((long[]) sessionHelper.data, 10);
    }

    /**
     * this() first supplies three zeroed arrays for multiplyInto to write into; kind is then set
     * again to 10.
     */
    public SessionHelper(final PartialPoint partialPoint) {
        this();
        this.kind = 10;
        multiplyInto(this, partialPoint);
    }

    /**
     * Any kind other than 18 ends as kind 2 with a single-thread executor whose thread name
     * carries the prefix, e.g. s "Foo" gives "ExoPlayer:Loader:Foo". Kind 18 builds the head of
     * the value list that toString prints.
     */
    public SessionHelper(final String s, final int kind) {
        super();
        this.kind = kind;
        switch (kind) {
            default: {
                final String threadName = "ExoPlayer:Loader:".concat(s);
                final int sdkInt = DeviceInfo.sdkInt;
                final ExecutorService service = Executors.newSingleThreadExecutor(new NamedThreadFactory(threadName, 1));
                final ReleaseHook releaseHook = new ReleaseHook(6);
                this.kind = 2;
                this.context = new ManagedExecutor(service, releaseHook, 2);
                break;
            }
            case 18: {
                // data and extra start at the same head node, so data can serve as the tail where
                // values are appended while toString walks from extra.next.
                this.data = this.extra = new TaggedHolder(15, false);
                this.context = s;
            }
        }
    }

    /**
     * Writes three products into the target's arrays: x from the point's x times t, y from the
     * point's extra and data slots, and z from the point's data times t. The target arrays are
     * overwritten; the point's arrays and t are only read.
     */
    public static void multiplyInto(final SessionHelper sessionHelper, final PartialPoint partialPoint) {
        final long[] x = (long[]) sessionHelper.context;
        final SessionHelper point = (SessionHelper) partialPoint.point;
        final long[] pointX = (long[]) point.context;
        final long[] t = (long[]) partialPoint.t;
        CommonUtil.multiply(x, pointX, t);
        CommonUtil.multiply((long[]) sessionHelper.extra, (long[]) point.extra, (long[]) point.data);
        CommonUtil.multiply((long[]) sessionHelper.data, (long[]) point.data, t);
    }

    /**
     * Lazy singleton: the first caller's context decides the instance, and later calls return it
     * whatever context they pass.
     */
    public static SessionHelper getInstance(final Context context) {
        if (SessionHelper.instance == null) {
            Object lock = SessionHelper.instanceLock;

            synchronized (lock) {

                // Checked again under the lock, because another thread may have created the
                // instance between the first check and entering the block.
                if (SessionHelper.instance == null) {
                    SessionHelper.instance = new SessionHelper(context);
                }
            }
        }
        return SessionHelper.instance;
    }

    /**
     * Must run once, after the last resolve or get call, because the TypedArray can't be read
     * after recycling.
     */
    public void recycleStyles() {
        ((TypedArray) extra).recycle();
    }

    /**
     * Schedules one JobScheduler job per upload context. The job id is a checksum of the context,
     * so the same context always maps to the same id and a new schedule replaces the old job.
     * Unless force is set, a pending job for the same id with an equal or later attempt makes this
     * call return without scheduling.
     */
    public void scheduleUpload(final UploadContext uploadContext, final int attempt, final boolean force) {

        final UploadSchedule schedule = (UploadSchedule) this.data;
        final Context context = (Context) this.context;
        final ComponentName name = new ComponentName(context, JobInfoSchedulerService.class);

        final JobScheduler jobScheduler = (JobScheduler) context.getSystemService("jobscheduler");

        // The checksum covers the package name, the backend name, the priority's 4-byte big-endian
        // value and the extras when present. The unsigned 32-bit value is cast to int, so values
        // above 2^31-1 become negative ids but stay stable.
        final Adler32 adler32 = new Adler32();
        adler32.update(context.getPackageName().getBytes(Charset.forName("UTF-8")));
        final String backendName = uploadContext.backendName;
        adler32.update(backendName.getBytes(Charset.forName("UTF-8")));
        final UploadPriority priority = uploadContext.priority;
        adler32.update(ByteBuffer.allocate(4).putInt(PriorityCodes.toValue(priority)).array());
        final byte[] extras = uploadContext.extras;
        if (extras != null) {
            adler32.update(extras);
        }

        final int jobId = (int) adler32.getValue();
        // Only the first pending job with the same id is examined: e.g. a pending attempt 3 with
        // attempt 2 here returns early, while a pending attempt 1 breaks out and the job is
        // scheduled again with attempt 2.
        if (!force) {
            final Iterator<JobInfo> iterator = jobScheduler.getAllPendingJobs().iterator();
            while (iterator.hasNext()) {
                final JobInfo jobInfo = iterator.next();
                final int attemptNumber = ((BaseBundle) jobInfo.getExtras()).getInt("attemptNumber");
                if (jobInfo.getId() == jobId) {
                    if (attemptNumber >= attempt) {
                        TransportLog.debug("JobInfoScheduler", "Upload for context %s is already scheduled. Returning...", uploadContext);
                        return;
                    }
                    break;
                }
            }
        }
        // Reads the next allowed request time for this backend and priority; with no row it is
        // taken as 0, and the cursor is closed in finally even if reading fails.
        final Cursor rawQuery = ((TransportDatabase) this.extra).open().rawQuery("SELECT next_request_ms FROM transport_contexts WHERE backend_name = ? and priority = ?", new String[]{backendName, String.valueOf(PriorityCodes.toValue(priority))});
        Long nextRequestMs;

        try {
            if (rawQuery.moveToNext()) {
                nextRequestMs = rawQuery.getLong(0);
            } else {
                nextRequestMs = 0L;
            }
        } finally {
            rawQuery.close();
        }
        final long nextRequest = nextRequestMs;
        final JobInfo.Builder builder = new JobInfo.Builder(jobId, name);
        // The delay comes from the schedule's policy for this priority, the backend timestamp and
        // the attempt count; it is computed again below only for the log line.
        builder.setMinimumLatency(schedule.delayFor(priority, nextRequest, attempt));

        // The required network type depends only on whether NETWORK_UNMETERED is in the priority's
        // flags; charging and idle requirements are added only when their flags are present.
        final Set flags = ((PriorityConfig) schedule.configs.get(priority)).flags;
        if (flags.contains(SchedulerFlag.NETWORK_UNMETERED)) {
            builder.setRequiredNetworkType(2);
        } else {
            builder.setRequiredNetworkType(1);
        }
        if (flags.contains(SchedulerFlag.DEVICE_CHARGING)) {
            builder.setRequiresCharging(true);
        }
        if (flags.contains(SchedulerFlag.DEVICE_IDLE)) {
            builder.setRequiresDeviceIdle(true);
        }
        // The extras carry what the job needs to rebuild the upload context; the byte extras go in
        // as a Base64 string.
        final PersistableBundle persistableBundle = new PersistableBundle();

        ((BaseBundle) persistableBundle).putInt("attemptNumber", attempt);
        ((BaseBundle) persistableBundle).putString("backendName", backendName);
        ((BaseBundle) persistableBundle).putInt("priority", PriorityCodes.toValue(priority));
        if (extras != null) {
            ((BaseBundle) persistableBundle).putString("extras", Base64.encodeToString(extras, 0));
        }
        builder.setExtras(persistableBundle);

        final Object[] logArgs = {uploadContext, jobId, schedule.delayFor(priority, nextRequest, attempt), nextRequestMs, attempt};
        final String tag = TransportLog.tag("JobInfoScheduler");
        // Formatting is skipped unless the tag is loggable at level 3, the level that Log.d writes
        // at.
        if (Log.isLoggable(tag, 3)) {
            Log.d(tag, String.format("Scheduling upload for context %s with jobId=%d in %dms(Backend next call timestamp %d). Attempt %d", logArgs));
        }
        jobScheduler.schedule(builder.build());
    }

    /**
     * A null callback clears both callback and handler on the session; a real callback with a null
     * handler gets a new Handler on the calling thread's looper, which must exist.
     */
    public void setCallback(final SessionCallback callback, final Handler handler) {
        final SessionImpl21 session = (SessionImpl21) this.context;

        if (callback == null) {
            session.setCallback(null, null);
            return;
        }

        session.setCallback(callback, (handler != null) ? handler : new Handler());
    }

    /**
     * Takes the key size in bytes and accepts only 16 and 32; the message reports bits, e.g. 24
     * gives "Invalid key size 192".
     */
    public void setKeySize(final int i) throws InvalidAlgorithmParameterException {
        if (i == 16 || i == 32) {
            this.context = i;
            return;
        }
        throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 128-bit and 256-bit AES keys are supported", i * 8));
    }

    /**
     * Stores the compat metadata on the session, then hands the framework a MediaMetadata that is
     * built at most once per compat object.
     */
    public void setMetadata(final MediaMetadataCompat metadataCompat) {
        final SessionImpl21 session = (SessionImpl21) this.context;

        session.metadata = metadataCompat;
        final MediaSession mediaSession = session.session;

        // The framework object is made by writing the compat object to a Parcel and reading it
        // back. The position must be reset to 0 before reading, and caching the result in b lets
        // later calls skip the copy.
        if (metadataCompat.b == null) {
            Parcel obtain = Parcel.obtain();
            metadataCompat.writeToParcel(obtain, 0);
            obtain.setDataPosition(0);
            metadataCompat.b = MediaMetadata.CREATOR.createFromParcel(obtain);
            obtain.recycle();
        }

        mediaSession.setMetadata(metadataCompat.b);
    }

    /**
     * Accepted tag sizes run from 10 to 16 inclusive; 9 or 17 throws and leaves extra unchanged.
     */
    public void setTagSize(final int i) throws GeneralSecurityException {
        if (i < 10 || 16 < i) { // 10 - 16
            throw new GeneralSecurityException(HashUtil.prefixed(i, "Invalid tag size for AesCmacParameters: "));
        }
        this.extra = i;
    }

    /**
     * Inverts z by exponentiation (zExpN holds z^(2^N - 1)) and encodes the affine point:
     * the bytes of y with the low bit of x in the top bit.
     */
    public byte[] computeFieldInverse() {
        final long[] inverseZ = new long[10];
        final long[] affineX = new long[10];
        final long[] affineY = new long[10];
        final long[] z = (long[]) this.data;
        final long[] zSquared = new long[10];
        final long[] zPow9 = new long[10];
        final long[] zPow11 = new long[10];
        final long[] zExp5 = new long[10];
        final long[] zExp10 = new long[10];
        final long[] zExp20 = new long[10];
        final long[] zExp50 = new long[10];
        final long[] zExp100 = new long[10];
        final long[] tempA = new long[10];
        final long[] tempB = new long[10];
        // Start of the chain: z^2, z^4, z^8, then zPow9 = z^8·z = z^9 and zPow11 = z^9·z^2 = z^11;
        // squaring z^11 gives z^22, and times z^9 makes zExp5 = z^31 = z^(2^5-1).
        CommonUtil.square(zSquared, z);
        CommonUtil.square(tempB, zSquared);
        CommonUtil.square(tempA, tempB);
        CommonUtil.multiply(zPow9, tempA, z);
        CommonUtil.multiply(zPow11, zPow9, zSquared);
        CommonUtil.square(tempA, zPow11);
        CommonUtil.multiply(zExp5, tempA, zPow9);
        // Each run of n squarings shifts the exponent left by n bits, and multiplying by z^(2^n-1)
        // fills the new low bits: five squarings of z^31 times z^31 give z^(2^10-1).
        CommonUtil.square(tempA, zExp5);
        CommonUtil.square(tempB, tempA);
        CommonUtil.square(tempA, tempB);
        CommonUtil.square(tempB, tempA);
        CommonUtil.square(tempA, tempB);
        CommonUtil.multiply(zExp10, tempA, zExp5);
        // The 2 squarings here plus 4 loop rounds of 2 make 10, so the multiply with zExp10 gives
        // z^(2^20-1).
        CommonUtil.square(tempA, zExp10);
        CommonUtil.square(tempB, tempA);
        int i = 2;
        for (int step = 2; step < 10; step += 2) {
            CommonUtil.square(tempA, tempB);
            CommonUtil.square(tempB, tempA);
        }
        CommonUtil.multiply(zExp20, tempB, zExp10);
        // 2 plus 9 rounds of 2 make 20 squarings, and the multiply then leaves z^(2^40-1) in
        // tempA.
        CommonUtil.square(tempA, zExp20);
        CommonUtil.square(tempB, tempA);
        for (int step = 2; step < 20; step += 2) {
            CommonUtil.square(tempA, tempB);
            CommonUtil.square(tempB, tempA);
        }
        CommonUtil.multiply(tempA, tempB, zExp20);
        // 10 more squarings and zExp10 give z^(2^50-1).
        CommonUtil.square(tempB, tempA);
        CommonUtil.square(tempA, tempB);
        for (int step = 2; step < 10; step += 2) {
            CommonUtil.square(tempB, tempA);
            CommonUtil.square(tempA, tempB);
        }
        CommonUtil.multiply(zExp50, tempA, zExp10);
        // 50 squarings and then zExp50 give z^(2^100-1).
        CommonUtil.square(tempA, zExp50);
        CommonUtil.square(tempB, tempA);
        for (int step = 2; step < 50; step += 2) {
            CommonUtil.square(tempA, tempB);
            CommonUtil.square(tempB, tempA);
        }
        CommonUtil.multiply(zExp100, tempB, zExp50);
        // 100 squarings and then zExp100 leave z^(2^200-1) in tempB.
        CommonUtil.square(tempB, zExp100);
        CommonUtil.square(tempA, tempB);
        for (int step = 2; step < 100; step += 2) {
            CommonUtil.square(tempB, tempA);
            CommonUtil.square(tempA, tempB);
        }
        CommonUtil.multiply(tempB, tempA, zExp100);
        // i still holds its initial 2, so this is again 2 plus 24 rounds of 2, or 50 squarings;
        // multiplying by zExp50 gives z^(2^250-1).
        CommonUtil.square(tempA, tempB);
        CommonUtil.square(tempB, tempA);
        for (; i < 50; i += 2) {
            CommonUtil.square(tempA, tempB);
            CommonUtil.square(tempB, tempA);
        }
        CommonUtil.multiply(tempA, tempB, zExp50);
        // Five squarings give z^(2^255-32), and multiplying by z^11 ends at exponent 2^255-21.
        CommonUtil.square(tempB, tempA);
        CommonUtil.square(tempA, tempB);
        CommonUtil.square(tempB, tempA);
        CommonUtil.square(tempA, tempB);
        CommonUtil.square(tempB, tempA);
        CommonUtil.multiply(inverseZ, tempB, zPow11);
        // The x and y in context and extra are each multiplied by that result to give the affine
        // coordinates.
        CommonUtil.multiply(affineX, (long[]) this.context, inverseZ);
        CommonUtil.multiply(affineY, (long[]) this.extra, inverseZ);
        final byte[] encoded = CommonUtil.toBytes(affineY);
        encoded[31] ^= (CommonUtil.toBytes(affineX)[0] & 1) << 7;
        return encoded;
    }

    /**
     * Only the loading view in data is touched, and with none set nothing is posted; runOnUiThread
     * makes calls from background threads change the view on the UI thread.
     */
    public void hideLoading() {
        Log.i("HsdpLoadingPanel", "try to hideLoading");
        final View loadingView = (View) this.data;
        if (loadingView == null) {
            return;
        }

        ((Activity) this.context).runOnUiThread(new DispatchRunnable(19, this, loadingView));
    }


    /**
     * Masks uiMode with 0x30 and requires exactly 0x20, so 0x10 or 0x00 in that field both yield
     * false.
     */
    public boolean isNightMode() {
        return (((Activity) this.context).getResources().getConfiguration().uiMode & 0x30) == 0x20;
    }

    @Override
    public boolean releaseInstance(final Object ob) {

        if ((ob instanceof PooledObject)) {
            ((ReleaseVerifier) ((PooledObject) ob).getVerifier()).released = true;
        }
        int mode = ((PoolResetter) extra).mode;


        switch (mode) {
            default:
                ((List) ob).clear();
                break;
            case 26:
                break;

        }

        return ((SimpleObjectPool) this.data).releaseInstance(ob);
    }


    @Override
    public void accept(Object obj, Object obj2) {
        CastApiClient client = (CastApiClient) this.context;
        MessageListener listener = (MessageListener) this.extra;
        String namespace = (String) this.data;
        ServiceClient innerClient = (CastServiceClient) obj;
        TaskSource taskSource = (TaskSource) obj2;

        StateChecks.check("Not active connection", client.connectionState != 1);
        if (listener != null) {
            ServiceProxy service = (CastServiceStub) innerClient.getService();
            Parcel obtain = service.obtainData();
            obtain.writeString(namespace);
            service.transact(12, obtain);
        }
        taskSource.setResult(null);
    }

    @Override
    public Object acquire() {
        Object instance = ((SimpleObjectPool) this.data).acquire();
        if (instance == null) {
            instance = ((Provider2) this.context).get();
            if (Log.isLoggable("FactoryPools", 2)) {
                Log.v("FactoryPools", "Created new " + String.valueOf(instance.getClass()));
            }
        }
        if ((instance instanceof PooledObject)) {
            ((ReleaseVerifier) ((PooledObject) instance).getVerifier()).released = false;
        }
        return instance;
    }

    /**
     * Key size, tag size and variant must all be set, checked in that order, so with none set the
     * error reported is about key size.
     */
    public CmacParameters build() {
        if ((Integer) this.context == null) {
            KeyErrors.fail("key size not set");
            return null;
        }
        if ((Integer) this.extra == null) {
            KeyErrors.fail("tag size not set");
            return null;
        }
        if ((CmacVariant) this.data == null) {
            KeyErrors.fail("variant not set");
            return null;
        }
        return new CmacParameters((Integer) this.context, (Integer) this.extra, (CmacVariant) this.data);
    }

    @Override
    public int parseType() throws IOException {
        final List imageHeaderParsers = (List) this.data;
        final BufferedStream inputStream = (BufferedStream) ((TypedHolder) this.context).stream;
        inputStream.reset();
        return SharedUtils.readOrientation(imageHeaderParsers, inputStream, (BufferPool) this.extra);
    }

    /**
     * Checks run in order: parameters and key material present, key length equal to the
     * parameters' key size, then the ID requirement must match whether an id was given. The prefix
     * is empty for NO_PREFIX, the legacy prefix for CRUNCHY and the tink prefix for TINK, the last
     * two built from the id; any other variant fails.
     */
    public SivKey buildKey() {
        final SivParameters parameters = (SivParameters) this.context;

        if (parameters == null || (KeyMaterial) this.extra == null) {
            KeyErrors.fail("Cannot build without parameters and/or key material");
            return null;
        }
        if (parameters.keySize != ((ByteValue) ((KeyMaterial) this.extra).bytes).data.length) {
            KeyErrors.fail("Key size mismatch");
            return null;
        }
        if (((SivParameters) this.context).hasIdRequirement() && (Integer) this.data == null) {
            KeyErrors.fail("Cannot create key without ID requirement with parameters with ID requirement");
            return null;
        }
        if (!((SivParameters) this.context).hasIdRequirement() && (Integer) this.data != null) {
            KeyErrors.fail("Cannot create key with ID requirement with parameters without ID requirement");
            return null;
        }
        final SivVariant variant = ((SivParameters) this.context).variant;
        ByteValue prefix;
        if (variant == SivVariant.NO_PREFIX) {
            prefix = OutputPrefixes.EMPTY;
        } else if (variant == SivVariant.CRUNCHY) {
            prefix = OutputPrefixes.legacy((Integer) this.data);
        } else {
            if (variant != SivVariant.TINK) {
                FailureHelper.failUnknown(((SivParameters) this.context).variant, "Unknown AesGcmSivParameters.Variant: ");
                return null;
            }
            prefix = OutputPrefixes.tink((Integer) this.data);
        }
        return new SivKey((SivParameters) this.context, (KeyMaterial) this.extra, prefix, (Integer) this.data);
    }

    /**
     * Same order of checks as buildKey; here LEGACY and CRUNCHY share the legacy prefix.
     */
    public MacKey buildHmacKey() {
        final MacParameters parameters = (MacParameters) this.context;

        if (parameters == null || (KeyMaterial) this.extra == null) {
            KeyErrors.fail("Cannot build without parameters and/or key material");
            return null;
        }
        if (parameters.keySize != ((ByteValue) ((KeyMaterial) this.extra).bytes).data.length) {
            KeyErrors.fail("Key size mismatch");
            return null;
        }
        if (((MacParameters) this.context).hasIdRequirement() && (Integer) this.data == null) {
            KeyErrors.fail("Cannot create key without ID requirement with parameters with ID requirement");
            return null;
        }
        if (!((MacParameters) this.context).hasIdRequirement() && (Integer) this.data != null) {
            KeyErrors.fail("Cannot create key with ID requirement with parameters without ID requirement");
            return null;
        }
        final MacVariant c = ((MacParameters) this.context).variant;
        ByteValue variant;

        if (c == MacVariant.NO_PREFIX) {
            variant = OutputPrefixes.EMPTY;
        } else if (c == MacVariant.LEGACY || c == MacVariant.CRUNCHY) {
            variant = OutputPrefixes.legacy((Integer) this.data);
        } else if (c == MacVariant.TINK) {
            variant = OutputPrefixes.tink((Integer) this.data);
        } else {
            FailureHelper.failUnknown(((MacParameters) this.context).variant, "Unknown HmacParameters.Variant: ");
            return null;
        }
        return new MacKey((MacParameters) this.context, (KeyMaterial) this.extra, variant, (Integer) this.data);
    }

    /**
     * A modulus whose bit length differs from the parameters throws GeneralSecurityException
     * instead of calling KeyErrors.fail, e.g. a 2047-bit modulus against modulusSize 2048. The ID
     * and prefix rules match buildHmacKey.
     */
    public PssPublicKey buildRsaKey() throws GeneralSecurityException {
        if ((PssParameters) this.context == null) {
            KeyErrors.fail("Cannot build without parameters");
            return null;
        }
        if ((BigInteger) this.extra == null) {
            KeyErrors.fail("Cannot build without modulus");
            return null;
        }
        final int bitLength = ((BigInteger) this.extra).bitLength();
        final int modulusSize = ((PssParameters) this.context).modulusSize;
        if (bitLength != modulusSize) {
            throw new GeneralSecurityException("Got modulus size " + bitLength + ", but parameters requires modulus size " + modulusSize);
        }
        if (((PssParameters) this.context).hasIdRequirement() && (Integer) this.data == null) {
            KeyErrors.fail("Cannot create key without ID requirement with parameters with ID requirement");
            return null;
        }
        if (!((PssParameters) this.context).hasIdRequirement() && (Integer) this.data != null) {
            KeyErrors.fail("Cannot create key with ID requirement with parameters without ID requirement");
            return null;
        }
        final PssVariant c = ((PssParameters) this.context).variant;
        ByteValue variant;

        if (c == PssVariant.NO_PREFIX) {
            variant = OutputPrefixes.EMPTY;
        } else if (c == PssVariant.LEGACY || c == PssVariant.CRUNCHY) {
            variant = OutputPrefixes.legacy((Integer) this.data);
        } else if (c == PssVariant.TINK) {
            variant = OutputPrefixes.tink((Integer) this.data);
        } else {
            FailureHelper.failUnknown(((PssParameters) this.context).variant, "Unknown RsaSsaPssParameters.Variant: ");
            return null;
        }
        return new PssPublicKey((PssParameters) this.context, (BigInteger) this.extra, variant, (Integer) this.data);
    }

    @Override
    public Bitmap decodeBitmap(final BitmapFactory.Options options) throws IOException {
        final BufferedStream inputStream = (BufferedStream) ((TypedHolder) this.context).stream;
        inputStream.reset();
        return BitmapFactory.decodeStream(inputStream, null, options);
    }

    /**
     * Needs at least 9 bytes for two ints and one byte, and shorter buffers are ignored. Only the
     * exact triple of start code, identifier and type code queues the buffer with its timestamp;
     * anything else is dropped.
     */
    public void onMetadata(final long timeUs, final ByteReader buffer) {
        if (buffer.bytesLeft() < 9) {
            return;
        }
        final int startCode = buffer.readInt();
        final int identifier = buffer.readInt();
        final int typeCode = buffer.readUnsignedByte();
        if (startCode == 434 && identifier == 1195456820 && typeCode == 3) {
            ((SeiQueue) this.data).add(timeUs, buffer);
        }
    }

    @Override
    public void rewind() {
        final BufferedStream inputStream = (BufferedStream) ((TypedHolder) this.context).stream;
        synchronized (inputStream) {
            inputStream.markLimit = inputStream.buffer.length;
        }
    }

    /**
     * Creates one track per caption format in list order, storing each output at the same index of
     * extra; the list and the array must be the same length, as the list constructor makes them.
     */
    public void createCaptionTracks(final TrackSink trackSink, final TrackIdSource idSource) {
        final SampleOutput[] outputs = (SampleOutput[]) this.extra;
        for (int i = 0; i < outputs.length; ++i) {
            // A new id is taken before each track, so each format gets its own track id and format
            // id.
            idSource.nextId();
            idSource.checkInitialized();
            final SampleOutput output = trackSink.track(idSource.trackId, 3);
            final TrackFormat format = (TrackFormat) ((List) this.context).get(i);
            final String mimeType = format.mimeType;
            // Only CEA-608 and CEA-708 MIME types pass; any other fails the argument check before
            // the output is stored.
            ArgChecks.checkArgument("application/cea-608".equals(mimeType) || "application/cea-708".equals(mimeType), "Invalid closed caption MIME type provided: %s", mimeType);
            final TrackFormatBuilder formatBuilder = new TrackFormatBuilder();
            idSource.checkInitialized();
            formatBuilder.id = (String) idSource.formatId;
            formatBuilder.containerMimeType = MimeUtil.normalize("video/mp2t");

            formatBuilder.sampleMimeType = MimeUtil.normalize(mimeType);
            formatBuilder.selectionFlags = format.selectionFlags;
            formatBuilder.language = format.language;
            formatBuilder.accessibilityChannel = format.accessibilityChannel;
            formatBuilder.initializationData = format.initializationData;
            StringBuilderFactory.applyFormat(formatBuilder, output);
            outputs[i] = output;
        }
    }

    /**
     * Collects initializer classes from the bundle and creates each with its dependencies. Only
     * keys whose value equals the startup string are loaded, and of those only StartupInitializer
     * subclasses are kept. discovered lives in extra, so classes found by earlier calls are passed
     * to createComponent again, which returns their stored results. A null bundle does nothing,
     * and an unknown class name becomes StartupFailure.
     */
    public void initializeComponents(final Bundle bundle) {
        final HashSet discovered = (HashSet) this.extra;
        String startupValue = ((Context) this.data).getString(R.string.androidx_startup);
        if (bundle == null) {
            return;
        }
        try {
            // One in-progress set is shared by all top-level creates, and each class leaves it
            // once its own create finishes.
            final HashSet initializing = new HashSet();
            for (final String key : bundle.keySet()) {
                if (startupValue.equals(bundle.getString(key, null))) {
                    final Class component = Class.forName(key);
                    if (StartupInitializer.class.isAssignableFrom(component)) {
                        discovered.add(component);
                    }
                }
            }
            for (final Class clazz : (HashSet<Class>) discovered) {
                this.createComponent(clazz, initializing);
            }
        } catch (final ClassNotFoundException ex) {
            throw new StartupFailure(ex);
        }
    }

    /**
     * Depth-first creation with results stored in context: a class already created returns its
     * stored result. Otherwise it is marked in progress, its missing dependencies are created
     * first, and then its own create runs with the application context.
     */
    public Object createComponent(Class component, final HashSet initializing) {
        final HashMap initialized = (HashMap) this.context;
        boolean tracing = JsonTypeMarker.isTracingEnabled();
        Object result;
        try {
            if (tracing) {
                Trace.beginSection(JsonTypeMarker.sectionName(component.getSimpleName()));
            }
            // Meeting a class that is still in progress means a dependency cycle. E.g. A needs B
            // and B needs A: creating B calls createComponent(A), which throws here, and the catch
            // in B and then the one in A wrap it as StartupFailure.
            if (initializing.contains(component)) {
                throw new IllegalStateException("Cannot initialize " + component.getName() + ". Cycle detected.");
            }

            if (!initialized.containsKey(component)) {
                initializing.add(component);
                try {
                    final StartupInitializer initializer = (StartupInitializer) component.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
                    final List dependencies = initializer.dependencies();
                    if (!dependencies.isEmpty()) {
                        for (final Class dependency : (List<Class>) dependencies) {
                            if (!initialized.containsKey(dependency)) {
                                this.createComponent(dependency, initializing);
                            }
                        }
                    }
                    result = initializer.create((Context) this.data);
                    // Removed from in-progress before being stored, so a later request finds it in
                    // initialized and does not see a cycle.
                    initializing.remove(component);
                    initialized.put(component, result);
                } catch (final Throwable t) {
                    throw new StartupFailure(t);
                }
            } else {
                result = initialized.get(component);
            }
        } finally {
            Trace.endSection();
        }
        return result;
    }

    @Override
    public void onComplete(final PendingTask task) {
        ((TaskHandler) this.context).removeCallbacksAndMessages(null);
        final TaskSource taskSource = (TaskSource) this.extra;
        if (task.isSuccessful()) {
            taskSource.trySetResult(task.getResult());
        } else if (task.canceled) {
            ((PendingTask) ((CancellationSource) this.data).task).trySetResult(null);
        } else {
            final Exception exception = task.getException();
            Objects.requireNonNull(exception);
            taskSource.trySetException(exception);
        }
    }

    @Override
    public void onFailure(final Throwable t) {
        ((View) this.context).setVisibility(8);
    }

    @Override
    public void onSuccess(final Object o) {
        final View view = (View) o;
        final ViewGroup viewGroup = (ViewGroup) this.extra;
        final View placeholder = (View) this.context;
        final ViewGroup.LayoutParams layoutParams = placeholder.getLayoutParams();
        if (layoutParams != null) {
            view.setId(R.id.exo_media_route_button_placeholder);
            view.setLayoutParams(layoutParams);
            // The index is read before removal; after removeView the placeholder has no index and
            // the later children shift down by one.
            final int index = viewGroup.indexOfChild(placeholder);
            viewGroup.removeView(placeholder);
            viewGroup.addView(view, index);
            view.setVisibility(0);
            ((PlaceholderBinder) this.data).controller.attachRouteButton(view, true);
        } else {
            MultiTypeHandler.throwIllegalState("The media route button placeholder missing layout params.");
        }
    }

    @Override
    public ImageHeaderParser.ImageType getImageType() throws IOException {
        final List imageHeaderParsers = (List) this.data;
        final BufferedStream inputStream = (BufferedStream) ((TypedHolder) this.context).stream;
        inputStream.reset();
        return SharedUtils.readImageType(imageHeaderParsers, inputStream, (BufferPool) this.extra);
    }

    @Override
    public void showSearchError() {
        final SearchRequest request = (SearchRequest) this.data;
        Log.d(request.fragment.logTag, "Server error when search");
        Activity activity = (Activity) request.activityRef.get();
        if (activity == null) {
            return;
        }
        InfoDialog dialog = new InfoDialog(activity, 8, new DialogActions(0));
        dialog.title = activity.getString(R.string.internet_issue_title);
        dialog.hideYesButton();
        dialog.negativeText = activity.getString(R.string.continue_btn);
        dialog.show();
    }

    /**
     * An attribute that names a resource is loaded through SharedUtils; when it holds no id, or
     * that load returns null, the TypedArray's own value is used.
     */
    public ColorStateList resolveColorStateList(final int index) {
        final TypedArray typedArray = (TypedArray) this.extra;
        if (typedArray.hasValue(index)) {
            final int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                final ColorStateList colorStateList = SharedUtils.loadColorStateList((Context) this.context, resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        return typedArray.getColorStateList(index);
    }

    /**
     * Same order as resolveColorStateList, but a resource id always goes through DrawableLoader,
     * with no fallback when it returns null.
     */
    public Drawable resolveDrawable(final int index) {
        final TypedArray typedArray = (TypedArray) this.extra;
        if (typedArray.hasValue(index)) {
            final int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                return DrawableLoader.load((Context) this.context, resourceId);
            }
        }
        return typedArray.getDrawable(index);
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 18: {
                final StringBuilder sb = new StringBuilder(32);
                sb.append((String) this.context);
                sb.append('{');
                String separator = "";
                for (TaggedHolder taggedHolder = (TaggedHolder) ((TaggedHolder) this.extra).next; taggedHolder != null; taggedHolder = (TaggedHolder) taggedHolder.next) {
                    final Object value = taggedHolder.value;
                    sb.append(separator);
                    if (value != null && value.getClass().isArray()) {
                        final String deepToString = Arrays.deepToString(new Object[] { value });
                        sb.append(deepToString, 1, deepToString.length() - 1);
                    } else {
                        sb.append(value);
                    }
                    separator = ", ";
                }
                sb.append('}');
                return sb.toString();
            }
            default:
                return super.toString();
        }
    }

    /**
     * Unlike resolveDrawable, an attribute without a resource id gives null; the load runs under
     * the lock of the shared drawables object.
     */
    public Drawable getCachedDrawable(final int id) {
        if (((TypedArray) this.extra).hasValue(id)) {
            final int resourceId = ((TypedArray) this.extra).getResourceId(id, 0);
            if (resourceId != 0) {
                final CompatDrawables drawables = CompatDrawables.get();
                final Context ctx = (Context) this.context;
                synchronized (drawables) {
                    return drawables.manager.loadDrawable(ctx, resourceId, true);
                }
            }
        }
        return null;
    }

    /**
     * A resource id of 0 and a restricted context both give null. The TypedValue in data is made
     * on first use and reused by later calls on this holder.
     */
    public Typeface getFont(final int index, final int style, final FontCallback callback) {
        final int resourceId = ((TypedArray) this.extra).getResourceId(index, 0);
        if (resourceId == 0) {
            return null;
        }
        if ((TypedValue) this.data == null) {
            this.data = new TypedValue();
        }
        final Context ctx = (Context) this.context;
        final TypedValue typedValue = (TypedValue) this.data;
        final ThreadLocal cachedValues = FontLoader.cachedValues;
        if (ctx.isRestricted()) {
            return null;
        }
        Typeface typeface = FontLoader.loadFont(ctx, resourceId, typedValue, style, callback, true, false);
        return typeface;
    }

    @Override
    public void showSearchResults(final ArrayList list) {
        final SearchFragment fragment = ((SearchRequest) this.data).fragment;
        final String query = (String) this.context;
        UILApplication.trackEvent("Search", query + " Results " + Integer.toString(list.size()));
        final SearchFragment host = (SearchFragment) this.extra;
        if (host.rootView == null || host.isDetached() || host.isRemoving() || host.getActivity() == null || !host.isAdded() || host.getActivity().isFinishing()) {
            return;
        }
        // An empty list shows the no-results fragment with the query in its arguments; otherwise a
        // post list fragment for the query replaces the container's content.
        if (list.size() == 0) {
            Log.d(fragment.logTag, "No query results");
            final View container = (LinearLayout) host.rootView.findViewById(R.id.llFragmentContainer);
            final FragmentRegistry childFragmentManager = fragment.getChildFragmentManager();
            final FragmentTransactionRecord transaction = new FragmentTransactionRecord(childFragmentManager);
            final int id = container.getId();
            final BaseFragment noResultsFragment = new SearchNoResultsFragment();
            final Bundle bundle = new Bundle();
            bundle.putString("query", query);
            noResultsFragment.setArguments(bundle);
            transaction.replaceFragment(noResultsFragment, id);
            transaction.commit(true);
        } else {
            final View container = (LinearLayout) host.rootView.findViewById(R.id.llFragmentContainer);
            final FragmentRegistry childFragmentManager = fragment.getChildFragmentManager();
            final FragmentTransactionRecord transaction = new FragmentTransactionRecord(childFragmentManager);
            final int id = container.getId();
            transaction.replaceFragment(PostListFragment.newInstance(0, "search_results", query), id);
            transaction.commit(true);
        }
    }

    /**
     * Returns true when the notification is shown or when the noui flag suppresses it, and false
     * when the app's own process is found with importance 100 while the keyguard does not restrict
     * input.
     */
    public boolean showNotification() {
        final PushParams notificationParams = (PushParams) this.data;
        if (notificationParams.getBoolean("gcm.n.noui")) {
            return true;
        }

        final Context ctx = (FirebaseMessagingService) this.extra;

        // When the keyguard restricts input, the process check is skipped and the notification is
        // always built.
        if (!((KeyguardManager) ctx.getSystemService("keyguard")).inKeyguardRestrictedInputMode()) {
            final int pid = android.os.Process.myPid();
            final List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = ((ActivityManager) ctx.getSystemService("activity")).getRunningAppProcesses();
            if (runningAppProcesses != null) {
                for (final ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningAppProcesses) {
                    if (runningAppProcessInfo.pid == pid) {
                        if (runningAppProcessInfo.importance == 100) {
                            return false;
                        }
                        break;
                    }
                }
            }
        }

        // A blank image URL skips the download; a malformed one is logged and the notification
        // goes on without an image.
        final String imageUrl = notificationParams.getString("gcm.n.image");
        ImageFetch imageFetch = null;
        if (!TextUtils.isEmpty(imageUrl)) {
            try {
                imageFetch = new ImageFetch(new URL(imageUrl));
            } catch (final MalformedURLException ex) {
                Log.w("FirebaseMessaging", "Not downloading image, bad URL: " + imageUrl);
            }
        }
        if (imageFetch != null) {
            // The download starts before the notification is built, so the two overlap; its task
            // is awaited afterwards.
            final ExecutorService executorService = (ExecutorService) this.context;
            final TaskSource taskSource = new TaskSource();
            imageFetch.future = executorService.submit(new MultiCallable(29, imageFetch, taskSource));
            imageFetch.task = taskSource.task;
        }
        final CallbackHolder notificationInfo = NotificationFactory.createNotificationInfo((FirebaseMessagingService) this.extra, notificationParams);
        final NotificationBuilder builder = (NotificationBuilder) notificationInfo.first;
        if (imageFetch != null) {
            try {
                final PendingTask task = imageFetch.task;
                StateChecks.requireNonNull(task);
                // Waits at most 5 seconds. On failure, interruption or timeout the notification is
                // still shown without the picture, and after an interrupt the fetch is closed and
                // the thread's interrupt flag is set again.
                final Bitmap bitmap = (Bitmap) CommonUtil.await(task, 5L, TimeUnit.SECONDS);
                builder.setLargeIcon(bitmap);
                final PictureStyle style = new PictureStyle();
                IconCompat icon = null;
                // A null bitmap leaves the picture icon null while the style is still applied.
                if (bitmap != null) {
                    icon = new IconCompat(1);
                    icon.b = bitmap;
                }
                style.picture = icon;
                style.largeIcon = null;
                style.largeIconSet = true;
                builder.setStyle(style);
            } catch (final ExecutionException e) {
                Log.w("FirebaseMessaging", "Failed to download image: " + e.getCause());
            } catch (final InterruptedException e) {
                Log.w("FirebaseMessaging", "Interrupted while downloading image, showing notification without it");
                imageFetch.close();
                Thread.currentThread().interrupt();
            } catch (final TimeoutException e) {
                Log.w("FirebaseMessaging", "Failed to download image in time, showing notification without it");
                imageFetch.close();
            }
        }
        if (Log.isLoggable("FirebaseMessaging", 3)) {
            Log.d("FirebaseMessaging", "Showing notification");
        }
        ((NotificationManager) ((FirebaseMessagingService) this.extra).getSystemService("notification")).notify((String) notificationInfo.second, 0, ((NotificationBuilder) notificationInfo.first).build());
        return true;
    }

    /**
     * True once extra holds a load task handle.
     */
    public boolean isInitialized() {
        return (LoadTaskHandle) this.extra != null;
    }


    static {
        instanceLock = new Object();
        // -9223372036854775807 is one above Long.MIN_VALUE; the two constants differ only in their
        // first argument.
        backoffDefault = new RetryDecision(2, -9223372036854775807L);
        backoffMax = new RetryDecision(3, -9223372036854775807L);
    }
}
