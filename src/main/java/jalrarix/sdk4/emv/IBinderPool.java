package jalrarix.sdk4.emv;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface that returns a module's service IBinder from an int code. Stub and Proxy must
 * use the same descriptor and transaction code.
 */
public interface IBinderPool extends IInterface {
    /**
     * 根据所属模块ID找到对应辅助服务的IBinder...
     */
    public IBinder queryBinder(int binderCode) throws RemoteException;

    abstract class Stub extends Binder implements IBinderPool {
        private static final String DESCRIPTOR = "jalrarix.sdk4.emv.IBinderPool";

        static final int TRANSACTION_queryBinder = IBinder.FIRST_CALL_TRANSACTION + 0;

        public Stub() {
            this.attachInterface( this, DESCRIPTOR );
        }


        public static IBinderPool asInterface(IBinder paramIBinder) {
            Object localObject = null;
            // A null binder gives a null result, not a Proxy.
            if (paramIBinder != null) {
                IInterface localIInterface = paramIBinder.queryLocalInterface("jalrarix.sdk4.emv.IBinderPool");
                // Within one process the local object is returned as is; other callers get a Proxy
                // that sends calls as transactions.
                if ((localIInterface != null) && ((localIInterface instanceof IBinderPool))) {
                    localObject = (IBinderPool) localIInterface;
                } else {
                    localObject = new Proxy(paramIBinder);
                }
            }
            return (IBinderPool) localObject;
        }

        @Override
        public boolean onTransact(int paramInt1, Parcel paramParcel1, Parcel paramParcel2, int paramInt2) throws RemoteException {
            switch (paramInt1) {
                default:
                    return super.onTransact(paramInt1, paramParcel1, paramParcel2, paramInt2);
                // The descriptor lookup request is answered with the interface name.
                case INTERFACE_TRANSACTION:
                    paramParcel2.writeString("jalrarix.sdk4.emv.IBinderPool");
                    return true;
                case TRANSACTION_queryBinder:
                    // Rejects parcels whose interface token does not match. This pairs with
                    // writeInterfaceToken in the Proxy.
                    paramParcel1.enforceInterface("jalrarix.sdk4.emv.IBinderPool");
                    IBinder localIBinder = queryBinder(paramParcel1.readInt());
                    paramParcel2.writeNoException();
                    // The result may be null; writeStrongBinder writes it so the caller reads back
                    // null.
                    paramParcel2.writeStrongBinder(localIBinder);
            }
            return true;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static final class Proxy implements IBinderPool {
            private IBinder remote;

            Proxy(IBinder paramIBinder) {
                this.remote = paramIBinder;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override
            public final IBinder queryBinder(int paramInt) throws RemoteException {
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();
                try {
                    localParcel1.writeInterfaceToken(IBinderPool.Stub.DESCRIPTOR);
                    localParcel1.writeInt(paramInt);
                    // Flag 0 makes this a blocking two-way call, so the caller waits for the
                    // reply.
                    this.remote.transact(IBinderPool.Stub.TRANSACTION_queryBinder, localParcel1, localParcel2, 0);
                    // Throws again on the client side any exception that the Stub wrote into the
                    // reply.
                    localParcel2.readException();
                    return localParcel2.readStrongBinder();
                } finally {
                    // Both parcels go back to the pool even when the transaction throws.
                    localParcel2.recycle();
                    localParcel1.recycle();
                }
            }
        }

    }
}
