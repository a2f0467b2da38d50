/*
 * When the popup is dismissed, removes the given layout watcher from the anchor view's tree
 * observer, and skips the removal when the anchor returns no observer.
 */
package unnamed;

import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
   public final PopupController popup;
   public final GlobalLayoutWatcher listener;

   public PopupDismissListener(PopupController popup, GlobalLayoutWatcher listener) {
      this.popup = popup;
      this.listener = listener;
   }

   @Override
   public final void onDismiss() {
      ViewTreeObserver observer = this.popup.anchorView.getViewTreeObserver();
      if (observer != null) {
         observer.removeGlobalOnLayoutListener(this.listener);
      }
   }
}
