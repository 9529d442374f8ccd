/*
 * Proxies a record of byte fields to a remote IPayPassPreProcInterInfoInterface reached through
 * the binder that EmvBinder's queryBinder(7) returns. Every method forwards its arguments
 * unchanged and returns the remote result. No state is kept locally beyond the stub, so
 * serialization, parsing and printing all happen on the remote side. IPC failures surface to
 * callers as RemoteException.
 */
package sdk4.jalrarix.libemvbinder;

import android.content.Context;
import android.os.RemoteException;

import jalrarix.sdk4.emv.IPayPassPreProcInterInfoInterface;

public class PayPassPreProcInterInfo extends EmvBinder{
    /**
     * Set once in the constructor; every method dereferences it.
     */
    IPayPassPreProcInterInfoInterface mIPayPassPreProcInterInfo;
    /**
     * getInstance is called with the context before the binder is queried, and the result is
     * wrapped with the AIDL Stub.asInterface. If that yields null, every later call throws
     * NullPointerException.
     */
    public PayPassPreProcInterInfo(Context context){
        getInstance(context);
        mIPayPassPreProcInterInfo = IPayPassPreProcInterInfoInterface.Stub.asInterface(queryBinder(7));
    }

    /**
     * Returns the bytes produced by the remote implementation; nothing is built locally, unlike
     * PID.toByteArray.
     */
    public byte[] toByteArray() throws RemoteException{
        return mIPayPassPreProcInterInfo.toByteArray();
    }

    /**
     * Passes the array to the remote side and returns its int status code unchanged.
     */
    public int parseByteArray(byte[] data) throws RemoteException{
        return mIPayPassPreProcInterInfo.parseByteArray(data);
    }

    /**
     * Each getter returns the remote field's bytes as delivered over IPC.
     */
    public byte[] getAucAID() throws RemoteException{
        return mIPayPassPreProcInterInfo.getAucAID();
    }

    /**
     * Each setter sends the bytes to the remote side and returns its int status; no length or
     * content checks are made here.
     */
    public int setAucAID(byte[] aucAID) throws RemoteException{
        return mIPayPassPreProcInterInfo.setAucAID(aucAID);
    }

    public byte[] getUcAidLen() throws RemoteException{
        return mIPayPassPreProcInterInfo.getUcAidLen();
    }

    public int setUcAidLen(byte[] ucAidLen) throws RemoteException{
        return mIPayPassPreProcInterInfo.setUcAidLen(ucAidLen);
    }

    public byte[] getUcZeroAmtFlg() throws RemoteException{
        return mIPayPassPreProcInterInfo.getUcZeroAmtFlg();
    }

    public int setUcZeroAmtFlg(byte[] ucZeroAmtFlg) throws RemoteException{
        return mIPayPassPreProcInterInfo.setUcZeroAmtFlg(ucZeroAmtFlg);
    }

    public byte[] getUcStatusCheckFlg() throws RemoteException{
        return mIPayPassPreProcInterInfo.getUcStatusCheckFlg();
    }

    public int setUcStatusCheckFlg(byte[] ucStatusCheckFlg) throws RemoteException{
        return mIPayPassPreProcInterInfo.setUcStatusCheckFlg(ucStatusCheckFlg);
    }

    public byte[] getAucReaderTTQ() throws RemoteException{
        return mIPayPassPreProcInterInfo.getAucReaderTTQ();
    }

    public int setAucReaderTTQ(byte[] aucReaderTTQ) throws RemoteException{
        return mIPayPassPreProcInterInfo.setAucReaderTTQ(aucReaderTTQ);
    }

    public byte[] getUcCLAppNotAllowed() throws RemoteException{
        return mIPayPassPreProcInterInfo.getUcCLAppNotAllowed();
    }

    public int setUcCLAppNotAllowed(byte[] ucCLAppNotAllowed) throws RemoteException{
        return mIPayPassPreProcInterInfo.setUcCLAppNotAllowed(ucCLAppNotAllowed);
    }

    public byte[] getUcTermFLmtExceed() throws RemoteException{
        return mIPayPassPreProcInterInfo.getUcTermFLmtExceed();
    }

    public int setUcTermFLmtExceed(byte[] ucTermFLmtExceed) throws RemoteException{
        return mIPayPassPreProcInterInfo.setUcTermFLmtExceed(ucTermFLmtExceed);
    }

    public byte[] getUcRdCLTxnLmtExceed() throws RemoteException{
        return mIPayPassPreProcInterInfo.getUcRdCLTxnLmtExceed();
    }

    public int setUcRdCLTxnLmtExceed(byte[] ucRdCLTxnLmtExceed) throws RemoteException{
        return mIPayPassPreProcInterInfo.setUcRdCLTxnLmtExceed(ucRdCLTxnLmtExceed);
    }

    public byte[] getUcRdCVMLmtExceed() throws RemoteException{
        return mIPayPassPreProcInterInfo.getUcRdCVMLmtExceed();
    }

    public int setUcRdCVMLmtExceed(byte[] ucRdCVMLmtExceed) throws RemoteException{
        return mIPayPassPreProcInterInfo.setUcRdCVMLmtExceed(ucRdCVMLmtExceed);
    }

    public byte[] getUcRdCLFLmtExceed() throws RemoteException{
        return mIPayPassPreProcInterInfo.getUcRdCLFLmtExceed();
    }

    public int setUcRdCLFLmtExceed(byte[] ucRdCLFLmtExceed) throws RemoteException{
        return mIPayPassPreProcInterInfo.setUcRdCLFLmtExceed(ucRdCLFLmtExceed);
    }

    public byte[] getUcTermFLmtFlg() throws RemoteException{
        return mIPayPassPreProcInterInfo.getUcTermFLmtFlg();
    }

    public int setUcTermFLmtFlg(byte[] ucTermFLmtFlg) throws RemoteException{
        return mIPayPassPreProcInterInfo.setUcTermFLmtFlg(ucTermFLmtFlg);
    }

    public byte[] getAucTermFLmt() throws RemoteException{
        return mIPayPassPreProcInterInfo.getAucTermFLmt();
    }

    public int setAucTermFLmt(byte[] aucTermFLmt) throws RemoteException{
        return mIPayPassPreProcInterInfo.setAucTermFLmt(aucTermFLmt);
    }

    public byte[] getAucRFU() throws RemoteException{
        return mIPayPassPreProcInterInfo.getAucRFU();
    }

    public int setAucRFU(byte[] aucRFU) throws RemoteException{
        return mIPayPassPreProcInterInfo.setAucRFU(aucRFU);
    }

    /**
     * Returns a text rendering produced entirely by the remote implementation.
     */
    public String print() throws RemoteException{
        return mIPayPassPreProcInterInfo.print();
    }
}
