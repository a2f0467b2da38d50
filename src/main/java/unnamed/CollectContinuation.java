/*
 * Continuation that, when resumed, records the value it received and calls its flow source's
 * collect again, passing itself as the continuation.
 */
package unnamed;

public final class CollectContinuation extends SuspendContinuation {
   public Object result;
   public int label;
   public FlowReceiver receiver;
   public final FlowSource source;

   public CollectContinuation(FlowSource source, ContinuationHandle completion) {
      super(completion);
      this.source = source;
   }

   @Override
   public final Object invokeSuspend(final Object obj) {
      final FlowSource source = this.source;
      this.result = obj;
      // Sets the sign bit and keeps the lower label bits unchanged.
      this.label |= Integer.MIN_VALUE;
      return source.collect((FlowReceiver)null, (ContinuationHandle)this);
   }
}
