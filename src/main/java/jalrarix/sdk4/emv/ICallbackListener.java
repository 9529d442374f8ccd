/*
 * Binder callback with one method taking a command, an input array, an output buffer and a size
 * array. The stub unpacks a call arriving from another process, runs emvCoreCallback and packs the
 * results into the reply.
 */
package jalrarix.sdk4.emv;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * AIDL callback the EMV kernel calls during a transaction: emvCoreCallback(command, input,
 * output, outputSize).
 */
public interface ICallbackListener extends IInterface {

    int emvCoreCallback(int command, byte[] dataIn, byte[] dataOut, int[] size) throws RemoteException;

    abstract class Stub extends Binder implements ICallbackListener {
        private static final String DESCRIPTOR = "jalrarix.sdk4.emv.ICallbackListener";
        /**
         * The single transaction code; any other code falls through to Binder's default handling.
         */
        private static final int TRANSACTION_emvCoreCallback = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != TRANSACTION_emvCoreCallback) return super.onTransact(code, data, reply, flags);
            // Rejects a call whose descriptor differs from this one.
            data.enforceInterface(DESCRIPTOR);
            int command = data.readInt();
            byte[] dataIn = data.createByteArray();
            // Sized by the int the caller sends after the input, so the callback writes into a
            // buffer of the caller's chosen size.
            byte[] dataOut = new byte[data.readInt()];
            // One-element out-parameter for the callback to report a size.
            int[] size = new int[1];
            int result = emvCoreCallback(command, dataIn, dataOut, size);
            // Reply order: no-exception marker, result, output buffer, size array.
            reply.writeNoException();
            reply.writeInt(result);
            reply.writeByteArray(dataOut);
            reply.writeIntArray(size);
            return true;
        }
    }
}
