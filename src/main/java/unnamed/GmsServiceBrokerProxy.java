/*
 * A client-side binder proxy that marshals a connection request into a Parcel and sends it to the
 * remote service broker as one synchronous transaction.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class GmsServiceBrokerProxy implements GmsServiceBroker {
    public final IBinder binder;

    public GmsServiceBrokerProxy(IBinder iBinder) {
        this.binder = iBinder;
    }

    public final void sendRequest(GmsCallbacks callbacks, ConnectionConfig connectionConfig) {
        try {
            // Both parcels come from the shared pool and are recycled in the finally block, even
            // when the transaction throws.
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                // The receiving side checks this token against its interface descriptor before it
                // reads the rest.
                data.writeInterfaceToken("com.google.android.gms.common.internal.IGmsServiceBroker");
                data.writeStrongBinder(callbacks);
                data.writeInt(1);
                ParcelCreator.writeToParcel(connectionConfig, data, 0);
                // Flags 0 makes the call block until the reply parcel is filled.
                this.binder.transact(46, data, reply, 0);
                // Rethrows any exception that the remote side wrote into the reply.
                reply.readException();
            } finally {
                reply.recycle();
                data.recycle();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    // Rethrows checked exceptions such as RemoteException without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
