/*
 * BinderProxyBase subclass passing the binder, descriptor and flags unchanged to the superclass.
 */
package unnamed;

import android.os.IBinder;

public final class ServiceBinderProxy extends BinderProxyBase {
   public ServiceBinderProxy(IBinder binder, String descriptor, int flags) {
      super(binder, descriptor, flags);
   }
}
