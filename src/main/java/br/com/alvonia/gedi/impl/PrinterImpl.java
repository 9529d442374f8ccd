package br.com.alvonia.gedi.impl;

import android.graphics.Bitmap;
import android.os.RemoteException;

import br.com.alvonia.gedi.enums.GEDI_e_Ret;
import br.com.alvonia.gedi.exceptions.GediException;
import br.com.alvonia.gedi.interfaces.IPRNTR;
import jalrarix.sdk4.libbasebinder.Printer;

/**
 * The thermal printer through the device's print service.
 */
class PrinterImpl implements IPRNTR {

    private static final int TIMEOUT_SECONDS = 30;
    private final WposBridge sdk;

    PrinterImpl(WposBridge sdk) {
        this.sdk = sdk;
    }

    private static void confere(String etapa, int ret) throws GediException {
        if (ret != 0) throw new GediException(GEDI_e_Ret.SYS_ERROR, "[" + etapa + "] ret=" + ret);
    }

    @Override
    public void Init() throws GediException {
        try {
            confere("printInit", sdk.printInit());
        } catch (RemoteException e) {
            throw new GediException(GEDI_e_Ret.SYS_ERROR, "[Init] Error.", e);
        }
    }

    @Override
    public void DrawPicture(Bitmap bitmap) throws GediException {
        try {
            confere("printImage", sdk.printImage(bitmap, TIMEOUT_SECONDS, 0, Printer.Align.LEFT, 0));
        } catch (RemoteException e) {
            throw new GediException(GEDI_e_Ret.SYS_ERROR, "[DrawPicture] Error.", e);
        }
    }

    @Override
    public void Output() throws GediException {
        try {
            confere("printFinish", sdk.printFinish());
        } catch (RemoteException e) {
            throw new GediException(GEDI_e_Ret.SYS_ERROR, "[Output] Error.", e);
        }
    }
}
