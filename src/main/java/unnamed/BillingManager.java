package unnamed;

import android.app.Application;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.evdaria.chromecastapps.billing.BillingActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

/**
 * Single billing entry point; concurrent connection and product requests queue their listeners so
 * only one attempt runs at a time.
 */
public final class BillingManager {

    public static BillingClientWrapper billingClient;

    public final Application application;

    public static BillingManager instance;

    public ResultListener dispatcher;

    public final ArrayList pendingConnectionListeners = new ArrayList();
    public boolean connected = false;
    public boolean connectionInProgress = false;

    public final ArrayList pendingProductsListeners = new ArrayList();
    public boolean productsLoadInProgress = false;
    public boolean productsLoaded = false;

    public static PurchaseListener purchaseListener;
    public static ActivityCallback activityCallback;

    public wx2 productDetails;

    public wx2 subscriptionProductDetails;

    public BillingManager(Application app) {
        this.application = app;
        instance = instance;
        this.dispatcher = new ExecutorPool(23);
    }

    /**
     * Copies and empties the queue under its lock, then notifies on the main looper outside the
     * lock; resetting connectionInProgress lets the next startConnection begin a new attempt.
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
     * Same pattern as flushConnectionListeners, for the product queue.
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
     * Creates the shared instance on first use and returns it afterwards.
     */
    public static BillingManager getInstance(Application application) {
        if (instance == null) {
            instance = new BillingManager(application);
        }
        return instance;
    }

    /**
     * Only the first purchase's "acknowledged" flag is checked, and a missing flag counts as
     * acknowledged. When an acknowledgment is sent, CallbackHolder receives the listener instead
     * of it being called here.
     */
    public static void acknowledgeIfNeeded(List list, PurchaseListener purchaseListener) {
        PurchaseResult pr = (PurchaseResult) list.get(0);
        if (!pr.c.optBoolean("acknowledged", true)) {
            JSONObject json = pr.c;
            // The token is read from "token" and falls back to "purchaseToken".
            String string = json.optString("token", json.optString("purchaseToken"));
            if (string != null) {
                AcknowledgeParams builder = new AcknowledgeParams(4);
                builder.b = string;
                billingClient.b(builder, new CallbackHolder(purchaseListener, list));
                return;
            }
            MultiTypeHandler.throwIllegalArgument("Purchase token must be set");
            return;
        }
        purchaseListener.onPurchasesReady(list);
    }

    public final void startConnection(ConnectionListener connectionListener) {
        if (connected) {
            connectionListener.onConnected();
            return;
        }
        // On Chromebooks billing needs the Play Store package; without it the listener gets
        // onBillingUnsupported and is not queued.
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
        // Only the first caller while no attempt is running starts the connection thread; later
        // callers wait in the queue until flushConnectionListeners runs.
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
        new Thread(new TaskRunnable(7, this)).start();
    }

    public final void queryProducts(ProductsListener productsListener) {
        // When not connected, or when products are already loaded, the listener completes at once
        // and no query is sent.
        if (!connected) {
            productsListener.onComplete();
            return;
        }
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

        // The subscription ("subs") query is sent first, then the one-time ("inapp") query; both
        // callbacks share the same counter.
        TypedHolder typedHolder = new TypedHolder(12, false);
        ProductParamsBuilder productParamsBuilder = new ProductParamsBuilder();
        productParamsBuilder.a = "one_year_full_experience";
        productParamsBuilder.b = "subs";
        typedHolder.H(un1.z(productParamsBuilder.a()));
        NotificationParams notificationParams = typedHolder.B();

        billingClient.a(notificationParams, new TaggedHolder(3, this, productsLoadedCount));

        TypedHolder typedHolder2 = new TypedHolder(12, false);
        ProductParamsBuilder productParamsBuilder2 = new ProductParamsBuilder();
        productParamsBuilder2.a = "old_movies_perpetual";
        productParamsBuilder2.b = "inapp";
        typedHolder2.H(un1.z(productParamsBuilder2.a()));
        NotificationParams notificationParams2 = typedHolder2.B();
        billingClient.a(notificationParams2, new ArticleDao(4, this, productsLoadedCount));
    }

    public final void launchPurchaseFlow(BillingActivity billingActivity, wx2 productDetails, ActivityCallback activityCallback2) {
        // Stored statically before the connection check, so even a failed attempt replaces the
        // previous callback.
        activityCallback = activityCallback2;
        if (!connected) {
            activityCallback2.onPurchaseFailed();
            return;
        }
        try {
            u43 f;
            // "inapp" products use only the optional offer token; every other type is treated as a
            // subscription.
            if (productDetails.d.equals("inapp")) {
                TaggedHolder builder = new TaggedHolder(4, false);
                builder.primary = productDetails;

                if (productDetails.a() != null) {
                    productDetails.a().getClass();

                    String offerToken = productDetails.a().b;
                    if (offerToken != null) {
                        builder.secondary = offerToken;
                    }
                }
                if ((wx2) builder.primary == null) {
                    throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
                }
                f = un1.z(new ProductParamsWrapper(builder));
            } else {
                TaggedHolder builder2 = new TaggedHolder(4, false);
                builder2.primary = productDetails;

                if (productDetails.a() != null) {
                    productDetails.a().getClass();

                    String offerToken = productDetails.a().b;
                    if (offerToken != null) {
                        builder2.secondary = offerToken;
                    }
                }

                // Subscriptions use the first offer's token, replacing any set above; an empty
                // token throws IllegalArgumentException, which is not caught here.
                String subscriptionOfferToken = ((ProductOffer) productDetails.h.get(0)).a;
                if (!TextUtils.isEmpty(subscriptionOfferToken)) {
                    builder2.secondary = subscriptionOfferToken;
                } else {
                    throw new IllegalArgumentException("offerToken can not be empty");
                }
                if ((wx2) builder2.primary == null) {
                    throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
                }
                f = un1.z(new ProductParamsWrapper(builder2));
            }

            BillingFlowBuilder builder = new BillingFlowBuilder(4, false);
            po1 b = new po1();
            b.b = true;
            builder.c = b;
            builder.b = new ArrayList(f);
            wi billingFlowParams = builder.h();
            // Any response code other than 0 from launching the flow counts as failure.
            if (billingClient.c(billingActivity, billingFlowParams).a != 0) {
                activityCallback.onPurchaseFailed();
            }
        } catch (NullPointerException nullPointerException) {
            activityCallback.onPurchaseFailed();
        }
    }

}
