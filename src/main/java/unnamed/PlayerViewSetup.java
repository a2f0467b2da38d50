package unnamed;

import androidx.lifecycle.LifecycleOwner;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

/**
 * Ties a YouTube player view created in code to its screen's lifecycle, so the player pauses when
 * the screen stops and is released when it is destroyed.
 */
public final class PlayerViewSetup {
    private PlayerViewSetup() {
    }

    public static void configure(YouTubePlayerView view) {
        ((LifecycleOwner) view.getContext()).getLifecycle().addObserver(view);
    }
}
