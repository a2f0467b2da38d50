package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evdaria.chromecastapps.atv.MainFragment;

/**
 * Posted on the search orb by TaskRunnable case 25 once the title views are laid out: moves the
 * cart icon to just after the orb (12 dp gap) instead of the fixed 80 dp start margin.
 */
public final class CartIconPositioner implements Runnable {
    public final MainFragment fragment;
    public final View orb;
    public final ViewGroup titleGroup;
    public final FrameLayout.LayoutParams layoutParams;
    public final View cartIcon;
    public final int kind;

    public CartIconPositioner(MainFragment fragment, View orb, ViewGroup titleGroup, FrameLayout.LayoutParams layoutParams, View cartIcon, int kind) {
        this.fragment = fragment;
        this.orb = orb;
        this.titleGroup = titleGroup;
        this.layoutParams = layoutParams;
        this.cartIcon = cartIcon;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Only while the fragment still shows and the orb has been measured.
        if (!fragment.isAdded() || orb.getWidth() == 0) {
            return;
        }
        int[] orbLocation = new int[2];
        int[] groupLocation = new int[2];
        orb.getLocationInWindow(orbLocation);
        titleGroup.getLocationInWindow(groupLocation);
        int gap = (int) (12.0f * fragment.getResources().getDisplayMetrics().density);
        layoutParams.leftMargin = orbLocation[0] - groupLocation[0] + orb.getWidth() + gap;
        cartIcon.setLayoutParams(layoutParams);
    }
}
