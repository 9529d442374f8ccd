package br.com.alvonia.gedi.structs;

/**
 * The ATR of a contactless EMV card.
 */
public class GEDI_CL_st_ResetEMVInfo {
    public byte[] abATR;
}
