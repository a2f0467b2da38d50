package unnamed;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;
import android.widget.VideoView;

/**
 * A background video that can't play is hidden instead of showing the platform's error dialog.
 * kind 0 = billing background, 1 = welcome video (only the log line differs).
 */
public final class ErrorListener implements MediaPlayer.OnErrorListener {
    public final VideoView videoView;
    public final int kind;

    public ErrorListener(VideoView videoView, int kind) {
        this.videoView = videoView;
        this.kind = kind;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        Log.w(kind == 0 ? "BillingActivity" : "OnBoardingWelcome", "Video error " + what + "/" + extra);
        videoView.stopPlayback();
        videoView.setVisibility(View.GONE);
        // true: handled, no error dialog
        return true;
    }
}
