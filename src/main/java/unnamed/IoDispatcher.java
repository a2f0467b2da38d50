/*
 * Single shared dispatcher that hands each task to the shared scheduler's pool with the first flag
 * set to true; dispatchYield differs only in also setting the second flag to true.
 */
package unnamed;

public final class IoDispatcher
extends TaskDispatcher {
    public static final IoDispatcher INSTANCE = new IoDispatcher();

    @Override
    public final void dispatch(DispatchContext context, Runnable runnable) {
        SharedScheduler.instance.pool.dispatchTask(true, false, runnable);
    }

    @Override
    public final void dispatchYield(DispatchContext context, Runnable runnable) {
        SharedScheduler.instance.pool.dispatchTask(true, true, runnable);
    }

    @Override
    public final TaskDispatcher limitedParallelism(int n, String name) {
        ParallelismChecks.checkParallelism(n);
        // A limit at or above the pool's maximum size adds no restriction, so this dispatcher is
        // reused, wrapped only when a name must be carried; smaller limits go to the superclass.
        if (n >= SchedulerConfig.maxPoolSize) {
            if (name != null) {
                return new NamedDispatcher(this, name);
            }
            return this;
        }
        return super.limitedParallelism(n, name);
    }

    @Override
    public final String toString() {
        return "Dispatchers.IO";
    }
}
