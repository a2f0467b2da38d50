/*
 * Suspension frame for SuspendingCall.call; invokeSuspend stores the result, sets label's sign bit
 * and re-enters call with null and this same frame.
 */
package unnamed;

public final class SuspendedCallState extends CoroutineFrame {
    // values kept across suspension points
    public Object savedValue;
    public Activity2 activity;
    public Object result;
    public int label;

    public final SuspendingCall owner;

    public SuspendedCallState(SuspendingCall owner, CoroutineFrame continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object res) {
        this.result = res;
        this.label |= Integer.MIN_VALUE;
        return this.owner.call(null, this);
    }
}
