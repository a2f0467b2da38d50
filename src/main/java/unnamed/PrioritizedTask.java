/*
 * Wraps a queued task with a priority so that it can be ordered and then run through its
 * TaskQueue's runTask.
 */
package unnamed;

public final class PrioritizedTask implements Runnable, Comparable {
    public final int priority;
    public final QueuedTask task;
    public final TaskQueue owner;

    public PrioritizedTask(TaskQueue owner, int priority, QueuedTask task) {
        this.owner = owner;
        this.task = task;
        this.priority = priority;
    }

    @Override
    public final int compareTo(Object other) {
        PrioritizedTask prioritizedTask = (PrioritizedTask) other;
        // Higher priority sorts first: this 5 against other 2 gives -3, so this comes first.
        return prioritizedTask.priority - this.priority;
    }

    @Override
    public final void run() {
        QueuedTask task = this.task;
        this.owner.runTask(task, true);
    }
}
