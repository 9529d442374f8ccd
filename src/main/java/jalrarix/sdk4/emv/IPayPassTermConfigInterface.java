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
    int parseMCByteArray(byte[] paramArrayOfByte) throws RemoteException;
    String getUcMaxLifeTimeTornFlg() throws RemoteException;
    void setUcMaxLifeTimeTornFlg(String paramString) throws RemoteException;
    String getAucMaxLifeTimeTorn() throws RemoteException;
    void setAucMaxLifeTimeTorn(String paramString) throws RemoteException;
    String getUcMaxNumberTornFlg() throws RemoteException;
    void setUcMaxNumberTornFlg(String paramString) throws RemoteException;
    String getUcMaxNumberTorn() throws RemoteException;
    void setUcMaxNumberTorn(String paramString) throws RemoteException;
    String getUcBalanceBeforeGACFlg() throws RemoteException;
    void setUcBalanceBeforeGACFlg(String paramString) throws RemoteException;
    String getAucBalanceBeforeGAC() throws RemoteException;
    void setAucBalanceBeforeGAC(String paramString) throws RemoteException;
    String getUcBalanceAfterGACFlg() throws RemoteException;
    void setUcBalanceAfterGACFlg(String paramString) throws RemoteException;
    String getAucBalanceAfterGAC() throws RemoteException;
    void setAucBalanceAfterGAC(String paramString) throws RemoteException;
    String getUcMobileSupFlg() throws RemoteException;
    void setUcMobileSupFlg(String paramString) throws RemoteException;
    String getUcMobileSup() throws RemoteException;
    void setUcMobileSup(String paramString) throws RemoteException;
    String getUcHoldTimeValueFlg() throws RemoteException;
    void setUcHoldTimeValueFlg(String paramString) throws RemoteException;
    String getUcHoldTimeValue() throws RemoteException;
    void setUcHoldTimeValue(String paramString) throws RemoteException;
    String getUcInterDevSerNumFlg() throws RemoteException;
    void setUcInterDevSerNumFlg(String paramString) throws RemoteException;
    String getAucInterDevSerNum() throws RemoteException;
    void setAucInterDevSerNum(String paramString) throws RemoteException;
    String getUcKernelIDFlg() throws RemoteException;
    void setUcKernelIDFlg(String paramString) throws RemoteException;
    String getUcKernelID() throws RemoteException;
    void setUcKernelID(String paramString) throws RemoteException;
    String getUcMsgHoldTimeFlg() throws RemoteException;
    void setUcMsgHoldTimeFlg(String paramString) throws RemoteException;
    String getAucMsgHoldTime() throws RemoteException;
    void setAucMsgHoldTime(String paramString) throws RemoteException;
    String getMinimumRRGP() throws RemoteException;
    void setMinimumRRGP(String paramString) throws RemoteException;
    String getMaximumRelayRGP() throws RemoteException;
    void setMaximumRelayRGP(String paramString) throws RemoteException;
    String getTerminalETTFRRCAPDU() throws RemoteException;
    void setTerminalETTFRRCAPDU(String paramString) throws RemoteException;
    String getTerminalETTFRRRAPDU() throws RemoteException;
    void setTerminalETTFRRRAPDU(String paramString) throws RemoteException;
    String getRelayRAT() throws RemoteException;
    void setRelayRAT(String paramString) throws RemoteException;
    String getRelayRTTMT() throws RemoteException;
    void setRelayRTTMT(String paramString) throws RemoteException;
    String getMinimumRRGPFlg() throws RemoteException;
    void setMinimumRRGPFlg(String paramString) throws RemoteException;
    String getMaximumRelayRGPFlg() throws RemoteException;
    void setMaximumRelayRGPFlg(String paramString) throws RemoteException;
    String getTerminalETTFRRCAPDUFlg() throws RemoteException;
    void setTerminalETTFRRCAPDUFlg(String paramString) throws RemoteException;
    String getTerminalETTFRRRAPDUFlg() throws RemoteException;
    void setTerminalETTFRRRAPDUFlg(String paramString) throws RemoteException;
    String getRelayRATFlg() throws RemoteException;
    void setRelayRATFlg(String paramString) throws RemoteException;
    String getRelayRTTMTFlg() throws RemoteException;
    void setRelayRTTMTFlg(String paramString) throws RemoteException;

    abstract class Stub extends Binder implements IPayPassTermConfigInterface {
        private static final String DESCRIPTOR = "jalrarix.sdk4.emv.IPayPassTermConfigInterface";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPayPassTermConfigInterface asInterface(IBinder binder) {
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IPayPassTermConfigInterface ? (IPayPassTermConfigInterface) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
