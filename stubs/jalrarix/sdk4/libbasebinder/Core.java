/*
 * Stand-in for the GPOS700 base service (device boundary, not the real SDK): LEDs and buzzer
 * answer at once, random numbers come from SecureRandom, and it has no PIN entry or key store,
 * so those calls fail.
 */
package jalrarix.sdk4.libbasebinder;

import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;
import android.widget.Button;

import java.security.SecureRandom;

import jalrarix.sdk4.a.c;

public class Core {

    private static final int SEM_SUPORTE = -1;

    public Core(Context context) {
    }

    public int led(int led1, int led2, int led3, int led4, int mode) throws RemoteException {
        return 0;
    }

    public int buzzer() throws RemoteException {
        return 0;
    }

    public int genereateRandomNum(int length, byte[] out) throws RemoteException {
        byte[] random = new byte[length];
        new SecureRandom().nextBytes(random);
        System.arraycopy(random, 0, out, 0, length);
        return 0;
    }

    public int getDevicesVersion(byte[] out, int[] length) throws RemoteException {
        byte[] versao = "STANDIN-1.0".getBytes();
        System.arraycopy(versao, 0, out, 0, versao.length);
        length[0] = versao.length;
        return 0;
    }

    public int getDateTime(byte[] out) throws RemoteException {
        return SEM_SUPORTE;
    }

    public int startPinInput(int timeout, String keyName, int mode, int min, int max, int blockType, byte[] panBlock, int panLength, byte[] pan, c callback) throws RemoteException {
        return SEM_SUPORTE;
    }

    public int startPinInputForIPEK(int keyType, String title, int min, int max, int sut, int orderLevel, byte[] displayFormat, int timeout, byte[] limit, c callback) throws RemoteException {
        return SEM_SUPORTE;
    }

    public int dataEnDecryptEx(int style, int ecbCbc, String key, int mode, int vectorLength, byte[] vector, int dataLength, byte[] data, int pddType, byte[] out, int[] outLength) throws RemoteException {
        return SEM_SUPORTE;
    }

    public int dataEnDecryptForIPEK(int keyType, int mode, String ksn, int vectorLength, int vector, byte[] key, int pddType, byte[] data, int algorithm, byte[] out, int[] outLength) throws RemoteException {
        return SEM_SUPORTE;
    }

    public int generatePINPrepareData(byte[] out, Button b0, Button b1, Button b2, Button b3, Button b4, Button b5, Button b6, Button b7, Button b8, Button b9, Button clear, Button cancel, Button enter, Activity activity) {
        return SEM_SUPORTE;
    }
}
