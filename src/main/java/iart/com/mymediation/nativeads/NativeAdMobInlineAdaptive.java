/*
 * Loads an AdMob medium-rectangle banner and delivers it to the NativeAd listener wrapped inside
 * an inflated native-ad layout. The constructor creates the AdView, waits for the AdMob
 * initializer callback and then starts the load. onAdLoaded wraps the banner through populate and
 * hands the wrapper to the listener. Weak references and the destroyed flag stop callbacks from
 * acting on a collected or destroyed instance.
 */
package iart.com.mymediation.nativeads;

import android.app.Application;
import android.os.Debug;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAdView;

import unnamed.AdmobInitializer;
import iart.com.mymediation.R;

import java.lang.ref.WeakReference;

public class NativeAdMobInlineAdaptive extends NativeAd {
    private static String TAG = "NativeAdMob";
    private ConstraintLayout admobadView;
    /**
     * Kept so destroy can release the banner after the wrapper view has been handed to the
     * listener.
     */
    private AdView bannerView;

    @Override
    public void destroy(){
        super.destroy();
        // bannerView is assigned in the constructor, so after construction it is non-null and the
        // banner is destroyed right after the superclass cleanup.
        if(bannerView != null)
            bannerView.destroy();
    }

    public NativeAdMobInlineAdaptive(final Application application, String unitId, int templateId, final Listener listener){
        super(application, unitId, templateId, listener);

        final WeakReference<NativeAdMobInlineAdaptive> weakSelf = new WeakReference<>(this);
        Debug.isDebuggerConnected();
        final AdView adView = new AdView(application);
        adView.setAdUnitId(this.unitId);
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        bannerView = adView;
        final AdListener adListener = new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.d(TAG, "Native ad is loaded and ready to be displayed!");
                NativeAdMobInlineAdaptive self = weakSelf.get();
                if(self == null)
                    return;

                if(self.destroyed)
                    return;

                // A refresh updates the already delivered banner in place.
                if(adView.getParent() != null)
                    return;

                // populate adds adView to the inflated layout, giving it a parent; later
                // onAdLoaded calls from refreshes therefore stop at the parent check, so the
                // listener receives a view only once.
                View view = self.populate(adView);

                listener.onAdLoaded(view);
            }
            @Override
            public void onAdFailedToLoad(LoadAdError err) {
                Log.w(TAG, "Failed NativeAdMob: " + err.getMessage());
                // No weak-reference or destroyed check here, so a load failure is forwarded to the
                // listener even after destroy.
                listener.onError();
            }
            @Override
            public void onAdOpened(){

            }

            @Override
            public void onAdClicked(){
                listener.onAdClicked();
            }

            @Override
            public void onAdImpression(){

            }

            @Override
            public void onAdClosed() {

            }
        };
        // The load request is only built and sent inside the initializer callback, and a collected
        // or destroyed instance returns before any request is made.
        AdmobInitializer.initialize(application, new Runnable() {
            @Override
            public void run() {
                NativeAdMobInlineAdaptive self = weakSelf.get();
                if(self == null || self.destroyed)
                    return;
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.setAdListener(adListener);
                adView.loadAd(adRequest);
            }
        });
    }

    public View populate(AdView adView){
        // Inflated without a parent so the caller decides where the wrapper goes; the layout's
        // root must be a NativeAdView or this cast throws ClassCastException.
        ViewGroup adview = (NativeAdView)LayoutInflater.from(context)
                .inflate(R.layout.ad_admob_nativeadlayout, null);
        adview.addView(adView);
        return adview;
    }
}
