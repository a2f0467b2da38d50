/*
 * Final binder proxy that passes the remote binder, descriptor and call transaction code unchanged
 * to its base constructor.
 */
package unnamed;

import android.os.IBinder;

public final class BinderProxy extends BinderProxyBase {
	
	
	public BinderProxy(IBinder remote, String descriptor, int callTransaction) {
		super(remote, descriptor, callTransaction);
	}
	
}
