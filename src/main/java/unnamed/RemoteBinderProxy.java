/*
 * Binder proxy that passes binder, descriptor and code straight to its base.
 */
package unnamed;

import android.os.IBinder;

public final class RemoteBinderProxy extends BinderProxyBase {
   public RemoteBinderProxy(IBinder binder, String descriptor, int code) {
      super(binder, descriptor, code);
   }
}
