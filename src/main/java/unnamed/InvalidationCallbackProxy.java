/*
 * Binder proxy that forwards a table-invalidation notice to a remote process. It writes the Room
 * callback interface token and the table names, then sends transaction code 1 with the one-way
 * flag, so no reply parcel is needed. The parcel is recycled even if transact throws.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class InvalidationCallbackProxy implements InvalidationCallback {

    public IBinder remote;

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    @Override
    public void onTablesInvalidated(String[] tables) throws RemoteException {
        Parcel parcelObtain = Parcel.obtain();
        try {
            parcelObtain.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationCallback");
            parcelObtain.writeStringArray(tables);
            if (!this.remote.transact(1, parcelObtain, null, 1)) {
                int i = InvalidationCallbackStub.transactionCode;
            }
        } finally {
            parcelObtain.recycle();
        }
    }
}
