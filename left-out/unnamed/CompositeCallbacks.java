// Left out of the build: the roles of unnamed.CompositeCallbacks whose types exist nowhere (HandlerCompat, fragment result
// registry, Glide EngineFactory, Crashlytics breadcrumbs, protobuf writer, CoordinatorLayout insets, ...), moved here
// unchanged. The value field, the (Object) constructor, the locked-content dialog answer of AppDetailsActivity (openReferral,
// now DialogListener.onConfirm) and the Play-billing purchases listener (onPurchasesUpdated) stand in
// src/main/java/unnamed/CompositeCallbacks.java.
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.evdaria.chromecastapps.ExternalWeb;
import com.evdaria.chromecastapps.R;
import com.evdaria.chromecastapps.UILApplication;
import com.evdaria.chromecastapps.atv.AppDetailsActivity;

import java.lang.reflect.InvocationTargetException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements many unrelated interfaces on top of one shared value field, whose content is chosen
 * by the constructor or a setter. Each method casts value to the type it needs, so calling a
 * method while value holds another type throws ClassCastException.
 */
public final class CompositeCallbacks implements ActionBarToggleDelegate, ThumbnailCursorQuery, ResultRegistrySupplier,
        BreadcrumbSource, AnalyticsEventReceiver, ResultCallback, PoolFactory, CacheStoreSource, DrawableTranscoder,
        PurchasesObserver, EventLogger, DialogAnswerCallback, InsetsListener, DeliveryTarget {
    /**
     * Created lazily by getInstance.
     */
    public static CompositeCallbacks instance;
    public static final ConfigState EMPTY_STATE = new ConfigState(0, 0, 0, false, false);
    public static final ModeHolder DEFAULT_MODE = new ModeHolder(1);
    public static final String[] PROJECTION_DATA = {"_data"};
    public static final EmptyInfoFactory EMPTY_INFO_FACTORY = new EmptyInfoFactory();

    /**
     * The type argument picks the initial value: 4 gives a CompositeHolder of 16 with two
     * factories, 16 gives a DefaultStore, 20 gives a main-looper Handler, 28 gives null, and any
     * other number gives an empty HashMap.
     */
    public CompositeCallbacks(int type) {
        switch (type) {
            case 4:
                {
                    // Read for class initialization only
                    SchemaRegistry registry = SchemaRegistry.INSTANCE;
                    InfoFactory[] factories = {GeneratedInfoFactory.INSTANCE, EMPTY_INFO_FACTORY};
                    CompositeHolder holder = new CompositeHolder(16, factories);
                    Charset charset = TextEncoding.CHARSET;
                    this.value = holder;
                    return;
                }
            case 16:
                this.value = new DefaultStore();
                return;
            case 20:
                {
                    Looper mainLooper = Looper.getMainLooper();
                    Handler handler;
                    // From API 28 on, the async Handler is created through
                    // HandlerApi28.createAsync.
                    if (Build.VERSION.SDK_INT >= 28) {
                        handler = HandlerApi28.createAsync(mainLooper);
                    } else {
                        // Before API 28 the async Handler constructor is hidden, so reach it by reflection
                        try {
                            Class[] parameterTypes = {Looper.class, Handler.Callback.class, boolean.class};
                            handler = (Handler) Handler.class.getDeclaredConstructor(parameterTypes)
                                    .newInstance(mainLooper, null, Boolean.TRUE);
                        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                            Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor",
                                    e);
                            handler = new Handler(mainLooper);
                        } catch (InvocationTargetException e) {
                            Throwable cause = e.getCause();
                            if (cause instanceof RuntimeException) {
                                throw (RuntimeException) cause;
                            }
                            if (cause instanceof Error) {
                                throw (Error) cause;
                            }
                            Exceptions.rethrow(cause);
                            throw null;
                        }
                    }
                    this.value = handler;
                    return;
                }
            case 28:
                this.value = null;
                return;
            default:
                this.value = new HashMap<>();
                return;
        }
    }

    /**
     * Synchronized, so two threads making the first call concurrently still create a single
     * instance, built with the no-argument constructor.
     */
    public static synchronized CompositeCallbacks getInstance() {
        if (instance == null) {
            instance = new CompositeCallbacks();
        }
        return instance;
    }

    /**
     * For name "x" and a bundle holding a=1, the result is {"name":"x","parameters":{"a":1}}.
     * Every bundle key becomes a parameter, with its value taken from bundle.get.
     */
    public static String toJsonEvent(String name, Bundle bundle) throws JSONException {
        JSONObject event = new JSONObject();
        JSONObject parameters = new JSONObject();
        for (String key : bundle.keySet()) {
            parameters.put(key, bundle.get(key));
        }
        event.put("name", name);
        event.put("parameters", parameters);
        return event.toString();
    }

    /**
     * ensureActionBar runs first so that the actionBar field is filled before it is read. The
     * result is true only when an action bar exists and bit 4 of its display options is set.
     */
    @Override
    public boolean isActive() {
        CallbackItem callbackItem = (CallbackItem) this.value;
        callbackItem.ensureActionBar();
        ActionBarController actionBar = callbackItem.actionBar;
        return actionBar != null && (actionBar.getDisplayOptions() & 4) != 0;
    }

    /**
     * Uses the host's own registry when the host implements RegistryOwner. Otherwise it falls back
     * to the registry of requireActivity().
     */
    @Override
    public Object apply() {
        BaseFragment fragment = (BaseFragment) this.value;
        FragmentHost host = fragment.mHost;
        if (host instanceof RegistryOwner) {
            return ((RegistryOwner) host).getActivityResultRegistry();
        }
        return fragment.requireActivity().activityResultRegistry;
    }

    /**
     * Replaces value with the receiver. The debug line is written only when the tag is loggable at
     * level 3 (Log.DEBUG).
     */
    @Override
    public void setAnalyticsReceiver(ComponentRef componentRef) {
        this.value = componentRef;
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null);
        }
    }

    /**
     * The last path segment is used as the image id: for a uri ending in "/42", the query selects
     * thumbnails with kind 1 and image_id "42", returning only the "_data" column.
     */
    @Override
    public Cursor query(Uri uri) {
        String[] selectionArgs = {uri.getLastPathSegment()};
        return ((ContentResolver) value)
                .query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, PROJECTION_DATA, "kind = 1 AND image_id = ?",
                        selectionArgs, null);
    }

    /**
     * The i-th key is paired with the i-th value, and each Boolean becomes 0 for granted or -1 for
     * denied, so {CAMERA: true, MIC: false} yields [0, -1]. The oldest pending request is taken
     * with pollFirst. If no request is pending, or its fragment is no longer active, a warning is
     * logged and nothing is delivered.
     */
    @Override
    public void onPermissionResult(Object obj) {
        Map map = (Map) obj;
        FragmentManagerState fragmentManagerState = (FragmentManagerState) this.value;
        String[] permissions = (String[]) map.keySet().toArray(new String[0]);
        ArrayList grants = new ArrayList<>(map.values());
        int[] grantResults = new int[grants.size()];
        for (int i = 0; i < grants.size(); i++) {
            grantResults[i] = ((Boolean) grants.get(i)).booleanValue() ? 0 : -1;
        }
        PermissionRequest permissionRequest = (PermissionRequest) fragmentManagerState.permissionRequests.pollFirst();
        if (permissionRequest == null) {
            Log.w("FragmentManager", "No permissions were requested for " + this);
            return;
        }
        String who = permissionRequest.who;
        int requestCode = permissionRequest.requestCode;
        BaseFragment fragment = fragmentManagerState.store.findActiveFragment(who);
        if (fragment == null) {
            Log.w("FragmentManager", "Permission request result delivered for unknown Fragment " + who);
            return;
        }
        fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * A new object is built on every call from the seven tuple slots, in order. Each slot must
     * hold the type its cast expects.
     */
    @Override
    public Object get() {
        ObjectTuple parts = (ObjectTuple) this.value;
        return new com.bumptech.glide.load.engine.e((TaskExecutor) parts.first, (TaskExecutor) parts.second,
                (TaskExecutor) parts.third, (TaskExecutor) parts.fourth,
                (com.bumptech.glide.load.engine.d) parts.fifth, (com.bumptech.glide.load.engine.d) parts.sixth,
                (SessionHelper) parts.seventh);
    }

    /**
     * MEMORY_CACHE requests always get NoOpCache. Every other cache type shares one
     * SimpleCacheStore, created with 16 on first use.
     */
    @Override
    public CacheStore getCache(CacheType cacheType) {
        if (cacheType == CacheType.MEMORY_CACHE) {
            return NoOpCache.INSTANCE;
        }
        if ((SimpleCacheStore) value == null) {
            value = new SimpleCacheStore(16);
        }
        return (SimpleCacheStore) value;
    }

    @Override
    public Context getActionBarThemedContext() {
        return ((CallbackItem) value).getThemedContext();
    }

    /**
     * responseDelivered is set under request.lock, so other code that reads it under the same lock
     * sees it. This happens before the marker is added and the DeliveryTask of kind 2 is queued on
     * the executor in value.
     */
    public void postResponse(ArticleDetailsActivity request, ParsedResponse response, CompletionTask completionTask) {
        synchronized (request.lock) {
            request.responseDelivered = true;
        }
        request.addMarker("post-response");
        ((SequentialComponent) value).execute(new DeliveryTask(2, request, response, completionTask));
    }

    /**
     * A non-zero resource id is resolved through CompatResources. Otherwise the drawable is read
     * straight from the array. The array is recycled only after the last read and must not be used
     * afterwards.
     */
    @Override
    public Drawable getHomeAsUpIndicator() {
        Context context = ((CallbackItem) value).getThemedContext();
        TypedArray array = context.obtainStyledAttributes(null, new int[]{R.attr.homeAsUpIndicator});
        int resourceId;
        Drawable drawable;
        if (array.hasValue(0) && (resourceId = array.getResourceId(0, 0)) != 0) {
            drawable = CompatResources.getDrawable(context, resourceId);
        } else {
            drawable = array.getDrawable(0);
        }
        array.recycle();
        return drawable;
    }

    /**
     * A null resource yields null. Otherwise the resource is wrapped together with the Resources
     * held in value.
     */
    @Override
    public Resource wrapDrawable(Resource resource, Options options) {
        Resources resources = (Resources) this.value;
        if (resource == null) {
            return null;
        }
        return new LazyDrawableResource(resources, resource);
    }

    /**
     * Sets only the home description. If there is no action bar after ensureActionBar, it does
     * nothing.
     */
    @Override
    public void setMode(int i) {
        CallbackItem callbackItem = (CallbackItem) this.value;
        callbackItem.ensureActionBar();
        ActionBarController actionBar = callbackItem.actionBar;
        if (actionBar != null) {
            actionBar.setHomeDescription(i);
        }
    }

    /**
     * Sets the indicator before the description. Like setMode, it does nothing when
     * ensureActionBar leaves no action bar.
     */
    @Override
    public void setMediaItemAt(UpIndicatorDrawable indicator, int i) {
        CallbackItem callbackItem = (CallbackItem) this.value;
        callbackItem.ensureActionBar();
        ActionBarController actionBar = callbackItem.actionBar;
        if (actionBar != null) {
            actionBar.setHomeIndicator(indicator);
            actionBar.setHomeDescription(i);
        }
    }

    @Override
    public void logEvent(Bundle bundle) {
        ((AnalyticsConnectorImpl) (AnalyticsConnector) value).logEvent("clx", "_ae", bundle);
    }

    /**
     * The message is framed as a protobuf group: a tag with wire type 3 (start group) before it
     * and a tag with wire type 4 (end group) after it, both using the same field number.
     */
    public void writeItem(int fieldNumber, Object obj, MessageSchema schema) {
        CodedOutput output = (CodedOutput) this.value;
        ProtoMessage message = (ProtoMessage) obj;
        output.writeTag(fieldNumber, 3);
        schema.writeTo(message, output.writer);
        output.writeTag(fieldNumber, 4);
    }

    /**
     * With no receiver registered, the event is dropped silently. Otherwise the breadcrumb is
     * "$A$:" followed by the event JSON, and it is submitted with the milliseconds elapsed since
     * core.startTime. If serialization fails, a warning is logged and the event is lost.
     */
    @Override
    public void logBreadcrumb(String name, Bundle bundle) {
        ComponentRef componentRef = (ComponentRef) this.value;
        if (componentRef != null) {
            try {
                String breadcrumb = "$A$:" + toJsonEvent(name, bundle);
                CrashReporterCore core = componentRef.core;
                long elapsed = System.currentTimeMillis() - core.startTime;
                ((Dispatcher) core.workers.queue).submit(new DispatchTask(core, elapsed, breadcrumb, 0));
                return;
            } catch (JSONException e) {
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null);
                return;
            }
        }
    }

    /**
     * Does any work only when the insets differ from layout.n, and it stores them there first. A
     * top inset above 0 sets layout.o to true. setWillNotDraw(true) is chosen only when layout.o
     * is false and the layout has no background. The insets are returned unchanged.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        InsetsImpl impl = insets.impl;
        CoordinatorLayout layout = (CoordinatorLayout) this.value;
        if (!Objects.equals(layout.n, insets)) {
            layout.n = insets;
            int topInset = insets.getSystemWindowInsetTop();
            int i = 0;
            boolean willNotDraw = true;
            boolean drawStatusBarBackground;
            if (topInset > 0) {
                drawStatusBarBackground = true;
            } else {
                drawStatusBarBackground = false;
            }
            layout.o = drawStatusBarBackground;
            layout.setWillNotDraw(drawStatusBarBackground || layout.getBackground() != null ? false : willNotDraw);
            if (!impl.isConsumed()) {
                int childCount = layout.getChildCount();
                for (; i < childCount; i++) {
                    View child = layout.getChildAt(i);
                    WeakHashMap viewStates = ViewHelper.viewStates;
                    if (child.getFitsSystemWindows() && ((BehaviorParams) child.getLayoutParams()).behavior != null
                            && impl.isConsumed()) {
                        break;
                    }
                }
            }
            layout.requestLayout();
        }
        return insets;
    }

    /**
     * Used by getInstance. It sets no value.
     */
    public CompositeCallbacks() {}
}
