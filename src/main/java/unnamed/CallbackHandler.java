/*
 * Adapts three unrelated callbacks to one single-argument function. The kind passed at
 * construction chooses the behaviour, and both the stored target and the argument are cast to the
 * types that kind expects.
 */
package unnamed;

import android.content.Context;

public final class CallbackHandler extends KotlinFunction implements Function {
    public final int kind;
    public final Object target;

    public CallbackHandler(int i, Object obj) {
        super(1);
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        UnitValue unit = UnitValue.INSTANCE;
        Object target = this.target;
        // Any kind other than 0 or 1 falls to the default branch, which treats both the argument
        // and the target as Contexts.
        switch (this.kind) {
            case 0: {
                Throwable th = (Throwable) obj;
                ResourceSession session = (ResourceSession) target;
                LazyValue lazyResource = session.lazyResource;
                if (th != null) {
                    session.result.resumeWith(new FailureResult(th));
                }
                // The resource is closed whether or not a failure was reported, but only if it was
                // ever created, so closing never forces the lazy value into existence.
                if (lazyResource.isInitialized()) {
                    ((CloseableResource) lazyResource.getValue()).close();
                }
                return unit;
            }
            case 1: {
                Throwable th2 = (Throwable) obj;
                ((PendingFuture) target).cancel(false);
                return unit;
            }
            default: {
                ((Context) obj).getClass();
                return new ContextBinding((Context) target, 0);
            }
        }
    }
}
