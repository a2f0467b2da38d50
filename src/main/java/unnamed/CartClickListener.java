package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.evdaria.chromecastapps.UILApplication;
import com.evdaria.chromecastapps.atv.MainFragment;
import com.evdaria.chromecastapps.billing.BillingActivity;

/**
 * Click on the TV browse screen's cart icon (TaskRunnable case 25). Kind 0: opens the billing
 * screen (the paywall TaskRunnable case 0 opens too).
 */
public final class CartClickListener implements View.OnClickListener {
    public final MainFragment fragment;
    public final int kind;

    public CartClickListener(MainFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind != 0) {
            return;
        }
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        UILApplication.userAction("TV_cart", "click");
        activity.startActivity(new Intent(activity, BillingActivity.class));
    }
}
