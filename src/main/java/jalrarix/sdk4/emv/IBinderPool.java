/*
 * Defines the binder interface for the pool, with one call, queryBinder, that maps an integer code
 * to another IBinder. Stub is the service-side base: onTransact reads the code from the parcel,
 * calls the subclass's queryBinder and writes the result back. asInterface gives callers either
 * the in-process Stub itself or a Proxy that sends the same call over the binder. Both sides must
 * therefore agree on DESCRIPTOR and on the transaction number.
 */
package jalrarix.sdk4.emv;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IBinderPool extends IInterface {
    /**
     * 根据所属模块ID找到对应辅助服务的IBinder...
     */
    public IBinder queryBinder(int binderCode) throws RemoteException;

    abstract class Stub extends Binder implements IBinderPool {
        private static final String DESCRIPTOR = "jalrarix.sdk4.emv.IBinderPool";

        /**
         * This is the first user transaction code; both Proxy and onTransact dispatch on it.
         */
        static final int TRANSACTION_queryBinder = IBinder.FIRST_CALL_TRANSACTION + 0;

        public Stub() {
            this.attachInterface( this, DESCRIPTOR );
        }


        public static IBinderPool asInterface(IBinder binder) {
            IBinderPool pool = null;
            if (binder != null) {
                // Returns the attached Stub when the binder lives in this process, which skips
                // parcel marshalling; a null binder gives a null result.
                IInterface local = binder.queryLocalInterface(DESCRIPTOR);
                if (local instanceof IBinderPool) {
                    pool = (IBinderPool) local;
                } else {
                    pool = new Proxy(binder);
                }
            }
            return pool;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                default:
                    return super.onTransact(code, data, reply, flags);
                case INTERFACE_TRANSACTION:
                    // Answers the framework's interface query with the descriptor so the caller
                    // can check which interface it is talking to.
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_queryBinder:
                    // Throws unless the parcel starts with the same token that Proxy writes with
                    // writeInterfaceToken.
                    data.enforceInterface(DESCRIPTOR);
                    IBinder binder = queryBinder(data.readInt());
                    // Must come before the binder, because Proxy calls readException before
                    // readStrongBinder.
                    reply.writeNoException();
                    reply.writeStrongBinder(binder);
            }
            return true;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static final class Proxy implements IBinderPool {
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override
            public final IBinder queryBinder(int binderCode) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IBinderPool.Stub.DESCRIPTOR);
                    data.writeInt(binderCode);
                    this.remote.transact(IBinderPool.Stub.TRANSACTION_queryBinder, data, reply, 0);
                    // Rethrows any exception reported by the remote side before the result binder
                    // is read.
                    reply.readException();
                    return reply.readStrongBinder();
                } finally {
                    // The finally block returns both pooled parcels even when transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }

    }
}
