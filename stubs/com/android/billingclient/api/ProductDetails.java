// Stand-in for the Play Billing library's ProductDetails (com.android.billingclient:billing, ProductDetails API).
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ProductDetails {
    private final String originalJson;
    private final JSONObject parsedJson;
    private final OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails;
    private final List<SubscriptionOfferDetails> subscriptionOfferDetails;

    ProductDetails(String json) throws JSONException {
        this.originalJson = json;
        this.parsedJson = new JSONObject(json);
        // The library reads prices from nested offer objects in the JSON and can return several
        // subscription offers, each with several pricing phases. This stub instead builds one
        // pricing phase from the flat price, price_amount_micros, price_currency_code and
        // subscriptionPeriod fields. It also gives every product whose type is not inapp exactly
        // one subscription offer.
        PricingPhase price = new PricingPhase(parsedJson);
        if (BillingClient.ProductType.INAPP.equals(getProductType())) {
            oneTimePurchaseOfferDetails = new OneTimePurchaseOfferDetails(price, parsedJson.optString("offerToken", null));
            subscriptionOfferDetails = null;
        } else {
            oneTimePurchaseOfferDetails = null;
            List<PricingPhase> phases = new ArrayList<>();
            phases.add(price);
            subscriptionOfferDetails = Collections.singletonList(
                    new SubscriptionOfferDetails(parsedJson.optString("offerToken"), new PricingPhases(phases)));
        }
    }

    public String getProductId() {
        return parsedJson.optString("productId");
    }

    public String getProductType() {
        return parsedJson.optString("type");
    }

    public String getTitle() {
        return parsedJson.optString("title");
    }

    public String getName() {
        return parsedJson.optString("name");
    }

    public String getDescription() {
        return parsedJson.optString("description");
    }

    /** Only for one-time ("inapp") products, else null. */
    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return oneTimePurchaseOfferDetails;
    }

    /** Only for subscriptions, else null. */
    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return subscriptionOfferDetails;
    }

    @Override
    public String toString() {
        return "ProductDetails{jsonString='" + originalJson + "'}";
    }

    public static final class OneTimePurchaseOfferDetails {
        private final PricingPhase price;
        private final String offerToken;

        OneTimePurchaseOfferDetails(PricingPhase price, String offerToken) {
            this.price = price;
            this.offerToken = offerToken;
        }

        public String getFormattedPrice() {
            return price.getFormattedPrice();
        }

        public long getPriceAmountMicros() {
            return price.getPriceAmountMicros();
        }

        public String getPriceCurrencyCode() {
            return price.getPriceCurrencyCode();
        }

        public String getOfferToken() {
            return offerToken;
        }
    }

    public static final class SubscriptionOfferDetails {
        private final String offerToken;
        private final PricingPhases pricingPhases;

        SubscriptionOfferDetails(String offerToken, PricingPhases pricingPhases) {
            this.offerToken = offerToken;
            this.pricingPhases = pricingPhases;
        }

        public String getOfferToken() {
            return offerToken;
        }

        public PricingPhases getPricingPhases() {
            return pricingPhases;
        }
    }

    public static final class PricingPhases {
        private final List<PricingPhase> pricingPhaseList;

        PricingPhases(List<PricingPhase> pricingPhaseList) {
            this.pricingPhaseList = pricingPhaseList;
        }

        public List<PricingPhase> getPricingPhaseList() {
            return pricingPhaseList;
        }
    }

    public static final class PricingPhase {
        private final String formattedPrice;
        private final long priceAmountMicros;
        private final String priceCurrencyCode;
        private final String billingPeriod;

        PricingPhase(JSONObject json) {
            this.formattedPrice = json.optString("price");
            this.priceAmountMicros = json.optLong("price_amount_micros");
            this.priceCurrencyCode = json.optString("price_currency_code");
            this.billingPeriod = json.optString("subscriptionPeriod");
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }

        public long getPriceAmountMicros() {
            return priceAmountMicros;
        }

        public String getPriceCurrencyCode() {
            return priceCurrencyCode;
        }

        public String getBillingPeriod() {
            return billingPeriod;
        }
    }
}
