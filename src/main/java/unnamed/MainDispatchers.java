/*
 * Builds the main-thread coroutine dispatcher once, during class initialization. The factory list
 * holds one AndroidMainFactory, which passes through a sequence into a list. The first entry is
 * taken, and the dispatcher is made from a handler on the main looper. With no factory or no main
 * looper, it calls throwIllegalState with a message instead.
 */
package unnamed;

import android.os.Looper;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

public abstract class MainDispatchers {
   public static final MainHandlerDispatcher mainDispatcher;

   static {
      // reading the setting makes sure the service loader settings are initialized first
      int loaderMode = ServiceLoaderSettings.mode;
      Object factory = null;
      String property = null;

      try {
         property = System.getProperty("kotlinx.coroutines.fast.service.loader");
      } catch (SecurityException e) {
         // the property is treated as unset
      }

      if (property != null) {
         Boolean.parseBoolean(property);
      }

      Iterator factories;
      // Any failure while building the factory list is rethrown as a ServiceConfigurationError
      // that carries the original cause.
      try {
         factories = Arrays.asList(new AndroidMainFactory[]{new AndroidMainFactory()}).iterator();
      } catch (Throwable e) {
         throw new ServiceConfigurationError(e.getMessage(), e);
      }

      Iterator candidates = ((Iterable)Sequences.toList(new OnceSequence(new SequenceAdapter(4, factories)))).iterator();
      if (candidates.hasNext()) {
         factory = candidates.next();
         // all factories share one priority, so the first one is kept
         while (candidates.hasNext()) {
            candidates.next();
         }
      }

      MainHandlerDispatcher dispatcher = null;
      if (factory != null) {
         Looper mainLooper = Looper.getMainLooper();
         if (mainLooper != null) {
            dispatcher = new MainHandlerDispatcher(AsyncHandlers.create(mainLooper), false);
         } else {
            MultiTypeHandler.throwIllegalState("The main looper is not available");
         }
      } else {
         MultiTypeHandler.throwIllegalState("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'");
      }

      mainDispatcher = dispatcher;
   }
}
