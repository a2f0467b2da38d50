/*
 * Client side of a binder interface. Every method fills a fresh parcel from newParcel and sends it
 * through transact under a fixed code, from ping at 3 up to addListener at 8, and these codes must
 * match the receiving side.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteServiceProxy extends BinderProxyBase implements RemoteService{
  public RemoteServiceProxy(IBinder binder, String name, int version) {
    super(binder, name, version);
  }

  @Override public final void setPriority(int priority) throws RemoteException{
    Parcel data = this.newParcel();
    data.writeInt(priority);
    this.transact(6, data);
  }

  @Override public final void sendBytes(byte[] package_data) throws RemoteException{
    Parcel data = this.newParcel();
    data.writeByteArray(package_data);
    this.transact(5, data);
  }

  @Override public final void requestReset() throws RemoteException{
    Parcel data = this.newParcel();
    // requestReset carries a null int array, which Parcel writes as a length of -1.
    data.writeIntArray(null);
    this.transact(4, data);
  }

  @Override public final void ping() throws RemoteException{
    this.transact(3, this.newParcel());
  }

  @Override public final void addListener(Listener callback, String event) throws RemoteException{
    Parcel data = this.newParcel();
    ParcelUtil.writeParcelable(data, callback);
    data.writeString(event);
    // A second string argument is always sent as null, after the event name.
    data.writeString(null);
    this.transact(8, data);
  }

  @Override public final void setVolume(int vol) throws RemoteException{
    Parcel data = this.newParcel();
    data.writeInt(vol);
    this.transact(7, data);
  }
}
