/*
 * Holds two untyped slots, delegate and extra, which each callback casts to the types its role
 * needs. The connectivity listener refreshes the network icon and label in the navigation header,
 * and the billing listener passes the stored purchase list on once acknowledgement answers. The
 * constructors fill the slots in opposite orders, so each caller must match the order its role
 * reads.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.evdaria.chromecastapps.R;
import com.evdaria.chromecastapps.ScreenPosts;
import com.zplesac.connectionbuddy.ConnectionBuddy;
import com.zplesac.connectionbuddy.interfaces.ConnectivityChangeListener;
import com.zplesac.connectionbuddy.models.ConnectivityEvent;
import com.zplesac.connectionbuddy.models.ConnectivityType;

import java.lang.ref.WeakReference;
import java.util.List;

public final class CallbackHolder implements ConnectivityChangeListener, AcknowledgePurchaseResponseListener {

    public Object delegate;
    public Object extra;

    /**
     * Reversed order: the first argument goes to extra and the second to delegate, and the boolean
     * is not used.
     */
    public CallbackHolder(Object pictureWrapper, Object runnableErrorListener, boolean isUriLoader) {
        extra = pictureWrapper;
        delegate = runnableErrorListener;
    }

    public CallbackHolder(Object uploadIntentService, Object context) {
        delegate = uploadIntentService;
        extra = context;
    }

    @Override
    public void onConnectionChange(ConnectivityEvent connectivityEvent) {
        // extra supplies the Context for the system service and the strings, while the header
        // comes from the weakly held activity; once that activity is collected, the update is
        // skipped.
        Context context = (ScreenPosts) extra;
        ScreenPosts weakReference = (ScreenPosts) ((WeakReference) delegate).get();
        if (weakReference == null) {
            return;
        }
        View headerView = weakReference.navigationView.getHeaderView(0);

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Only WIFI shows the connected icon and text; every other network type shows not
        // connected.
        if (ConnectionBuddy.getInstance().getNetworkType(cm) == ConnectivityType.WIFI) {
            ((ImageView) headerView.findViewById(R.id.wifi_status_icon)).setImageResource(R.drawable.ic_wifi_white_24dp);
            ((TextView) headerView.findViewById(R.id.wifi_status_name)).setText(context.getString(R.string.wifi_connected));
        } else {
            ((ImageView) headerView.findViewById(R.id.wifi_status_icon)).setImageResource(R.drawable.ic_signal_wifi_off_white_24dp);
            ((TextView) headerView.findViewById(R.id.wifi_status_name)).setText(context.getString(R.string.not_connected));
        }
    }

    /**
     * The billing result is not inspected; the purchase list in extra is passed on for any
     * response code.
     */
    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {

        Log.d("Billing Class", "Pruchase acknowledge");
        final PurchaseListener objres = ((PurchaseListener) delegate);

        objres.onPurchasesAcknowledged((List) extra);
    }
}
