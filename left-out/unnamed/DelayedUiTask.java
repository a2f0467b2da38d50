// Left out of the build: cases 1-4 of unnamed.DelayedUiTask (pending-request retries of a library whose types exist nowhere),
// moved here unchanged. The fields, the constructor, case 0 (player seek-bar tick) and case 5/default (ScreenPosts no-ads
// welcome dialog) stand in src/main/java/unnamed/DelayedUiTask.java.
package unnamed;

import android.os.Bundle;

import com.evdaria.chromecastapps.FullScreenPlayerActionBarActivity;
import com.evdaria.chromecastapps.R;
import com.evdaria.chromecastapps.ScreenPosts;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

/**
 * Runs one of four pending requests selected by taskId. Each request is held only through a weak
 * reference, so a request that has been collected or cancelled is skipped without error, and a
 * taskId outside 1 to 4 matches no case and does nothing.
 */
public final class DelayedUiTask implements Runnable {

   @Override
   public final void run() {
      // Both fields are copied into locals once, so the switch and the lookup below use the values
      // present when run starts.
      int taskId = this.taskId;
      WeakReference reference = this.taskRef;
      switch(taskId) {
      case 1:
         PendingRequestA requestA = (PendingRequestA)reference.get();
         // A cleared reference and a set cancelled flag both make this case a no-op, and neither
         // reports anything to the error callback.
         if (requestA != null && !requestA.cancelled) {
            // Any Throwable from building the parameters or dispatching, errors included, is
            // caught and turned into a single onError call. The Throwable itself is not passed on.
            try {
               String key = requestA.key;
               // Each run builds new, empty collections and a new Bundle, so no contents carry
               // over between runs. RequestParams receives the key, these six objects and null in
               // its third and last positions.
               LinkedHashSet firstSet = new LinkedHashSet();
               LinkedHashMap firstMap = new LinkedHashMap();
               Bundle extras = new Bundle();
               HashSet secondSet = new HashSet();
               HashSet thirdSet = new HashSet();
               LinkedHashMap secondMap = new LinkedHashMap();
               RequestDispatcherA.dispatch(new RequestParams(key, firstSet, null, firstMap, extras, secondSet, thirdSet, secondMap, null), requestA.options);
            } catch (Throwable e) {
               ((ErrorCallback)requestA.errorCallback).onError();
            }
         }
         break;
      case 2:
         // Same steps as case 1, using PendingRequestB and RequestDispatcherB.
         PendingRequestB requestB = (PendingRequestB)reference.get();
         if (requestB != null && !requestB.cancelled) {
            try {
               String key = requestB.key;
               LinkedHashSet firstSet = new LinkedHashSet();
               LinkedHashMap firstMap = new LinkedHashMap();
               Bundle extras = new Bundle();
               HashSet secondSet = new HashSet();
               HashSet thirdSet = new HashSet();
               LinkedHashMap secondMap = new LinkedHashMap();
               RequestDispatcherB.dispatch(new RequestParams(key, firstSet, null, firstMap, extras, secondSet, thirdSet, secondMap, null), requestB.options);
            } catch (Throwable e) {
               ((ErrorCallback)requestB.errorCallback).onError();
            }
         }
         break;
      case 3:
         // Same steps as case 1, using PendingRequestC and RequestDispatcherC.
         PendingRequestC requestC = (PendingRequestC)reference.get();
         if (requestC != null && !requestC.cancelled) {
            try {
               String key = requestC.key;
               LinkedHashSet firstSet = new LinkedHashSet();
               LinkedHashMap firstMap = new LinkedHashMap();
               Bundle extras = new Bundle();
               HashSet secondSet = new HashSet();
               HashSet thirdSet = new HashSet();
               LinkedHashMap secondMap = new LinkedHashMap();
               RequestDispatcherC.dispatch(new RequestParams(key, firstSet, null, firstMap, extras, secondSet, thirdSet, secondMap, null), requestC.options);
            } catch (Throwable e) {
               ((ErrorCallback)requestC.errorCallback).onError();
            }
         }
         break;
      case 4:
         // Same steps as case 1, using PendingRequestD and RequestDispatcherD. The four cases
         // differ only in these two types.
         PendingRequestD requestD = (PendingRequestD)reference.get();
         if (requestD != null && !requestD.cancelled) {
            try {
               String key = requestD.key;
               LinkedHashSet firstSet = new LinkedHashSet();
               LinkedHashMap firstMap = new LinkedHashMap();
               Bundle extras = new Bundle();
               HashSet secondSet = new HashSet();
               HashSet thirdSet = new HashSet();
               LinkedHashMap secondMap = new LinkedHashMap();
               RequestDispatcherD.dispatch(new RequestParams(key, firstSet, null, firstMap, extras, secondSet, thirdSet, secondMap, null), requestD.options);
            } catch (Throwable e) {
               ((ErrorCallback)requestD.errorCallback).onError();
            }
         }
         break;
      }

   }
}
