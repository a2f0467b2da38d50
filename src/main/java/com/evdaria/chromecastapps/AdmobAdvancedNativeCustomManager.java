/*
 * Wraps one AdMob native ad, either an app-install ad or a content ad, in a view that can be
 * placed in a list. Until setAd is called, a blank LinearLayout 100 dp tall stands in for the ad.
 * setAd stores the ad and at once inflates and fills the layout that matches its runtime type.
 * getItemView returns the placeholder or the view built for the stored ad. Any ad that is not a
 * NativeAppInstallAd takes the content branch and is cast to NativeContentAd.
 */
package com.evdaria.chromecastapps;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

public class AdmobAdvancedNativeCustomManager {
    private Application app_context;
    /**
     * Typed as Object because it holds one of two unrelated ad types. Its runtime type picks the
     * branch in populateView and the view returned by getItemView.
     */
    private Object native_ad;
    private NativeAppInstallAdView adview_app_install;
    private NativeContentAdView adview_content;
    private View mainview;


    public AdmobAdvancedNativeCustomManager(Application app_context) {
        this.app_context = app_context;
        // Placeholder that fills the parent's width and is 100 dp tall, converted to pixels for
        // this device. getItemView returns it while no ad is stored.
        mainview = new LinearLayout(app_context);
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UILApplication.dipToPixels(app_context,100));
        mainview.setLayoutParams(params);
    }

    /**
     * Each call inflates a new view, so a view returned earlier is not updated with the new ad.
     */
    public void setAd(Object native_ad){
        this.native_ad = native_ad;
        populateView();
    }

    public View getItemView(){
        if (native_ad == null){
            return mainview;
        }else{
            // The view returned matches the type of the ad most recently set.
            return native_ad instanceof NativeAppInstallAd ?
                    adview_app_install : adview_content;
        }
    }

    /**
     * Inflated with a null parent, so the caller attaches the view wherever it is shown. Headline,
     * body and call-to-action text are copied into the same three view IDs in both layouts.
     */
    private void populateView(){

        if (native_ad instanceof NativeAppInstallAd){
            adview_app_install = (NativeAppInstallAdView)
                    LayoutInflater.from(app_context).inflate(R.layout.ad_app_install, null);

            NativeAppInstallAd current_ad = (NativeAppInstallAd) native_ad;

            TextView title = ((TextView)adview_app_install.findViewById(R.id.art_title));
            title.setText(current_ad.getHeadline());

            TextView description = (TextView)adview_app_install.findViewById(R.id.description);
            description.setText(current_ad.getBody());

            TextView install_btn = ((TextView)adview_app_install.findViewById(R.id.ad_cta_btn));
            install_btn.setText(current_ad.getCallToAction());

            // The icon is optional. Without it, the ImageView keeps whatever the layout defines.
            if (current_ad.getIcon() != null){
                ImageView image = ((ImageView)adview_app_install.findViewById(R.id.ad_image));
                String description_url = current_ad.getIcon().getUri().toString();
                UILApplication.loadIcon(app_context,image,description_url);
            }

            // setNativeAd ties the ad to its view, and setCallToActionView marks the button as the
            // view the SDK treats as the ad's click target.
            adview_app_install.setNativeAd(current_ad);
            adview_app_install.setCallToActionView(install_btn);
            mainview = adview_app_install;
        }else{
            adview_content = (NativeContentAdView)
                    LayoutInflater.from(app_context).inflate(R.layout.ad_content, null);

            NativeContentAd current_ad = (NativeContentAd) native_ad;

            TextView title = ((TextView)adview_content.findViewById(R.id.art_title));
            title.setText(current_ad.getHeadline());

            TextView description = (TextView)adview_content.findViewById(R.id.description);
            description.setText(current_ad.getBody());

            TextView install_btn = ((TextView)adview_content.findViewById(R.id.ad_cta_btn));
            install_btn.setText(current_ad.getCallToAction());

            // Content ads carry an advertiser logo rather than an app icon, and it is loaded into
            // the same ImageView.
            if (current_ad.getLogo() != null){
                ImageView image = ((ImageView)adview_content.findViewById(R.id.ad_image));
                String description_url = current_ad.getLogo().getUri().toString();
                UILApplication.loadIcon(app_context, image, description_url);
            }
            adview_content.setNativeAd(current_ad);
            // Only the content layout has main_ad_layout forced visible. The install layout is
            // used exactly as inflated.
            adview_content.findViewById(R.id.main_ad_layout)
                    .setVisibility(View.VISIBLE);
            adview_content.setCallToActionView(install_btn);
            mainview = adview_content;
        }

    }
}
