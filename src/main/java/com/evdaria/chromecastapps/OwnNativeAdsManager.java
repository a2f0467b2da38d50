/*
 * Keeps one lazily created instance. On construction it builds the sponsors native ad list from
 * the fbNativeAdsOptimzedSponsors resource and starts preloading it. giveMeFbList hands that list
 * out only once it reports a newly loaded ad. getItemView turns an ad from giveMeOne into a view
 * and passes the view's call-to-action button to setViewAsClickable.
 */
package com.evdaria.chromecastapps;

import android.view.View;

public class OwnNativeAdsManager {
    private static OwnNativeAdsManager instance;
    public AppnextNativeAds appnext_native_ads;
    public FANNativeAds fan_native_adsFill, fan_native_adsCPM, fan_native_adsSponsors;
    private UILApplication app_context;

    private OwnNativeAdsManager(UILApplication application) {
        app_context = application;
        fan_native_adsSponsors = new FANNativeAds(application, application.getResources().getString(R.string.fbNativeAdsOptimzedSponsors), 3);
        fan_native_adsSponsors.PreLoadAd();
    }

    /**
     * Not synchronized. The first caller's application is kept, and the argument of later calls is
     * ignored.
     */
    public static OwnNativeAdsManager getInstance(UILApplication application) {
        if (instance == null) {
            instance = new OwnNativeAdsManager(application);
        }
        return instance;
    }

    public CustomAd giveMeOne(String placement) {
        return giveMeOne(placement, null, false);
    }

    public CustomAd giveMeOne(String placement, String op) {
        return giveMeOne(placement, op, false);
    }

    public CustomAd giveMeOne(String placement, String op, Boolean dontTryToPrefetch) {
        CustomAd customAd = null;
        if (customAd == null) {
            customAd = giveMeAppnextOne(placement);
        }
        return customAd;
    }

    private CustomAd giveMeAppnextOne(String location) {
        return null;
    }

    public FANNativeAds giveMeFbList() {
        if (fan_native_adsSponsors != null && fan_native_adsSponsors.thereIsNewAdLoaded()) {
            return fan_native_adsSponsors;
        } else {
            return null;
        }
    }

    // override it as needed
    public void setViewAsClickable(View view_to_add_listener, CustomAd customAd) {
    }

    public View getItemView(String placement) {
        return getItemView(placement, null);
    }

    public View getItemView(String placement, String op) {
        View view = null;
        CustomAd customAd = giveMeOne(placement, op);
        // When giveMeOne yields no ad, the result is a null view, so callers must handle null.
        if (customAd == null) {
            view = null;
        } else {
            view = customAd.getItemView();
            setViewAsClickable(view.findViewById(R.id.ad_cta_btn), customAd);
        }

        return view;
    }
}
