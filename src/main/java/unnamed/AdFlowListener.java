package unnamed;

/**
 * Told when the ads consent flow is over; error is null when it ended normally.
 */
public interface AdFlowListener {
    void onAdFinished(FlowError error);
}
