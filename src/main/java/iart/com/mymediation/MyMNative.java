/*
 * Keeps, for each unit id, a pool of native ad builders that were requested in advance, so getAd
 * can return one right away and request a replacement, keeping the pool size steady. Pools live in
 * a static map keyed only by unit id. getInstance creates a pool on the first call for an id only,
 * so later ad_type or size arguments for that id are ignored until destroy removes it.
 */
package iart.com.mymediation;

import android.app.Application;

import iart.com.mymediation.nativeads.NativeAdBuilder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

public class MyMNative {
    /**
     * Default pool size used by the three-argument getInstance.
     */
    private static final int PRECACHED_ITEMS = 3;
    private static Map<String, MyMNative> instances = new HashMap<>();
    private String unit_id;
    private int ad_type;
    private Application mApplication;
    private LinkedList<NativeAdBuilder> native_ads_cache = new LinkedList<>();
    private MyMNative(Application application, String unit_id, int ad_type, int items){
        mApplication = application;
        this.unit_id = unit_id;
        this.ad_type = ad_type;
        for(int i = 0; i < items;i++){
            cacheOneNewAd();
        }
    }

    private void cacheOneNewAd(){
        NativeAdBuilder nativeAdBuilder = new NativeAdBuilder(mApplication, unit_id, ad_type);
        // Each builder is requested before it is queued, so the list keeps request order and getAd
        // takes the oldest first.
        nativeAdBuilder.requestOne();
        native_ads_cache.add(nativeAdBuilder);
    }

    public static MyMNative getInstance(Application application, String unit_id, int ad_type){
        return MyMNative.getInstance(application, unit_id, ad_type, PRECACHED_ITEMS);
    }

    public void destroy(){
        Iterator<NativeAdBuilder> iterator = native_ads_cache.iterator();
        while (iterator.hasNext()){
            // Polls and destroys builders from the front until the pool is empty.
            native_ads_cache.pollFirst().destroy();
        }
        native_ads_cache = null;
        instances.remove(unit_id);
    }

    /**
     * Hands out the oldest builder that has not timed out. Each builder removed is replaced, so
     * the pool size stays the same. Example: pool [A timed out, B, C] gives poll A, add D, destroy
     * A, poll B, add E, and return B, leaving [C, D, E]. Returns null only when the pool is empty,
     * as with a pool built with 0 items.
     */
    public NativeAdBuilder getAd(){
        NativeAdBuilder nativeAdBuilder = native_ads_cache.pollFirst();
        if(nativeAdBuilder == null) {
            return null;
        }
        cacheOneNewAd();
        while (nativeAdBuilder.isTimedOut()){
            nativeAdBuilder.destroy();
            nativeAdBuilder = native_ads_cache.pollFirst();
            if(nativeAdBuilder == null) {
                break;
            }
            cacheOneNewAd();
        }
        return nativeAdBuilder;
    }

    public static MyMNative getInstance(Application application, String unit_id, int ad_type, int items) {
        if(instances.get(unit_id)==null){
            MyMNative instance = new MyMNative(application, unit_id, ad_type, items);
            instances.put(unit_id, instance);
        }
        return instances.get(unit_id);
    }

}
