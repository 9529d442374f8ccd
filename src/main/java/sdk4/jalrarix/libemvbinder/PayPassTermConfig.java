package sdk4.jalrarix.libemvbinder;

import android.content.Context;
import android.os.RemoteException;

import jalrarix.sdk4.emv.IPayPassTermConfigInterface;

/**
 * Wraps the PayPass terminal configuration held by the remote service; every accessor forwards one
 * call over binder and adds no local state or checks.
 */
public class PayPassTermConfig extends EmvBinder {
    IPayPassTermConfigInterface payPassTermConfig;

    /**
     * Any RemoteException from the remote side passes straight to the caller; no call here retries
     * or falls back.
     */
    public PayPassTermConfig(Context paramContext) {
        // Called for its side effect: the pool must be bound before queryBinder can return
        // anything, so this line must stay ahead of the next one.
        getInstance(paramContext);
        // Module code 8 selects this service in the pool. If the pool is not connected queryBinder
        // returns null, asInterface then yields null, and every later call throws
        // NullPointerException.
        this.payPassTermConfig = IPayPassTermConfigInterface.Stub.asInterface(queryBinder(8));
    }

    /**
     * Serialises the whole remote configuration; the byte layout is set by the service, not here.
     */
    public byte[] toByteArray() throws RemoteException {
        return this.payPassTermConfig.toByteArray();
    }

    /**
     * Loads a configuration from bytes on the remote side; the int result is the service's own
     * status code and is passed back unread.
     */
    public int parseMCByteArray(byte[] paramArrayOfByte) throws RemoteException {
        return this.payPassTermConfig.parseMCByteArray(paramArrayOfByte);
    }

    /**
     * The ...Flg accessors pair with a value accessor of the same stem, for example
     * getUcMaxLifeTimeTornFlg with getAucMaxLifeTimeTorn. All values cross the binder as strings
     * and are never parsed or checked here.
     */
    public String getUcMaxLifeTimeTornFlg() throws RemoteException {
        return this.payPassTermConfig.getUcMaxLifeTimeTornFlg();
    }

    public void setUcMaxLifeTimeTornFlg(String paramString) throws RemoteException {
        this.payPassTermConfig.setUcMaxLifeTimeTornFlg(paramString);
    }

    public String getAucMaxLifeTimeTorn() throws RemoteException {
        return this.payPassTermConfig.getAucMaxLifeTimeTorn();
    }

    public void setAucMaxLifeTimeTorn(String paramString) throws RemoteException {
        this.payPassTermConfig.setAucMaxLifeTimeTorn(paramString);
    }

    public String getUcMaxNumberTornFlg() throws RemoteException {
        return this.payPassTermConfig.getUcMaxNumberTornFlg();
    }

    public void setUcMaxNumberTornFlg(String paramString) throws RemoteException {
        this.payPassTermConfig.setUcMaxNumberTornFlg(paramString);
    }

    public String getUcMaxNumberTorn() throws RemoteException {
        return this.payPassTermConfig.getUcMaxNumberTorn();
    }

    public void setUcMaxNumberTorn(String paramString) throws RemoteException {
        this.payPassTermConfig.setUcMaxNumberTorn(paramString);
    }

    public String getUcBalanceBeforeGACFlg() throws RemoteException {
        return this.payPassTermConfig.getUcBalanceBeforeGACFlg();
    }

    public void setUcBalanceBeforeGACFlg(String paramString) throws RemoteException {
        this.payPassTermConfig.setUcBalanceBeforeGACFlg(paramString);
    }

    public String getAucBalanceBeforeGAC() throws RemoteException {
        return this.payPassTermConfig.getAucBalanceBeforeGAC();
    }

    public void setAucBalanceBeforeGAC(String paramString) throws RemoteException {
        this.payPassTermConfig.setAucBalanceBeforeGAC(paramString);
    }

    public String getUcBalanceAfterGACFlg() throws RemoteException {
        return this.payPassTermConfig.getUcBalanceAfterGACFlg();
    }

    public void setUcBalanceAfterGACFlg(String paramString) throws RemoteException {
        this.payPassTermConfig.setUcBalanceAfterGACFlg(paramString);
    }

    public String getAucBalanceAfterGAC() throws RemoteException {
        return this.payPassTermConfig.getAucBalanceAfterGAC();
    }

    public void setAucBalanceAfterGAC(String paramString) throws RemoteException {
        this.payPassTermConfig.setAucBalanceAfterGAC(paramString);
    }

    public String getUcMobileSupFlg() throws RemoteException {
        return this.payPassTermConfig.getUcMobileSupFlg();
    }

    public void setUcMobileSupFlg(String paramString) throws RemoteException {
        this.payPassTermConfig.setUcMobileSupFlg(paramString);
    }

    public String getUcMobileSup() throws RemoteException {
        return this.payPassTermConfig.getUcMobileSup();
    }

    public void setUcMobileSup(String paramString) throws RemoteException {
        this.payPassTermConfig.setUcMobileSup(paramString);
    }

    public String getUcHoldTimeValueFlg() throws RemoteException {
        return this.payPassTermConfig.getUcHoldTimeValueFlg();
    }

    public void setUcHoldTimeValueFlg(String paramString) throws RemoteException {
        this.payPassTermConfig.setUcHoldTimeValueFlg(paramString);
    }

    public String getUcHoldTimeValue() throws RemoteException {
        return this.payPassTermConfig.getUcHoldTimeValue();
    }

    public void setUcHoldTimeValue(String paramString) throws RemoteException {
        this.payPassTermConfig.setUcHoldTimeValue(paramString);
    }

    public String getUcInterDevSerNumFlg() throws RemoteException {
        return this.payPassTermConfig.getUcInterDevSerNumFlg();
    }

    public void setUcInterDevSerNumFlg(String paramString) throws RemoteException {
        this.payPassTermConfig.setUcInterDevSerNumFlg(paramString);
    }

    public String getAucInterDevSerNum() throws RemoteException {
        return this.payPassTermConfig.getAucInterDevSerNum();
    }

    public void setAucInterDevSerNum(String paramString) throws RemoteException {
        this.payPassTermConfig.setAucInterDevSerNum(paramString);
    }

    public String getUcKernelIDFlg() throws RemoteException {
        return this.payPassTermConfig.getUcKernelIDFlg();
    }

    public void setUcKernelIDFlg(String paramString) throws RemoteException {
        this.payPassTermConfig.setUcKernelIDFlg(paramString);
    }

    public String getUcKernelID() throws RemoteException {
        return this.payPassTermConfig.getUcKernelID();
    }

    public void setUcKernelID(String paramString) throws RemoteException {
        this.payPassTermConfig.setUcKernelID(paramString);
    }

    public String getUcMsgHoldTimeFlg() throws RemoteException {
        return this.payPassTermConfig.getUcMsgHoldTimeFlg();
    }

    public void setUcMsgHoldTimeFlg(String paramString) throws RemoteException {
        this.payPassTermConfig.setUcMsgHoldTimeFlg(paramString);
    }

    public String getAucMsgHoldTime() throws RemoteException {
        return this.payPassTermConfig.getAucMsgHoldTime();
    }

    public void setAucMsgHoldTime(String paramString) throws RemoteException {
        this.payPassTermConfig.setAucMsgHoldTime(paramString);
    }

    /**
     * The relay-resistance values from here on follow the same value and Flg pairing, with the Flg
     * accessors grouped after line 216.
     */
    public String getMinimumRRGP() throws RemoteException {
        return this.payPassTermConfig.getMinimumRRGP();
    }

    public void setMinimumRRGP(String paramString) throws RemoteException {
        this.payPassTermConfig.setMinimumRRGP(paramString);
    }

    public String getMaximumRelayRGP() throws RemoteException {
        return this.payPassTermConfig.getMaximumRelayRGP();
    }

    public void setMaximumRelayRGP(String paramString) throws RemoteException {
        this.payPassTermConfig.setMaximumRelayRGP(paramString);
    }

    public String getTerminalETTFRRCAPDU() throws RemoteException {
        return this.payPassTermConfig.getTerminalETTFRRCAPDU();
    }

    public void setTerminalETTFRRCAPDU(String paramString) throws RemoteException {
        this.payPassTermConfig.setTerminalETTFRRCAPDU(paramString);
    }

    public String getTerminalETTFRRRAPDU() throws RemoteException {
        return this.payPassTermConfig.getTerminalETTFRRRAPDU();
    }

    public void setTerminalETTFRRRAPDU(String paramString) throws RemoteException {
        this.payPassTermConfig.setTerminalETTFRRRAPDU(paramString);
    }

    public String getRelayRAT() throws RemoteException {
        return this.payPassTermConfig.getRelayRAT();
    }

    public void setRelayRAT(String paramString) throws RemoteException {
        this.payPassTermConfig.setRelayRAT(paramString);
    }

    public String getRelayRTTMT() throws RemoteException {
        return this.payPassTermConfig.getRelayRTTMT();
    }

    public void setRelayRTTMT(String paramString) throws RemoteException {
        this.payPassTermConfig.setRelayRTTMT(paramString);
    }

    public String getMinimumRRGPFlg() throws RemoteException {
        return this.payPassTermConfig.getMinimumRRGPFlg();
    }

    public void setMinimumRRGPFlg(String paramString) throws RemoteException {
        this.payPassTermConfig.setMinimumRRGPFlg(paramString);
    }

    public String getMaximumRelayRGPFlg() throws RemoteException {
        return this.payPassTermConfig.getMaximumRelayRGPFlg();
    }

    public void setMaximumRelayRGPFlg(String paramString) throws RemoteException {
        this.payPassTermConfig.setMaximumRelayRGPFlg(paramString);
    }

    public String getTerminalETTFRRCAPDUFlg() throws RemoteException {
        return this.payPassTermConfig.getTerminalETTFRRCAPDUFlg();
    }

    public void setTerminalETTFRRCAPDUFlg(String paramString) throws RemoteException {
        this.payPassTermConfig.setTerminalETTFRRCAPDUFlg(paramString);
    }

    public String getTerminalETTFRRRAPDUFlg() throws RemoteException {
        return this.payPassTermConfig.getTerminalETTFRRRAPDUFlg();
    }

    public void setTerminalETTFRRRAPDUFlg(String paramString) throws RemoteException {
        this.payPassTermConfig.setTerminalETTFRRRAPDUFlg(paramString);
    }

    public String getRelayRATFlg() throws RemoteException {
        return this.payPassTermConfig.getRelayRATFlg();
    }

    public void setRelayRATFlg(String paramString) throws RemoteException {
        this.payPassTermConfig.setRelayRATFlg(paramString);
    }

    public String getRelayRTTMTFlg() throws RemoteException {
        return this.payPassTermConfig.getRelayRTTMTFlg();
    }

    public void setRelayRTTMTFlg(String paramString) throws RemoteException {
        this.payPassTermConfig.setRelayRTTMTFlg(paramString);
    }

}
