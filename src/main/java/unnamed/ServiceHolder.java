/*
 * Holds one role-specific object in value, and each method casts value to the type its role needs.
 * For the request queue, getInstance stores the Application statically, then builds a Volley queue
 * that getRequestQueue recreates whenever value is null. The billing callbacks write licence flags
 * to the DEFAULT preferences and post a BillingUiTask to the main looper, so UI work runs on the
 * main thread.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.evdaria.chromecastapps.UILApplication;
import com.evdaria.chromecastapps.billing.BillingActivity;

import java.util.HashMap;
import java.util.List;

/**
 * App roles: the Volley request-queue singleton of the feed loader (getInstance/add), the purchase
 * flow result of BillingActivity (kind 9, value = the activity) and the restore-purchases outcome
 * (value = the ConnectionListener). The library roles of this class are kept, unchanged, in
 * left-out/unnamed/ServiceHolder.java.
 */
public final class ServiceHolder implements PurchasesUpdatedListener
{
    /**
     * Request-queue singleton, created lazily under the class lock in getInstance.
     */
    public static ServiceHolder instance;
    /**
     * Read by getRequestQueue for its application context, so it must be set before any queue is
     * built.
     */
    public static Application application;
    public final int kind;
    /**
     * A RequestQueue, a BillingActivity or a ConnectionListener, depending on the role; calling a
     * method of another role fails its cast with ClassCastException.
     */
    public Object value;
    
    public static synchronized ServiceHolder getInstance(final Application application) {
        if (ServiceHolder.instance == null) {
            // This constructor leaves value null, so getRequestQueue below creates the queue.
            final ServiceHolder application2 = new ServiceHolder(0, false);
            // Must precede the getRequestQueue call, which reads this static field.
            ServiceHolder.application = application;
            application2.value = application2.getRequestQueue();
            ServiceHolder.instance = application2;
        }
        return ServiceHolder.instance;
    }
    
    @Override
    public void onPurchasesUpdated(final BillingResult billingResult, final List list) {
        final BillingActivity billingActivity = (BillingActivity)this.value;
        // In BillingClient.BillingResponseCode, 0 is OK and 7 is ITEM_ALREADY_OWNED, and both are
        // handled as success.
        final int a = billingResult.getResponseCode();
        if (a == 0 || a == 7) {
            // Success without purchases resets the app's purchase map, sets the licence flag and
            // shows the already-purchased dialog.
            if (list == null || list.isEmpty()) {
                final UILApplication uilApplication = (UILApplication)billingActivity.getApplication();
                uilApplication.getClass();
                uilApplication.purchaseMap = new HashMap<>();
                ((UILApplication)billingActivity.getApplication()).getClass();
                new HashMap();
                AppPreferences.getInstance(billingActivity.getApplication(), "DEFAULT").putBoolean("billing_licence_purchase", true);
                BillingActivity.showAlreadyPurchasedDialog(billingActivity);
                return;
            }
            // The whole list goes to acknowledgeIfNeeded, while the callback handle keeps only the
            // first purchase.
            final Purchase purchaseResult = (Purchase)list.get(0);
            BillingManager.getInstance(billingActivity.getApplication()).acknowledgeIfNeeded(list, new RequestHandle(3, this, purchaseResult));
            return;
        }
        else {
            // Any other response code shows the billing error dialog.
            BillingActivity.showBillingErrorDialog(billingActivity);
        }
    }
    
    /**
     * Clears the licence flag and the stored product id, then posts BillingUiTask variant 1 to the
     * main looper, whatever thread calls this.
     */
    public void onFragmentInteraction() {
        // Requires value to be a ConnectionListener whose activity is a BillingActivity.
        final BillingActivity billingActivity = (BillingActivity)((ConnectionListener)this.value).activity;
        AppPreferences.getInstance(billingActivity.getApplication(), "DEFAULT").putBoolean("billing_licence_purchase", false);
        AppPreferences.getInstance(billingActivity.getApplication(), "DEFAULT").putString("sku_purchased", "");
        new Handler(Looper.getMainLooper()).post(new BillingUiTask(this, 1));
    }
    
    /**
     * Overwrites any retry policy the caller set with Volley's defaults before queueing, and
     * creates the queue on first use.
     */
    public void add(final Request request) {
        request.setRetryPolicy(new DefaultRetryPolicy());
        this.getRequestQueue().add(request);
    }
    
    /**
     * Sets the licence flag, stores the first product id of the first purchase and posts
     * BillingUiTask variant 0; an empty list or product list throws IndexOutOfBoundsException at
     * get(0).
     */
    public void onPurchaseOwned(final List list) {
        final BillingActivity billingActivity = (BillingActivity)((ConnectionListener)this.value).activity;
        AppPreferences.getInstance(billingActivity.getApplication(), "DEFAULT").putBoolean("billing_licence_purchase", true);
        final int default_FLAG = BillingActivity.DEFAULT_FLAG;
        Log.d("BillingActivity", "Already owned");
        final UILApplication uilApplication = (UILApplication)billingActivity.getApplication();
        uilApplication.getClass();
        uilApplication.purchaseMap = new HashMap<>();
        ((UILApplication)billingActivity.getApplication()).getClass();
        new HashMap();
        AppPreferences.getInstance(billingActivity.getApplication(), "DEFAULT").putBoolean("billing_licence_purchase", true);
        final String s2 = (String)((Purchase)list.get(0)).getProducts().get(0);
        AppPreferences.getInstance(billingActivity.getApplication(), "DEFAULT").putString("sku_purchased", s2);
        new Handler(Looper.getMainLooper()).post(new BillingUiTask(this, 0));
    }
    
    public RequestQueue getRequestQueue() {
        // Creates the queue from the application context when none exists; if the static
        // application is still null, this throws NullPointerException.
        if ((RequestQueue)this.value == null) {
            final Context context = ServiceHolder.application;
            this.value = Volley.newRequestQueue(context.getApplicationContext());
        }
        return (RequestQueue)this.value;
    }
    
    /**
     * The boolean is not read; value stays null, which getInstance relies on for lazy queue
     * creation.
     */
    public ServiceHolder(final int kind, final boolean b) {
        this.kind = kind;
    }
    
    /**
     * Used for the billing roles, where the caller supplies the activity or listener.
     */
    public ServiceHolder(final int kind, final Object value) {
        this.kind = kind;
        this.value = value;
    }
}
