/*
 * Turns each method call into a Binder transaction on the remote service. Each method except
 * notifyCallback fills a parcel from obtainData with its arguments in a fixed order and sends it
 * with a fixed transaction code through transactAndReadReply. It then reads an int or a Bundle
 * from the reply and recycles the reply. Bundles are written as a 1 marker followed by their
 * contents. notifyCallback sends one way and gets no reply.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public final class ServiceProxy
        extends BinderProxyBase
        implements ServiceInterface {

    public ServiceProxy(IBinder remote, String descriptor, int flags) {
        super(remote, descriptor, flags);
    }

    public final int getStatusCode(int version, String packageName, String type) throws RemoteException {

        // The write order is the wire format and must match the order the remote side reads.
        // Reordering these writes breaks the call.
        Parcel data = this.obtainData();
        data.writeInt(version);
        data.writeString(packageName);
        data.writeString(type);

        // Code 1 selects the operation, and the first int of the reply is returned as the status.
        Parcel reply = this.transactAndReadReply(1, data);
        int result = reply.readInt();
        reply.recycle();
        return result;
    }

    public final int invokeCodeWithBundle(
            int version, String packageName, String type, Bundle extras) throws RemoteException {

        Parcel data = this.obtainData();
        data.writeInt(version);
        data.writeString(packageName);
        data.writeString(type);

        int marker = ParcelUtils.marker;
        // A 1 written before the bundle marks it present. extras must be non-null because
        // writeToParcel is called on it directly.
        data.writeInt(1);
        extras.writeToParcel(data, 0);

        Parcel reply = this.transactAndReadReply(10, data);
        int result = reply.readInt();
        reply.recycle();
        return result;
    }

    public final Bundle fetchBundle(String packageName, String type, Bundle extras) throws RemoteException {

        Parcel data = this.obtainData();
        // Unlike getStatusCode, this method sends a fixed 9 as the first int instead of a
        // caller-supplied version.
        data.writeInt(9);
        data.writeString(packageName);
        data.writeString(type);

        int marker = ParcelUtils.marker;
        data.writeInt(1);
        extras.writeToParcel(data, 0);

        Parcel reply = this.transactAndReadReply(902, data);
        Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
        // The reply is decoded as a typed object and cast to Bundle, and it is recycled only after
        // reading.
        Bundle result = (Bundle) ParcelUtils.readTypedObject(reply);
        reply.recycle();
        return result;
    }

    public final Bundle requestBundle(String packageName, String type, String extra) throws RemoteException {

        Parcel data = this.obtainData();
        // The first int is fixed at 3 here rather than passed in.
        data.writeInt(3);
        data.writeString(packageName);
        data.writeString(type);
        data.writeString(extra);
        // A null string follows extra as a fifth argument.
        data.writeString((String) null);

        Parcel reply = this.transactAndReadReply(3, data);
        Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
        Bundle result = (Bundle) ParcelUtils.readTypedObject(reply);
        reply.recycle();
        return result;
    }

    public final Bundle fetchBundleWithOptions(
            int version, String packageName, String type, String extra, Bundle options) throws RemoteException {

        Parcel data = this.obtainData();
        data.writeInt(version);
        data.writeString(packageName);
        data.writeString(type);
        data.writeString(extra);
        data.writeString((String) null);

        int marker = ParcelUtils.marker;
        data.writeInt(1);
        options.writeToParcel(data, 0);

        Parcel reply = this.transactAndReadReply(8, data);
        Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
        Bundle result = (Bundle) ParcelUtils.readTypedObject(reply);
        reply.recycle();
        return result;
    }

    public final Bundle queryBundle(String packageName, String type, String extra) throws RemoteException {

        Parcel data = this.obtainData();
        // The first int is fixed at 3 here too, but no trailing null string follows extra, unlike
        // requestBundle.
        data.writeInt(3);
        data.writeString(packageName);
        data.writeString(type);
        data.writeString(extra);

        Parcel reply = this.transactAndReadReply(4, data);
        Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
        Bundle result = (Bundle) ParcelUtils.readTypedObject(reply);
        reply.recycle();
        return result;
    }

    public final Bundle sendBundleRequest(
            int version, String packageName, String type, String extra, Bundle options) throws RemoteException {

        Parcel data = this.obtainData();
        data.writeInt(version);
        data.writeString(packageName);
        data.writeString(type);
        data.writeString(extra);

        int marker = ParcelUtils.marker;
        data.writeInt(1);
        options.writeToParcel(data, 0);

        Parcel reply = this.transactAndReadReply(11, data);
        Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
        Bundle result = (Bundle) ParcelUtils.readTypedObject(reply);
        reply.recycle();
        return result;
    }

    public final Bundle exchangeBundles(
            int version, String packageName, String type, Bundle extras, Bundle options) throws RemoteException {

        Parcel data = this.obtainData();
        data.writeInt(version);
        data.writeString(packageName);
        data.writeString(type);

        int marker = ParcelUtils.marker;
        // Each bundle gets its own presence marker, with extras written before options.
        data.writeInt(1);
        extras.writeToParcel(data, 0);

        data.writeInt(1);
        options.writeToParcel(data, 0);

        Parcel reply = this.transactAndReadReply(901, data);
        Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
        Bundle result = (Bundle) ParcelUtils.readTypedObject(reply);
        reply.recycle();
        return result;
    }

    public final void notifyCallback(String packageName, Bundle extras, ResultCallback callback) throws RemoteException {

        Parcel data = this.obtainData();
        // The first int is fixed at 25 here.
        data.writeInt(25);
        data.writeString(packageName);

        int marker = ParcelUtils.marker;
        data.writeInt(1);
        extras.writeToParcel(data, 0);
        // The callback goes across as a strong binder, so the remote side can call back into it.
        data.writeStrongBinder(callback);

        int transactionCode;
        try {
            transactionCode = 2101;
            // one-way call, no reply parcel
            this.remote.transact(transactionCode, data, (Parcel) null, 1);
        } finally {
            // Recycling in finally returns the data parcel even when transact throws.
            data.recycle();
        }

    }
}
