package unnamed;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.VideoView;

/**
 * The welcome video loops, and its frame fades in once the first frame can be drawn.
 */
public final class WelcomeVideoPrepared implements MediaPlayer.OnPreparedListener {
    public final View videoFrame;
    public final VideoView videoView;

    public WelcomeVideoPrepared(View videoFrame, VideoView videoView) {
        this.videoFrame = videoFrame;
        this.videoView = videoView;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.setLooping(true);
        videoFrame.animate().alpha(1f).setDuration(300L).start();
    }
}
