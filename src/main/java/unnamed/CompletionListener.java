package unnamed;

import android.app.Activity;
import android.media.MediaPlayer;
import android.widget.VideoView;

import com.evdaria.chromecastapps.R;

/**
 * Direct ad video ended: plays it again from the start until the user closes the ad.
 */
public final class CompletionListener implements MediaPlayer.OnCompletionListener {
    private final Activity activity;

    public CompletionListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        VideoView video = (VideoView) activity.findViewById(R.id.native_ad_media_videoview);
        if (video != null) {
            video.seekTo(0);
            video.start();
        }
    }
}
