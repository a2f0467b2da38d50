/*
 * Keeps a list of ads with one single-pass cursor. Call resetIterator before hasNext or next, and
 * again after any add.
 */
package com.evdaria.chromecastapps.remoteModels;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AdsListDbModel {

    private List<AdDbModel> ads;
    private Iterator<AdDbModel> iterator;

    public AdsListDbModel() {
        ads = new ArrayList<AdDbModel>();
    }

    public void add(AdDbModel add) {
        ads.add(add);
    }

    public void resetIterator() {
        iterator = ads.iterator();
    }

    public boolean hasNext() {
        return iterator.hasNext();
    }

    public AdDbModel next() {
        return iterator.next();
    }
}
