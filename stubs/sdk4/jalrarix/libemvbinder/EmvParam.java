/*
 * Stand-in for the GPOS700 EMV service's terminal parameters (device boundary, not the real
 * SDK): it keeps the bytes it parses.
 */
package sdk4.jalrarix.libemvbinder;

import android.content.Context;
import android.os.RemoteException;

public class EmvParam {

    private byte[] dados = new byte[0];

    public EmvParam(Context context) {
    }

    public int parseByteArray(byte[] data) throws RemoteException {
        dados = data.clone();
        return 0;
    }
}
