/*
 * Binder proxy that passes the binder, interface descriptor and transaction id to BinderProxyBase.
 */
package unnamed;

import android.os.IBinder;

public final class RemoteBinderSession extends BinderProxyBase {

    public RemoteBinderSession(IBinder binder, String descriptor, int binderCallTransactionId) {
        super(binder, descriptor, binderCallTransactionId);
    }
}
