package br.com.alvonia.gedi.structs;

/**
 * A Mifare sector key.
 */
public class GEDI_CL_st_MF_Key {
    public byte[] abValue;
}
