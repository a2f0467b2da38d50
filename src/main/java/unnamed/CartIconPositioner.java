package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evdaria.chromecastapps.atv.MainFragment;

/**
 * Runs after the TV browse title has been laid out (TaskRunnable case 25): moves the cart icon
 * from its first guess (80 dp from the start) to just after the search orb. Kind 0 is that move.
 */
public final class CartIconPositioner implements Runnable {
    public final MainFragment fragment;
    public final View orb;
    public final ViewGroup titleGroup;
    public final FrameLayout.LayoutParams layoutParams;
    public final ImageView cartIcon;
    public final int kind;

    public CartIconPositioner(MainFragment fragment, View orb, ViewGroup titleGroup, FrameLayout.LayoutParams layoutParams, ImageView cartIcon, int kind) {
        this.fragment = fragment;
        this.orb = orb;
        this.titleGroup = titleGroup;
        this.layoutParams = layoutParams;
        this.cartIcon = cartIcon;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Before the orb has a width the first guess stays; the icon left the title meanwhile.
        if (kind != 0 || orb.getWidth() == 0 || cartIcon.getParent() != titleGroup || !fragment.isAdded()) {
            return;
        }
        int gap = (int) (8.0f * fragment.getResources().getDisplayMetrics().density);
        layoutParams.leftMargin = orb.getRight() + gap;
        cartIcon.setLayoutParams(layoutParams);
    }
}
