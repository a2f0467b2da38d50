package unnamed;

import android.graphics.Color;
import android.view.Window;
import android.view.WindowManager;

/**
 * Window styling of the main screen: the window draws the system bar backgrounds itself, with a
 * transparent status bar so the toolbar shows under it.
 */
public final class Room {
    public static void configureWindow(Window window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
