package unnamed;

import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.evdaria.chromecastapps.R;

/**
 * Colours the system bars of a screen window with the app's dark primary colour.
 */
public final class WindowStyler {
    private WindowStyler() {
    }

    public static void apply(Window window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(ContextCompat.getColor(window.getContext(), R.color.colorPrimaryDark));
    }
}
