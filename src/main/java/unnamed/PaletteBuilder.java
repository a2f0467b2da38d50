package unnamed;

import android.util.Log;

import com.evdaria.chromecastapps.atv.MainFragment;

import java.util.ArrayList;

/**
 * Which fields mean what depends on the constructor used, and each method's casts assume the
 * matching constructor. The palette code treats them as named; the feed, volume and emoji code
 * reuse them for other values. (Only the feed role is built; the palette, volume and emoji roles
 * are in left-out/unnamed/PaletteBuilder.java.)
 */
public final class PaletteBuilder implements ArticlesCallback {

    public final Object bitmap;

    public int colorCount;

    public int maxArea;

    public int maxDimension;

    public Object filters;

    public Object targets;

    /**
     * colorCount counts retries here. Errors one and two each schedule a retry after 2000 ms; the
     * third, or any error once the fragment is detached, ends loading.
     */
    @Override
    public void onServerError() {
        int r = this.maxDimension;
        MainFragment fragment = (MainFragment) this.filters;
        if (this.colorCount >= 2 || !fragment.isAdded()) {
            Log.d("MainFragment", "Category " + r + " error, no more retries");
            int less = MainFragment.NONE;
            fragment.onFeedsLoaded();
            return;
        }
        this.colorCount++;
        Log.d("MainFragment", "Category " + r + " error, retry " + this.colorCount);
        fragment.mainHandler.postDelayed(new DeferredTask(11, this, this, false), 2000);
    }

    @Override
    public void onArticlesLoaded(ArrayList feeds) {
        MainFragment fragment = (MainFragment) this.filters;
        // Results are dropped when the fragment is detached or has no activity.
        if (fragment.isAdded() && fragment.getActivity() != null) {
            MainFragment.bindFeedRow((MainFragment) this.bitmap, feeds, (String) this.targets, this.maxArea);
        }
    }

    /**
     * Here filters, bitmap and targets hold the fragment, the second fragment and the category;
     * the retry count starts at 0.
     */
    public PaletteBuilder(MainFragment fragment, MainFragment mainFragment, String category, int i, int i2) {
        this.filters = fragment;
        this.bitmap = mainFragment;
        this.targets = category;
        this.maxArea = i;
        this.maxDimension = i2;
        this.colorCount = 0;
    }
}

