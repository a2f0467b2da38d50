/*
 * Wraps the Play Billing client in a lazily created singleton that queues connection requests,
 * queries two product definitions, acknowledges purchases and launches purchase flows. Connection
 * and product loading each batch their callers: listeners are queued under a lock with an
 * in-progress flag, only the first caller starts the work, and a flush method hands the whole
 * batch to the main thread. Product queries and purchase launches answer through their listener at
 * once when not connected. The client and several callbacks are static, so every instance shares
 * them.
 */
package unnamed;

import android.app.Application;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.evdaria.chromecastapps.billing.BillingActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class BillingManager {

    /**
     * No method in this class assigns it; it must be non-null before acknowledgeIfNeeded,
     * queryProducts or launchPurchaseFlow dereference it.
     */
    public static BillingClient billingClient;

    public final Application application;

    public static BillingManager instance;

    public PurchasesUpdatedListener flowFinishedCallback;

    /**
     * Guarded by its own monitor together with connectionInProgress; holds the callers waiting on
     * the current connection attempt.
     */
    public final ArrayList pendingConnectionListeners = new ArrayList();
    /**
     * When true, startConnection answers at once and queries and purchase launches go ahead; no
     * method in this class sets it.
     */
    public boolean connected = false;
    public boolean connectionInProgress = false;

    /**
     * Guarded by its own monitor together with productsLoadInProgress, mirroring the connection
     * queue.
     */
    public final ArrayList pendingProductsListeners = new ArrayList();
    public boolean productsLoadInProgress = false;
    public boolean productsLoaded = false;

    /**
     * Static, so a second launchPurchaseFlow replaces the callback stored by the first.
     */
    public static PurchaseListener purchaseUpdateListener;
    public static ActivityCallback activityStartListener;

    public ProductDetails productDetails;

    public ProductDetails subscriptionProductDetails;

    public BillingManager(Application app) {
        this.application = app;
        instance = instance;
        this.flowFinishedCallback = new ExecutorPool(23);
    }

    /**
     * Copies and empties the queue and clears connectionInProgress in one locked step, then
     * notifies outside the lock on the main thread. Listeners that arrive after the copy form a
     * new batch and can start a new attempt. The boolean goes unchanged to ListenerNotifier with
     * the code 1.
     */
    public static void flushConnectionListeners(BillingManager billingManager, boolean z) {
        List arrayList;
        synchronized (billingManager.pendingConnectionListeners) {
            arrayList = new ArrayList(billingManager.pendingConnectionListeners);
            billingManager.pendingConnectionListeners.clear();
            billingManager.connectionInProgress = false;
        }
        new Handler(Looper.getMainLooper()).post(new ListenerNotifier(arrayList, z, 1));
    }

    /**
     * Same batching as flushConnectionListeners, for product listeners; it does not set
     * productsLoaded.
     */
    public static void flushProductListeners(BillingManager billingManager) {
        List arrayList;
        synchronized (billingManager.pendingProductsListeners) {
            arrayList = new ArrayList(billingManager.pendingProductsListeners);
            billingManager.pendingProductsListeners.clear();
            billingManager.productsLoadInProgress = false;
        }
        new Handler(Looper.getMainLooper()).post(new ProductNotifier(arrayList, 0));
    }

    /**
     * Creates the instance only on the first call; later calls return it and ignore their
     * Application argument.
     */
    public static BillingManager getInstance(Application application) {
        if (instance == null) {
            instance = new BillingManager(application);
        }
        return instance;
    }

    /**
     * Only the first purchase in the list is examined, so an empty list throws
     * IndexOutOfBoundsException.
     */
    public static void acknowledgeIfNeeded(List list, PurchaseListener purchaseListener) {
        Purchase pr = (Purchase) list.get(0);
        if (!pr.isAcknowledged()) {
            String string = pr.getPurchaseToken();
            if (string != null) {
                AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(string).build();
                // The listener is not called here; it goes to CallbackHolder with the list, and
                // the return skips the immediate notification below.
                billingClient.acknowledgePurchase(params, new CallbackHolder(purchaseListener, list));
                return;
            }
            // A null token reaches MultiTypeHandler.throwIllegalArgument with a message, and the
            // listener is not called here.
            MultiTypeHandler.throwIllegalArgument("Purchase token must be set");
            return;
        }
        // An already acknowledged purchase goes straight to the listener on the calling thread.
        purchaseListener.onPurchasesReady(list);
    }

    public final void startConnection(ConnectionListener connectionListener) {
        if (connected) {
            connectionListener.onConnected();
            return;
        }
        // Only devices whose lowercased manufacturer contains google and whose model contains
        // chromebook are checked for the Play Store package; all others go straight to queuing.
        if (Build.MANUFACTURER.toLowerCase().contains("google") &&
                Build.MODEL.toLowerCase().contains("chromebook")) {
            boolean hasPlayStore = false;
            try {
                hasPlayStore = application.getPackageManager().getPackageInfo("com.android.vending", 0) != null;
            } catch (Exception e) {
                // A missing Play Store counts as unsupported below.
            }
            if (!hasPlayStore) {
                Log.e("Billing Class", "Billing not supported on this device");
                connectionListener.onBillingUnsupported();
                return;
            }
        }
        boolean shouldStartConnection = false;
        // The listener is queued before the flag test, so a caller that arrives mid-attempt is
        // still included in the next flush.
        synchronized (pendingConnectionListeners) {
            pendingConnectionListeners.add(connectionListener);
            if (!connectionInProgress) {
                connectionInProgress = true;
                shouldStartConnection = true;
            }
        }
        if (!shouldStartConnection) {
            Log.d("Billing Class", "Connection already in progress, listener queued");
            return;
        }
        // Reached only by the caller that set connectionInProgress, so one thread is started per
        // batch until flushConnectionListeners resets the flag.
        new Thread(new TaskRunnable(7, this)).start();
    }

    public final void queryProducts(ProductsListener productsListener) {
        // Without a connection the listener completes immediately and nothing is loaded, so
        // onComplete alone does not show that products exist.
        if (!connected) {
            productsListener.onComplete();
            return;
        }
        // No method in this class sets productsLoaded, so this shortcut depends on it being set
        // elsewhere.
        if (productsLoaded) {
            productsListener.onComplete();
            return;
        }
        boolean shouldLoadProducts = false;
        synchronized (pendingProductsListeners) {
            pendingProductsListeners.add(productsListener);
            if (!productsLoadInProgress) {
                productsLoadInProgress = true;
                shouldLoadProducts = true;
            }
        }
        if (!shouldLoadProducts) {
            Log.d("Billing Class", "Products load already in progress, listener queued");
            return;
        }
        // Counts down the two product queries below.
        AtomicInteger productsLoadedCount = new AtomicInteger(2);

        QueryProductDetailsParams.Product product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId("one_year_full_experience")
                .setProductType("subs")
                .build();
        QueryProductDetailsParams notificationParams = QueryProductDetailsParams.newBuilder()
                .setProductList(Collections.singletonList(product)).build();

        // The same AtomicInteger goes to both callbacks, tagged 3 and 4, so the two queries share
        // one count.
        billingClient.queryProductDetailsAsync(notificationParams, new TaggedHolder(3, this, productsLoadedCount));

        QueryProductDetailsParams.Product product2 = QueryProductDetailsParams.Product.newBuilder()
                .setProductId("old_movies_perpetual")
                .setProductType("inapp")
                .build();
        QueryProductDetailsParams notificationParams2 = QueryProductDetailsParams.newBuilder()
                .setProductList(Collections.singletonList(product2)).build();
        billingClient.queryProductDetailsAsync(notificationParams2, new TaggedHolder(4, this, productsLoadedCount));
    }

    public final void launchPurchaseFlow(BillingActivity billingActivity, ProductDetails productDetails, ActivityCallback activityCallback2) {
        // Stored before the connection check, but the not-connected branch calls the argument
        // directly.
        activityStartListener = activityCallback2;
        if (!connected) {
            activityCallback2.onPurchaseFailed();
            return;
        }
        try {
            List<BillingFlowParams.ProductDetailsParams> f;
            // In-app products attach an offer token only when one-time offer details exist and
            // carry a non-null token; otherwise the builder gets no token.
            if (productDetails.getProductType().equals("inapp")) {
                BillingFlowParams.ProductDetailsParams.Builder builder = BillingFlowParams.ProductDetailsParams.newBuilder();
                builder.setProductDetails(productDetails);

                if (productDetails.getOneTimePurchaseOfferDetails() != null) {
                    String offerToken = productDetails.getOneTimePurchaseOfferDetails().getOfferToken();
                    if (offerToken != null) {
                        builder.setOfferToken(offerToken);
                    }
                }
                f = Collections.singletonList(builder.build());
            } else {
                // Subscriptions use get(0), so an empty offer list throws
                // IndexOutOfBoundsException, which the catch below does not handle.
                BillingFlowParams.ProductDetailsParams.Builder builder2 = BillingFlowParams.ProductDetailsParams.newBuilder();
                builder2.setProductDetails(productDetails);

                // Subscriptions use the first offer's token; an empty token throws
                // IllegalArgumentException, which is not caught here.
                String subscriptionOfferToken = productDetails.getSubscriptionOfferDetails().get(0).getOfferToken();
                if (!TextUtils.isEmpty(subscriptionOfferToken)) {
                    builder2.setOfferToken(subscriptionOfferToken);
                } else {
                    throw new IllegalArgumentException("offerToken can not be empty");
                }
                f = Collections.singletonList(builder2.build());
            }

            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(new ArrayList<>(f))
                    .build();
            // A response code of 0 is BillingResponseCode.OK; only a non-OK code triggers the
            // failure callback, and success calls nothing here.
            if (billingClient.launchBillingFlow(billingActivity, billingFlowParams).getResponseCode() != 0) {
                activityStartListener.onPurchaseFailed();
            }
        } catch (NullPointerException nullPointerException) {
            // A null product type or a null subscription offer list ends here as a failed
            // purchase.
            activityStartListener.onPurchaseFailed();
        }
    }

}
