/*
 * Receives ad SDK callbacks for one native ad load and turns a loaded ad into a view for a
 * NativeAdHandler. The variant field picks the flavour: 0 works with a FacebookNativeLoader and a
 * full native ad with a media view, and any other value works with a FacebookNativeBannerLoader
 * and a banner ad. The loader is reached only through a weak reference, and onAdLoaded checks it
 * against the loaded ad before building views. Errors and clicks are forwarded to the handler,
 * while media download and impression events are only logged.
 */
package unnamed;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.evdaria.chromecastapps.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class FbNativeAdListener implements NativeAdListener {

    public final NativeLoaderBase owner;
    public final NativeAdHandler callback;
    /**
     * A weak reference, so a pending callback does not keep the loader alive. The referent must
     * match the variant, FacebookNativeLoader for 0 and FacebookNativeBannerLoader otherwise, or
     * the cast in onAdLoaded throws ClassCastException.
     */
    public final WeakReference holderRef;
    public final int variant;

    public FbNativeAdListener(NativeLoaderBase owner, NativeAdHandler callback, WeakReference holderRef, int variant) {
        this.variant = variant;
        this.owner = owner;
        this.callback = callback;
        this.holderRef = holderRef;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        // Media download and impression callbacks only log, under a tag chosen by variant.
        switch (variant) {
            case 0:
                Log.d("NativeAdFanNative", "Native ad finished downloading all assets.");
                return;
            default:
                Log.d("NativeAdFanNativeBanner", "Native ad finished downloading all assets.");
                return;
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        switch (variant) {
            case 0: {
                Log.e("NativeAdFanNative", "Banner native ad failed to load: " + adError.getErrorMessage());
                // Both variants report failure the same way; only the log tag differs.
                this.callback.onAdFailed();
                return;
            }
            default: {
                Log.e("NativeAdFanNativeBanner", "Banner native ad failed to load: " + adError.getErrorMessage());
                this.callback.onAdFailed();
                return;
            }
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        NativeAdHandler callback = this.callback;
        NativeLoaderBase loader = this.owner;
        switch (this.variant) {
            case 0: {
                Log.d("NativeAdFanNative", "Native ad is loaded and ready to be displayed!");
                FacebookNativeLoader loaderReference = (FacebookNativeLoader) holderRef.get();
                // Each early return here leaves the handler with neither onAdReady nor onAdFailed:
                // a collected or destroyed loader, no ad yet, or a callback for an ad other than
                // the loader's current one.
                if (loaderReference == null) return;

                NativeAd nativeAd = loaderReference.nativeAd;
                if (loaderReference.destroyed) return;
                if (nativeAd == null) return;
                if (nativeAd != ad) return;

                // The loaded ad is stored on the loader only after every check has passed.
                loaderReference.ad = ad;

                LayoutInflater inflater = LayoutInflater.from(loaderReference.context);
                // Inflated with no parent, so this layout becomes the root view that is handed to
                // the handler.
                NativeAdLayout adView = (NativeAdLayout) inflater.inflate(R.layout.ad_fb_nativeadlayout, null);

                // Clears any view registration this ad already holds before the new container is
                // registered below.
                nativeAd.unregisterView();

                inflater = LayoutInflater.from(loaderReference.context);
                // Inflating with adView as the parent, but without attaching, gives the container
                // layout params from that parent; the explicit addView then attaches it.
                loaderReference.container = (ConstraintLayout) inflater.inflate(R.layout.ad_fb_nativeadvanced, adView, false);
                adView.addView(loaderReference.container);

                LinearLayout choicesContainer = adView.findViewById(R.id.ad_choices_container);
                AdOptionsView adOptionsView = new AdOptionsView(loaderReference.context, nativeAd, adView);
                // Emptied first so the choices slot ends up with exactly one options view, at
                // index 0.
                choicesContainer.removeAllViews();
                choicesContainer.addView(adOptionsView, 0);

                MediaView nativeAdIcon = loaderReference.container.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = loaderReference.container.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = loaderReference.container.findViewById(R.id.native_ad_media);
                TextView nativeAdBody = loaderReference.container.findViewById(R.id.native_ad_body);
                TextView nativeAdCallToAction = loaderReference.container.findViewById(R.id.native_ad_call_to_action);

                nativeAdTitle.setText(nativeAd.getAdvertiserName());
                nativeAdBody.setText(nativeAd.getAdBodyText());
                // INVISIBLE rather than GONE keeps the call-to-action's space in the layout when
                // the ad has no action; its text is set either way.
                nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

                // Only the title and the call-to-action are passed as clickable; the body, icon
                // and media are not in this list.
                ArrayList<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                // The full-ad overload takes the media view and then the icon view, in that order.
                nativeAd.registerViewForInteraction(loaderReference.container, nativeAdMedia, nativeAdIcon, clickableViews);

                // The view passed is the NativeAdLayout built above, which holds the container
                // and the ad-choices view.
                callback.onAdReady(adView);
                return;
            }
            default: {
                Log.d("NativeAdFanNativeBanner", "Native ad is loaded and ready to be displayed!");
                // The banner branch repeats the guards and steps of variant 0, differing only in
                // loader type, the ad_fb_nativebanner layout and the registration call.
                FacebookNativeBannerLoader loaderReference = (FacebookNativeBannerLoader) holderRef.get();
                if (loaderReference == null) return;

                NativeBannerAd nativeAd = loaderReference.nativeAd;
                if (loaderReference.destroyed) return;
                if (nativeAd == null) return;
                if (nativeAd != ad) return;

                loaderReference.ad = ad;

                LayoutInflater inflater = LayoutInflater.from(loaderReference.context);
                NativeAdLayout adView = (NativeAdLayout) inflater.inflate(R.layout.ad_fb_nativeadlayout, null);

                nativeAd.unregisterView();

                inflater = LayoutInflater.from(loaderReference.context);
                loaderReference.container = (ConstraintLayout) inflater.inflate(R.layout.ad_fb_nativebanner, adView, false);
                adView.addView(loaderReference.container);

                LinearLayout choicesContainer = adView.findViewById(R.id.ad_choices_container);
                AdOptionsView adOptionsView = new AdOptionsView(loaderReference.context, nativeAd, adView);
                choicesContainer.removeAllViews();
                choicesContainer.addView(adOptionsView, 0);

                MediaView nativeAdIcon = loaderReference.container.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = loaderReference.container.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = loaderReference.container.findViewById(R.id.native_ad_media);
                TextView nativeAdBody = loaderReference.container.findViewById(R.id.native_ad_body);
                TextView nativeAdCallToAction = loaderReference.container.findViewById(R.id.native_ad_call_to_action);

                nativeAdTitle.setText(nativeAd.getAdvertiserName());
                nativeAdBody.setText(nativeAd.getAdBodyText());
                nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

                ArrayList<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                // The banner overload takes only the container, the icon view and the clickable
                // list.
                nativeAd.registerViewForInteraction(loaderReference.container, nativeAdIcon, clickableViews);

                callback.onAdReady(adView);
                return;
            }
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        switch (variant) {
            case 0:
                // Clicks reach the handler for both variants; the log tag is the only difference.
                this.callback.onAdClicked();
                Log.d("NativeAdFanNative", "Native ad clicked!");
                return;
            default:
                this.callback.onAdClicked();
                Log.d("NativeAdFanNativeBanner", "Native ad clicked!");
                return;
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        switch (variant) {
            case 0:
                Log.d("NativeAdFanNative", "Native ad impression logged!");
                return;
            default:
                Log.d("NativeAdFanNativeBanner", "Native ad impression logged!");
                return;
        }
    }
}
