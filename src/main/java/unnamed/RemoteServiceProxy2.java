/*
 * BinderProxyBase subclass that only forwards its binder, interface name and command value to the
 * superclass.
 */
package unnamed;

import android.os.IBinder;

public final class RemoteServiceProxy2 extends BinderProxyBase {

    public RemoteServiceProxy2(IBinder iBinder, String interfaceName,
                        int cmd) {
        super(iBinder, interfaceName, cmd);
    }
}
