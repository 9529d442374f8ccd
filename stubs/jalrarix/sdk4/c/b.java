/*
 * Stand-in for the GPOS700 key manager service (device boundary, not the real SDK): keys it is
 * given are kept by name, and a query tells whether a name holds a key. It does no ciphering.
 */
package jalrarix.sdk4.c;

import android.content.Context;
import android.os.RemoteException;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class b {

    private static final int SEM_CHAVE = -1;
    private static final Map<String, byte[]> chaves = new ConcurrentHashMap<>();

    public b(Context context) {
    }

    /** loadKeyByIndex: 0 when the name holds a key. */
    public int a(String name, int index) throws RemoteException {
        return chaves.containsKey(name) ? 0 : SEM_CHAVE;
    }

    /** keyCrypt / KCV: not done here. */
    public int a(String name, int index, int mode, byte[] out, int[] outLength) throws RemoteException {
        return SEM_CHAVE;
    }

    /** KSN of a DUKPT key: not kept here. */
    public int a(String name, byte[] ksn, int[] length) throws RemoteException {
        return SEM_CHAVE;
    }

    /** Inject an initial KSN into a stored key. */
    public int a(String name, int length, byte[] ksn) throws RemoteException {
        return chaves.containsKey(name) ? 0 : SEM_CHAVE;
    }

    /** Key status: 0 when any key is stored. */
    public int a() throws RemoteException {
        return chaves.isEmpty() ? SEM_CHAVE : 0;
    }

    public int a(int keyType, int algorithm, int encryptKeyType, byte[] cert, byte[] key, boolean check, int checkLength, byte[] checkValue, String name, int factoryAlgorithm) throws RemoteException {
        if (key == null) return SEM_CHAVE;
        chaves.put(name, key.clone());
        return 0;
    }

    /** queryKey */
    public int b(String name) throws RemoteException {
        return chaves.containsKey(name) ? 0 : SEM_CHAVE;
    }

    public int b(int keyType, int algorithm, int encryptKeyType, byte[] cert, byte[] key, boolean check, int checkLength, byte[] checkValue, String name, int factoryAlgorithm) throws RemoteException {
        return a(keyType, algorithm, encryptKeyType, cert, key, check, checkLength, checkValue, name, factoryAlgorithm);
    }
}
