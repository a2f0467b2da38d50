/*
 * Runnable that stores a mode number, a target, a payload and a timestamp, and on run casts the
 * target and payload according to that mode. Mode 0 reposts itself as a mode 1 task on the
 * orchestrator's TaskQueue. Mode 1 reports progress to the host's player callback. Any other mode
 * records a frame event through the player's analytics and notifies listeners when the payload is
 * the player's current video output.
 */
package unnamed;

public final class DispatchTask implements Runnable {
    public final int type;
    public final Object target;
    public final Object payload;
    public final long timestamp;

    /**
     * This constructor fixes the mode at 2, so run always takes the default branch with a
     * PlayerComponentListener target.
     */
    public DispatchTask(PlayerComponentListener target, Object payload, long timestamp) {
        this.type = 2;
        this.target = target;
        this.payload = payload;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        int invokeMode = this.type;
        long timestamp = this.timestamp;
        Object arg1 = this.payload;
        Object arg0 = this.target;
        switch (invokeMode) {
            case 0:
                AdsOrchestrator orchestrator = (AdsOrchestrator) arg0;
                String reason = (String) arg1;
                TaskQueue dispatcher = (TaskQueue) orchestrator.dispatchRef.target;
                // The reposted task keeps the same timestamp and reason but uses mode 1, so the
                // progress report runs later, when the dispatcher processes it.
                dispatcher.post(new DispatchTask(orchestrator, this.timestamp, reason, 1));
                return;
            case 1:
                AdsOrchestrator orchestrator2 = (AdsOrchestrator) arg0;
                String messageRes = (String) arg1;
                AdHost host = orchestrator2.host;
                AdGroupState currentAdGroup = host.currentGroup;
                // Progress is only reported while the current ad group has not been released.
                if (!(currentAdGroup != null && currentAdGroup.released.get())) {
                    ((PlayerCallback) host.callbackRef.target).onProgress(timestamp, messageRes);
                }
                return;
            default:
                PlayerComponentListener main = (PlayerComponentListener) arg0;
                PlayerHolder state = main.holder;
                int i = Platform.sdkInt;
                PlayerCore selectionPlayer = state.player;
                AnalyticsDispatcher listeners = selectionPlayer.analytics;
                // One event time is taken and used both to build the frame event and to send it,
                // so both carry the same time.
                AnalyticsEventTime eventTime = listeners.currentEventTime();
                FrameEvent event = new FrameEvent(eventTime, arg1, this.timestamp);
                listeners.sendEvent(eventTime, 26, event);
                // Listeners get the extra notice only when the payload is the very same object as
                // the player's video output, since this compares references.
                if (selectionPlayer.videoOutput == arg1) {
                    ListenerEvent notice = new ListenerEvent(16);
                    selectionPlayer.listeners.send(26, notice);
                }
        }
    }

    /**
     * The mode comes from the caller: 0 or 1 select the orchestrator branches, while any other
     * value reaches the default branch, which expects a PlayerComponentListener target and throws
     * ClassCastException on an orchestrator.
     */
    public DispatchTask(AdsOrchestrator host, long elapsed, String elapsedCueType, int i) {
        this.type = i;
        this.target = host;
        this.timestamp = elapsed;
        this.payload = elapsedCueType;
    }
}
