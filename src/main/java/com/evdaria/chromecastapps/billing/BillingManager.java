/*
 * Wraps a Play Billing client for one activity and reports to a BillingUpdatesListener.
 * Construction starts a connection; once setup returns OK it queries subscription SKU details,
 * then in-app SKU details, then owned purchases. Client calls go through executeServiceRequest,
 * which runs them at once when isServiceConnected is set, or reconnects first and runs them only
 * after a successful setup. Store updates arrive in onPurchasesUpdated and share processPurchases
 * with the startup query. SKU details live in skuResultMap and the two prices in static fields
 * shared by all instances; destroy ends the connection.
 */
package com.evdaria.chromecastapps.billing;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Handles all the interactions with Play Store (via Billing library), maintains connection to
 * it through BillingClient and caches temporary states/data if needed
 */
public class BillingManager implements PurchasesUpdatedListener {


    /**
     * Set from SKU detail responses for the yearly subscription and perpetual in-app SKUs. They
     * stay null until such a response arrives and, being static, keep the last values seen by any
     * instance.
     */
    public static String subscription_price, inapp_price;
    private static final String TAG = BillingManager.class.getName();
    /**
     * Cleared at the start of each purchase query; only handlePurchase adds to it.
     */
    private final List<Purchase> myPurchasesResultList = new ArrayList<>();
    /**
     * Replaced with a new map on each querySkuDetails run and filled by both SKU queries, keyed by
     * SKU id. It is where callers can get the SkuDetails that initiatePurchaseFlow needs.
     */
    public Map<String, SkuDetails> skuResultMap;
    private BillingClient myBillingClient;
    private BillingUpdatesListener billingUpdatesListener;
    private Activity mActivity;
    /**
     * Set true only by a setup result of OK and set false on a disconnect callback.
     * executeServiceRequest reads it to decide whether to reconnect first.
     */
    private boolean isServiceConnected;
    // Tokens that must be consumed by the client
    private Set<String> tokensToBeConsumed;

    /**
     * The client is built with this object as its purchases listener, so store updates come back
     * to onPurchasesUpdated. Pending purchases are enabled and the connection starts at once, so
     * the query chain can begin before the constructor's caller does anything else.
     */
    public BillingManager(@NonNull Activity activity, @NonNull BillingUpdatesListener updatesListener) {


        mActivity = activity;
        billingUpdatesListener = updatesListener;
        Log.d(TAG, "Creating Billing client.");
        myBillingClient = BillingClient.newBuilder(mActivity).enablePendingPurchases().setListener(this).build();
        connectToPlayBillingService();
    }

    /**
     * Acknowledges the purchase by its token through executeServiceRequest. The response is only
     * logged, so the listener hears nothing either way.
     */
    private void acknowledgeNonConsumablePurchasesAsync(final Purchase purchase) {
        executeServiceRequest(new Runnable() {
            @Override
            public void run() {
                final AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                myBillingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            Log.d(TAG, "onAcknowledgePurchaseResponse: " + billingResult.getResponseCode());

                        } else {
                            // handle error
                            Log.d(TAG, "onAcknowledgePurchaseResponse: " + billingResult.getDebugMessage());
                        }
                    }
                });
            }
        });
    }

    /**
     * Returns false without notifying the listener when the client is null. Any non-OK feature
     * result is sent to onBillingError before false is returned, so both the purchase query and
     * the purchase flow can fire that error callback.
     */
    private boolean areSubscriptionsSupported() {
        if (myBillingClient == null) {
            Log.d(TAG, "Billing client was null and quitting");
            return false;
        }

        BillingResult billingResult = myBillingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS);
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            Log.d(TAG, "areSubscriptionsSupported() got an error response: " + billingResult.getResponseCode());
            billingUpdatesListener.onBillingError("Subscription not supported", billingResult.getResponseCode());
        }
        return billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK;
    }

    /**
     * Does nothing when the client is already ready, so the SKU and purchase query chain runs only
     * on a fresh connection.
     */
    private void connectToPlayBillingService() {
        Log.d(TAG, "connectToPlayBillingService");
        if (!myBillingClient.isReady()) {
            startServiceConnection(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "Setup successful. Querying inventory.");
                    querySkuDetails();
                }
            });
        }
    }

    /**
     * Starts one consume request per purchase on the given client; each response is only logged.
     */
    private static void consume(@NonNull BillingClient billingClient, @NonNull List<Purchase> purchases) {

        for (Purchase purchase : purchases) {
            String purchaseToken = purchase.getPurchaseToken();
            billingClient.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build(),
                    new ConsumeResponseListener() {
                        @Override
                        public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {

                            Log.d(TAG, "Purchase consumed: " + purchaseToken);
                        }
                    });
        }
    }

    /**
     * The runnable runs only on an OK setup result, so a failed reconnect drops the request and
     * the failure code goes through logErrorType instead.
     */
    private void executeServiceRequest(Runnable runnable) {

        if (isServiceConnected) {
            runnable.run();
        } else {
            // If billing service was disconnected, we try to reconnect 1 time.
            startServiceConnection(runnable);
        }
    }

    /**
     * Schedules at most one consume per token for the life of this manager, because tokens are
     * never removed on response. For example, a second call with token A returns early even after
     * A's consume has finished.
     */
    private void handleConsumablePurchasesAsync(final Purchase purchase) {

        // If we've already scheduled to consume this token - no action is needed
        if (tokensToBeConsumed == null) {
            tokensToBeConsumed = new HashSet<>();
        } else if (tokensToBeConsumed.contains(purchase.getPurchaseToken())) {
            Log.d(TAG, "Token was already scheduled to be consumed - skipping...");
            return;
        }
        // Added before the request is sent, so a repeat call made while the consume is in flight
        // is also skipped.
        tokensToBeConsumed.add(purchase.getPurchaseToken());
        // Generating Consume Response listener

        final ConsumeResponseListener onConsumeListener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {


                // Both outcomes are only logged; no listener callback follows a consume.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    Log.d(TAG, "onConsumeResponse, Purchase Token: " + purchaseToken);

                } else {
                    // handle error
                    Log.d(TAG, "onConsumeResponse: " + billingResult.getDebugMessage());
                }

            }
        };

        // Creating a runnable from the request to use it inside our connection retry policy below
        executeServiceRequest(new Runnable() {
            @Override
            public void run() {
                // Consume the purchase async
                ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();

                myBillingClient.consumeAsync(consumeParams, onConsumeListener);
            }
        });
    }

    /**
     * Records the purchase in the local list that each queryPurchasesAsync run clears.
     */
    private void handlePurchase(Purchase purchase) {

        Log.d(TAG, "Got a purchase: " + purchase);
        myPurchasesResultList.add(purchase);

    }

    /**
     * Turns a result code into a log line and a listener call. For OK it calls onConnected, which
     * is how a successful setup reaches the listener, after any queued request has started.
     */
    private void logErrorType(BillingResult billingResult) {
        switch (billingResult.getResponseCode()) {
            case BillingClient.BillingResponseCode.OK:
                Log.d(TAG, "Setup successful!");
                billingUpdatesListener.onConnected();
                break;
            case BillingClient.BillingResponseCode.USER_CANCELED:
                Log.d(TAG, "User has cancelled Purchase!");
                billingUpdatesListener.onBillingError("User has cancelled Purchase!", billingResult.getResponseCode());

                break;
            case BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED:
                Log.d(TAG, "Billing feature is not supported on your device");
                billingUpdatesListener.onBillingError("Billing feature is not supported on your device", billingResult.getResponseCode());

                break;
            case BillingClient.BillingResponseCode.ERROR:
                Log.d(TAG, "fatal error during API action");
                billingUpdatesListener.onBillingError("fatal error during API action", billingResult.getResponseCode());

                break;
            case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
                Log.d(TAG, "Error service disconnected");
                // Reconnecting also reruns the whole SKU and purchase query chain when setup
                // succeeds.
                connectToPlayBillingService();

                break;
            case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
            // Both codes share one message.
            case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                billingUpdatesListener.onBillingError("Billing unavailable. Make sure your Google Play app is setup correctly", billingResult.getResponseCode());

                break;
            case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                Log.d(TAG, "Failure to purchase since item is already owned");
                // Rereads owned purchases, so the listener learns of the item through
                // processPurchases rather than through an error.
                queryPurchasesAsync();

                break;
            case BillingClient.BillingResponseCode.ITEM_NOT_OWNED:
                Log.d(TAG, "Failure to consume since item is not owned");
                billingUpdatesListener.onBillingError("Failure to consume since item is not owned", billingResult.getResponseCode());

                break;
            case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
                Log.d(TAG, "Product is not available for purchase");
                billingUpdatesListener.onBillingError("Product is not available for purchase", billingResult.getResponseCode());
                break;
            case BillingClient.BillingResponseCode.SERVICE_TIMEOUT:

                Log.d(TAG, "Billing service timeout occurred");
                billingUpdatesListener.onBillingError("Billing service timeout occurred", billingResult.getResponseCode());
                break;
            case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
                billingUpdatesListener.onBillingError("Error no internet", billingResult.getResponseCode());
                break;
            // Any code not listed above gets this generic message.
            default:
                Log.d(TAG, "Billing unavailable. Please check your device");
                billingUpdatesListener.onBillingError("Billing unavailable. Please check your device", billingResult.getResponseCode());

        }
    }

    /**
     * Only the first purchase decides the callback. For example, [pending P1, purchased P2] calls
     * only onBillingPending, while [purchased P1, P2] calls onBillingPurchased(P1) and
     * acknowledges P1 alone. Any state other than PENDING counts as purchased, and a null or empty
     * list calls onBillingNotPurchased.
     */
    private void processPurchases(List<Purchase> purchasesList) {

        if (purchasesList != null && purchasesList.size() > 0) {
            Log.d(TAG, "purchase list size: " + purchasesList.size());
            Purchase purchase = purchasesList.get(0);


            if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                // Here you can confirm to the user that they've started the pending
                // purchase, and to complete it, they should follow instructions that
                // are given to them. You can also choose to remind the user in the
                // future to complete the purchase if you detect that it is still
                // pending.
                billingUpdatesListener.onBillingPending();
            } else {
                billingUpdatesListener.onBillingPurchased(purchasesList.get(0));
                acknowledgeNonConsumablePurchasesAsync(purchase);
            }
        } else {
            billingUpdatesListener.onBillingNotPurchased();
        }
    }


    /**
     * Queries owned in-app purchases and, when supported, subscription purchases synchronously
     * inside one service request. The combined list is passed to processPurchases.
     */
    private void queryPurchasesAsync() {


        // Create runnable from the request to use it inside our connection retry policy below
        Runnable queryToExecute = new Runnable() {
            @Override
            public void run() {
                Purchase.PurchasesResult topResult;
                // Clear purchases local cache and query purchases synchronously
                myPurchasesResultList.clear();

                // The in-app result is used whatever its response code; only the subscription
                // result is checked for OK.
                Purchase.PurchasesResult inAppPurchaseResult = myBillingClient.queryPurchases(BillingClient.SkuType.INAPP);


                // This check can also fire onBillingError when subscriptions are unsupported,
                // before the in-app purchases are processed.
                if (areSubscriptionsSupported()) {
                    Purchase.PurchasesResult subscriptionResult = myBillingClient.queryPurchases(BillingClient.SkuType.SUBS);

                    if (subscriptionResult.getPurchasesList() == null) {
                        Log.d(TAG, "Querying subscriptions result code: "
                                + subscriptionResult.getResponseCode()
                                + " res: null");
                    } else {
                        Log.d(TAG, "Querying subscriptions result code: "
                                + subscriptionResult.getResponseCode()
                                + " res: " + subscriptionResult.getPurchasesList().size());
                    }

                    // Subscription purchases are merged only when their list is non-null and the
                    // code is OK; otherwise the in-app result stands alone.
                    if ((subscriptionResult.getPurchasesList() != null)
                            && subscriptionResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        if (inAppPurchaseResult.getPurchasesList() == null) {
                            topResult = subscriptionResult;
                        } else {
                            // Appends into the in-app result's own list, so subscriptions follow
                            // in-app purchases. With one of each, processPurchases looks only at
                            // the in-app one.
                            inAppPurchaseResult.getPurchasesList().addAll(subscriptionResult.getPurchasesList());
                            topResult = inAppPurchaseResult;
                        }
                    } else {
                        Log.d(TAG, "Got an error response trying to query subscription purchases");
                        topResult = inAppPurchaseResult;
                    }
                } else {
                    if (inAppPurchaseResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        Log.d(TAG, "Skipped subscription purchases query since they are not supported");
                    } else {
                        Log.d(TAG, "queryPurchases() got an error response code: " + inAppPurchaseResult.getResponseCode());
                    }
                    topResult = inAppPurchaseResult;
                }
                if (topResult.getPurchasesList() == null) {
                    Log.d(TAG, "Local Query Purchase List Size: null");
                } else {
                    Log.d(TAG, "Local Query Purchase List Size: " + topResult.getPurchasesList().size());
                }

                // A null or empty list here leads to onBillingNotPurchased.
                processPurchases(topResult.getPurchasesList());
            }
        };

        executeServiceRequest(queryToExecute);
    }


    /**
     * Subscriptions are queried first, and the in-app query starts from their completion runnable,
     * so both detail queries finish before queryPurchasesAsync runs. The map is new each time, so
     * entries from an earlier connection are dropped.
     */
    private void querySkuDetails() {
        skuResultMap = new HashMap<>();

        List<String> skuList = BillingConstants.getSkuList(BillingClient.SkuType.SUBS);
        SkuDetailsParams.Builder mBuilderForSubscriptions = SkuDetailsParams.newBuilder();
        mBuilderForSubscriptions.setSkusList(skuList).setType(BillingClient.SkuType.SUBS);
        querySkuDetailsAsync(skuResultMap, mBuilderForSubscriptions, BillingClient.SkuType.SUBS, new Runnable() {
            @Override
            public void run() {
                // Subscription query has completed. Now query in-app SKUs.
                List<String> skuList = BillingConstants.getSkuList(BillingClient.SkuType.INAPP);

                SkuDetailsParams.Builder mInAppBuilder = SkuDetailsParams.newBuilder();
                mInAppBuilder.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);

                querySkuDetailsAsync(skuResultMap, mInAppBuilder, BillingClient.SkuType.INAPP, new Runnable() {
                    @Override
                    public void run() {
                        // Both SKUs queries have completed

                        queryPurchasesAsync();

                    }
                });
            }
        });

    }


    /**
     * Calls the billing client functions to query sku details for both the inapp and subscription
     * SKUs. SKU details are useful for displaying item names and price lists to the user, and are
     * required to make a purchase.
     */

    private void querySkuDetailsAsync(final Map<String, SkuDetails> localMap, final SkuDetailsParams.Builder builder, final String skuType, final Runnable runnableToExecuteAfter) {
        // The follow-up runnable runs after every response, OK or not, so a failed subscription
        // query still leads on to the in-app query and then the purchase query. If the reconnect
        // inside executeServiceRequest fails, the chain stops here.
        executeServiceRequest(new Runnable() {
            @Override
            public void run() {
                myBillingClient.querySkuDetailsAsync(builder.build(), new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {

                        // Process the result.
                        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {

                            Log.d(TAG, "Unsuccessful query for type: " + skuType
                                    + ". Error code: " + billingResult.getResponseCode());
                        } else if (skuDetailsList != null && skuDetailsList.size() > 0) {

                            // Each returned SKU is stored by id. The static prices are set only
                            // for the yearly subscription and perpetual in-app ids; any other
                            // returned id only lands in the map.
                            for (SkuDetails sku : skuDetailsList) {
                                localMap.put(sku.getSku(), sku);
                                if (sku.getSku().equals(BillingConstants.SKU_UNLOCK_APP_FEATURES_YEARLY)) {
                                    subscription_price = sku.getPrice();
                                }
                                if (sku.getSku().equals(BillingConstants.SKU_UNLOCK_APP_FEATURES_PERPETUAL)) {
                                    inapp_price = sku.getPrice();
                                }

                            }

                        }

                        if (runnableToExecuteAfter != null) {
                            runnableToExecuteAfter.run();
                        }
                    }
                });
            }
        });
    }


    /**
     * Start a connection to the Google Play Billing service.
     */
    private void startServiceConnection(final Runnable runnableToExecuteAfter) {
        // The runnable starts before logErrorType runs, so on OK the queued request begins before
        // onConnected fires. On a non-OK result it never runs.
        myBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                Log.d(TAG, "Setup finished");

                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    isServiceConnected = true;

                    if (runnableToExecuteAfter != null) {
                        runnableToExecuteAfter.run();
                    }
                }
                logErrorType(billingResult);

            }

            @Override
            public void onBillingServiceDisconnected() {
                // Only the flag is cleared here; reconnecting waits for the next
                // executeServiceRequest call.
                isServiceConnected = false;
            }
        });
    }

    /**
     * The connection is ended only when the client reports ready; the client object itself is
     * kept.
     */
    public void destroy() {

        Log.d(TAG, "Destroying the manager.");


        if (myBillingClient != null && myBillingClient.isReady()) {
            myBillingClient.endConnection();
        }
        mActivity = null;
    }

    /**
     * The flow launches only when the subscription feature check returns OK, for subscription and
     * in-app SKU details alike. Otherwise nothing launches and the check has already sent
     * onBillingError. It launches from the activity passed here, not the one given to the
     * constructor.
     */
    public void initiatePurchaseFlow(@NonNull final Activity activity, @NonNull final SkuDetails skuDetails) {

        if (areSubscriptionsSupported()) {

            Runnable purchaseFlowRequest = new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "Launching in-app purchase flow.");
                    BillingFlowParams mBillingParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();

                    myBillingClient.launchBillingFlow(activity, mBillingParams);
                }
            };
            executeServiceRequest(purchaseFlowRequest);
        }
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
        Log.d(TAG, "onPurchasesUpdate() responseCode: " + billingResult.getResponseCode());
        // An OK code with a null list falls to logErrorType, whose OK case calls onConnected
        // rather than a purchase callback. A user cancel arrives here as USER_CANCELED and reaches
        // onBillingError.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {


            processPurchases(purchases);

        } else {
            logErrorType(billingResult);

        }
    }

    private void storePurchaseResultsLocally(List<Purchase> purchasesList) {
    }
}
