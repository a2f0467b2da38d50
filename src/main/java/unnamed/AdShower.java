package unnamed;

import android.content.Context;

/**
 * Interface for showing ads.
 */
public interface AdShower {
    /**
     * Displays an ad in the given context.
     *
     * @param context The context in which to display the ad.
     */
    void showAd(Context context);
}
