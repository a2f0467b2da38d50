/*
 * A Runnable that walks the owner's listeners list, which must hold PlayerTask entries because of
 * the cast. Kind 0 brings each player back: a wrapper that is not ready gets its initializer
 * invoked, and a ready one with a saved video id gets loadVideo or cueVideo on its HTML5 player at
 * the saved start second. Any other kind only iterates the list and does nothing.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class PlayerCueTask implements Runnable {
    public final int kind;
    public final AppSettings owner;

    public PlayerCueTask(AppSettings appSettings, int kind) {
        this.kind = kind;
        this.owner = appSettings;
    }


    private void resumePlayback() {
        ArrayList<PlayerTask> list = (ArrayList) this.owner.listeners;
        Iterator<PlayerTask> iterator = list.iterator();

        while(iterator.hasNext()) {
            PlayerTask task = iterator.next();
            // A player that is not ready can't take calls yet, so its initializer runs instead,
            // and this pass leaves the saved VideoState alone.
            if (!task.wrapper.playerReady) {
                PlayerWrapper wrapper = task.wrapper;
                wrapper.initializer.invoke();
            } else {
                VideoState state = task.wrapper.videoState;
                YoutubePlayer player = task.wrapper.getWebViewYouTubePlayer$core_release().getYoutubePlayer$core_release();

                if (state.videoId != null) {
                    String videoId = state.videoId;
                    // Only the HTML5 player type is driven here. While playing, shouldLoad chooses
                    // loadVideo over cueVideo; when not playing, the video is always cued.
                    if (state.playing && state.playerType == PlayerType.HTML_5_PLAYER) {
                        if (state.shouldLoad) {
                            ((Html5YoutubePlayer) player).invokeFunction(((Html5YoutubePlayer) player).target, "loadVideo", videoId, state.startSeconds);
                        } else {
                            ((Html5YoutubePlayer) player).invokeFunction(((Html5YoutubePlayer) player).target, "cueVideo", videoId, state.startSeconds);
                        }
                    } else if (!state.playing && state.playerType == PlayerType.HTML_5_PLAYER) {
                        ((Html5YoutubePlayer) player).invokeFunction(((Html5YoutubePlayer) player).target, "cueVideo", videoId, state.startSeconds);
                    }

                    // Clearing playerType means neither HTML5 branch matches on a later pass, so
                    // the same saved state issues no second call until playerType is set again.
                    state.playerType = null;
                }
            }
        }

    }

    @Override
    public final void run() {
        // Kind 1 and any unknown kind share the iterate-only branch.
        switch(this.kind) {
            case 0:
                resumePlayback();
                break;
            case 1:
            default:
                ArrayList<PlayerTask> list = (ArrayList) this.owner.listeners;
                Iterator<PlayerTask> iterator = list.iterator();

                // entries are only visited; this kind has no action to run
                while(iterator.hasNext()) {
                    PlayerTask task = iterator.next();
                }
        }

    }
}
