package com.evdaria.chromecastapps.billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.Purchase;

/**
 * Listener to the updates that happen when purchases list was updated or consumption of the
 * items was finished
 */
public interface BillingUpdatesListener {

    void onConnected();

    void onBillingPurchased(Purchase purchase);

    void onBillingNotPurchased();

    void onBillingPending();

    void onBillingError(@NonNull String message, int errorCode);
}
