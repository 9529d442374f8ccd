package br.com.alvonia.gedi;

import br.com.alvonia.gedi.exceptions.GediException;
import br.com.alvonia.gedi.interfaces.ICL;
import br.com.alvonia.gedi.structs.GEDI_CL_st_ResetEMVInfo;

/**
 * Contactless reader, with the int-coded calls of the native library mapped onto ICL.
 */
public abstract class GediClBase implements ICL {

    /**
     * Copies the ATR into byteATR and its length into byteATRLen[0].
     */
    public int resetEMV(byte[] byteATR, int[] byteATRLen) {
        try {
            GEDI_CL_st_ResetEMVInfo info = ResetEMV();
            System.arraycopy(info.abATR, 0, byteATR, 0, info.abATR.length);
            byteATRLen[0] = info.abATR.length;
            return 0;
        } catch (GediException e) {
            return e.getErrorCode().getValue();
        }
    }

    public int sendAPDU(byte[] command, int commandLen, byte[] response, int[] responseLen) {
        try {
            byte[] apdu = new byte[commandLen];
            System.arraycopy(command, 0, apdu, 0, commandLen);
            byte[] result = SendAPDU(apdu);
            System.arraycopy(result, 0, response, 0, result.length);
            responseLen[0] = result.length;
            return 0;
        } catch (GediException e) {
            return e.getErrorCode().getValue();
        }
    }
}
