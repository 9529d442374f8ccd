/*
 * AIDL interface for terminal settings held as strings. Unlike the sibling interfaces, its setters
 * return nothing, and byte data is parsed by parseMCByteArray. Most values come with a second
 * getter and setter whose names end in Flg. The stub registers itself under its descriptor, and
 * asInterface matches that registration.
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
public interface IPayPassTermConfigInterface extends IInterface {
    byte[] toByteArray() throws RemoteException;
    /**
     * The counterpart of toByteArray, with an int result.
     */
    int parseMCByteArray(byte[] data) throws RemoteException;
    String getUcMaxLifeTimeTornFlg() throws RemoteException;
    /**
     * Setters here return void, so a caller gets no status back from them.
     */
    void setUcMaxLifeTimeTornFlg(String value) throws RemoteException;
    String getAucMaxLifeTimeTorn() throws RemoteException;
    void setAucMaxLifeTimeTorn(String value) throws RemoteException;
    String getUcMaxNumberTornFlg() throws RemoteException;
    void setUcMaxNumberTornFlg(String value) throws RemoteException;
    String getUcMaxNumberTorn() throws RemoteException;
    void setUcMaxNumberTorn(String value) throws RemoteException;
    String getUcBalanceBeforeGACFlg() throws RemoteException;
    void setUcBalanceBeforeGACFlg(String value) throws RemoteException;
    String getAucBalanceBeforeGAC() throws RemoteException;
    void setAucBalanceBeforeGAC(String value) throws RemoteException;
    String getUcBalanceAfterGACFlg() throws RemoteException;
    void setUcBalanceAfterGACFlg(String value) throws RemoteException;
    String getAucBalanceAfterGAC() throws RemoteException;
    void setAucBalanceAfterGAC(String value) throws RemoteException;
    String getUcMobileSupFlg() throws RemoteException;
    void setUcMobileSupFlg(String value) throws RemoteException;
    String getUcMobileSup() throws RemoteException;
    void setUcMobileSup(String value) throws RemoteException;
    String getUcHoldTimeValueFlg() throws RemoteException;
    void setUcHoldTimeValueFlg(String value) throws RemoteException;
    String getUcHoldTimeValue() throws RemoteException;
    void setUcHoldTimeValue(String value) throws RemoteException;
    String getUcInterDevSerNumFlg() throws RemoteException;
    void setUcInterDevSerNumFlg(String value) throws RemoteException;
    String getAucInterDevSerNum() throws RemoteException;
    void setAucInterDevSerNum(String value) throws RemoteException;
    String getUcKernelIDFlg() throws RemoteException;
    void setUcKernelIDFlg(String value) throws RemoteException;
    String getUcKernelID() throws RemoteException;
    void setUcKernelID(String value) throws RemoteException;
    String getUcMsgHoldTimeFlg() throws RemoteException;
    void setUcMsgHoldTimeFlg(String value) throws RemoteException;
    String getAucMsgHoldTime() throws RemoteException;
    void setAucMsgHoldTime(String value) throws RemoteException;
    /**
     * The relay values from MinimumRRGP to RelayRTTMT come first, and their Flg partners follow as
     * a separate block.
     */
    String getMinimumRRGP() throws RemoteException;
    void setMinimumRRGP(String value) throws RemoteException;
    String getMaximumRelayRGP() throws RemoteException;
    void setMaximumRelayRGP(String value) throws RemoteException;
    String getTerminalETTFRRCAPDU() throws RemoteException;
    void setTerminalETTFRRCAPDU(String value) throws RemoteException;
    String getTerminalETTFRRRAPDU() throws RemoteException;
    void setTerminalETTFRRRAPDU(String value) throws RemoteException;
    String getRelayRAT() throws RemoteException;
    void setRelayRAT(String value) throws RemoteException;
    String getRelayRTTMT() throws RemoteException;
    void setRelayRTTMT(String value) throws RemoteException;
    /**
     * Flg partners of the six relay values above, in the same order.
     */
    String getMinimumRRGPFlg() throws RemoteException;
    void setMinimumRRGPFlg(String value) throws RemoteException;
    String getMaximumRelayRGPFlg() throws RemoteException;
    void setMaximumRelayRGPFlg(String value) throws RemoteException;
    String getTerminalETTFRRCAPDUFlg() throws RemoteException;
    void setTerminalETTFRRCAPDUFlg(String value) throws RemoteException;
    String getTerminalETTFRRRAPDUFlg() throws RemoteException;
    void setTerminalETTFRRRAPDUFlg(String value) throws RemoteException;
    String getRelayRATFlg() throws RemoteException;
    void setRelayRATFlg(String value) throws RemoteException;
    String getRelayRTTMTFlg() throws RemoteException;
    void setRelayRTTMTFlg(String value) throws RemoteException;

    abstract class Stub extends Binder implements IPayPassTermConfigInterface {
        /**
         * Must equal the descriptor used in the lookup below.
         */
        private static final String DESCRIPTOR = "jalrarix.sdk4.emv.IPayPassTermConfigInterface";

        public Stub() {
            // Registers this object so queryLocalInterface with DESCRIPTOR finds it.
            attachInterface(this, DESCRIPTOR);
        }

        public static IPayPassTermConfigInterface asInterface(IBinder binder) {
            // Returns null for a null binder.
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            // Returns null when the lookup finds nothing or finds an object of another type.
            return local instanceof IPayPassTermConfigInterface ? (IPayPassTermConfigInterface) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
