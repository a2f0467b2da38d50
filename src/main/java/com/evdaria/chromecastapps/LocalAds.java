/*
 * Lazily created singleton that builds house ads from string-array resources named default_ad_0,
 * default_ad_1, and so on, stopping at the first one that cannot be loaded. Each array gives
 * headline, body, call-to-action text, drawable name and click URL. %current_app_name% and
 * %package_name% are substituted while loading. getRandomAdView picks one ad at random and
 * inflates a new view whose button opens the click URL.
 */
package com.evdaria.chromecastapps;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class LocalAds{


    private static LocalAds instance;

    private Application context;
    private List<LocalAd> local_ads = new ArrayList<>();

    private Random randomGenerator;



    /**
     * Only the context from the first call is kept; later calls return that same instance whatever
     * they pass.
     */
    public static LocalAds getInstance(Application context) {
        if (instance == null){
            instance = new LocalAds(context);
        }
        return instance;
    }
    private LocalAds(Application context) {
        this.context = context;
        randomGenerator = new Random();

        int array_int_ref;
        int i = 0;
        String[] ad_content;
        String current_package_name = context.getPackageName();
        String current_app_name =  context.getResources().getString(R.string.app_name);
        // getIdentifier returns 0 for a missing array, and getStringArray then throws, which ends
        // the loop. An array with fewer than five items also throws and stops loading, so later
        // arrays are skipped. For example, with default_ad_0 and default_ad_1 present and
        // default_ad_2 missing, two ads load and i ends at 2.
        do {
            array_int_ref =  context.getResources().getIdentifier("default_ad_"+i, "array", context.getPackageName());
            try {
                LocalAd local_ad = new LocalAd();
                ad_content = context.getResources().getStringArray(array_int_ref);
                local_ad.headline = ad_content[0].replace("%current_app_name%",current_app_name);
                local_ad.body = ad_content[1].replace("%current_app_name%",current_app_name);
                local_ad.ctaText = ad_content[2];
                local_ad.imageName = ad_content[3];
                local_ad.clickUrl = ad_content[4].replace("%package_name%",current_package_name);
                local_ads.add(local_ad);
                i++;
            }catch (Exception e){
                /*there aren't more ads*/
                ad_content = null;
            }
        } while (ad_content != null);
    }

    /**
     * nextInt throws IllegalArgumentException when the list is empty, which happens when no
     * default_ad_0 resource exists.
     */
    public View getRandomAdView(){
        int i = randomGenerator.nextInt(local_ads.size());
        View adview = local_ads.get(i).buildView();
        return adview;
    }

    private class LocalAd{
        public String headline;
        public String body;
        public String ctaText;
        public String imageName;
        public String clickUrl;
        private View adView = null;

        /**
         * Inflates a new view on each call; the adView field keeps only the latest one. An unknown
         * drawable name gives identifier 0.
         */
        public View buildView() {
            adView = LayoutInflater.from(context).inflate(R.layout.ad_native_ad, null);
            ((TextView)adView.findViewById(R.id.art_title)).setText(headline);
            ((TextView)adView.findViewById(R.id.description)).setText(body);
            ((TextView)adView.findViewById(R.id.ad_cta_btn)).setText(ctaText);
            int image_res = context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());
            ((ImageView)adView.findViewById(R.id.ad_image)).setImageResource(image_res);
            ((TextView)adView.findViewById(R.id.ad_cta_btn)).setOnClickListener(new View.OnClickListener(){
                public void onClick(View v) {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(clickUrl));
                    // FLAG_ACTIVITY_NEW_TASK is required because the intent is started from the
                    // Application context rather than an Activity.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i, null);
                }
            });
            return adView;
        }

    }
}
