package com.evdaria.chromecastapps;

/**
 * Result of a CheckInternet run. Callers override the outcomes they need.
 */
public class CheckInternetListener {

    public void onInternetFound() {
    }

    public void onInternetNotFound() {
    }
}
