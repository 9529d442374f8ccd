/*
 * Stand-in for the GPOS700 print service (device boundary, not the real SDK): it keeps each
 * image printed between printInit and printFinish, and impressos() gives what was printed.
 */
package jalrarix.sdk4.libbasebinder;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Printer {

    public enum Align {LEFT, CENTER, RIGHT}

    public enum BarcodeType {CODE_128, QR_CODE}

    public enum BarcodeWidth {SMALL, MEDIUM, LARGE}

    private static final List<Bitmap> impressos = Collections.synchronizedList(new ArrayList<Bitmap>());
    private static final List<Bitmap> pagina = new ArrayList<>();

    public Printer(Context context) {
    }

    /** Every image printed so far, oldest first. */
    public static List<Bitmap> impressos() {
        return new ArrayList<>(impressos);
    }

    public int printInit() throws RemoteException {
        synchronized (pagina) {
            pagina.clear();
        }
        return 0;
    }

    public int printImageBase(Bitmap bitmap, int timeoutSeconds, int ditherMode, Align align, int gaussBlurAndDpi) throws RemoteException {
        if (bitmap == null) return -1;
        synchronized (pagina) {
            pagina.add(bitmap);
        }
        return 0;
    }

    public int printFinish() throws RemoteException {
        synchronized (pagina) {
            impressos.addAll(pagina);
            pagina.clear();
        }
        return 0;
    }

    public int printPaper_trade(int mode, int lines) throws RemoteException {
        return 0;
    }

    public int printPDF417(String text, int columns, int timeout, Align align) throws RemoteException {
        // No PDF417 code is printed here; this always answers -1.
        return -1;
    }

    public int printBarCodeBase(String text, BarcodeType type, BarcodeWidth width, int height, int timeout) throws RemoteException {
        // No barcode or QR code is printed here either; this always answers -1.
        return -1;
    }

    public int getPrinterStatus(int[] status) throws RemoteException {
        status[0] = 0;
        return 0;
    }

    public int Get_ClearPrinterMileage(int clear, byte[] value) throws RemoteException {
        return 0;
    }

    public int clearPrintDataCache() throws RemoteException {
        synchronized (pagina) {
            pagina.clear();
        }
        return 0;
    }
}
