package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.evdaria.chromecastapps.atv.MainFragment;
import com.evdaria.chromecastapps.billing.BillingActivity;

/**
 * Click on the TV browse screen's cart icon (TaskRunnable case 25, kind 0): opens the billing
 * screen (the paywall), as ATVOnBoarding's routing does for unpaid users.
 */
public final class CartClickListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public CartClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        MainFragment fragment = (MainFragment) owner;
        Activity activity = fragment.getActivity();
        // Nothing opens once the fragment is detached.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.startActivity(new Intent(activity, BillingActivity.class));
    }
}
