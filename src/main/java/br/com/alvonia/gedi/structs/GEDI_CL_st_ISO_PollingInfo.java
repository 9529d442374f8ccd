package br.com.alvonia.gedi.structs;

import br.com.alvonia.gedi.enums.GEDI_CL_e_ISO_Type;

/**
 * What a contactless poll found: ATQA, SAK, UID and the ISO type.
 */
public class GEDI_CL_st_ISO_PollingInfo {
    public byte[] abATQA;
    public byte bSAK;
    public byte[] abUID;
    public GEDI_CL_e_ISO_Type peType;
}
