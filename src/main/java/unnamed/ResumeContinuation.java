/*
 * On resume, this continuation stores the result, ORs the sign bit into state while keeping the
 * other bits, then re-enters SuspendHelpers.execute with itself.
 */
package unnamed;

public final class ResumeContinuation extends BaseContinuation {
    public Object result;
    public int state;
    public Throwable exception;

    public ResumeContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return SuspendHelpers.execute(null, null, null, this);
    }
}
