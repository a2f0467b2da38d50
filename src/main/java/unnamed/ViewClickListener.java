package unnamed;

import android.view.View;

import com.evdaria.chromecastapps.ScreenPosts;

/**
 * Tap on the app icon in the drawer header: closes the drawer, back to the posts.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final int kind;
    public final ScreenPosts screenPosts;

    public ViewClickListener(int kind, ScreenPosts screenPosts) {
        this.kind = kind;
        this.screenPosts = screenPosts;
    }

    @Override
    public void onClick(View view) {
        if (screenPosts.drawerLayout != null) {
            screenPosts.drawerLayout.closeDrawers();
        }
    }
}
