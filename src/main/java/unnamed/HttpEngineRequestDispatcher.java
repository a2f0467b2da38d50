/*
 * Builds a finished-request record and hands it to every registered request listener, plus an
 * optional extra one, on each listener's own executor. getMetrics returns the stored metrics but
 * logs, once per process, that metrics are unsupported.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.RejectedExecutionException;

import org.chromium.net.CronetException;
import org.chromium.net.RequestFinishedInfo;
import org.chromium.net.UrlResponseInfo;

public final class HttpEngineRequestDispatcher extends HttpRequestBase {
   public static boolean metricsWarningShown;
   public static final String logTag = HttpRequestBase.class.getSimpleName();

   @Override
   public final RequestFinishedInfo.Metrics getMetrics() {
      // The static flag limits the notice to the first call across all instances.
      if (!metricsWarningShown) {
         Log.i(logTag, "RequestFinishedInfo.getMetrics() is unsupported when HttpEngineNativeProvider is used. The Metrics object will return null values.");
         metricsWarningShown = true;
      }

      return this.metrics;
   }

   public HttpEngineRequestDispatcher(String url, Collection annotations, ResponseMetrics metrics, int finishedReason, UrlResponseInfo responseInfo, CronetException exception) {
      super(url, annotations, metrics, finishedReason, responseInfo, exception);
   }

   public static void dispatchToListeners(RequestListenerRegistry registry, String url, Collection annotations, RequestListener extraListener, int finishedReason, ResponseInfoAdapter responseInfo, CronetException exception) {
      HttpEngineRequestDispatcher finishedInfo = new HttpEngineRequestDispatcher(url, annotations, new ResponseMetrics(), finishedReason, responseInfo, exception);
      ArrayList listeners = new ArrayList();
      // Copying the values under the registry's lock lets the loop below run without holding it
      // while listeners are added or removed.
      synchronized(registry.listeners) {
         listeners.addAll(registry.listeners.values());
      }

      if (extraListener != null) {
         listeners.add(extraListener);
      }

      Iterator iterator = listeners.iterator();

      while(iterator.hasNext()) {
         RequestListener listener = (RequestListener)iterator.next();

         try {
            // Every listener receives the same finishedInfo instance, built with a new
            // ResponseMetrics.
            listener.engine.getExecutor().execute(new DispatchRunnable(5, listener, finishedInfo));
         } catch (RejectedExecutionException e) {
            Log.e("HttpEngineWrapper", "Exception posting task to executor", e);
         }
      }

   }
}
