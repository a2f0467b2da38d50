package unnamed;

import android.view.View;

import com.evdaria.chromecastapps.FullScreenPlayerActionBarActivity;
import com.evdaria.chromecastapps.R;

import java.lang.ref.WeakReference;

/**
 * Kind 0: drives FullScreenPlayerActionBarActivity's cast controls from CastManager's reports. The
 * activity is held weakly; reports for a collected or finishing activity are dropped.
 */
public final class CastPlayerCallback implements CastPlayerListener {
    public final int kind;
    public final WeakReference activityRef;

    public CastPlayerCallback(int kind, WeakReference activityRef) {
        this.kind = kind;
        this.activityRef = activityRef;
    }

    private FullScreenPlayerActionBarActivity activity() {
        FullScreenPlayerActionBarActivity activity = (FullScreenPlayerActionBarActivity) this.activityRef.get();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return null;
        }
        return activity;
    }

    /** Pause shows while playing, play while paused; the seek bar follows the receiver. */
    private void showState(boolean playing, int position, int duration) {
        FullScreenPlayerActionBarActivity activity = activity();
        if (activity == null) {
            return;
        }
        activity.findViewById(R.id.player_pause).setVisibility(playing ? View.VISIBLE : View.GONE);
        activity.findViewById(R.id.player_play).setVisibility(playing ? View.GONE : View.VISIBLE);
        activity.playSeekBar.setMax(duration);
        activity.updateProgress(position, duration);
    }

    @Override
    public void onPlaying(int position, int duration) {
        showState(true, position, duration);
    }

    @Override
    public void onPaused(int position, int duration) {
        showState(false, position, duration);
    }

    /** The video ended on the receiver: play shows again, from the start. */
    @Override
    public void onStopped() {
        showState(false, 0, 0);
    }

    /** Without a cast session the video goes on in the local player. */
    @Override
    public void onRemoteStopped() {
        FullScreenPlayerActionBarActivity activity = activity();
        if (activity != null) {
            activity.openPlayer();
        }
    }

    /** A new cast session: the screen starts again and hands the video to the receiver. */
    @Override
    public void onRemoteCommand() {
        FullScreenPlayerActionBarActivity activity = activity();
        if (activity != null) {
            activity.recreate();
        }
    }
}
