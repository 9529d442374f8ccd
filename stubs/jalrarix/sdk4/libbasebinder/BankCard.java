/*
 * Stand-in for the GPOS700 card reader service (device boundary, not the real SDK). It plays a
 * reader that opens at once: a contactless card that a test or the start presents with
 * apresentaCartao(uid) is found by readCard; with no card readCard answers a non-zero code after
 * a short wait. It reads no chip card.
 */
package jalrarix.sdk4.libbasebinder;

import android.content.Context;
import android.os.RemoteException;

public class BankCard {

    /** Status byte of a Mifare 1K card, as readCard reports it. */
    public static final byte M1_S50 = 55;
    private static final int SEM_CARTAO = -1;
    private static final long ESPERA_MS = 100;

    private static volatile byte[] uid;

    public BankCard(Context context) {
    }

    /** The contactless card on the reader from now on; null takes it away. */
    public static void apresentaCartao(byte[] uidDoCartao) {
        uid = uidDoCartao;
    }

    public int openCloseCardReader(int reader, int open) throws RemoteException {
        return 0;
    }

    public int readCard(byte mode, int cardTypes, int timeoutSeconds, byte[] status, int[] statusLength, String tag) throws RemoteException {
        if (uid == null) {
            try {
                Thread.sleep(Math.min(ESPERA_MS, timeoutSeconds * 1000L));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return SEM_CARTAO;
        }
        status[0] = M1_S50;
        statusLength[0] = 1;
        return 0;
    }

    public int getCardSNFunction(byte[] serial, int[] length) throws RemoteException {
        byte[] atual = uid;
        if (atual == null) return SEM_CARTAO;
        System.arraycopy(atual, 0, serial, 0, atual.length);
        length[0] = atual.length;
        return 0;
    }

    /** ATQA at bytes 5 and 6, SAK at byte 9, as a Mifare 1K answers. */
    public int readContactlessInfo(byte[] info, int[] length) throws RemoteException {
        if (uid == null) return SEM_CARTAO;
        byte[] resposta = {0, 0, 0, 0, 0, 0x00, 0x04, 0, 0, 0x08};
        System.arraycopy(resposta, 0, info, 0, resposta.length);
        length[0] = resposta.length;
        return 0;
    }

    public int cardReaderDetact(int slot, int mode, int timeout, byte[] atr, int[] length, String tag) throws RemoteException {
        return SEM_CARTAO;
    }

    public int iccDetect() throws RemoteException {
        return SEM_CARTAO;
    }

    public int sendAPDU(int slot, byte[] in, int inLength, byte[] out, int[] outLength) throws RemoteException {
        return SEM_CARTAO;
    }

    public int breakOffCommand() throws RemoteException {
        return 0;
    }

    public int M0GetSignData(int encrypt, byte[] data, int[] length) throws RemoteException {
        return SEM_CARTAO;
    }

    public int M0CardKeyAuth(byte[] data, int length, byte[] serial, int[] outLength) throws RemoteException {
        return SEM_CARTAO;
    }

    public int NFCTagReadBlock(int type, byte[] data, int[] length) throws RemoteException {
        return SEM_CARTAO;
    }

    public int NFCTagWriteBlock(int type, byte[] data) throws RemoteException {
        return SEM_CARTAO;
    }

    public int m1CardReadBlockData(int block, byte[] key, int[] length) throws RemoteException {
        return SEM_CARTAO;
    }
}
