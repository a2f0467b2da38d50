/*
 * Suspension frame for SuspendingTask.execute: its fields keep values between suspensions, and
 * invokeSuspend resumes the task with this same frame.
 */
package unnamed;

public final class ContinuationWrapper extends CoroutineFrame {
    // values kept across suspension points
    public Object savedValue;
    public SuspendingTask savedTask;
    public TaskItem savedItem;
    public Object result;
    public int label;

    public final SuspendingTask owner;

    public ContinuationWrapper(SuspendingTask owner, CoroutineFrame continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing Integer.MIN_VALUE sets only the sign bit and keeps label's other bits.
        this.label |= Integer.MIN_VALUE;
        return SuspendingTask.execute(this.owner, null, this);
    }
}
