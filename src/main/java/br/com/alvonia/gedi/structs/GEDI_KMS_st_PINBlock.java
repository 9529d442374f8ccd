package br.com.alvonia.gedi.structs;

import br.com.alvonia.gedi.enums.GEDI_KMS_e_BLOCKTYPE;

/**
 * One PIN block to build: its format, the card number and, after capture, the encrypted block.
 */
public class GEDI_KMS_st_PINBlock {
    public GEDI_KMS_e_BLOCKTYPE eBlockType;
    public String szPan;
    public byte[] abEncPINBlock;
}
