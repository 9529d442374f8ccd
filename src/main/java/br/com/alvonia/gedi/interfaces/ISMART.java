package br.com.alvonia.gedi.interfaces;

import br.com.alvonia.gedi.enums.GEDI_SMART_e_Slot;
import br.com.alvonia.gedi.enums.GEDI_SMART_e_Status;
import br.com.alvonia.gedi.enums.GEDI_SMART_e_Voltage;
import br.com.alvonia.gedi.exceptions.GediException;
import br.com.alvonia.gedi.structs.GEDI_SMART_st_ResetInfo;

/**
 * Chip card reader.
 */
public interface ISMART {
    void PowerOff(GEDI_SMART_e_Slot pSlot) throws GediException;

    GEDI_SMART_st_ResetInfo ResetEMV(GEDI_SMART_e_Slot pSlot, GEDI_SMART_e_Voltage eVoltage) throws GediException;

    byte[] SendAPDU(GEDI_SMART_e_Slot pSlot, byte[] inbuf) throws GediException;

    GEDI_SMART_e_Status Status(GEDI_SMART_e_Slot pSlot) throws GediException;

    GEDI_SMART_st_ResetInfo WarmResetEMV(GEDI_SMART_e_Slot pSlot, GEDI_SMART_e_Voltage eVoltage) throws GediException;
}
