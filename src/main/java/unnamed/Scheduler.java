/*
 * Schedules a callbacks bundle and returns a future for its run.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;

public interface Scheduler {
    ScheduledFuture schedule(CompositeCallbacks callbacks);
}
