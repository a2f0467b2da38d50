package unnamed;

import android.view.View;
import android.widget.RadioButton;

/**
 * A tap anywhere on an option card checks its radio button (kind = card: 0 perpetual,
 * 1 subscription, 2 with ads).
 */
public final class CardClickListener implements View.OnClickListener {
    public final RadioButton radioButton;
    public final int kind;

    public CardClickListener(RadioButton radioButton, int kind) {
        this.radioButton = radioButton;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        radioButton.setChecked(true);
    }
}
