/*
 * Handles back on the posts screen in two steps. An open start drawer is closed and back is
 * consumed; otherwise the callback disables itself and dispatches back again, so the next handler
 * runs.
 */
package unnamed;

import androidx.activity.OnBackPressedCallback;
import androidx.core.view.GravityCompat;

import com.evdaria.chromecastapps.ScreenPosts;

/**
 * Back on the posts screen: an open drawer is closed first; otherwise the screen is left.
 */
public final class BackPressHandler extends OnBackPressedCallback {
    public final int kind;
    public final ScreenPosts screenPosts;

    public BackPressHandler(int kind, ScreenPosts screenPosts) {
        super(true);
        this.kind = kind;
        this.screenPosts = screenPosts;
    }

    @Override
    public void handleOnBackPressed() {
        if (screenPosts.drawerLayout != null && screenPosts.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            screenPosts.drawerLayout.closeDrawer(GravityCompat.START);
            return;
        }
        // Disabled first, or dispatching back again would call this callback again.
        setEnabled(false);
        screenPosts.getOnBackPressedDispatcher().onBackPressed();
    }
}
