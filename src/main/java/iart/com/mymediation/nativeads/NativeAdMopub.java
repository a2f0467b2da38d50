/*
 * Loads a MoPub static native ad and wraps the rendered view in a FrameLayout for the listener.
 * The constructor builds the network listener and picks the ad unit. It then creates the
 * MoPubNative and registers a renderer bound to the banner layout, whatever type is given. After
 * that it makes the request once MopubInitialization finishes. On load, an event listener is
 * attached, AdapterHelper builds the view through the registered renderer, and the container goes
 * to listener.onAdLoaded; failures go to listener.onError.
 */
package iart.com.mymediation.nativeads;

import android.app.Application;
import android.os.Debug;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.mopub.nativeads.AdapterHelper;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.ViewBinder;

import iart.com.mymediation.MopubInitialization;
import iart.com.mymediation.R;

import java.util.LinkedList;

public class NativeAdMopub extends NativeAd {


    private static String TAG = "NativeAdMopub";
    private FrameLayout myContainer;
    private AdapterHelper adapterHelper;
    private MoPubNative moPubNative;
    private ViewBinder viewBinder;


    /**
     * Created in the constructor before moPubNative, which takes it as its network listener.
     */
    private final MoPubNative.MoPubNativeNetworkListener moPubNativeNetworkListener;

    private static LinkedList<Runnable> queue = new LinkedList<>();


    public NativeAdMopub(final Application application, String placementId, int type, final Listener listener) {
        super(application, placementId, type, listener);

        moPubNativeNetworkListener = new MoPubNative.MoPubNativeNetworkListener() {
            @Override
            public void onNativeLoad(com.mopub.nativeads.NativeAd nativeAd) {
                Log.d(TAG, "Mopub Native ad loaded");

                // A new container is created for every load, replacing any earlier one in
                // myContainer.
                myContainer = new FrameLayout(application);

                // moPubNativeEventListener is assigned by a field initializer, which runs right
                // after super() and before the rest of the constructor, so it is already set when
                // this callback fires.
                nativeAd.setMoPubNativeEventListener(moPubNativeEventListener);
                // With null for the reused view and for the parent, a new view is built by the
                // registered renderer. That view is added to myContainer, and myContainer is
                // handed to the listener.
                View adView = adapterHelper.getAdView(null, null, nativeAd);
                myContainer.addView(adView);
                listener.onAdLoaded(myContainer);

            }

            @Override
            public void onNativeFail(NativeErrorCode errorCode) {
                Log.e(TAG, "Banner native ad failed to load: " + errorCode);
                // The error code is only logged; the listener is told just that the load failed.
                listener.onError();
            }
        };

        // A separate ad unit is used while a debugger is attached
        if(Debug.isDebuggerConnected())
            placementId = "YOUR_MOPUB_DEBUG_AD_UNIT_ID";

        // Uses the placement id after the debugger check, and the same id is passed to
        // MopubInitialization below.
        moPubNative = new MoPubNative(application, placementId, moPubNativeNetworkListener);
        viewBinder = new ViewBinder.Builder(R.layout.ad_mopub_nativebanner)
                .iconImageId(R.id.native_icon_image)
                .titleId(R.id.native_title)
                .textId(R.id.native_text)
                .privacyInformationIconImageId(R.id.native_privacy_information_icon_image)
                .build();
        MoPubStaticNativeAdRenderer adRenderer = new MoPubStaticNativeAdRenderer(viewBinder);
        // The renderer is registered before the request is made, so a loaded ad has a renderer to
        // build its view with.
        moPubNative.registerAdRenderer(adRenderer);
        adapterHelper = new AdapterHelper(application, 0, 2);

        MopubInitialization.initialize(application, placementId, new Runnable() {
            @Override
            public void run() {

                Log.d(TAG, "Mopub ad requested (without initialization)");
                // The request is sent only from the initialization callback.
                moPubNative.makeRequest();
            }
        });
    }


    /**
     * These callbacks only log impressions and clicks; the outer listener receives neither event.
     */
    private final com.mopub.nativeads.NativeAd.MoPubNativeEventListener moPubNativeEventListener = new com.mopub.nativeads.NativeAd.MoPubNativeEventListener() {
        @Override
        public void onImpression(View view) {
            Log.d("MoPub", "Native ad recorded an impression.");
        }

        @Override
        public void onClick(View view) {
            Log.d("MoPub", "Native ad recorded a click.");
        }
    };

    @Override
    public void destroy() {
        // moPubNative is always set by the constructor, so it is destroyed here without a null
        // check before the base class runs.
        moPubNative.destroy();
        super.destroy();
    }
}
