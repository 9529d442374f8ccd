/*
 * Gives callers a local object for reading and writing a set of terminal configuration values that
 * live behind a binder interface. The constructor calls getInstance with the context and discards
 * its result, then looks up a binder with code 8 and wraps it as IPayPassTermConfigInterface.
 * Every other method forwards its arguments unchanged to that wrapped interface and returns the
 * result as is. Values travel as Strings, and nothing is parsed, checked or cached here. Most
 * value accessors have a companion accessor whose name ends in Flg.
 */
package sdk4.jalrarix.libemvbinder;

import android.content.Context;
import android.os.RemoteException;

import jalrarix.sdk4.emv.IPayPassTermConfigInterface;

public class PayPassTermConfig extends EmvBinder {
    /**
     * Assigned once in the constructor and used by every method; no state is kept beside it, so
     * each get reads from the interface, not from a copy held here.
     */
    IPayPassTermConfigInterface payPassTermConfig;

    public PayPassTermConfig(Context context) {
        getInstance(context);
        // The wrapped binder is whatever queryBinder returns for code 8; this class does not check
        // the result before storing it.
        this.payPassTermConfig = IPayPassTermConfigInterface.Stub.asInterface(queryBinder(8));
    }

    /**
     * The returned bytes come straight from the interface; their layout is defined there, not
     * here.
     */
    public byte[] toByteArray() throws RemoteException {
        return this.payPassTermConfig.toByteArray();
    }

    /**
     * The int result is passed back untouched, and this class gives no meaning to its value.
     */
    public int parseMCByteArray(byte[] data) throws RemoteException {
        return this.payPassTermConfig.parseMCByteArray(data);
    }

    /**
     * A Flg getter returns a String, not a boolean, so callers must interpret the text the
     * interface returns.
     */
    public String getUcMaxLifeTimeTornFlg() throws RemoteException {
        return this.payPassTermConfig.getUcMaxLifeTimeTornFlg();
    }

    /**
     * Nothing is stored locally, so a later getter call reads the value back through the
     * interface.
     */
    public void setUcMaxLifeTimeTornFlg(String value) throws RemoteException {
        this.payPassTermConfig.setUcMaxLifeTimeTornFlg(value);
    }

    /**
     * A value and its Flg companion are set by separate calls, and this class does not apply the
     * two together.
     */
    public String getAucMaxLifeTimeTorn() throws RemoteException {
        return this.payPassTermConfig.getAucMaxLifeTimeTorn();
    }

    public void setAucMaxLifeTimeTorn(String value) throws RemoteException {
        this.payPassTermConfig.setAucMaxLifeTimeTorn(value);
    }

    public String getUcMaxNumberTornFlg() throws RemoteException {
        return this.payPassTermConfig.getUcMaxNumberTornFlg();
    }

    public void setUcMaxNumberTornFlg(String value) throws RemoteException {
        this.payPassTermConfig.setUcMaxNumberTornFlg(value);
    }

    /**
     * Every accessor declares RemoteException and lets it reach the caller without catching it.
     */
    public String getUcMaxNumberTorn() throws RemoteException {
        return this.payPassTermConfig.getUcMaxNumberTorn();
    }

    public void setUcMaxNumberTorn(String value) throws RemoteException {
        this.payPassTermConfig.setUcMaxNumberTorn(value);
    }

    /**
     * Accessors come in pairs, and each getter has one setter with a matching name and a String
     * argument.
     */
    public String getUcBalanceBeforeGACFlg() throws RemoteException {
        return this.payPassTermConfig.getUcBalanceBeforeGACFlg();
    }

    public void setUcBalanceBeforeGACFlg(String value) throws RemoteException {
        this.payPassTermConfig.setUcBalanceBeforeGACFlg(value);
    }

    public String getAucBalanceBeforeGAC() throws RemoteException {
        return this.payPassTermConfig.getAucBalanceBeforeGAC();
    }

    public void setAucBalanceBeforeGAC(String value) throws RemoteException {
        this.payPassTermConfig.setAucBalanceBeforeGAC(value);
    }

    public String getUcBalanceAfterGACFlg() throws RemoteException {
        return this.payPassTermConfig.getUcBalanceAfterGACFlg();
    }

    public void setUcBalanceAfterGACFlg(String value) throws RemoteException {
        this.payPassTermConfig.setUcBalanceAfterGACFlg(value);
    }

    public String getAucBalanceAfterGAC() throws RemoteException {
        return this.payPassTermConfig.getAucBalanceAfterGAC();
    }

    public void setAucBalanceAfterGAC(String value) throws RemoteException {
        this.payPassTermConfig.setAucBalanceAfterGAC(value);
    }

    /**
     * A setter returns nothing, so success can only be confirmed by calling the matching getter.
     */
    public String getUcMobileSupFlg() throws RemoteException {
        return this.payPassTermConfig.getUcMobileSupFlg();
    }

    public void setUcMobileSupFlg(String value) throws RemoteException {
        this.payPassTermConfig.setUcMobileSupFlg(value);
    }

    public String getUcMobileSup() throws RemoteException {
        return this.payPassTermConfig.getUcMobileSup();
    }

    public void setUcMobileSup(String value) throws RemoteException {
        this.payPassTermConfig.setUcMobileSup(value);
    }

    /**
     * This getter follows the same path as the others: one forward to the interface and no local
     * fallback.
     */
    public String getUcHoldTimeValueFlg() throws RemoteException {
        return this.payPassTermConfig.getUcHoldTimeValueFlg();
    }

    public void setUcHoldTimeValueFlg(String value) throws RemoteException {
        this.payPassTermConfig.setUcHoldTimeValueFlg(value);
    }

    public String getUcHoldTimeValue() throws RemoteException {
        return this.payPassTermConfig.getUcHoldTimeValue();
    }

    public void setUcHoldTimeValue(String value) throws RemoteException {
        this.payPassTermConfig.setUcHoldTimeValue(value);
    }

    /**
     * The Flg and value pair here are separate calls, and either may be called without the other.
     */
    public String getUcInterDevSerNumFlg() throws RemoteException {
        return this.payPassTermConfig.getUcInterDevSerNumFlg();
    }

    public void setUcInterDevSerNumFlg(String value) throws RemoteException {
        this.payPassTermConfig.setUcInterDevSerNumFlg(value);
    }

    public String getAucInterDevSerNum() throws RemoteException {
        return this.payPassTermConfig.getAucInterDevSerNum();
    }

    public void setAucInterDevSerNum(String value) throws RemoteException {
        this.payPassTermConfig.setAucInterDevSerNum(value);
    }

    /**
     * Any format or length rule for this value is enforced outside this class, because the String
     * is forwarded as given.
     */
    public String getUcKernelIDFlg() throws RemoteException {
        return this.payPassTermConfig.getUcKernelIDFlg();
    }

    public void setUcKernelIDFlg(String value) throws RemoteException {
        this.payPassTermConfig.setUcKernelIDFlg(value);
    }

    public String getUcKernelID() throws RemoteException {
        return this.payPassTermConfig.getUcKernelID();
    }

    public void setUcKernelID(String value) throws RemoteException {
        this.payPassTermConfig.setUcKernelID(value);
    }

    /**
     * The pairs up to this point put each Flg accessor just before its value accessor.
     */
    public String getUcMsgHoldTimeFlg() throws RemoteException {
        return this.payPassTermConfig.getUcMsgHoldTimeFlg();
    }

    public void setUcMsgHoldTimeFlg(String value) throws RemoteException {
        this.payPassTermConfig.setUcMsgHoldTimeFlg(value);
    }

    public String getAucMsgHoldTime() throws RemoteException {
        return this.payPassTermConfig.getAucMsgHoldTime();
    }

    public void setAucMsgHoldTime(String value) throws RemoteException {
        this.payPassTermConfig.setAucMsgHoldTime(value);
    }

    /**
     * From here on, the value accessors come first, and their Flg companions follow after
     * setRelayRTTMT.
     */
    public String getMinimumRRGP() throws RemoteException {
        return this.payPassTermConfig.getMinimumRRGP();
    }

    public void setMinimumRRGP(String value) throws RemoteException {
        this.payPassTermConfig.setMinimumRRGP(value);
    }

    public String getMaximumRelayRGP() throws RemoteException {
        return this.payPassTermConfig.getMaximumRelayRGP();
    }

    public void setMaximumRelayRGP(String value) throws RemoteException {
        this.payPassTermConfig.setMaximumRelayRGP(value);
    }

    /**
     * The CAPDU and RAPDU accessors are separate settings, and each has its own Flg companion
     * further down.
     */
    public String getTerminalETTFRRCAPDU() throws RemoteException {
        return this.payPassTermConfig.getTerminalETTFRRCAPDU();
    }

    public void setTerminalETTFRRCAPDU(String value) throws RemoteException {
        this.payPassTermConfig.setTerminalETTFRRCAPDU(value);
    }

    public String getTerminalETTFRRRAPDU() throws RemoteException {
        return this.payPassTermConfig.getTerminalETTFRRRAPDU();
    }

    public void setTerminalETTFRRRAPDU(String value) throws RemoteException {
        this.payPassTermConfig.setTerminalETTFRRRAPDU(value);
    }

    /**
     * This getter also forwards directly, so its result reflects the interface's current state at
     * the moment of the call.
     */
    public String getRelayRAT() throws RemoteException {
        return this.payPassTermConfig.getRelayRAT();
    }

    public void setRelayRAT(String value) throws RemoteException {
        this.payPassTermConfig.setRelayRAT(value);
    }

    public String getRelayRTTMT() throws RemoteException {
        return this.payPassTermConfig.getRelayRTTMT();
    }

    public void setRelayRTTMT(String value) throws RemoteException {
        this.payPassTermConfig.setRelayRTTMT(value);
    }

    /**
     * This is the first of the Flg companions for the value accessors above, and it starts with
     * getMinimumRRGP's.
     */
    public String getMinimumRRGPFlg() throws RemoteException {
        return this.payPassTermConfig.getMinimumRRGPFlg();
    }

    public void setMinimumRRGPFlg(String value) throws RemoteException {
        this.payPassTermConfig.setMinimumRRGPFlg(value);
    }

    public String getMaximumRelayRGPFlg() throws RemoteException {
        return this.payPassTermConfig.getMaximumRelayRGPFlg();
    }

    public void setMaximumRelayRGPFlg(String value) throws RemoteException {
        this.payPassTermConfig.setMaximumRelayRGPFlg(value);
    }

    public String getTerminalETTFRRCAPDUFlg() throws RemoteException {
        return this.payPassTermConfig.getTerminalETTFRRCAPDUFlg();
    }

    public void setTerminalETTFRRCAPDUFlg(String value) throws RemoteException {
        this.payPassTermConfig.setTerminalETTFRRCAPDUFlg(value);
    }

    public String getTerminalETTFRRRAPDUFlg() throws RemoteException {
        return this.payPassTermConfig.getTerminalETTFRRRAPDUFlg();
    }

    public void setTerminalETTFRRRAPDUFlg(String value) throws RemoteException {
        this.payPassTermConfig.setTerminalETTFRRRAPDUFlg(value);
    }

    /**
     * This is the companion of getRelayRAT and setRelayRAT, and it is set by its own separate
     * call.
     */
    public String getRelayRATFlg() throws RemoteException {
        return this.payPassTermConfig.getRelayRATFlg();
    }

    public void setRelayRATFlg(String value) throws RemoteException {
        this.payPassTermConfig.setRelayRATFlg(value);
    }

    public String getRelayRTTMTFlg() throws RemoteException {
        return this.payPassTermConfig.getRelayRTTMTFlg();
    }

    /**
     * This is the last pair. A new setting needs a method on IPayPassTermConfigInterface plus a
     * forwarding getter and setter here.
     */
    public void setRelayRTTMTFlg(String value) throws RemoteException {
        this.payPassTermConfig.setRelayRTTMTFlg(value);
    }

}
