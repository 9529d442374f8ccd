package br.com.alvonia.gedi.structs;

import br.com.alvonia.gedi.enums.GEDI_KMS_e_EncMode;
import br.com.alvonia.gedi.enums.GEDI_KMS_e_KEYTYPE;
import br.com.alvonia.gedi.enums.GEDI_KMS_e_OP;

/**
 * Input and output of a KMS cipher operation.
 */
public class GEDI_KMS_st_Data {
    public GEDI_KMS_e_EncMode eMode;
    public GEDI_KMS_e_KEYTYPE eKeyType;
    public GEDI_KMS_e_OP eOperation;
    public int uiKeyIndex;
    public byte[] abSK;
    public byte[] abKSN;
    public byte[] abICV;
    public byte[] abInput;
    public byte[] abOutput;
}
