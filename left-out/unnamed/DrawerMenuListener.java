// Left out of the build: the NavigationView internals of unnamed.DrawerMenuListener (the menu presenter's insets and mode
// callbacks on obfuscated NavigationView fields; MenuSelectionCallback, WindowInsetsHolder, DrawerMenuPresenter exist nowhere),
// moved here unchanged. Its app role, the ScreenPosts drawer menu (onMenuItemSelected, now the real
// NavigationView.OnNavigationItemSelectedListener), stands in src/main/java/unnamed/DrawerMenuListener.java.
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import com.google.android.material.navigation.NavigationView;
import com.evdaria.chromecastapps.ExternalWeb;
import com.evdaria.chromecastapps.R;
import com.evdaria.chromecastapps.ScreenPosts;
import com.evdaria.chromecastapps.UILApplication;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;

public final class DrawerMenuListener implements MenuSelectionCallback, WindowInsetsListener {
    public final NavigationView navigationView;

    public DrawerMenuListener(NavigationView navigationView) {
        this.navigationView = navigationView;
    }

    @Override
    public final void onMenuModeChange(MenuModel menu) {
    }

    @Override
    public final WindowInsetsHolder onApplyWindowInsets(View view, WindowInsetsHolder insets) {
        NavigationView navigationView = this.navigationView;
        Rect rect = navigationView.b;
        if (rect == null) {
            rect = new Rect();
            navigationView.b = rect;
        }
        Rect rect2 = navigationView.b;
        rect2.set(insets.getInsetLeft(), insets.getInsetTop(), insets.getInsetRight(), insets.getInsetBottom());
        DrawerMenuPresenter presenter = navigationView.i;
        int d = insets.getInsetTop();
        if (presenter.topInset != d) {
            presenter.topInset = d;
            // Only pad the top when there is no header and top padding is enabled
            int i = presenter.headerLayout.getChildCount() > 0 || !presenter.padTopWithoutHeader ? 0 : presenter.topInset;
            View menuView = presenter.menuView;
            menuView.setPadding(0, i, 0, menuView.getPaddingBottom());
        }
        presenter.menuView.setPadding(0, presenter.menuView.getPaddingTop(), 0, insets.getInsetBottom());
        ViewInsetsDispatcher.dispatchInsets(presenter.headerLayout, insets);
        navigationView.setWillNotDraw(insets.impl.getSystemInsets().equals(InsetValues.NONE) || navigationView.a == null);
        navigationView.postInvalidateOnAnimation();
        return insets.impl.consumeSystemInsets();
    }
}
