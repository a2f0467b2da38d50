package unnamed;

import android.view.View;

/**
 * The TV browse screen's cart icon (TaskRunnable case 25): full opacity while focused, back to the
 * dimmed 0.6 it starts with otherwise.
 */
public final class CartFocusListener implements View.OnFocusChangeListener {
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        v.setAlpha(hasFocus ? 1.0f : 0.6f);
    }
}
