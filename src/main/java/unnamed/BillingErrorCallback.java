package unnamed;

import com.evdaria.chromecastapps.billing.BillingActivity;

import java.lang.ref.WeakReference;

/**
 * "Continue free with ads" of the billing error dialog: leaves the billing screen the way its
 * close button does.
 */
public final class BillingErrorCallback implements DialogListener {
    public final WeakReference<BillingActivity> hostRef;

    public BillingErrorCallback(WeakReference<BillingActivity> hostRef) {
        this.hostRef = hostRef;
    }

    @Override
    public void onConfirm() {
        BillingActivity host = hostRef.get();
        if (host != null && !host.isFinishing() && !host.isDestroyed()) {
            host.handleCloseRequest();
        }
    }
}
