/*
 * Same forwarding pattern as CAPK, but over an ICAPKRevokeInterface fetched with queryBinder(2)
 * after the inherited getInstance call with the context. Each method passes its argument to the
 * remote object and returns its result unchanged, and RemoteException propagates to the caller.
 */
package sdk4.jalrarix.libemvbinder;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import jalrarix.sdk4.emv.ICAPKRevokeInterface;

public class CAPKRevoke extends EmvBinder{
    ICAPKRevokeInterface mICAPKRevokeInterface;
    public CAPKRevoke(Context context){
        IBinder binder;
        getInstance(context);
        // Passes 2 where CAPK passes 1, and the binder it gets is wrapped as ICAPKRevokeInterface,
        // so the index and the interface type must stay paired.
        binder = queryBinder(2);
        mICAPKRevokeInterface = ICAPKRevokeInterface.Stub.asInterface(binder);
    }

    public byte[] toByteArray()
            throws RemoteException{
        return mICAPKRevokeInterface.toByteArray();
    }
    /**
     * Hands the raw bytes to the remote object and returns its int result without checking it
     * locally.
     */
    public int parseByteArray(byte[] data)
            throws RemoteException{
        return mICAPKRevokeInterface.parseByteArray(data);
    }

    public String getRID()
            throws RemoteException{
        return mICAPKRevokeInterface.getRID();
    }
    public int setRID(String value)
            throws RemoteException{
        return mICAPKRevokeInterface.setRID(value);
    }
    public String getCAPKI()
            throws RemoteException{
        return mICAPKRevokeInterface.getCAPKI();
    }
    public int setCAPKI(String value)
            throws RemoteException{
        return mICAPKRevokeInterface.setCAPKI(value);
    }
    public String getCERTSerial()
            throws RemoteException{
        return mICAPKRevokeInterface.getCERTSerial();
    }
    public int setCERTSerial(String value)
            throws RemoteException{
        return mICAPKRevokeInterface.setCERTSerial(value);
    }
    public String print()
            throws RemoteException{
        return mICAPKRevokeInterface.print();
    }
}
