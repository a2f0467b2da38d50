/*
 * Shows a menu as a list through a MenuItemAdapter and opens each submenu that has visible items
 * in its own dialog. attachMenu and refresh both make the adapter reload. A tap on a list row goes
 * back to the menu as an item action. Opening a submenu builds a MenuDialogController, a child
 * presenter of this same type whose callback is that controller, and an AlertDialogBuilder that
 * gets the child's adapter. Close and submenu-open events go to the optional callback. saveState
 * and restoreState keep the list view's hierarchy state under one Bundle key.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;

import androidx.appcompat.view.menu.ExpandedMenuView;

public final class MenuPopupPresenter implements MenuPresenterContract, AdapterView.OnItemClickListener {

    /**
     * Created lazily: openSubMenu sets it on the child presenter the first time that presenter is
     * used in a dialog.
     */
    public MenuItemAdapter adapter;
    public Context context;
    public MenuModel menu;
    public ExpandedMenuView menuView;
    public PresenterCallback callback;
    public LayoutInflater inflater;

    public MenuPopupPresenter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final void onMenuClosed(MenuModel menu, boolean closeAll) {
        // Nothing is forwarded when no callback is set.
        PresenterCallback callback = this.callback;
        if (callback != null) {
            callback.onMenuClosed(menu, closeAll);
        }
    }

    @Override
    public final void refresh() {
        MenuItemAdapter itemAdapter = this.adapter;
        if (itemAdapter != null) {
            itemAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final boolean expandItem(MenuItemModel item) {
        return false;
    }

    @Override
    public final boolean collapseItem(MenuItemModel item) {
        return false;
    }

    @Override
    public final boolean handlesActionItems() {
        return false;
    }

    @Override
    public final int getId() {
        return 0;
    }

    @Override
    public final void attachMenu(Context context, MenuModel menu) {
        // The context is replaced only if one is already set. The inflater is rebuilt only when it
        // is null.
        if (this.context != null) {
            this.context = context;
            if (this.inflater == null) {
                this.inflater = LayoutInflater.from(context);
            }
        }
        this.menu = menu;
        MenuItemAdapter itemAdapter = this.adapter;
        if (itemAdapter != null) {
            itemAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void setCallback(PresenterCallback callback) {
        throw new NullPointerException();
    }

    @Override
    public final boolean openSubMenu(SubMenuModel subMenu) {
        // A submenu with no visible items is not opened, and false is returned.
        if (!subMenu.hasVisibleItems()) {
            return false;
        }
        MenuDialogController dialogController = new MenuDialogController();
        dialogController.menu = subMenu;
        Context context = subMenu.context;
        AlertDialogBuilder builder = new AlertDialogBuilder(context);
        // The child presenter is built on the builder's context. Its callback is the controller,
        // so the child's events reach the dialog controller and not this presenter.
        MenuPopupPresenter menuPopupPresenter = new MenuPopupPresenter(builder.getContext());
        dialogController.presenter = menuPopupPresenter;
        menuPopupPresenter.callback = dialogController;
        subMenu.addPresenter(dialogController.presenter, context);
        MenuPopupPresenter menuPopupPresenter2 = dialogController.presenter;
        if (menuPopupPresenter2.adapter == null) {
            menuPopupPresenter2.adapter = new MenuItemAdapter(menuPopupPresenter2);
        }
        MenuItemAdapter itemAdapter = menuPopupPresenter2.adapter;
        DialogParams params = builder.params;
        params.adapter = itemAdapter;
        params.clickListener = dialogController;
        // A custom header view takes the place of both the icon and the title.
        View view = subMenu.headerView;
        if (view != null) {
            params.customTitleView = view;
        } else {
            params.icon = subMenu.headerIcon;
            builder.setTitle(subMenu.headerTitle);
        }
        params.keyListener = dialogController;
        // The dismiss listener is set before show, so the controller hears every dismissal.
        dialogController.dialog = builder.create();
        dialogController.dialog.setOnDismissListener(dialogController);
        WindowManager.LayoutParams attributes = dialogController.dialog.getWindow().getAttributes();
        attributes.type = 1003;
        attributes.flags |= 131072;
        dialogController.dialog.show();
        // The callback is told only after the dialog is shown. With no callback the result is
        // still true.
        PresenterCallback callback = this.callback;
        if (callback == null) {
            return true;
        }
        callback.onSubMenuOpened(subMenu);
        return true;
    }

    @Override
    public final Parcelable saveState() {
        // With no list view there is no state, so null is returned and no Bundle is made.
        if (this.menuView == null) {
            return null;
        }
        Bundle bundle = new Bundle();
        SparseArray<Parcelable> sparseArray = new SparseArray<>();
        ExpandedMenuView expandedMenuView = this.menuView;
        if (expandedMenuView != null) {
            expandedMenuView.saveHierarchyState(sparseArray);
        }
        bundle.putSparseParcelableArray("android:menu:list", sparseArray);
        return bundle;
    }

    @Override
    public final void restoreState(Parcelable parcelable) {
        // Expects the Bundle that saveState made; any other Parcelable type fails the cast. If the
        // key is missing, nothing is restored.
        SparseArray<Parcelable> sparseParcelableArray = ((Bundle) parcelable).getSparseParcelableArray("android:menu:list");
        if (sparseParcelableArray != null) {
            this.menuView.restoreHierarchyState(sparseParcelableArray);
        }
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        // Row position i selects the adapter item at that position, which the menu then runs with
        // this presenter and flags 0.
        this.menu.performItemAction(this.adapter.getItem(i), this, 0);
    }
}
