package unnamed;

import androidx.activity.OnBackPressedCallback;

import com.evdaria.chromecastapps.billing.BillingActivity;

/**
 * Back handling of a screen, by kind: 0 = BillingActivity (back works like its close button).
 */
public final class BackCallback extends OnBackPressedCallback {
    public final int kind;
    public final Object target;

    public BackCallback(int kind, Object target) {
        super(true);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void handleOnBackPressed() {
        switch (kind) {
            case 0:
                ((BillingActivity) target).handleCloseRequest();
                return;
            default:
                return;
        }
    }
}
