/*
 * Loads a Google Mobile Ads native ad and renders it into a NativeAdView in either a banner (type
 * 1) or big (type 2) layout. The constructor builds an AdLoader with load, click and failure
 * callbacks, then calls loadAd only after AdmobInitializer finishes. The load callback reaches
 * this wrapper through a weak reference and drops the result if the wrapper is gone or destroyed.
 * Otherwise it keeps the ad for destroy and calls populate. populate inflates the layouts, binds
 * each asset and hides views whose asset is missing, then attaches the ad to the view.
 */
package iart.com.mymediation.nativeads;

import android.app.Application;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.ads.mediation.facebook.FacebookAdapter;
import com.google.ads.mediation.facebook.FacebookExtras;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import unnamed.AdmobInitializer;
import iart.com.mymediation.R;

import java.lang.ref.WeakReference;

public class NativeAdMob extends NativeAd {
    private static String TAG = "NativeAdMob";
    private ConstraintLayout admobadView;
    /**
     * Kept so destroy can release the SDK ad; null before a load and after destroy.
     */
    private com.google.android.gms.ads.nativead.NativeAd loadedNativeAd;

    public NativeAdMob(final Application application, final String placementId, final int type, final Listener listener) {
        super(application, placementId, type, listener);

        // A weak reference keeps the pending loader callback from holding this wrapper alive after
        // callers drop it.
        WeakReference ref = new WeakReference<>(this);
        final AdLoader adLoader = new AdLoader.Builder(application, this.placementId)
                .forNativeAd(new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd unifiedNativeAd) {
                        Log.d(TAG, "Native ad is loaded and ready to be displayed!");

                        NativeAdMob ad = (NativeAdMob) ref.get();
                        // The destroyed check stops a late load from populating or reporting a
                        // wrapper that was already destroyed.
                        if (ad != null && !ad.destroyed) {
                            // Stored before populate so a destroy that follows releases this ad.
                            ad.loadedNativeAd = unifiedNativeAd;
                            View view = ad.populate(unifiedNativeAd, type);
                            listener.onAdLoaded(view);
                        }
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        // Clicks are forwarded to the outer listener, in addition to the SDK's own
                        // handling.
                        listener.onAdClicked();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        Log.w(TAG, "Failed NativeAdMob: " + loadAdError.getMessage());
                        listener.onError();
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .build())
                .build();


        AdmobInitializer.initialize(application, new Runnable() {
            @Override
            public void run() {//The adLoader.loadAd()must be called after SDK initialization completed.

                AdRequest adRequest;
                // type 1 is the banner format
                if (type == 1) {
                    // For banners, the Facebook mediation extras request the native banner format;
                    // every other type sends a plain request.
                    Bundle BannerFacebook = new FacebookExtras().setNativeBanner(true).build();
                    adRequest = new AdRequest.Builder().addNetworkExtrasBundle(FacebookAdapter.class, BannerFacebook).build();
                } else {
                    adRequest = new AdRequest.Builder().build();
                }

                adLoader.loadAd(adRequest);
            }
        });
    }

    private boolean isEmpty(String str) {
        // Both null and the empty string count as empty.
        return str == null || str.equals("");
    }

    @Override
    public void destroy() {
        // The null check covers destroy before any load and a second destroy call, since the field
        // is cleared after release.
        if (loadedNativeAd != null) {
            loadedNativeAd.destroy();
            loadedNativeAd = null;
        }
        super.destroy();
    }

    public View populate(com.google.android.gms.ads.nativead.NativeAd ad, int type) {

         // The outer NativeAdView is inflated without a parent. The per-type layout takes adView
         // for its layout params but is not attached, then is added explicitly.
         NativeAdView adView = (NativeAdView) LayoutInflater.from(context).inflate(R.layout.ad_admob_nativeadlayout, null);
         int layout = type == 1 ? R.layout.ad_admob_nativebanner : R.layout.ad_admob_nativebig;
         admobadView = (ConstraintLayout) LayoutInflater.from(context).inflate(layout, adView, false);
         adView.addView(admobadView);

         TextView adTitle = (TextView) admobadView.findViewById(R.id.native_ad_title);
         TextView adBody = (TextView) admobadView.findViewById(R.id.native_ad_body);
         TextView adCallToAction = (TextView) admobadView.findViewById(R.id.native_ad_call_to_action);
         ImageView adAppIcon = (ImageView) admobadView.findViewById(R.id.native_ad_app_icon);


         String textHeadline = ad.getHeadline();
         // When the headline is null or empty, the whole title container is hidden and no headline
         // view is registered with adView.
         if(textHeadline != null && !textHeadline.equals("")){
             admobadView.findViewById(R.id.native_ad_title_fl).setVisibility(View.VISIBLE);
             adTitle.setText(textHeadline);
             adView.setHeadlineView(adTitle);
         }else{
             admobadView.findViewById(R.id.native_ad_title_fl).setVisibility(View.GONE);
         }

        adView.setBodyView(adBody);
        // The body view is always registered; only its visibility depends on whether the body is
        // null or empty.
        if(ad.getBody() != null && !ad.getBody().equals("")){
            adView.getBodyView().setVisibility(View.VISIBLE);
            adBody.setText(ad.getBody());
        }else{
            adView.getBodyView().setVisibility(View.GONE);
        }

        adView.setCallToActionView(adCallToAction);
        // Unlike the body, only null hides the call to action, so an empty string still shows the
        // view with no text.
        if (ad.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.GONE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            adCallToAction.setText(ad.getCallToAction());
        }

        adView.setIconView(adAppIcon);
        // The icon is shown from the SDK image's drawable and hidden when the ad has no icon.
        if (ad.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            adView.getIconView().setVisibility(View.VISIBLE);
            ((ImageView) adView.getIconView()).setImageDrawable(ad.getIcon().getDrawable());
        }

        // type 2 is the big format with a media view
        if (type == 2) {
            // The small row is hidden only when headline and call to action are both null or empty
            // and there is no icon. For example, headline "", call to action null and no icon
            // gives GONE, whatever the body holds.
            if (isEmpty(ad.getHeadline()) && isEmpty(ad.getCallToAction()) && ad.getIcon() == null) {
                adView.findViewById(R.id.small_ad_linearLayout).setVisibility(View.GONE);
            } else {
                adView.findViewById(R.id.small_ad_linearLayout).setVisibility(View.VISIBLE);
            }
            // The media view exists only in the big layout, so it is looked up and registered only
            // for type 2.
            MediaView mediaView = (MediaView) admobadView.findViewById(R.id.native_ad_mediaview);
            adView.setMediaView(mediaView);
        }

        // set the NativeAd
        adView.setNativeAd(ad);

        // The returned adView already has the ad and all of its registered asset views attached.
        return adView;
    }

}
