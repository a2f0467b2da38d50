/*
 * Popup helper for an action-bar menu in one of two modes: a submenu popup opened from an action
 * item (kind 0) or the overflow popup showing the whole menu (kind 1). Both constructors hand the
 * presenter's popupCallback to the helper and, if the base has already built a popup, to that
 * popup too. On dismiss each mode clears the presenter field that tracks it, so the presenter
 * knows no such popup is open. The overflow mode also closes the menu before clearing its field.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.evdaria.chromecastapps.R;

public final class ActionMenuPopup extends PopupMenuHelper {
   /**
    * Set to 0 by the submenu constructor and 1 by the overflow constructor; dismiss branches on
    * it.
    */
   public final int kind;
   public final ActionPresenter presenter;

   public ActionMenuPopup(ActionPresenter presenter, Context context, SubMenuModel subMenu, View anchor) {
      super(context, subMenu, anchor, false, R.attr.actionOverflowMenuStyle, 0);
      this.kind = 0;
      this.presenter = presenter;
      // items not shown as action buttons are anchored to the overflow button or the menu view
      if ((subMenu.item.flags & 32) != 32) {
         View overflowButton = presenter.overflowButton;
         View anchorView = overflowButton;
         if (overflowButton == null) {
            anchorView = (View)presenter.menuView;
         }

         this.anchorView = anchorView;
      }

      this.presenterCallback = presenter.popupCallback;
      MenuPopupBase popup = this.popup;
      if (popup != null) {
         popup.setCallback(presenter.popupCallback);
      }
   }

   public ActionMenuPopup(ActionPresenter presenter, Context context, MenuModel menu, View anchor) {
      super(context, menu, anchor, true, R.attr.actionOverflowMenuStyle, 0);
      this.kind = 1;
      this.presenter = presenter;
      // Gravity.END
      this.dropDownGravity = 8388613;
      this.presenterCallback = presenter.popupCallback;
      MenuPopupBase popup = this.popup;
      if (popup != null) {
         popup.setCallback(presenter.popupCallback);
      }
   }

   @Override
   public final void dismiss() {
      switch (this.kind) {
         case 0:
            this.presenter.actionButtonPopup = null;
            this.presenter.openSubMenuId = 0;
            super.dismiss();
            return;
         default: {
            MenuModel menu = this.presenter.menu;
            if (menu != null) {
               menu.close(true);
            }

            this.presenter.overflowPopup = null;
            super.dismiss();
            return;
         }
      }
   }
}
