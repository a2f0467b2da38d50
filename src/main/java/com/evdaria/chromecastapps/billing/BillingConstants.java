/*
 * Holds the SKU ids that the billing code queries and matches prices against. They are grouped
 * into one in-app list and one subscription list, and getSkuList picks one by billing type.
 */
package com.evdaria.chromecastapps.billing;

import com.android.billingclient.api.BillingClient;

import java.util.Arrays;
import java.util.List;

/**
 * Defines application constants.
 */
public final class BillingConstants {

    /**
     * SKU for the yearly subscription
     */
    public static final String SKU_UNLOCK_APP_FEATURES_YEARLY = "one_year_full_experience";
    public static final String SKU_BUY_APPLE = "one_apple";
    public static final String SKU_UNLOCK_APP_FEATURES_PERPETUAL = "old_movies_perpetual";
    private static final String[] IN_APP_SKU = {SKU_UNLOCK_APP_FEATURES_PERPETUAL};

    private static final String[] SUBSCRIPTIONS_SKU = {SKU_UNLOCK_APP_FEATURES_YEARLY};

    private BillingConstants() {
    }

    /**
     * Any type other than INAPP, including SUBS, yields the subscription list. A null type throws.
     * SKU_BUY_APPLE is in neither list.
     */
    static List<String> getSkuList(@BillingClient.SkuType String itemType) {

        if (itemType.equals(BillingClient.SkuType.INAPP)) {
            return Arrays.asList(IN_APP_SKU);
        } else {
            return Arrays.asList(SUBSCRIPTIONS_SKU);
        }
    }
}
