// Stand-in for com.google.android.gms.cast.framework.CastContext (play-services-cast-framework): reads the app's
// OptionsProvider, finds Cast devices through MediaRouter (the stand-in device of standin.StandInChromecast) and
// turns the selection of a device's route into a cast session.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;

import com.google.android.gms.cast.CastDevice;

import standin.StandInChromecast;

public class CastContext {
    public static final String OPTIONS_PROVIDER_CLASS_NAME_KEY = "com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME";
    static final String CATEGORY_CAST = "com.google.android.gms.cast.CATEGORY_CAST";

    private static CastContext instance;

    private final CastOptions castOptions;
    private final MediaRouter router;
    private final MediaRouteSelector selector;
    private final SessionManager sessionManager = new SessionManager();

    private final MediaRouter.Callback routeCallback = new MediaRouter.Callback() {
        @Override
        public void onRouteSelected(MediaRouter router, MediaRouter.RouteInfo route, int reason) {
            CastDevice device = CastDevice.getFromBundle(route.getExtras());
            if (device != null && route.matchesSelector(selector)) {
                sessionManager.startSession(device);
            }
        }

        @Override
        public void onRouteUnselected(MediaRouter router, MediaRouter.RouteInfo route, int reason) {
            CastDevice device = CastDevice.getFromBundle(route.getExtras());
            CastSession session = sessionManager.getCurrentCastSession();
            if (device != null && session != null && device.getDeviceId().equals(session.getCastDevice().getDeviceId())) {
                sessionManager.endCurrentSession(reason == MediaRouter.UNSELECT_REASON_STOPPED);
            }
        }
    };

    private CastContext(Context context, CastOptions castOptions) {
        this.castOptions = castOptions;
        this.selector = new MediaRouteSelector.Builder()
                .addControlCategory(CATEGORY_CAST + "/" + castOptions.getReceiverApplicationId())
                .build();
        this.router = MediaRouter.getInstance(context);
        // Cast devices come only from StandInChromecast.discover here, whereas the SDK finds
        // receivers on the network through Google Play services.
        StandInChromecast.discover(context, router);
        router.addCallback(selector, routeCallback, MediaRouter.CALLBACK_FLAG_REQUEST_DISCOVERY);
    }

    /** Main thread only. The app names its OptionsProvider in the manifest meta-data OPTIONS_PROVIDER_CLASS_NAME. */
    public static CastContext getSharedInstance(Context context) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called from the main thread.");
        }
        if (instance == null) {
            Context app = context.getApplicationContext();
            OptionsProvider provider = loadOptionsProvider(app);
            instance = new CastContext(app, provider.getCastOptions(app));
        }
        return instance;
    }

    private static OptionsProvider loadOptionsProvider(Context context) {
        String className = null;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null) {
                className = metaData.getString(OPTIONS_PROVIDER_CLASS_NAME_KEY);
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("Failed to initialize CastContext.", e);
        }
        if (className == null) {
            throw new IllegalStateException("The fully qualified name of the implementation of OptionsProvider must be provided as a metadata in the AndroidManifest.xml with key " + OPTIONS_PROVIDER_CLASS_NAME_KEY + ".");
        }
        try {
            return (OptionsProvider) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Failed to initialize CastContext.", e);
        }
    }

    public CastOptions getCastOptions() {
        return castOptions;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    /** The selector of the routes that can run the app's receiver. */
    public MediaRouteSelector getMergedSelector() {
        return selector;
    }

    public int getCastState() {
        CastSession session = sessionManager.getCurrentCastSession();
        if (session != null && session.isConnected()) {
            return CastState.CONNECTED;
        }
        if (session != null && session.isConnecting()) {
            return CastState.CONNECTING;
        }
        if (router.isRouteAvailable(selector, 0)) {
            return CastState.NOT_CONNECTED;
        }
        return CastState.NO_DEVICES_AVAILABLE;
    }
}
