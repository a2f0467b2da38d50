/*
 * A Runnable that casts its target according to kind. Only kind 1 does anything: it closes the
 * interstitial progress dialog and then calls show(false). Every other kind returns at once.
 */
package unnamed;

import android.app.Dialog;
import android.util.Log;

public final class TaskRunner implements Runnable {
    public final int kind;
    public final Object target;

    public TaskRunner(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 1:
                // The target must be an InterstitialController. When it has no current ad, nothing
                // happens.
                InterstitialController interstitialController = (InterstitialController) this.target;
                if (interstitialController.currentAd != null) {
                    // A failed dismiss is only logged, so show(false) still runs.
                    try {
                        Dialog dialog = interstitialController.progressDialog;
                        // dismiss is skipped when there is no dialog or it is already hidden.
                        if (dialog != null && dialog.isShowing()) {
                            interstitialController.progressDialog.dismiss();
                        }
                    } catch (Exception e) {
                        Log.e("MyMInterstitial", e.toString());
                    }
                    // Runs after the dialog has been dealt with, so show(false) follows the
                    // dismiss.
                    interstitialController.show(false);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
