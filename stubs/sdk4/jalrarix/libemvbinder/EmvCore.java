/*
 * Stand-in for the GPOS700 EMV kernel service (device boundary, not the real SDK). It keeps
 * the tags, AIDs, keys and settings it is given; a contactless transaction finds no card (no EMV
 * kernel runs here), so each step after transInit answers a non-zero code.
 */
package sdk4.jalrarix.libemvbinder;

import android.content.Context;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jalrarix.sdk4.emv.ICallbackListener;

public class EmvCore {

    private static final int SEM_CARTAO = -1;

    private final Map<Integer, byte[]> tags = new ConcurrentHashMap<>();
    private final List<byte[]> aids = new ArrayList<>();
    private final List<byte[]> capks = new ArrayList<>();
    private byte[] termConfig = new byte[0];

    public EmvCore(Context context) {
    }

    private static int copia(byte[] origem, byte[] destino, int[] tamanho) {
        int n = Math.min(origem.length, destino.length);
        System.arraycopy(origem, 0, destino, 0, n);
        tamanho[0] = n;
        return 0;
    }

    public int getTLV(int tag, byte[] value, int[] length) throws RemoteException {
        byte[] atual = tags.get(tag);
        if (atual == null) {
            length[0] = 0;
            return SEM_CARTAO;
        }
        return copia(atual, value, length);
    }

    public int setTLV(int tag, byte[] value) throws RemoteException {
        tags.put(tag, value.clone());
        return 0;
    }

    public int getCoreTLVMessage(byte[] out, int[] length) throws RemoteException {
        length[0] = 0;
        return SEM_CARTAO;
    }

    public int delAllAID() throws RemoteException {
        aids.clear();
        return 0;
    }

    public int delAllCAPK() throws RemoteException {
        capks.clear();
        return 0;
    }

    public int delAllPID() throws RemoteException {
        return 0;
    }

    public int delExceptPANAll() throws RemoteException {
        return 0;
    }

    public int delIPKRevokeAll() throws RemoteException {
        return 0;
    }

    public int addAID_MC(byte[] aid, byte[] mcData) throws RemoteException {
        aids.add(aid.clone());
        return 0;
    }

    public int getParam(byte[] out, int[] length) throws RemoteException {
        return copia(termConfig, out, length);
    }

    public int addCAPK(byte[] capk) throws RemoteException {
        capks.add(capk.clone());
        return 0;
    }

    public int addIPKRevoke(byte[] rid, int index, byte[] certSn) throws RemoteException {
        return 0;
    }

    public int addExceptPAN(byte[] pan, int length, int sequence) throws RemoteException {
        return 0;
    }

    public int setTermConfig(byte[] config) throws RemoteException {
        termConfig = config.clone();
        return 0;
    }

    public int addPID(byte[] pid, int length) throws RemoteException {
        return 0;
    }

    public int transInit() throws RemoteException {
        return 0;
    }

    public int preProcessForContactless(ICallbackListener callback) throws RemoteException {
        return SEM_CARTAO;
    }

    public int appSel(int mode, int type, ICallbackListener callback) throws RemoteException {
        return SEM_CARTAO;
    }

    public int readAppData(ICallbackListener callback) throws RemoteException {
        return SEM_CARTAO;
    }

    public int cardAuth() throws RemoteException {
        return SEM_CARTAO;
    }

    public int procContactlessTrans(ICallbackListener callback) throws RemoteException {
        return SEM_CARTAO;
    }

    public int getOutCome(byte[] out, int[] length) throws RemoteException {
        length[0] = 0;
        return SEM_CARTAO;
    }
}
