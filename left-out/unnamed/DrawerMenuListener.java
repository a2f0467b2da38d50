// Left out of the build: the NavigationView internals of unnamed.DrawerMenuListener (the menu presenter's insets and mode
// callbacks on obfuscated NavigationView fields; MenuSelectionCallback, WindowInsetsHolder, DrawerMenuPresenter exist nowhere)
// and the nav_cmp branch of onMenuItemSelected with the method's end (first commit, lines 144-194: the consent (UMP)
// privacy-options form; ConsentModule, ConsentInfoState, PrivacyFormManager, PrivacyOptionsForm, ConsentRequestTask exist
// nowhere), under the method's head as it was (lines 27-38), moved here unchanged. Its app role, the ScreenPosts drawer menu
// (onMenuItemSelected, now the real NavigationView.OnNavigationItemSelectedListener, whose nav_cmp branch only logs), stands
// in src/main/java/unnamed/DrawerMenuListener.java.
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

/**
 * Handles item selection for the ScreenPosts drawer menu and applies window insets to a
 * NavigationView, reading and writing fields of the one view passed to the constructor.
 */
public final class DrawerMenuListener implements MenuSelectionCallback, WindowInsetsListener {
    public final NavigationView navigationView;

    public DrawerMenuListener(NavigationView navigationView) {
        this.navigationView = navigationView;
    }

    @Override
    public final boolean onMenuItemSelected(MenuModel menu, MenuItem item) {
        // With no item listener set, nothing is handled and the method returns false. With one
        // set, every later path returns true.
        NavigationItemListener itemListener = this.navigationView.j;
        if (itemListener != null) {
            // The listener must be a ScreenPostsMenuListener; any other implementation makes this
            // cast throw ClassCastException.
            ScreenPostsMenuListener menuListener = (ScreenPostsMenuListener) itemListener;
            Context context = (ScreenPosts) menuListener.activity;
            ScreenPosts screenPosts = (ScreenPosts) ((WeakReference) menuListener.activityRef).get();
            // Once the weakly held activity has been collected, the selection still counts as
            // handled, but no branch runs and the drawer call at the end is skipped.
            if (screenPosts == null) {
                return true;
            }
            int itemId = item.getItemId();
            // Ids other than nav_cmp, nav_help included, go straight to the drawer call at the
            // end.
            if (itemId == R.id.nav_help) {
                // nav_help ... privacy_policy (first commit, lines 39-143) stand, mended, in onNavigationItemSelected of
                // src/main/java/unnamed/DrawerMenuListener.java
            } else if (itemId == R.id.nav_cmp) {
                UILApplication.logEvent("drawer_menu", "");
                ConsentFormListener listener = new ConsentFormListener();
                PrivacyFormManager formManager = (PrivacyFormManager) ((LazyValue) ConsentModule.get(screenPosts).formManagerProvider).get();
                MainThread.check();
                ConsentInfoState consentState = (ConsentInfoState) ((LazyValue) ConsentModule.get(screenPosts).consentStateProvider).get();
                // The listener gets exactly one code posted to the main handler on each path
                // except a successful show: 7 when there is no consent state, 10 for privacy
                // status 2, 11 when the form reference is cleared, and 9 when no form is loaded.
                if (consentState == null) {
                    MainThread.handler.post(new FormListenerNotifier(listener, 7));
                } else if (consentState.formLoader.loadedForm.get() != null || consentState.getPrivacyStatus() == 2) {
                    // Status 2 is tested first, so it wins even when a form is already loaded.
                    if (consentState.getPrivacyStatus() == 2) {
                        MainThread.handler.post(new FormListenerNotifier(listener, 10));
                    } else {
                        PrivacyOptionsForm form = (PrivacyOptionsForm) formManager.formRef.get();
                        if (form == null) {
                            MainThread.handler.post(new FormListenerNotifier(listener, 11));
                        } else {
                            form.show(screenPosts, listener);
                            // After the form is shown, a FormTask of kind 23 for the manager runs
                            // on the manager's executor.
                            formManager.executor.execute(new FormTask(23, formManager));
                        }
                    }
                } else {
                    MainThread.handler.post(new FormListenerNotifier(listener, 9));
                    // A retry starts only when an update has been called and no retry is in
                    // progress. The flag is set before the task is handed to the background
                    // executor.
                    if (consentState.hasUpdateBeenCalled()) {
                        boolean inProgress;
                        synchronized (consentState.lock) {
                            inProgress = consentState.retryInProgress;
                        }
                        if (!inProgress) {
                            synchronized (consentState.lock) {
                                consentState.retryInProgress = true;
                            }
                            ConsentModule module = consentState.module;
                            ConsentRequestTask task = new ConsentRequestTask(module, screenPosts, consentState.requestParams, new ConsentUpdateListener(consentState), new ConsentUpdateListener(consentState), 7, false);
                            ((Executor) module.backgroundExecutor).execute(task);
                            // Returning here skips the warning, which is logged only when no retry
                            // was started.
                            screenPosts.menuDrawer.c(false);
                            return true;
                        }
                    }
                    // The flags are read again for the message, so they show the state at logging
                    // time.
                    boolean updateCalled = consentState.hasUpdateBeenCalled();
                    boolean inProgress;
                    synchronized (consentState.lock) {
                        inProgress = consentState.retryInProgress;
                    }
                    Log.w("UserMessagingPlatform", "Retry request is not executed. consentInfoUpdateHasBeenCalled=" + updateCalled + ", retryRequestIsInProgress=" + inProgress);
                }
            }
            screenPosts.menuDrawer.c(false);
            return true;
        }
        return false;
    }

    /**
     * Mode changes are ignored.
     */
    @Override
    public final void onMenuModeChange(MenuModel menu) {
    }

    /**
     * Records the insets on the view, updates the presenter's menu padding, passes the insets to
     * the header and returns them with system insets consumed.
     */
    @Override
    public final WindowInsetsHolder onApplyWindowInsets(View view, WindowInsetsHolder insets) {
        NavigationView navigationView = this.navigationView;
        Rect rect = navigationView.b;
        // The rect is created on the first call only and reused afterward, with its bounds
        // overwritten by the four inset values each time.
        if (rect == null) {
            rect = new Rect();
            navigationView.b = rect;
        }
        Rect rect2 = navigationView.b;
        rect2.set(insets.getInsetLeft(), insets.getInsetTop(), insets.getInsetRight(), insets.getInsetBottom());
        DrawerMenuPresenter presenter = navigationView.i;
        int d = insets.getInsetTop();
        // Top padding changes only when the top inset differs from the stored one. A top inset of
        // 24 with an empty header and padTopWithoutHeader true gives top padding 24; with any
        // header child, or the flag false, it gives 0, while topInset still becomes 24.
        if (presenter.topInset != d) {
            presenter.topInset = d;
            // Only pad the top when there is no header and top padding is enabled
            int i = presenter.headerLayout.getChildCount() > 0 || !presenter.padTopWithoutHeader ? 0 : presenter.topInset;
            View menuView = presenter.menuView;
            menuView.setPadding(0, i, 0, menuView.getPaddingBottom());
        }
        // Bottom padding follows the bottom inset on every call and keeps whatever top padding was
        // set; left and right padding are forced to 0 here and above.
        presenter.menuView.setPadding(0, presenter.menuView.getPaddingTop(), 0, insets.getInsetBottom());
        ViewInsetsDispatcher.dispatchInsets(presenter.headerLayout, insets);
        // Drawing is skipped when the system insets equal InsetValues.NONE or the view's field a
        // is null.
        navigationView.setWillNotDraw(insets.impl.getSystemInsets().equals(InsetValues.NONE) || navigationView.a == null);
        // A redraw is requested on the next animation frame even when drawing was just turned off.
        navigationView.postInvalidateOnAnimation();
        return insets.impl.consumeSystemInsets();
    }
}
