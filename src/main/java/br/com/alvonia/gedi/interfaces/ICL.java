package br.com.alvonia.gedi.interfaces;

import br.com.alvonia.gedi.exceptions.GediException;
import br.com.alvonia.gedi.structs.GEDI_CL_st_ISO_PollingInfo;
import br.com.alvonia.gedi.structs.GEDI_CL_st_MF_Key;
import br.com.alvonia.gedi.structs.GEDI_CL_st_ResetEMVInfo;

/**
 * Contactless reader.
 */
public interface ICL {
    void PowerOn() throws GediException;

    void PowerOff() throws GediException;

    GEDI_CL_st_ISO_PollingInfo ISO_Polling(int timeoutMilliseconds) throws GediException;

    void MF_Authentication(int aMode, GEDI_CL_st_MF_Key apKeyTag, byte[] apUID) throws GediException;

    byte[] MF_BlockRead(int aBlockIndex) throws GediException;

    void MF_BlockWrite(int aBlockIndex, byte[] apData) throws GediException;

    byte[] MF_SignatureGet(int aMode) throws GediException;

    GEDI_CL_st_ResetEMVInfo ResetEMV() throws GediException;

    byte[] SendAPDU(byte[] abSBuf) throws GediException;

    int readCardInfo(byte[] apStrMaskInfo, int[] aHandle);
}
