/*
 * Answers numbered callback commands from the EMV SDK by writing bytes into the caller's data_out
 * buffer and their count into nSize[0]. Command 2821 logs tag 0x84 read through Main.emv and
 * returns a fixed byte string. Command 2819 returns a zero result byte plus four bytes of the
 * amount from Main.input. Every other command only logs, and the method returns 0 in every case.
 */
package br.com.alvonia.epwp;

import android.os.RemoteException;
import android.util.Log;

import br.com.alvonia.epwp.util.ByteUtil;

import java.util.concurrent.CountDownLatch;

import jalrarix.sdk4.emv.ICallbackListener;

public class Callback extends ICallbackListener.Stub {

    private final String logTag = Callback.class.getName();

    private CountDownLatch latch = null;

    @Override
    public int emvCoreCallback(int command, byte[] data_in, byte[] data_out, int[] nSize) throws RemoteException {
        Log.d(logTag, "emvCoreCallback。command==" + command);
        switch (command) {
            case 2821:
                {
                    byte[] cmd = new byte[20];
                    int[] len = new int[1];
                    int ret = Main.emv.getTLV(0x84, cmd, len);
                    Log.e(logTag, "TAG 0x84=" + ByteUtil.bytes2HexString(cmd, len[0]) + "; ret=" + ret);

                    byte[] dataKernal = ByteUtil.hexString2Bytes("0030300631363133303600");

                    System.arraycopy(dataKernal, 0, data_out, 0, dataKernal.length);
                    nSize[0] = dataKernal.length;
                }
                break;
            case 2823:
                break;
            case 2830:
                Log.d(logTag, "callback code==2830");
                break;
            case 2818:
                {
                    // data_in must hold at least one byte here.
                    byte bRet = data_in[0];
                    Log.i(logTag, String.format("Core.CALLBACK_PIN. Data0=%d.", bRet));
                }
                break;
            case 2819:
                {
                    // result byte followed by the amount as 4 bytes
                    long amount = Main.input.getAmount();
                    byte[] bAmount = ByteUtil.int2Bytes((int) amount);
                    // ret is fixed at 0, so the first output byte is always zero.
                    int ret = 0;
                    data_out[0] = (byte) ret;
                    System.arraycopy(bAmount, 0, data_out, 1, 4);
                    nSize[0] = 5;
                    Log.d(logTag, String.format("[Callback] cmd=0x%X; result=%s", command,
                            ByteUtil.bytes2HexString(data_out, nSize[0])));
                }
                break;
            default:
                break;
        }

        return 0;
    }
}
