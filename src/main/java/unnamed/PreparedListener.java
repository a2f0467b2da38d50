/*
 * Callback for when the ad video's player is ready; the listener holds the mute flag that the
 * button flips, so the flag and the player's volume stay in step for the one prepared player it
 * captures.
 */
package unnamed;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;

import com.evdaria.chromecastapps.R;

/**
 * Direct ad video ready: hides the loading progress, starts muted, and lets the mute button
 * toggle the sound.
 */
public final class PreparedListener implements MediaPlayer.OnPreparedListener {
    private final Activity activity;
    /**
     * Starts true to match the zero volume onPrepared sets, so the first tap turns the sound on at
     * full volume (1f).
     */
    private boolean muted = true;

    public PreparedListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(final MediaPlayer mediaPlayer) {
        activity.findViewById(R.id.loading_progress).setVisibility(View.GONE);
        mediaPlayer.setVolume(0f, 0f);
        activity.findViewById(R.id.muteunmute).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                muted = !muted;
                mediaPlayer.setVolume(muted ? 0f : 1f, muted ? 0f : 1f);
            }
        });
        // Playback starts only after the volume is zeroed, so the video never begins audibly.
        mediaPlayer.start();
    }
}
