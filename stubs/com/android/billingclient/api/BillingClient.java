// Stand-in for the Play Billing library's BillingClient (com.android.billingclient:billing): connects to the stand-in store, lists its products, and answers unpaid.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.StringDef;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * Talks to the stand-in store in StandInStore. Callbacks arrive on the main thread, as with the
 * real client. The stand-in has no purchase screen: a launched flow ends as cancelled by the user,
 * so nothing is bought and purchase queries answer with an empty list (unless a test has switched
 * the store's sales on or given the user purchases).
 */
public final class BillingClient {
    private static final String TAG = "BillingClient";

    private final Context context;
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile int state = ConnectionState.DISCONNECTED;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.purchasesUpdatedListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public boolean isReady() {
        return state == ConnectionState.CONNECTED;
    }

    public int getConnectionState() {
        return state;
    }

    public void startConnection(BillingClientStateListener listener) {
        if (isReady()) {
            post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
            return;
        }
        // The Play Billing client refuses a startConnection made while it is already connecting or
        // after endConnection has closed it. This stub posts a new connection from any state other
        // than CONNECTED, so a closed client connects again.
        state = ConnectionState.CONNECTING;
        post(() -> {
            state = ConnectionState.CONNECTED;
            Log.d(TAG, "Connected to the stand-in store");
            listener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
        });
    }

    public void endConnection() {
        state = ConnectionState.CLOSED;
    }

    public BillingResult isFeatureSupported(String feature) {
        if (!isReady()) {
            return result(BillingResponseCode.SERVICE_DISCONNECTED, "Service not connected");
        }
        // Only SUBSCRIPTIONS is reported as supported. Every other feature string, including ones
        // the Play Billing client supports on a current Play Store, gets FEATURE_NOT_SUPPORTED.
        if (FeatureType.SUBSCRIPTIONS.equals(feature)) {
            return result(BillingResponseCode.OK, "");
        }
        return result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Feature " + feature + " not supported");
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        if (!isReady()) {
            post(() -> listener.onSkuDetailsResponse(result(BillingResponseCode.SERVICE_DISCONNECTED, "Service not connected"), null));
            return;
        }
        List<SkuDetails> details = new ArrayList<>();
        for (JSONObject product : StandInStore.find(params.getSkuType(), params.getSkusList())) {
            try {
                details.add(new SkuDetails(product.toString()));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        post(() -> listener.onSkuDetailsResponse(result(BillingResponseCode.OK, ""), details));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        if (!isReady()) {
            post(() -> listener.onProductDetailsResponse(result(BillingResponseCode.SERVICE_DISCONNECTED, "Service not connected"),
                    new QueryProductDetailsResult(new ArrayList<>())));
            return;
        }
        List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product wanted : params.getProductList()) {
            List<String> ids = new ArrayList<>();
            ids.add(wanted.getProductId());
            for (JSONObject product : StandInStore.find(wanted.getProductType(), ids)) {
                try {
                    details.add(new ProductDetails(product.toString()));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        post(() -> listener.onProductDetailsResponse(result(BillingResponseCode.OK, ""), new QueryProductDetailsResult(details)));
    }

    /** SkuDetails-API synchronous query of the user's purchases of one type. */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!isReady()) {
            return new Purchase.PurchasesResult(result(BillingResponseCode.SERVICE_DISCONNECTED, "Service not connected"), null);
        }
        return new Purchase.PurchasesResult(result(BillingResponseCode.OK, ""), StandInStore.owned(skuType));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        if (!isReady()) {
            post(() -> listener.onQueryPurchasesResponse(result(BillingResponseCode.SERVICE_DISCONNECTED, "Service not connected"), new ArrayList<>()));
            return;
        }
        List<Purchase> owned = StandInStore.owned(params.getProductType());
        post(() -> listener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), owned));
    }

    /**
     * Starts a purchase flow. The stand-in store has no purchase screen, so the flow is launched
     * and then ends as cancelled by the user (PurchasesUpdatedListener, USER_CANCELED, no purchases),
     * or, when a test makes the purchase (StandInStore.checkout), with it (OK, the new purchase).
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!isReady()) {
            return result(BillingResponseCode.SERVICE_DISCONNECTED, "Service not connected");
        }
        if (activity == null || activity.isFinishing()) {
            return result(BillingResponseCode.DEVELOPER_ERROR, "Activity is not valid");
        }
        Log.d(TAG, "Purchase flow launched: " + describe(params));
        post(() -> {
            if (purchasesUpdatedListener == null) {
                return;
            }
            if (StandInStore.checkout != null) {
                List<Purchase> bought = new ArrayList<>();
                bought.add(params.getSkuDetails() != null
                        ? StandInStore.checkout.buy(params.getSkuDetails().getSku(), params.getSkuDetails().getType())
                        : StandInStore.checkout.buy(params.getProductDetailsParamsList().get(0).getProductDetails().getProductId(),
                                params.getProductDetailsParamsList().get(0).getProductDetails().getProductType()));
                purchasesUpdatedListener.onPurchasesUpdated(result(BillingResponseCode.OK, ""), bought);
            } else {
                purchasesUpdatedListener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED, "Purchase cancelled"), null);
            }
        });
        return result(BillingResponseCode.OK, "");
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        BillingResult answer = ownedAnswer(params.getPurchaseToken());
        post(() -> listener.onAcknowledgePurchaseResponse(answer));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        BillingResult answer = ownedAnswer(params.getPurchaseToken());
        post(() -> listener.onConsumeResponse(answer, params.getPurchaseToken()));
    }

    private BillingResult ownedAnswer(String purchaseToken) {
        if (!isReady()) {
            return result(BillingResponseCode.SERVICE_DISCONNECTED, "Service not connected");
        }
        if (StandInStore.ownedByToken(purchaseToken) == null) {
            return result(BillingResponseCode.ITEM_NOT_OWNED, "Item not owned");
        }
        return result(BillingResponseCode.OK, "");
    }

    private static String describe(BillingFlowParams params) {
        if (params.getSkuDetails() != null) {
            return params.getSkuDetails().getSku();
        }
        return params.getProductDetailsParamsList().get(0).getProductDetails().getProductId();
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Both overloads are ignored and build() never checks them, whereas the Play Billing
         * client's build() throws when pending purchases were not enabled.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder enablePendingPurchases(PendingPurchasesConfig config) {
            return this;
        }

        public BillingClient build() {
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(context.getApplicationContext() != null ? context.getApplicationContext() : context, listener);
        }
    }

    public static final class BillingResponseCode {
        public static final int SERVICE_TIMEOUT = -3;
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;
        public static final int NETWORK_ERROR = 12;

        private BillingResponseCode() {
        }
    }

    public static final class ConnectionState {
        public static final int DISCONNECTED = 0;
        public static final int CONNECTING = 1;
        public static final int CONNECTED = 2;
        public static final int CLOSED = 3;

        private ConnectionState() {
        }
    }

    public static final class FeatureType {
        public static final String SUBSCRIPTIONS = "subscriptions";

        private FeatureType() {
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({SkuType.INAPP, SkuType.SUBS})
    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({ProductType.INAPP, ProductType.SUBS})
    public @interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }
}
