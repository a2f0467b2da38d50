/*
 * Runs a TaskCallable and reports the outcome into a CombinedFuture, clearing that future's task
 * field on either outcome.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

public final class ListenableFutureTask extends InterruptibleTask {
    public final CombinedFuture future;
    public final TaskCallable callable;
    public final DirectExecutor directExecutor = DirectExecutor.INSTANCE;
    public final CombinedFuture futureTask;

    public ListenableFutureTask(CombinedFuture future, TaskCallable callable) {
        this.future = future;
        this.futureTask = future;
        this.callable = callable;
    }

    /**
     * An ExecutionException is unwrapped to its cause, a CancellationException cancels the future
     * without interrupting, and anything else becomes the future's exception.
     */
    @Override
    public final void afterFailure(Throwable th) {
        this.futureTask.task = null;
        if (th instanceof ExecutionException) {
            this.futureTask.setException(th.getCause());
        } else if (th instanceof CancellationException) {
            this.futureTask.cancel(false);
        } else {
            this.futureTask.setException(th);
        }
    }

    @Override
    public final void afterSuccess(Object obj) {
        // Clearing task before set drops the future's link to this task once it completes.
        this.futureTask.task = null;
        this.future.set(obj);
    }

    /**
     * Reports done once the target future is done, whichever way it completed.
     */
    @Override
    public final boolean isDone() {
        return this.futureTask.isDone();
    }

    @Override
    public final Object runInterruptibly() {
        return this.callable.call();
    }

    @Override
    public final String toPendingString() {
        return this.callable.toString();
    }
}
