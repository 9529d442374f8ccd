package br.com.alvonia.gedi;

import br.com.alvonia.gedi.enums.GEDI_SMART_e_Slot;
import br.com.alvonia.gedi.enums.GEDI_SMART_e_Voltage;
import br.com.alvonia.gedi.exceptions.GediException;
import br.com.alvonia.gedi.interfaces.ISMART;
import br.com.alvonia.gedi.structs.GEDI_SMART_st_ResetInfo;

/**
 * Chip card reader, with the int-coded calls of the native library mapped onto ISMART: card is
 * the slot number, status[0] the status code.
 */
public abstract class GediSmartBase implements ISMART {

    public int powerOff(int card) {
        try {
            PowerOff(GEDI_SMART_e_Slot.valueOf(card));
            return 0;
        } catch (GediException e) {
            return e.getErrorCode().getValue();
        }
    }

    public int resetEMV(int card, int timeout, byte[] atr, int[] atrLength, int[] mcuFlag) {
        try {
            return copia(ResetEMV(GEDI_SMART_e_Slot.valueOf(card), GEDI_SMART_e_Voltage.V_5), atr, atrLength);
        } catch (GediException e) {
            return e.getErrorCode().getValue();
        }
    }

    public int warmResetEMV(int card, int timeout, byte[] atr, int[] atrLength, int[] mcuFlag) {
        try {
            return copia(WarmResetEMV(GEDI_SMART_e_Slot.valueOf(card), GEDI_SMART_e_Voltage.V_5), atr, atrLength);
        } catch (GediException e) {
            return e.getErrorCode().getValue();
        }
    }

    private static int copia(GEDI_SMART_st_ResetInfo info, byte[] atr, int[] atrLength) {
        System.arraycopy(info.abATR, 0, atr, 0, info.abATR.length);
        atrLength[0] = info.abATR.length;
        return 0;
    }

    public int sendAPDU(int card, byte[] command, int commandLen, byte[] response, int[] responseLen) {
        try {
            byte[] apdu = new byte[commandLen];
            System.arraycopy(command, 0, apdu, 0, commandLen);
            byte[] result = SendAPDU(GEDI_SMART_e_Slot.valueOf(card), apdu);
            System.arraycopy(result, 0, response, 0, result.length);
            responseLen[0] = result.length;
            return 0;
        } catch (GediException e) {
            return e.getErrorCode().getValue();
        }
    }

    public int status(int card, int[] status) {
        try {
            status[0] = Status(GEDI_SMART_e_Slot.valueOf(card)).getValue();
            return 0;
        } catch (GediException e) {
            return e.getErrorCode().getValue();
        }
    }
}
