/*
 * One object serves two callback roles through a single value field whose meaning depends on the
 * role. For the locked-content dialog confirmation, value holds an AppDetailsActivity whose
 * activityRef is resolved. For purchase updates, value holds a TaskRunnable whose payload is a
 * BillingManager. Invoking a callback for the role the object was not built for fails the cast.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.evdaria.chromecastapps.ExternalWeb;
import com.evdaria.chromecastapps.R;
import com.evdaria.chromecastapps.UILApplication;
import com.evdaria.chromecastapps.atv.AppDetailsActivity;

import java.util.List;

/**
 * Merged callbacks with one value slot. (Built here: the locked-content dialog answer of
 * AppDetailsActivity and the purchases listener of the billing client built by TaskRunnable case 7;
 * the other roles are in left-out/unnamed/CompositeCallbacks.java.)
 */
public final class CompositeCallbacks implements DialogListener, PurchasesUpdatedListener {
    /**
     * Set by the constructor and cast by each callback to the type its role expects.
     */
    public Object value;

    @Override
    public void onConfirm() {
        // The weak-style reference may resolve to null. In that case, or when the activity is
        // destroyed or finishing, the confirmation does nothing.
        AppDetailsActivity activity = (AppDetailsActivity) ((AppDetailsActivity) value).activityRef.get();
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            UILApplication.logEvent("atv_Continue_Lockedcontent_Dialog_answer_yes", activity.appName);
            try {
                // Opens the referral URL from the string resource with a VIEW intent. If no app
                // handles it, the catch opens the in-app ExternalWeb screen with the same URL plus
                // a title extra.
                activity.startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse(activity.getString(R.string.expressVPNreferal))));
                return;
            } catch (ActivityNotFoundException e) {
                Intent intent = new Intent(activity, ExternalWeb.class);
                intent.putExtra("url", activity.getString(R.string.expressVPNreferal));
                intent.putExtra("title", activity.getString(R.string.learn_unblock_action));
                activity.startActivity(intent);
                return;
            }
        }
    }

    public CompositeCallbacks(Object value) {
        this.value = value;
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List list) {
        if (list != null) {
            Log.d("Billing Class", "PurchasesList size:" + list.size());
        } else {
            Log.d("Billing Class", "PurchasesList: null");
        }
        // Forwards the result and list to the BillingManager's flowFinishedCallback. When that
        // callback is null, the update is only logged as an error.
        PurchasesUpdatedListener listener = ((BillingManager) ((TaskRunnable) this.value).payload).flowFinishedCallback;
        if (listener != null) {
            listener.onPurchasesUpdated(billingResult, list);
            return;
        }
        Log.e("Billing Class", "PurchaseUpdated listener is null");
    }
}
