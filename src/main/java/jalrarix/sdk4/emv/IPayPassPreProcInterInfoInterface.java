/*
 * AIDL interface whose fields are all byte arrays, each with a getter and a setter returning an
 * int status. It also offers a conversion to and from one byte array and a printable form. The
 * stub registers itself under its descriptor, and asInterface matches that registration.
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
public interface IPayPassPreProcInterInfoInterface extends IInterface {
    /**
     * toByteArray and parseByteArray are the two directions of the same packed form.
     */
    byte[] toByteArray() throws RemoteException;
    int parseByteArray(byte[] data) throws RemoteException;
    /**
     * Even single-value fields such as UcAidLen are byte arrays, so a caller sets a length as an
     * array, not an int.
     */
    byte[] getAucAID() throws RemoteException;
    int setAucAID(byte[] aucAID) throws RemoteException;
    byte[] getUcAidLen() throws RemoteException;
    int setUcAidLen(byte[] ucAidLen) throws RemoteException;
    byte[] getUcZeroAmtFlg() throws RemoteException;
    int setUcZeroAmtFlg(byte[] ucZeroAmtFlg) throws RemoteException;
    byte[] getUcStatusCheckFlg() throws RemoteException;
    int setUcStatusCheckFlg(byte[] ucStatusCheckFlg) throws RemoteException;
    byte[] getAucReaderTTQ() throws RemoteException;
    int setAucReaderTTQ(byte[] aucReaderTTQ) throws RemoteException;
    byte[] getUcCLAppNotAllowed() throws RemoteException;
    int setUcCLAppNotAllowed(byte[] ucCLAppNotAllowed) throws RemoteException;
    byte[] getUcTermFLmtExceed() throws RemoteException;
    int setUcTermFLmtExceed(byte[] ucTermFLmtExceed) throws RemoteException;
    byte[] getUcRdCLTxnLmtExceed() throws RemoteException;
    int setUcRdCLTxnLmtExceed(byte[] ucRdCLTxnLmtExceed) throws RemoteException;
    byte[] getUcRdCVMLmtExceed() throws RemoteException;
    int setUcRdCVMLmtExceed(byte[] ucRdCVMLmtExceed) throws RemoteException;
    byte[] getUcRdCLFLmtExceed() throws RemoteException;
    int setUcRdCLFLmtExceed(byte[] ucRdCLFLmtExceed) throws RemoteException;
    byte[] getUcTermFLmtFlg() throws RemoteException;
    int setUcTermFLmtFlg(byte[] ucTermFLmtFlg) throws RemoteException;
    byte[] getAucTermFLmt() throws RemoteException;
    int setAucTermFLmt(byte[] aucTermFLmt) throws RemoteException;
    /**
     * AucRFU has a getter and a setter like the other fields.
     */
    byte[] getAucRFU() throws RemoteException;
    int setAucRFU(byte[] aucRFU) throws RemoteException;
    String print() throws RemoteException;

    abstract class Stub extends Binder implements IPayPassPreProcInterInfoInterface {
        /**
         * Must match the descriptor the caller uses for queryLocalInterface, or asInterface gives
         * null.
         */
        private static final String DESCRIPTOR = "jalrarix.sdk4.emv.IPayPassPreProcInterInfoInterface";

        public Stub() {
            // Registers this object under DESCRIPTOR so a binder from this process resolves to it.
            attachInterface(this, DESCRIPTOR);
        }

        public static IPayPassPreProcInterInfoInterface asInterface(IBinder binder) {
            // A null binder gives null without a lookup.
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            // A local object of another type under the same descriptor also gives null.
            return local instanceof IPayPassPreProcInterInfoInterface ? (IPayPassPreProcInterInfoInterface) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
