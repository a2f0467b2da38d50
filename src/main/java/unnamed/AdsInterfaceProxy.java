/*
 * Wraps a remote IBinder and its interface token as a RemoteAdsInterface by passing both to the
 * superclass.
 */
package unnamed;

import android.os.IBinder;

public final class AdsInterfaceProxy extends ads_mobile_sdk.fs implements RemoteAdsInterface {
    public AdsInterfaceProxy(IBinder iBinder, String interfaceToken) {
        super(iBinder, interfaceToken);
    }
}
