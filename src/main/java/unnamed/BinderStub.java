package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BinderStub extends Binder implements IInterface {
    public BinderStub(String str) {
        attachInterface(this, str);
    }

    @Override // android.os.IInterface
    public IBinder asBinder() {
        return this;
    }

    @Override // android.os.Binder
    public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Codes above 0xFFFFFF (16777215) go to Binder first. Codes at or below it must carry this
        // interface's descriptor, or enforceInterface rejects them.
        if (i > 16777215) {
            if (super.onTransact(i, parcel, parcel2, i2)) {
                return true;
            }
        } else {
            parcel.enforceInterface(getInterfaceDescriptor());
        }
        // System codes that Binder did not handle also reach dispatchTransaction.
        return dispatchTransaction(i, parcel, parcel2);
    }

    public abstract boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2);
}
