/*
 * Wraps one InMobi native ad as a banner view behind the shared NativeAd base class. The
 * constructor builds an event listener, then waits for InMobi SDK initialization before creating
 * and loading the InMobiNative with the numeric placement id. When the load succeeds, populate
 * inflates the banner layout, fills it from the loaded ad and hands a container view to the
 * listener. A load failure goes to listener.onError instead. Taps on the filled views come back
 * through onClick, and destroy releases the InMobi object if it was ever created.
 */
package iart.com.mymediation.nativeads;

import android.app.Application;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiNative;
import com.inmobi.ads.listeners.NativeAdEventListener;

import iart.com.mymediation.InmobiInitialization;
import iart.com.mymediation.R;

public class NativeAdInmobi extends NativeAd implements View.OnClickListener  {

    /**
     * Null until the initialization callback runs, so destroy and populate cannot assume it exists
     * before then.
     */
    private InMobiNative mInMobiNative;

    private static String TAG = "NativeAdInmobi";
    /**
     * Rebuilt on every populate call; this is the view passed to listener.onAdLoaded.
     */
    private FrameLayout myContainer;

    public NativeAdInmobi(final Application application, final String placementId, final int type, final Listener listener) {
        super(application, placementId, type, listener);


        final NativeAdEventListener eventListener = new NativeAdEventListener() {
            @Override
            public void onAdClicked(InMobiNative inMobiNative) {
                super.onAdClicked(inMobiNative);
                Log.d(TAG, "Native ad recorded a click.");
            }

            @Override
            public void onAdImpressed(InMobiNative inMobiNative) {
                super.onAdImpressed(inMobiNative);
                Log.d(TAG, "Native ad recorded an impression.");
            }

            @Override
            public void onAdReceived(InMobiNative inMobiNative) {
                super.onAdReceived(inMobiNative);
            }

            @Override
            public void onAdLoadFailed(InMobiNative inMobiNative, InMobiAdRequestStatus inMobiAdRequestStatus) {
                super.onAdLoadFailed(inMobiNative, inMobiAdRequestStatus);
                Log.e(TAG, "Banner native ad failed to load: " + inMobiAdRequestStatus.getMessage());
                // The error path reports no detail to the listener; the status message is only
                // logged.
                listener.onError();
            }

            @Override
            public void onAdLoadSucceeded(InMobiNative inMobiNative) {
                super.onAdLoadSucceeded(inMobiNative);
                // populate reads the ad's title, body, icon and call to action, so it runs only
                // once the load has succeeded; for a type other than 1 it throws here and
                // onAdLoaded is not reached.
                listener.onAdLoaded(populate());
            }
        };


        // The account id comes from string resources, and the Runnable creates and loads the ad
        // only after initialization completes.
        InmobiInitialization.initialize(application, application.getString(R.string.inmobi_account_id), new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "Inmobi ad requested");
                // Long.parseLong throws NumberFormatException if the placement id is not a plain
                // decimal number.
                mInMobiNative = new InMobiNative(application, Long.parseLong(placementId), eventListener);
                mInMobiNative.load();
            }});

    }

    @Override
    public void destroy() {
        super.destroy();
        if (mInMobiNative != null) {
            mInMobiNative.destroy();
        }
    }

    private View populate() {
        View mNativeAdLayout;
        // Only the banner format (type 1) is supported by this source
        if (type == 1) {
            mNativeAdLayout = LayoutInflater.from(context).inflate(R.layout.ad_inmobi_nativebanner, null);
        } else {
            throw new RuntimeException("This ad sources don't allow big format native ad");
        }

        ImageView ad_icon_image = (ImageView) mNativeAdLayout.findViewById(R.id.native_ad_icon);
        TextView native_ad_title = (TextView) mNativeAdLayout.findViewById(R.id.native_ad_title);
        TextView native_ad_body = (TextView) mNativeAdLayout.findViewById(R.id.native_ad_body);
        TextView native_ad_call_to_action = (TextView) mNativeAdLayout.findViewById(R.id.native_ad_call_to_action);


        // Glide fetches the icon URL asynchronously, so the image may appear after the view has
        // been returned.
        Glide.with(context).load(mInMobiNative.getAdIconUrl()).into(ad_icon_image);

        mInMobiNative.getAdTitle();

        native_ad_title.setText(mInMobiNative.getAdTitle());
        native_ad_body.setText(mInMobiNative.getAdDescription());
        native_ad_call_to_action.setText(mInMobiNative.getAdCtaText());
        // All four asset views share this object as click listener, so a tap on any of them
        // reaches onClick.
        ad_icon_image.setOnClickListener(this);
        native_ad_title.setOnClickListener(this);
        native_ad_call_to_action.setOnClickListener(this);
        native_ad_body.setOnClickListener(this);

        myContainer = new FrameLayout(context);
        // The primary view is requested at width 25 and placed inside primary_view. The layout is
        // then added to myContainer, which is the view returned.
        View primaryView = mInMobiNative.getPrimaryViewOfWidth(context, mNativeAdLayout, myContainer, 25);
        // The primary_view RelativeLayout in the inflated layout must exist, or the cast result is
        // null and addView fails.
        RelativeLayout mRelativeLayout = (RelativeLayout) mNativeAdLayout.findViewById(R.id.primary_view);
        mRelativeLayout.addView(primaryView);
        myContainer.addView(mNativeAdLayout);


        return myContainer;
    }

    @Override
    public void onClick(View v) {
        // A tap is reported to InMobi, which also opens the ad's landing page; the outer listener
        // is not told about clicks here.
        mInMobiNative.reportAdClickAndOpenLandingPage();
    }
}
