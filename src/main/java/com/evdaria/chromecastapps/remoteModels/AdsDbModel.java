/*
 * Holds ads grouped first by category id, then by ad key, and nextAd hands them out one per call
 * in rotation. The iterator map keeps a separate cursor for each category, shared across calls, so
 * each category cycles on its own. When a cursor runs out, a fresh one replaces it over that
 * category's entries. The order follows HashMap iteration, not insertion.
 */
package com.evdaria.chromecastapps.remoteModels;

import com.google.firebase.database.IgnoreExtraProperties;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

@IgnoreExtraProperties
public class AdsDbModel {

    public Map<String, Map<String, AdDbModel>> ads_by_category_id = new HashMap<String, Map<String, AdDbModel>>();
    private Map<String, Iterator> iterator;

    public AdsDbModel() {
        iterator = new HashMap<String, Iterator>();
    }

    /**
     * Copies every entry into new HashMaps owned by this object, so later changes to the
     * argument's inner maps do not reach it.
     */
    public AdsDbModel(Map<String, Map<String, AdDbModel>> ads_by_category_id) {
        iterator = new HashMap<String, Iterator>();
        for (Map.Entry<String, Map<String, AdDbModel>> entry_i : ads_by_category_id.entrySet()) {
            if (!this.ads_by_category_id.containsKey(entry_i.getKey())) {
                this.ads_by_category_id.put(entry_i.getKey(), new HashMap<String, AdDbModel>());
            }
            for (Map.Entry<String, AdDbModel> entry_j : entry_i.getValue().entrySet()) {
                this.ads_by_category_id.get(entry_i.getKey()).put(entry_j.getKey(), entry_j.getValue());
            }
        }
    }

    public Integer getSize(String collection_id) {
        return this.ads_by_category_id.get(collection_id).size();
    }

    /**
     * With two ads A and B in a category, successive calls return A, B, A, B in the map's
     * iteration order. A category with no ads returns null.
     */
    public AdDbModel nextAd(String collection_id) {
        if (this.getSize(collection_id) == 0) { return null; }

        // Start over from the first ad of the category once the previous pass is exhausted
        if ((iterator.get(collection_id) == null) || !iterator.get(collection_id).hasNext()) {
            iterator.put(collection_id, this.ads_by_category_id.get(collection_id).entrySet().iterator());
        }

        if (!iterator.get(collection_id).hasNext()) { return null; }

        Map.Entry item = (Map.Entry) iterator.get(collection_id).next();

        return (AdDbModel) item.getValue();
    }
}
