/*
 * Lets a result arrive either before or after the caller suspends. A result that finds _decision
 * at 0 only moves it to 2. One that finds 1 dispatches the resume to the intercepted continuation.
 * One that finds any other value fails with "Already resumed".
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class ResumeOnceContinuation extends ScopedCoroutineBase {
    /**
     * Gives atomic compare-and-set on the volatile int field without a separate AtomicInteger
     * object.
     */
    public static final AtomicIntegerFieldUpdater decisionUpdater = AtomicIntegerFieldUpdater.newUpdater(ResumeOnceContinuation.class, "_decision$volatile");
    private volatile int _decision$volatile;

    @Override
    public final void onCompleted(Object obj) {
        // Completion takes the same path as a resume.
        onResumed(obj);
    }

    @Override
    public final void onResumed(Object obj) {
        AtomicIntegerFieldUpdater atomicIntegerFieldUpdater;
        // 0 = undecided, 1 = suspended (resume now), 2 = resumed before suspension
        do {
            atomicIntegerFieldUpdater = decisionUpdater;
            int i = atomicIntegerFieldUpdater.get(this);
            if (i != 0) {
                if (i == 1) {
                    DispatchedResume.resumeCancellable(ContinuationUtils.intercepted(continuation), ResultStates.toState(obj));
                    return;
                }
                StateChecks.throwIllegalState("Already resumed");
                return;
            }
        } while (!atomicIntegerFieldUpdater.compareAndSet(this, 0, 2));
    }

    public ResumeOnceContinuation(CoroutineScopeContext context, BaseContinuation continuation) {
        super(context, continuation);
    }
}
