/*
 * A single Runnable whose work is picked by the kind code fixed in the constructor, while the
 * listener and queue objects carry that kind's inputs and are cast to the types it needs when run.
 * A mismatched pair therefore throws ClassCastException only at run time, and kinds other than 9
 * and 11 return without doing anything.
 */
package unnamed;

import android.widget.Toast;

import com.evdaria.chromecastapps.FullScreenPlayerActionBarActivity;
import com.evdaria.chromecastapps.atv.MainFragment;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;

/**
 * Case 9: FullScreenPlayerActionBarActivity's player error toast. Case 11: TV MainFragment's
 * category feed retry. (The library roles of this class are in left-out/unnamed/DeferredTask.java.)
 */
public final class DeferredTask implements Runnable {
    public Object priorityQueue;
    public final Object stateChangeListener;
    public final int kind;

    public DeferredTask(int type, Object listener, Object queue, boolean ignored) {
        kind = type;
        stateChangeListener = listener;
        priorityQueue = queue;
    }

    @Override
    public void run() {
        switch (kind) {
            case 9: {
                FullScreenPlayerActionBarActivity activity = (FullScreenPlayerActionBarActivity) stateChangeListener;
                PlayerConstants.PlayerError type = (PlayerConstants.PlayerError) priorityQueue;
                // The duration literal 1 is Toast.LENGTH_LONG, and toString on the enum gives the
                // error constant's name.
                Toast.makeText(activity, "YouTube Player Error: " + type.toString(), 1).show();
                return;
            }
            case 11: {
                PaletteBuilder builder = (PaletteBuilder) stateChangeListener;
                MainFragment fragment = (MainFragment) builder.filters;
                // A detached fragment or one without an activity skips the load, so a task run
                // after leaving the screen does nothing.
                if (fragment.isAdded()) {
                    if (fragment.getActivity() == null) {
                        return;
                    }
                    WpPostUrl loader = fragment.feedLoader;
                    if (loader != null) {
                        // The builder's filters field holds the fragment, its maxDimension becomes
                        // the second argument, and the queue object is reused as the
                        // PaletteBuilder argument.
                        loader.loadPostsByCategory(15, builder.maxDimension, (PaletteBuilder) priorityQueue);
                    }
                }
                return;
            }
            default:
                return;
        }
    }
}
