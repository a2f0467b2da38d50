/*
 * Binder callback that unmarshals a list of trigger URIs and publishes it in a shared
 * AtomicReference, waking any thread waiting on that reference.
 */
package unnamed;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class TriggerUrisCallbackStub extends BinderStub implements TriggerUrisListener {
   public final AtomicReference resultReference;

   public TriggerUrisCallbackStub(AtomicReference resultReference) {
      super("com.google.android.gms.measurement.internal.ITriggerUrisCallback");
      this.resultReference = resultReference;
   }

   @Override
   public final void onTriggerUris(List uris) {
      AtomicReference reference = this.resultReference;
      // Setting and notifying under the reference's monitor means a thread in wait() on it wakes
      // only after the list is stored.
      synchronized(reference) {
         reference.set(uris);
         reference.notifyAll();
      }
   }

   @Override
   public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
      if (code != 2) {
         return false;
      } else {
         ArrayList uris = data.createTypedArrayList(TriggerUri.CREATOR);
         ParcelUtils.finishRead(data);
         this.onTriggerUris(uris);
         return true;
      }
   }
}
