package unnamed;

import android.media.MediaPlayer;

/**
 * The billing screen's background animation loops silently.
 */
public final class PlaybackReadyListener implements MediaPlayer.OnPreparedListener {

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.setLooping(true);
        mediaPlayer.setVolume(0f, 0f);
    }
}
