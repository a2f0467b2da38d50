/*
 * Requests a batch of `limit` native app-install ads and collects the ones that load into a list
 * that nextNativeAd serves newest first. Success and failure callbacks both raise one shared
 * answer counter. When the counter reaches limit, the batch is marked as tried and the listener is
 * told once. setListener must come before loadAds, because the callbacks call the listener without
 * a null check. loadAds resets the counter but keeps any ads still in the list from an earlier
 * batch.
 */
package com.evdaria.chromecastapps;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.NativeAppInstallAd;

import java.util.ArrayList;
import java.util.List;

public class AdmobNativeAdManager {


    private String adunit;
    private String appid;
    private Context context;
    private AdLoader.Builder[] adloaders_builders;
    private AdLoader[] adloaders;
    private final int limit;
    /**
     * Counts answers from the current batch, successes and failures alike; the batch is complete
     * when it equals limit.
     */
    private int requests_number;
    /**
     * Becomes true when the last answer of a batch arrives and is what isLoaded reports.
     */
    private boolean are_all_tried;
    /**
     * Used as a stack: ads are appended on load and taken from the end.
     */
    private final List<NativeAppInstallAd> loaded_ads;
    private Listener mylistener;

    public AdmobNativeAdManager(Context context, String appid, String adunit, int limit) {
        this.context = context;
        // The capacity is only a starting size; the list can hold more than limit if a new batch
        // starts before earlier ads are taken.
        loaded_ads = new ArrayList<>(limit);
        are_all_tried = false;
        this.appid = appid;
        this.adunit = adunit;
        this.limit = limit;
        requests_number = 0;
        adloaders_builders = new AdLoader.Builder[limit];
        adloaders = new AdLoader[limit];
    }

    public void setListener(final Listener custom_listener) {
        this.mylistener = custom_listener;
    }

    public boolean isLoaded() {
        return are_all_tried;
    }

    public void loadAds() {
        // Resetting lets the equality test below fire for this batch; a count left from an earlier
        // batch would already be at or past limit.
        requests_number = 0;
        MobileAds.initialize(context, appid);
        // One builder and one loader per slot, each making a single request. With limit 3 and
        // answers success, failure, success, the counter goes 1, 2, 3 and the listener fires on
        // the third answer.
        for (int i = 0; i < limit; i++) {
            adloaders_builders[i] = new AdLoader.Builder(context, adunit);
            adloaders_builders[i].forAppInstallAd(
                    new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                        @Override
                        public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
                            loaded_ads.add(ad);
                            requests_number++;
                            if (requests_number == limit) {
                                are_all_tried = true;
                                // The listener is called whether the last answer is a success
                                // or a failure. Without setListener this line throws
                                // NullPointerException.
                                mylistener.onAdsLoaded();
                            }
                        }
                    });
            // Failures are counted too, so a batch completes even when every request fails,
            // leaving nothing new in loaded_ads.
            adloaders[i] = adloaders_builders[i].withAdListener(
                    new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            requests_number++;
                            if (requests_number == limit) {
                                are_all_tried = true;
                                mylistener.onAdsLoaded();
                            }
                        }
                    }).build();
            adloaders[i].loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Returns the most recently loaded ad and removes it, or null when none is left. With A then B
     * loaded, calls return B, then A, then null.
     */
    public NativeAppInstallAd nextNativeAd() {
        NativeAppInstallAd ad;
        if (loaded_ads.size() == 0) {
          ad = null;
        } else {
          ad = loaded_ads.get(loaded_ads.size() - 1);
          loaded_ads.remove(loaded_ads.size() - 1);
        }
        return ad;
    }

    public interface Listener {
        void onAdsLoaded();
    }

}
