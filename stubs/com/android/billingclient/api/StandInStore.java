// Stand-in for the Play Store side of billing (not a library class): the products this app sells and what the user owns.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The store's catalogue (the app's two products with their prices) and the user's purchases. The
 * stand-in store completes no sale and the purchase list stays empty: the user is unpaid. Only
 * tests may change that, with purchases they make themselves ({@link #checkout}, {@link #own}).
 */
public final class StandInStore {
    /** One JSON object per product, in the form the store sends product details. */
    private static final String[] CATALOGUE = {
            "{\"productId\":\"one_year_full_experience\",\"type\":\"subs\",\"title\":\"Full experience (1 year)\","
                    + "\"name\":\"Full experience\",\"description\":\"All features, no ads, for one year\","
                    + "\"price\":\"$4.99\",\"price_amount_micros\":4990000,\"price_currency_code\":\"USD\","
                    + "\"subscriptionPeriod\":\"P1Y\",\"offerToken\":\"standin-subs-one-year\"}",
            "{\"productId\":\"old_movies_perpetual\",\"type\":\"inapp\",\"title\":\"Perpetual licence\","
                    + "\"name\":\"Perpetual licence\",\"description\":\"All features, no ads, forever\","
                    + "\"price\":\"$9.99\",\"price_amount_micros\":9990000,\"price_currency_code\":\"USD\","
                    + "\"offerToken\":\"standin-inapp-perpetual\"}",
    };

    private static final List<Purchase> OWNED = new CopyOnWriteArrayList<>();

    /** Test hook: a purchase a test makes for a launched flow; null, the store's own answer: the user cancels, unpaid. */
    public interface Checkout {
        Purchase buy(String productId, String type);
    }

    public static Checkout checkout = null;

    /**
     * Test hook: the user owns a purchase, as the store sends it (orderId, productId, purchaseToken,
     * purchaseState 0 = purchased / 4 = pending, acknowledged; plus "type", inapp or subs).
     */
    public static Purchase own(String purchaseJson) {
        try {
            Purchase purchase = new Purchase(purchaseJson, "");
            OWNED.add(purchase);
            return purchase;
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Test hook: the store forgets every purchase and takes no test purchase any more. */
    public static void reset() {
        OWNED.clear();
        checkout = null;
    }

    private StandInStore() {
    }

    /** The catalogue entries of the given type whose id is in ids. */
    static List<JSONObject> find(String type, List<String> ids) {
        List<JSONObject> found = new ArrayList<>();
        for (String entry : CATALOGUE) {
            try {
                JSONObject product = new JSONObject(entry);
                if (product.getString("type").equals(type) && ids.contains(product.getString("productId"))) {
                    found.add(product);
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return found;
    }

    /** The user's purchases of one type. */
    static List<Purchase> owned(String type) {
        List<Purchase> result = new ArrayList<>();
        for (Purchase purchase : OWNED) {
            if (type.equals(purchase.getType())) {
                result.add(purchase);
            }
        }
        return result;
    }

    static Purchase ownedByToken(String purchaseToken) {
        for (Purchase purchase : OWNED) {
            if (purchase.getPurchaseToken().equals(purchaseToken)) {
                return purchase;
            }
        }
        return null;
    }
}
