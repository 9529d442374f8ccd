package br.com.alvonia.gedi.structs;

import br.com.alvonia.gedi.enums.GEDI_SMART_e_Type;

/**
 * The ATR and protocol of a chip card after reset.
 */
public class GEDI_SMART_st_ResetInfo {
    public GEDI_SMART_e_Type peCardType;
    public byte[] abATR;
}
