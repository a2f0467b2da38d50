package iart.com.mymediation.nativeads;

import android.app.Application;
import android.content.Context;
import android.view.View;

/**
 * Base of the native ad sources: one unit of one network, which hands the ready-made ad view to
 * its Listener.
 */
public abstract class NativeAd {
    protected Context context;
    /** The network's unit id; unitId holds the same value (NativeAdMobInlineAdaptive reads that name). */
    protected String placementId;
    protected String unitId;
    /** 1 = banner format, 2 = big format with media. */
    protected int type;
    protected Listener listener;
    /** Set by destroy; a load that arrives later is dropped. */
    protected boolean destroyed = false;

    public NativeAd(Application application, String placementId, int type, Listener listener) {
        this.context = application;
        this.placementId = placementId;
        this.unitId = placementId;
        this.type = type;
        this.listener = listener;
    }

    public void destroy() {
        destroyed = true;
    }

    public interface Listener {
        void onAdLoaded(View adView);

        void onError();

        void onAdClicked();
    }
}
