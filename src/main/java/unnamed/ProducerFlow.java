/*
 * Channel-backed flow whose kind picks the data source: kind 0 runs a BinaryFunction block against
 * the producer scope, and kind 1 collects an upstream ValueFlow and sends each value into the
 * channel. fuse copies the flow with a new context, capacity and overflow policy while keeping
 * kind and source. Every path hands back COROUTINE_SUSPENDED unchanged so the caller can resume
 * later, and otherwise returns Unit.
 */
package unnamed;

// kind 0 runs a producer block, kind 1 forwards an upstream flow
public class ProducerFlow extends BaseChannelFlow {
   public final int kind;
   public final Object source;

   public ProducerFlow(Object source, ExecutionContext context, int capacity, OverflowPolicy onBufferOverflow, int kind) {
      super(context, capacity, onBufferOverflow);
      this.kind = kind;
      this.source = source;
   }

   @Override
   public Object produce(ProducingScope scope, SuspendContinuation continuation) {
      int kind = this.kind;
      Object result;
      switch(kind) {
         case 0:
            result = ((BinaryFunction)this.source).invoke(scope, continuation);
            if (result == CoroutineMarker.COROUTINE_SUSPENDED) {
               return result;
            }

            return UnitResult.INSTANCE;
         default:
            result = this.collectDirectly(new ChannelSendingCollector(scope), continuation);
            if (result == CoroutineMarker.COROUTINE_SUSPENDED) {
               return result;
            }

            return UnitResult.INSTANCE;
      }
   }

   @Override
   public final String toString() {
      int kind = this.kind;
      switch(kind) {
         case 0:
            return "block[" + (BinaryFunction)this.source + "] -> " + super.toString();
         default:
            return (ValueFlow)this.source + " -> " + super.toString();
      }
   }

   @Override
   public Object collect(ValueCollector collector, SuspendContinuation continuation) {
      switch(this.kind) {
         case 1: {
            Object result;
            // with capacity -3 the upstream flow may be collected in place when the contexts allow it
            if (this.capacity == -3) {
               ExecutionContext collectContext = continuation.getContext();
               ExecutionContext flowContext = this.context;
               ExecutionContext newContext;
               if (!(Boolean)flowContext.fold(Boolean.FALSE, new ContextFoldFunction(2))) {
                  newContext = collectContext.plus(flowContext);
               } else {
                  newContext = ContextMerger.merge(collectContext, flowContext, false);
               }

               if (ObjectChecks.areEqual(newContext, collectContext)) {
                  result = this.collectDirectly(collector, continuation);
                  if (result == CoroutineMarker.COROUTINE_SUSPENDED) {
                     return result;
                  }

                  return UnitResult.INSTANCE;
               }

               InterceptorKey key = InterceptorKey.INSTANCE;
               if (ObjectChecks.areEqual(newContext.get(key), collectContext.get(key))) {
                  ExecutionContext currentContext = continuation.getContext();
                  ValueCollector target = !(collector instanceof ChannelSendingCollector) && !(collector instanceof NoOpCollector) ? new ContextSwitchingCollector(collector, currentContext) : collector;
                  result = CoroutineHelpers.runUndispatched(newContext, target, ThreadContexts.countElements(newContext), new FlowCollectBlock(this, null, 2), continuation);
                  if (result == CoroutineMarker.COROUTINE_SUSPENDED) {
                     return result;
                  }

                  return UnitResult.INSTANCE;
               }
            }

            result = super.collect(collector, continuation);
            if (result == CoroutineMarker.COROUTINE_SUSPENDED) {
               return result;
            }

            return UnitResult.INSTANCE;
         }
         default:
            return super.collect(collector, continuation);
      }
   }

   @Override
   public BaseChannelFlow fuse(ExecutionContext context, int capacity, OverflowPolicy onBufferOverflow) {
      int kind = this.kind;
      Object source = this.source;
      switch(kind) {
         case 0:
            return new ProducerFlow((BinaryFunction)source, context, capacity, onBufferOverflow, 0);
         default:
            return new ProducerFlow((ValueFlow)source, context, capacity, onBufferOverflow, 1);
      }
   }

   /**
    * Casts source to ValueFlow, so only kind 1 paths call it; it runs the upstream collect with no
    * channel in between.
    */
   public Object collectDirectly(ValueCollector collector, SuspendContinuation continuation) {
      Object result = ((ValueFlow)this.source).collect(collector, continuation);
      if (result == CoroutineMarker.COROUTINE_SUSPENDED) {
         return result;
      }

      return UnitResult.INSTANCE;
   }
}
