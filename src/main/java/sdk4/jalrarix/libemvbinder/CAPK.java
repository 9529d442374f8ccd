/*
 * Client-side wrapper that reaches a remote object through getter and setter pairs, each
 * forwarding straight to an ICAPKInterface obtained in the constructor. Construction calls the
 * inherited getInstance with the context and then queryBinder(1), and wraps the returned binder
 * with Stub.asInterface. Every later call goes through that one reference. Setters return the
 * remote side's int result unchanged, and every method lets RemoteException propagate to the
 * caller.
 */
package sdk4.jalrarix.libemvbinder;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import jalrarix.sdk4.emv.ICAPKInterface;

public class CAPK extends EmvBinder{
    /**
     * Package-private and not final, so other classes in this package can read or replace the
     * wrapped interface.
     */
    ICAPKInterface mICAPKInterface;
    public CAPK(Context Context){
        IBinder binder;
        // The inherited setup call comes first and its return value is not kept; queryBinder(1)
        // then supplies the binder this class wraps.
        getInstance(Context);
        binder = queryBinder(1);
        mICAPKInterface = ICAPKInterface.Stub.asInterface(binder);
    }

    /**
     * Gets the whole object from the remote side as one byte array, with no local copy or caching.
     */
    public byte[] toByteArray()
            throws RemoteException{
        return mICAPKInterface.toByteArray();
    }
    /**
     * Sends the array to the remote object and returns its int result as is; no check of length or
     * content happens here.
     */
    public int parseByteArray(byte[] data)
            throws RemoteException{
        return mICAPKInterface.parseByteArray(data);
    }

    public String getRID()
            throws RemoteException{
        return mICAPKInterface.getRID();
    }
    public int setRID(String value)
            throws RemoteException{
        return mICAPKInterface.setRID(value);
    }
    public String getKeyID()
            throws RemoteException{
        return mICAPKInterface.getKeyID();
    }
    public int setKeyID(String value)
            throws RemoteException{
        return mICAPKInterface.setKeyID(value);
    }
    public String getHashInd()
            throws RemoteException{
        return mICAPKInterface.getHashInd();
    }
    public int setHashInd(String value)
            throws RemoteException{
        return mICAPKInterface.setHashInd(value);
    }
    public String getArithInd()
            throws RemoteException{
        return mICAPKInterface.getArithInd();
    }
    public int setArithInd(String value)
            throws RemoteException{
        return mICAPKInterface.setArithInd(value);
    }
    /**
     * Modulus and exponent lengths are read-only here, because no setter exists for either length.
     */
    public int getModulLen()
            throws RemoteException{
        return mICAPKInterface.getModulLen();
    }
    public String getModul()
            throws RemoteException{
        return mICAPKInterface.getModul();
    }
    public int setModul(String value)
            throws RemoteException{
        return mICAPKInterface.setModul(value);
    }
    public int getExponentLen()
            throws RemoteException{
        return mICAPKInterface.getExponentLen();
    }
    public String getExponent()
            throws RemoteException{
        return mICAPKInterface.getExponent();
    }
    public int setExponent(String value)
            throws RemoteException{
        return mICAPKInterface.setExponent(value);
    }
    public String getExpDate()
            throws RemoteException{
        return mICAPKInterface.getExpDate();
    }
    public int setExpDate(String value)
            throws RemoteException{
        return mICAPKInterface.setExpDate(value);
    }
    public String getCheckSum()
            throws RemoteException{
        return mICAPKInterface.getCheckSum();
    }
    public int setCheckSum(String value)
            throws RemoteException{
        return mICAPKInterface.setCheckSum(value);
    }
    /**
     * Returns whatever String the remote print produces, unchanged.
     */
    public String print()
            throws RemoteException{
        return mICAPKInterface.print();
    }
}
