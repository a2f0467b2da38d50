package unnamed;

import android.view.View;

/**
 * Focus look of the TV browse screen's cart icon (TaskRunnable case 25): fully opaque while
 * focused, back to the resting 0.6 alpha otherwise.
 */
public final class CartFocusListener implements View.OnFocusChangeListener {
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        view.setAlpha(hasFocus ? 1.0f : 0.6f);
    }
}
