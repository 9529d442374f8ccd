/*
 * AIDL interface over the revocation fields RID, CAPKI and CERTSerial, with byte-array conversion
 * and a printable form. The stub registers itself under its descriptor, and asInterface matches
 * that registration.
 */
package jalrarix.sdk4.emv;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * AIDL interface of an EMV service module. Only a service in this process is reached: asInterface
 * gives its local object, or null.
 */
public interface ICAPKRevokeInterface extends IInterface {
    byte[] toByteArray() throws RemoteException;
    int parseByteArray(byte[] data) throws RemoteException;
    String getRID() throws RemoteException;
    int setRID(String value) throws RemoteException;
    /**
     * Each setter returns an int status, and each getter returns the string form.
     */
    String getCAPKI() throws RemoteException;
    int setCAPKI(String value) throws RemoteException;
    String getCERTSerial() throws RemoteException;
    int setCERTSerial(String value) throws RemoteException;
    String print() throws RemoteException;

    abstract class Stub extends Binder implements ICAPKRevokeInterface {
        private static final String DESCRIPTOR = "jalrarix.sdk4.emv.ICAPKRevokeInterface";

        public Stub() {
            // Registers this object under DESCRIPTOR, so queryLocalInterface with the same string
            // returns it.
            attachInterface(this, DESCRIPTOR);
        }

        public static ICAPKRevokeInterface asInterface(IBinder binder) {
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            // An object of another type under the same descriptor gives null, not a cast failure.
            return local instanceof ICAPKRevokeInterface ? (ICAPKRevokeInterface) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
