/*
 * AIDL interface with paired getters and setters for CAPK fields held as strings, plus a
 * conversion to and from a byte array and a printable form. The stub registers itself under its
 * descriptor, and asInterface looks up that registration.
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
public interface ICAPKInterface extends IInterface {
    /**
     * toByteArray and parseByteArray are the two directions of the same byte form; parseByteArray
     * returns an int status.
     */
    byte[] toByteArray() throws RemoteException;
    int parseByteArray(byte[] data) throws RemoteException;
    String getRID() throws RemoteException;
    int setRID(String value) throws RemoteException;
    String getKeyID() throws RemoteException;
    int setKeyID(String value) throws RemoteException;
    String getHashInd() throws RemoteException;
    int setHashInd(String value) throws RemoteException;
    String getArithInd() throws RemoteException;
    int setArithInd(String value) throws RemoteException;
    /**
     * The two lengths are ints, while the values themselves are strings.
     */
    int getModulLen() throws RemoteException;
    String getModul() throws RemoteException;
    int setModul(String value) throws RemoteException;
    int getExponentLen() throws RemoteException;
    String getExponent() throws RemoteException;
    int setExponent(String value) throws RemoteException;
    String getExpDate() throws RemoteException;
    int setExpDate(String value) throws RemoteException;
    String getCheckSum() throws RemoteException;
    int setCheckSum(String value) throws RemoteException;
    String print() throws RemoteException;

    abstract class Stub extends Binder implements ICAPKInterface {
        private static final String DESCRIPTOR = "jalrarix.sdk4.emv.ICAPKInterface";

        public Stub() {
            // attachInterface registers this object under DESCRIPTOR, which is what
            // queryLocalInterface matches on.
            attachInterface(this, DESCRIPTOR);
        }

        public static ICAPKInterface asInterface(IBinder binder) {
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            // A non-null result that is not of this type also gives null rather than a
            // ClassCastException.
            return local instanceof ICAPKInterface ? (ICAPKInterface) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
