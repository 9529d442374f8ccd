package br.com.alvonia.gedi;

import br.com.alvonia.gedi.enums.GEDI_KMS_e_EncMode;
import br.com.alvonia.gedi.enums.GEDI_KMS_e_KEYPURPOSE;
import br.com.alvonia.gedi.enums.GEDI_KMS_e_KEYTYPE;
import br.com.alvonia.gedi.enums.GEDI_KMS_e_OP;
import br.com.alvonia.gedi.enums.GEDI_e_Ret;
import br.com.alvonia.gedi.exceptions.GediException;
import br.com.alvonia.gedi.interfaces.IKMS;
import br.com.alvonia.gedi.structs.GEDI_KMS_st_Control;
import br.com.alvonia.gedi.structs.GEDI_KMS_st_Data;
import br.com.alvonia.gedi.structs.GEDI_KMS_st_SaveKey;

/**
 * Key management of the pinpad, with the int-coded calls of the native library mapped onto IKMS
 * and the PIN capture steps a device implements.
 */
public abstract class PinpadDevice implements IKMS {

    private static final int TIMEOUT = 60000;

    public abstract int startPinCapture(int uiGlobalTimeout, int uiEventTimeout, int uiMinPINLen, int uiMaxPINLen,
                                        boolean boNullPIN, GEDI_KMS_st_Control.Callbacks cb, boolean retrieveClearPin,
                                        byte[] pstPIN, int[] puiPINLen);

    public abstract int captureDukptPin(int keyType, int keyIndex, byte[] dukptKey, int pblockType, String pan,
                                        byte[] pinBlockOut, byte[] dukptKsnOut);

    public abstract void reset() throws GediException;

    public abstract void saveKey(GEDI_KMS_st_SaveKey pstSaveKey) throws GediException;

    /**
     * ttp asks for the clear PIN in pin and pinLen; otherwise the PIN is kept for getPINBlock.
     */
    public int capturePIN(int entryMode, int desKeyIndex, int minLen, int maxLen, boolean blocking,
                          GEDI_KMS_st_Control.Callbacks cb, boolean ttp, byte[] pin, int[] pinLen) {
        return startPinCapture(TIMEOUT, TIMEOUT, minLen, maxLen, !blocking, cb, ttp, pin, pinLen);
    }

    public int getDukptKsn(int algorithm, int keyType, int keyIndex, byte[] ksn) {
        try {
            byte[] result = DUKPTKSNGet(GEDI_KMS_e_KEYTYPE.valueOf(keyType), GEDI_KMS_e_KEYPURPOSE.PIN, keyIndex);
            System.arraycopy(result, 0, ksn, 0, result.length);
            return 0;
        } catch (GediException e) {
            return e.getErrorCode().getValue();
        } catch (IllegalArgumentException e) {
            return GEDI_e_Ret.INVALID_PARAMETER.getValue();
        }
    }

    public int encryptData(int encryptMode, int encryptAlgorithm, int keyType, int keyIndex, byte[] keyData, byte[] iv,
                           byte[] data, byte[] encrypted, int[] encryptedLen, byte[] checkValue) {
        try {
            GEDI_KMS_st_Data st = new GEDI_KMS_st_Data();
            st.eMode = GEDI_KMS_e_EncMode.valueOf(encryptMode);
            st.eOperation = GEDI_KMS_e_OP.valueOf(encryptAlgorithm);
            st.eKeyType = GEDI_KMS_e_KEYTYPE.valueOf(keyType);
            st.uiKeyIndex = keyIndex;
            st.abSK = keyData;
            st.abICV = iv;
            st.abInput = data;
            byte[] result = EncryptData(st).abOutput;
            System.arraycopy(result, 0, encrypted, 0, result.length);
            encryptedLen[0] = result.length;
            return 0;
        } catch (GediException e) {
            return e.getErrorCode().getValue();
        } catch (IllegalArgumentException e) {
            return GEDI_e_Ret.INVALID_PARAMETER.getValue();
        }
    }

    public int getPINBlock(int keyType, int keyIndex, byte[] field1, int field2, String pan, byte[] pDstData, byte[] dukptKsn) {
        return captureDukptPin(keyType, keyIndex, field1, field2, pan, pDstData, dukptKsn);
    }

    public int keyPresenceTest(int keyType, int keyIndex, int encryptedLen) {
        try {
            return KeyPresenceTest(GEDI_KMS_e_KEYTYPE.valueOf(keyType), GEDI_KMS_e_KEYPURPOSE.PIN, keyIndex)
                    ? 0 : GEDI_e_Ret.KMS_INVALID_KEY.getValue();
        } catch (GediException e) {
            return e.getErrorCode().getValue();
        } catch (IllegalArgumentException e) {
            return GEDI_e_Ret.INVALID_PARAMETER.getValue();
        }
    }

    public int savePlainKey(int keyType, int keyIndex, int keyVersion, byte[] key, byte[] checkValue) {
        try {
            GEDI_KMS_st_SaveKey st = new GEDI_KMS_st_SaveKey();
            st.eKeyType = GEDI_KMS_e_KEYTYPE.valueOf(keyType);
            st.eKeyPurpose = GEDI_KMS_e_KEYPURPOSE.PIN;
            st.uiKeyIndex = keyIndex;
            st.abKey = key;
            saveKey(st);
            return 0;
        } catch (GediException e) {
            return e.getErrorCode().getValue();
        } catch (IllegalArgumentException e) {
            return GEDI_e_Ret.INVALID_PARAMETER.getValue();
        }
    }
}
