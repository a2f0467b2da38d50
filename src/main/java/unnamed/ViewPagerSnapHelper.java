/*
 * Snap helper bound to a ViewPager2 whose snap-view lookup is left to the superclass.
 */
package unnamed;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class ViewPagerSnapHelper extends SnapHelperBase {
   public final ViewPager2 pager;

   public ViewPagerSnapHelper(ViewPager2 pager) {
      this.pager = pager;
   }

   @Override
   public final View findSnapView(androidx.recyclerview.widget.f layoutManager) {
      Object pagerState = this.pager.n.b;
      return super.findSnapView(layoutManager);
   }
}
