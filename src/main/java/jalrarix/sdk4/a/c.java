/*
 * Binder interface with one method that takes a code, an input array, an output buffer and a
 * one-element length array. The nested abstract class a receives the call from another process,
 * unpacks the arguments, runs the method and packs the results into the reply.
 */
package jalrarix.sdk4.a;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * AIDL callback of the PIN entry service: a(code, input, output, outputLength).
 */
public interface c extends IInterface {

    int a(int code, byte[] in, byte[] out, int[] outLength) throws RemoteException;

    abstract class a extends Binder implements c {
        /**
         * enforceInterface checks this descriptor against the one the caller wrote, so both sides
         * must use the same string.
         */
        private static final String DESCRIPTOR = "jalrarix.sdk4.a.c";
        private static final int TRANSACTION_a = IBinder.FIRST_CALL_TRANSACTION;

        public a() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Any other code goes to Binder's default handling.
            if (code != TRANSACTION_a) return super.onTransact(code, data, reply, flags);
            data.enforceInterface(DESCRIPTOR);
            int requestCode = data.readInt();
            byte[] in = data.createByteArray();
            // The caller sends the output size after the input bytes, and the buffer is allocated
            // at that size for the implementation to fill.
            byte[] out = new byte[data.readInt()];
            // A one-element array lets the implementation pass a length back, since ints are not
            // returned by reference.
            int[] outLength = new int[1];
            int result = a(requestCode, in, out, outLength);
            // Written in the order no-exception marker, result, output buffer, length; the caller
            // must read them in that same order.
            reply.writeNoException();
            reply.writeInt(result);
            reply.writeByteArray(out);
            reply.writeIntArray(outLength);
            return true;
        }
    }
}
