/*
 * Singleton dispatcher that forwards every block to DispatcherProvider.primary and reports
 * dispatch as needed for any context.
 */
package unnamed;

public final class MainDispatcherHolder extends TaskDispatcher {
   public static final MainDispatcherHolder INSTANCE = new MainDispatcherHolder();
   public static final Dispatcher dispatcher = DispatcherProvider.primary;

   @Override
   public final void dispatch(DispatchContext context, Runnable block) {
      dispatcher.dispatch(context, block);
   }

   @Override
   public final boolean isDispatchNeeded(DispatchContext context) {
      // Fails fast when the delegate dispatcher is missing
      dispatcher.getClass();
      // Evaluates to true whatever the context.
      return true ^ false;
   }
}
