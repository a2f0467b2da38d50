/*
 * Runs one player event, chosen by type, when posted. Type 0 passes the player to the init
 * listener; 1 sends onReady, 2 onApiChange, and any other type onPlaybackUpdate to each of the
 * view's listeners.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class PlayerEventRunnable implements Runnable {
    public final int type;
    public final PlayerBridge owner;

    /**
     * Always builds type 3, a playback update.
     */
    public PlayerEventRunnable(PlayerBridge owner, float seconds) {
        this.type = 3;
        this.owner = owner;
    }

    public PlayerEventRunnable(PlayerBridge owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch(this.type) {
            case 0: {
                PlayerWebView view = this.owner.playerView;
                Function1 initListener = view.initListener;
                // Running type 0 before an init listener is set reports youTubePlayerInitListener
                // as uninitialized.
                if (initListener == null) {
                    CharUtils.throwUninitialized("youTubePlayerInitListener");
                    throw null;
                }
                initListener.invoke(view.player);
                return;
            }
            case 1: {
                PlayerWebView view = this.owner.playerView;
                for (PlayerListener listener : view.getListeners()) {
                    listener.onReady(view.getInstance());
                }
                return;
            }
            case 2: {
                PlayerWebView view = this.owner.playerView;
                for (PlayerListener listener : view.getListeners()) {
                    listener.onApiChange(view.getInstance());
                }
                return;
            }
            // Covers type 3 from the float constructor and any other unlisted value.
            default: {
                PlayerWebView view = this.owner.playerView;
                for (PlayerListener listener : view.getListeners()) {
                    listener.onPlaybackUpdate(view.getInstance());
                }
                return;
            }
        }
    }
}
