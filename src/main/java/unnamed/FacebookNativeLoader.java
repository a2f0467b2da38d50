/*
 * Native-ad loader that accepts only ad type 2. It builds a NativeAd for the placement and a
 * listener holding a weak reference to this loader, then starts network initialization.
 */
package unnamed;

import android.app.Application;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.NativeAd;

import java.lang.ref.WeakReference;

/**
 * native facebook adcontroller loader
 */
public final class FacebookNativeLoader extends AdLoader {

    public static final int PLACEMENT_NATIVE = 0;

    public Ad ad;

    public ConstraintLayout container;

    public final NativeAd nativeAd;

    public final FbNativeAdListener adListener;

    public FacebookNativeLoader(Application application, String placementID, int adType, NotificationParams notParams) {
        super(application, placementID, adType, PLACEMENT_NATIVE);
        // Any other ad type fails here, before any ad object or listener is created.
        if (adType != 2) {
            ErrorUtil.fail(Ping.format(adType, "FANNative only can be used in a native placement (used ad_type ", " required NATIVE_ADVANCED). Try using NativeBanner"));
            throw null;
        }

        // The listener gets a weak reference, so it does not keep this loader reachable by itself.
        WeakReference<FacebookNativeLoader> nativeLoaderRef = new WeakReference<>(this);

        this.nativeAd = new NativeAd(application, placementID);
        this.adListener = new FbNativeAdListener(this, notParams, nativeLoaderRef, 0);

        AdNetworkInitializer.initialize(application, new ConnectionStarter(28, this));

    }

}
