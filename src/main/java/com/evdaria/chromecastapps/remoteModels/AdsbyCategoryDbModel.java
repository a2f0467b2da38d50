/*
 * Builds per-category ad lists from Firebase snapshots and keeps only ads whose enabled flag is
 * true. It exposes one cursor over category ids and one cursor per category list. Call
 * resetIterator before hasNextCategory or getNextCategoryId.
 */
package com.evdaria.chromecastapps.remoteModels;

import com.google.firebase.database.DataSnapshot;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class AdsbyCategoryDbModel {

    private Map<String, AdsListDbModel> categories_adslists;
    private Iterator<Map.Entry<String, AdsListDbModel>> iterator;

    public AdsbyCategoryDbModel() {
        categories_adslists = new HashMap<String, AdsListDbModel>();
    }

    public void add(String category_id, Iterable<DataSnapshot> snapshots) {
        if (!categories_adslists.containsKey(category_id)) {
            categories_adslists.put(category_id, new AdsListDbModel());
            categories_adslists.get(category_id).resetIterator();
        }
        Iterator<DataSnapshot> snapshot_iterator = snapshots.iterator();
        while (snapshot_iterator.hasNext()) {
            AdDbModel ad = AdDbModel.getAd(snapshot_iterator.next());
            if (ad.enabled) {
                categories_adslists.get(category_id).add(ad);
                // Each accepted ad resets the list's cursor, because an ArrayList iterator fails
                // once the list has changed, and the cursor starts again at the first ad.
                categories_adslists.get(category_id).resetIterator();
            }
        }
    }

    public void resetIterator() {
        iterator = categories_adslists.entrySet().iterator();
    }

    public boolean hasNextCategory() {
        return iterator.hasNext();
    }

    public String getNextCategoryId() {
        return iterator.next().getKey();
    }

    /**
     * Returns null once the category's ads are used up. Unlike AdsDbModel.nextAd, it does not wrap
     * around.
     */
    public AdDbModel getNextAd(String category_id) {
        if (categories_adslists.get(category_id).hasNext()) {
            return categories_adslists.get(category_id).next();
        }
        return null;
    }
}
