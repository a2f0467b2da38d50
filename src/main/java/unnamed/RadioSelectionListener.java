/*
 * A check on the button passed in clears whichever of the three radios is not that button, while
 * an uncheck changes nothing, giving the cards single-choice behaviour without a shared group.
 */
package unnamed;

import android.widget.CompoundButton;
import android.widget.RadioButton;

/**
 * The three option radios sit in separate cards, not in one RadioGroup: checking one unchecks
 * the other two.
 */
public final class RadioSelectionListener implements CompoundButton.OnCheckedChangeListener {
    public final RadioButton radioSubscription;
    public final RadioButton radioWithAds;
    public final RadioButton radioPerpetual;

    public RadioSelectionListener(RadioButton radioSubscription, RadioButton radioWithAds, RadioButton radioPerpetual) {
        this.radioSubscription = radioSubscription;
        this.radioWithAds = radioWithAds;
        this.radioPerpetual = radioPerpetual;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Unchecking a radio in the loop below calls back here with false if this listener is set
        // on it; returning at once keeps that from cascading.
        if (!isChecked) {
            return;
        }
        for (RadioButton other : new RadioButton[]{radioSubscription, radioWithAds, radioPerpetual}) {
            // Identity comparison, so only the button just checked keeps its state.
            if (other != button) {
                other.setChecked(false);
            }
        }
    }
}
