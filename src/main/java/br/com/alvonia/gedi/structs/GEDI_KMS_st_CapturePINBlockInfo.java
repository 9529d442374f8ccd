package br.com.alvonia.gedi.structs;

import java.util.List;

/**
 * The request and result of a PIN block capture.
 */
public class GEDI_KMS_st_CapturePINBlockInfo {
    public GEDI_KMS_st_Control pstControl;
    public GEDI_KMS_st_Data pstData;
    public List<GEDI_KMS_st_PINBlock> astPINBlock;

    public GEDI_KMS_st_CapturePINBlockInfo(GEDI_KMS_st_Control pstControl, GEDI_KMS_st_Data pstData, List<GEDI_KMS_st_PINBlock> astPINBlock) {
        this.pstControl = pstControl;
        this.pstData = pstData;
        this.astPINBlock = astPINBlock;
    }
}
