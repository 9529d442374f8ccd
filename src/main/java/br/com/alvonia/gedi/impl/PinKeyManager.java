/*
 * Connects the pinpad device interface to a native key and PIN bridge. It builds key slot names
 * from type, purpose and index, stores keys, runs PIN entry, encrypts data, and reads KSNs and
 * check values. PIN entry is asynchronous: a native startPinInput call drives pinCallback with
 * prepare, update and quit commands. The callback fills encPinBuffer, pinLength and pinResult, and
 * the capture methods read these after the native call returns. startPinCapture stores entry
 * limits and the key listener in control, which captureDukptPin and the callback read later, so it
 * must run before those paths.
 */
package br.com.alvonia.gedi.impl;

import android.os.RemoteException;
import android.util.Log;

import br.com.alvonia.Logger;
import br.com.alvonia.gedi.KeypadData;
import br.com.alvonia.gedi.PinpadDevice;
import br.com.alvonia.gedi.enums.GEDI_CRYPT_e_Op;
import br.com.alvonia.gedi.enums.GEDI_KBD_e_Key;
import br.com.alvonia.gedi.enums.GEDI_KMS_e_BLOCKTYPE;
import br.com.alvonia.gedi.enums.GEDI_KMS_e_EncMode;
import br.com.alvonia.gedi.enums.GEDI_KMS_e_KEYPURPOSE;
import br.com.alvonia.gedi.enums.GEDI_KMS_e_KEYTYPE;
import br.com.alvonia.gedi.enums.GEDI_KMS_e_OP;
import br.com.alvonia.gedi.enums.GEDI_e_Ret;
import br.com.alvonia.gedi.exceptions.GediException;
import br.com.alvonia.gedi.structs.GEDI_KMS_st_CapturePINBlockInfo;
import br.com.alvonia.gedi.structs.GEDI_KMS_st_Control;
import br.com.alvonia.gedi.structs.GEDI_KMS_st_Data;
import br.com.alvonia.gedi.structs.GEDI_KMS_st_PINBlock;
import br.com.alvonia.gedi.structs.GEDI_KMS_st_SaveKey;

import java.util.List;
import java.util.Locale;

class PinKeyManager extends PinpadDevice {
    /**
     * Supplies the random bytes and the AES operations used to create and unwrap the clear PIN
     * working key.
     */
    private final RngImpl crypto;
    /**
     * Digit count from the last update command. The callback compares it with the new count to
     * choose ASTERISK or CLEAR events. Each capture start resets it to 0.
     */
    private int enteredDigits;
    /**
     * Outcome written by the quit command: 0 when an encrypted block arrived, 12214 on cancel,
     * 12215 on quit code -11 and 5 on timeout, otherwise KMS_ERROR. It is volatile so that a write
     * from the callback is visible to any thread that reads it.
     */
    private volatile int pinResult;
    /**
     * Number of valid bytes in encPinBuffer. It is set from in[3] on an encrypted quit and zeroed
     * by capturePinBlockData before each capture, so a capture with no delivered block copies
     * nothing.
     */
    private volatile int pinLength;
    /**
     * Receives the PIN block bytes that the callback copies from the quit command. It holds at
     * most 16 bytes.
     */
    private volatile byte[] encPinBuffer = new byte[16];
    /**
     * Entry limits, null-PIN flag and key listener. CapturePINBlock replaces the whole object,
     * while startPinCapture fills the existing one field by field.
     */
    private GEDI_KMS_st_Control control = new GEDI_KMS_st_Control();
    /**
     * Keypad layout, fetched again on every prepare command.
     */
    private volatile KeypadData keypadData;

    private WposBridge nativeApi;
    private KeyboardImpl keypad;
    private static final Logger log = Logger.getLogger(PinKeyManager.class.getName());
    /**
     * Fixed key decoded from hex. It wraps each random clear PIN working key and is written into
     * the "A0PCLEAR" slot by reset.
     */
    private static final byte[] defaultKey = HexUtil.fromHex("PIN_MASTER_KEY_HEX_PLACEHOLDER");

    PinKeyManager(WposBridge wb, KeyboardImpl kp, RngImpl rng) {
        nativeApi = wb;
        keypad = kp;
        crypto = rng;
    }

    /**
     * Translates the type code used in key names into the code the native calls expect: 0 gives 3,
     * 1 gives 0, 3 gives 4 and 4 gives 1. Type 2 and unknown values give -1.
     */
    private int mapKeyType(int keyType) {
        switch (keyType) {
            case 0:
                return 3;
            case 1:
                return 0;
            case 3:
                return 4;
            case 4:
                return 1;
            case 2:
            default:
                return -1;
        }
    }

    /**
     * Captures a PIN in clear. A fresh 16-byte working key is encrypted under defaultKey and
     * installed in the "A0PCLEAR" slot, entry runs against that slot, and the returned block is
     * decrypted locally with the same working key. It returns 0 and fills pinBuffer and
     * pinLenOut[0] on success, otherwise a non-zero status. pinBuffer must hold at least the
     * decoded digit count.
     */
    private int getClearPin(int timeout, int minLen, int maxLen, boolean nullPin, byte[] pinBuffer, int[] pinLenOut) {
        log.debug("[getClearPIN]");
        log.debug("[getClearPIN] timeout: {}", timeout);
        log.debug("[getClearPIN] minPINLen: {}", minLen);
        log.debug("[getClearPIN] maxPINLen: {}", maxLen);
        log.debug("[getClearPIN] nullPIN: {}", nullPin);
        log.debug("[getClearPIN] szPIN: {}", HexUtil.toHex(pinBuffer));
        log.debug("[getClearPIN] pinLen: {}", pinLenOut[0]);
        int ret = 0;
        try {
            int ufixed = 0;
            int panlen = 11;
            byte[] pblock = new byte[8];
            // Placeholder PAN of eleven '0' characters, matching panlen 11.
            byte[] pan = "00000000000".getBytes("UTF-8");
            int mode = nullPin ? 1 : 0;
            // Block format 4 is the default. The legacy image check below switches it to 0, which
            // also drops the second decryption pass.
            int blockFormat = 4;
            int keyLength = 8;
            int keyMode = 1;
            int keyAlgo = 3;
            byte[] svkiv = new byte[8];

            // A new random key is made on every call, so the block from one capture cannot be
            // decrypted with another capture's key.
            byte[] pinWorkKey = crypto.RNG(16);

            byte[] pinWorkKeyEnc = crypto.aesCrypt(GEDI_CRYPT_e_Op.ENCRYPTION, defaultKey, pinWorkKey);
            nativeApi.updateClearPinWk(
                    keyLength,
                    keyMode,
                    keyAlgo,
                    svkiv,
                    pinWorkKeyEnc,
                    false,
                    0,
                    new byte[255],
                    "A0PCLEAR",
                    ufixed
            );

            if (nativeApi.isLegacyImage()) {
                blockFormat = 0;
            }

            int apiReturn = nativeApi.startPinInput(timeout, "A0PCLEAR", mode, minLen, maxLen, blockFormat, pblock, panlen, pan, this.pinCallback);
            // Success needs both a zero native return and a callback quit that delivered an
            // encrypted block (pinResult 0).
            if (apiReturn == 0 && this.pinResult == 0) {
                byte[] encPin = encPinBuffer;
                encPin = this.crypto.aesCrypt(GEDI_CRYPT_e_Op.DECRYPTION, pinWorkKey, encPin);
                if (blockFormat == 4) {
                    // Format 4 is decrypted twice with the same working key. Format 0 is decrypted
                    // once.
                    encPin = this.crypto.aesCrypt(GEDI_CRYPT_e_Op.DECRYPTION, pinWorkKey, encPin);
                }
                // The low nibble of the first decrypted byte is the digit count. For example, a
                // first byte 0x45 gives length 5.
                pinLenOut[0] = encPin[0]&0x0f;
                // The block is turned into hex and the first two characters, which are the first
                // byte, are skipped. The next pinLen characters are the digits. For example, bytes
                // 0x44 0x12 0x34 give "441234", which yields "1234".
                System.arraycopy(HexUtil.toHex(encPin).getBytes("UTF-8"), 2, pinBuffer, 0, pinLenOut[0]);
            } else {
                log.debug("<<<startPinInput ret=" + apiReturn);
                // A native return of 5 is passed through. Any other failure returns the callback's
                // result, such as 12214 after a cancel. This early return skips the keypad clear
                // below.
                return apiReturn == 5 ? 5 : pinResult;
            }
        } catch (GediException e) {
            e.printStackTrace();
            ret = e.getErrorCode().getValue();
        } catch (Exception e) {
            e.printStackTrace();
            ret = GEDI_e_Ret.KMS_ERROR.getValue();
        }

        // Reached after success or a caught exception. It clears the keypad's key state.
        this.keypad.clearKey();
        log.debug("[getClearPIN] *** DONE ***");
        return ret;

    }

    /**
     * Resolves the key name (purpose 0, so the letter "P"), the native type, the null-PIN mode
     * from control, and the block format, then runs entry. Type 3 takes the DUKPT path; every
     * other type loads the given key first. For example, type 1 with index 7 uses "3DP00007".
     * toBlockType throws before any entry for formats other than ISO_0, ISO_1 and ISO_3.
     */
    private int capturePinBlockData(int timeout, int keyType, int keyIndex, byte[] key, int minPINLen, int maxPINLen, int pblockFormat, String pan, byte[] pinBlock, byte[] ksn) throws GediException {
        int ret;
        String keyName = this.buildKeyName(keyType, 0, keyIndex);
        int tmp = this.mapKeyType(keyType);
        int mode = this.control.boNullPIN ? 1 : 0;
        int blockFormat = this.toBlockType(pblockFormat);
        // Zeroed so that a capture whose callback never delivers a block copies zero bytes into
        // the output.
        this.pinLength = 0;
        if (keyType == 3) {
            ret = this.startPinInputDukpt(timeout, keyName, mode, key, minPINLen, maxPINLen, blockFormat, pan, pinBlock, ksn);
        } else {
            ret = this.startPinInput(timeout, keyName, mode, tmp, key, minPINLen, maxPINLen, blockFormat, pan, pinBlock);
        }

        return ret;
    }

    /**
     * Writes the caller's key into the slot named keyName, then starts entry against that name.
     * The block in encPinBuffer is copied into output on both success and failure; after a failure
     * the copy is usually zero bytes. output must hold pinLength bytes.
     */
    private int startPinInput(int timeout, String keyName, int mode, int keyType, byte[] key, int minlen, int maxlen, int blocktype, String pan, byte[] output) {
        int ret;
        try {
            byte[] panblock = new byte[8];
            log.debug(">>>startPinInput");
            int tmpret = this.nativeApi.updateKeyBr(8, keyType, 3, new byte[8], key, false, 0, new byte[255], keyName, 0);
            tmpret = this.nativeApi.startPinInput(timeout, keyName, mode, minlen, maxlen, blocktype, panblock, pan.length(), pan.getBytes("UTF-8"), this.pinCallback);
            // A native return of 5 is kept as 5. Other non-zero returns take the result recorded
            // by the callback.
            if (tmpret != 0) {
                log.debug("<<<startPinInput ret=" + tmpret);
                if (tmpret == 5) {
                    ret = 5;
                } else {
                    ret = this.pinResult;
                }
            } else {
                ret = 0;
            }

            System.arraycopy(this.encPinBuffer, 0, output, 0, this.pinLength);
            log.debug("[startPinInput] done with array copy.");
        } catch (GediException e) {
            e.printStackTrace();
            log.error("[startPinInput] error: " + e);
            ret = e.getErrorCode().getValue();
        } catch (Exception e) {
            log.error("[startPinInput] error: " + e);
            e.printStackTrace();
            ret = GEDI_e_Ret.KMS_ERROR.getValue();
        }

        // Runs after the result or a caught exception, so the keypad state is cleared on every
        // return from this method.
        this.keypad.clearKey();
        return ret;

    }

    /**
     * DUKPT entry that loads no key here. It relies on a key already stored under keyName, for
     * example by saveKey for type 3. On success it copies the block and fills ksn through
     * getAndIncreaseKsn.
     */
    private int startPinInputDukpt(int timeout, String keyName, int mode, byte[] key, int minlen, int maxlen, int blocktype, String pan, byte[] output, byte[] ksn) {
        int ret;
        try {
            byte[] panblock = new byte[8];
            log.info("[startPinInputDUKPT]");
            int apiret = this.nativeApi.startPinInputForIpek(
                    timeout,
                    keyName,
                    mode,
                    minlen,
                    maxlen,
                    blocktype,
                    panblock,
                    pan.length(),
                    pan.getBytes("UTF-8"),
                    this.pinCallback
            );
            // Cleared right after the native call, before result handling, so it runs on both
            // success and failure unless the call itself throws.
            this.keypad.clearKey();
            log.info("[startPinInputForIPEK] ret={}", apiret);
            if (apiret != 0) {

                log.error("[startPinInputDUKPT] apiRet={}; ret={}", apiret, this.pinResult);
                if (apiret == 5) {
                    ret = 5;
                } else {
                    ret = this.pinResult;
                }
            } else {
                // The KSN is read only after a successful entry. After a failure ksn keeps its
                // previous contents.
                System.arraycopy(this.encPinBuffer, 0, output, 0, this.pinLength);
                this.getAndIncreaseKsn(keyName, ksn);
                ret = 0;
            }
        } catch (Exception e) {
            log.error("[startPinInputDUKPT] Error.", e);
            e.printStackTrace();
            ret = GEDI_e_Ret.KMS_ERROR.getValue();
        }

        return ret;

    }

    /**
     * Reads the KSN of keyName into ksn, then calls queryKey on the same slot. Either non-zero
     * return becomes KMS_ERROR. Other exceptions are wrapped with error code 0.
     */
    private void getAndIncreaseKsn(String keyName, byte[] ksn) throws GediException {
        try {
            int ret = this.nativeApi.getKsn(keyName, ksn);
            if (ret != 0) {
                throw new GediException(GEDI_e_Ret.KMS_ERROR, "[GetKSN] Error. Ret: " + ret);
            }
            ret = this.nativeApi.queryKey(keyName);
            if (ret != 0) {
                throw new GediException(GEDI_e_Ret.KMS_ERROR, "[GetKSN] Error. Ret: " + ret);
            }
        } catch (GediException e) {
            throw e;
        } catch (Exception e) {
            log.error("[getAndIncreaseKSN]", e);
            throw new GediException(0, "[getAndIncreaseKSN]", e);
        }

    }

    /**
     * Answers the prepare command. Bytes in[4] to in[13] are ASCII digits, and subtracting 48
     * ('0') gives the digit whose button position is passed, in order, followed by the clear,
     * cancel and enter buttons and the activity. For example, in[4] = '7' (55) selects
     * getButton(7). res[0] becomes 1 when layout data is missing or has a null button, and 105
     * after the native call.
     */
    private void preparePinData(byte[] in, byte[] out, int[] res) {
        log.info("[generatePINPrepareData]");
        this.keypadData = this.keypad.getPanel();
        if (this.keypadData == null) {
            res[0] = 1;
            log.error("[generatePINPrepareData] KBDData is null.");
        } else if (this.keypadData.hasNullButton()) {
            res[0] = 1;
            log.error("[generatePINPrepareData] 1 or more buttons is null.");
        } else {
            this.nativeApi.generatePinPrepareData(
                    out,
                    this.keypadData.getButton(in[4] - 48),
                    this.keypadData.getButton(in[5] - 48),
                    this.keypadData.getButton(in[6] - 48),
                    this.keypadData.getButton(in[7] - 48),
                    this.keypadData.getButton(in[8] - 48),
                    this.keypadData.getButton(in[9] - 48),
                    this.keypadData.getButton(in[10] - 48),
                    this.keypadData.getButton(in[11] - 48),
                    this.keypadData.getButton(in[12] - 48),
                    this.keypadData.getButton(in[13] - 48),
                    this.keypadData.clearButton,
                    this.keypadData.cancelButton,
                    this.keypadData.enterButton,
                    this.keypadData.activity
            );
            res[0] = 105;
            log.info("[generatePINPrepareData] resultLen={}; result={}", res[0], HexUtil.toHex(out, res[0]));

        }
    }

    /**
     * Converts a block-type code into the native format number. ISO_0, ISO_1 and ISO_3 map to 0, 1
     * and 3; every other format throws NOT_SUPPORTED.
     */
    private int toBlockType(int blockfmt) throws GediException {
        int blockType;
        switch (GEDI_KMS_e_BLOCKTYPE.valueOf(blockfmt)) {
            case ISO_0:
                blockType = 0;
                break;

            case ISO_1:
                blockType = 1;
                break;

            case ISO_3:
                blockType = 3;
                break;

            default:
                throw new GediException(GEDI_e_Ret.NOT_SUPPORTED, "Pinblock not supported: " + blockfmt);
        }

        return blockType;
    }

    /**
     * Builds a slot name from a type prefix, an optional purpose letter, then "0" and the index
     * padded to four digits. For example, type 3, purpose 1 and index 12 give "DKD00012". Purpose
     * 3 adds no letter, so type 0, purpose 3 and index 5 give "DS000005". An unknown type adds no
     * prefix, and an index above 9999 produces more than four digits.
     */
    private String buildKeyName(int keyType, int keyPurpose, int keyIndex) {
        String key = "";
        switch (keyType) {
            case 0:
                key = "DS";
                break;
            case 1:
                key = "3D";
                break;
            case 2:
                key = "DD";
                break;
            case 3:
                key = "DK";
                break;
            case 4:
                key = "A0";
                break;
        }

        switch (keyPurpose) {
            case 0:
                key = key + "P";
                break;

            case 1:
                key = key + "D";
                break;

            case 2:
                key = key + "K";
                break;
            case 3:
            default:
                break;
            case 4:
                key = key + "A";
                break;
        }

        // key number: a "0" followed by the four-digit key index
        key = key + "0";
        key = key + String.format(Locale.US, "%04d", keyIndex);
        return key;
    }

    /**
     * Writes defaultKey into the "A0PCLEAR" slot, the same slot name that getClearPin installs its
     * wrapped working key under.
     */
    private void loadDefaultKey() throws Exception {
        this.nativeApi.updateKey(
                3,
                1,
                0,
                new byte[8],
                defaultKey,
                false,
                0,
                new byte[255],
                "A0PCLEAR",
                0
        );
    }

    /**
     * Only ECB mode is accepted. With boPlainPIN set, the digits go to acClearPIN. Otherwise each
     * block in astPINBlock runs its own entry with its own format and PAN under the shared key
     * from pstData. pstData.abOutput and abKSN end up holding the values from the last block
     * processed. A status of 12215 (quit code -11) empties the outputs; any other failure throws
     * and stops the loop.
     */
    @Override
    public GEDI_KMS_st_CapturePINBlockInfo CapturePINBlock(GEDI_KMS_st_Control pstControl, boolean boPlainPIN, GEDI_KMS_st_Data pstData, List<GEDI_KMS_st_PINBlock> astPINBlock) throws GediException {
        GEDI_KMS_st_CapturePINBlockInfo pinblockinfo = new GEDI_KMS_st_CapturePINBlockInfo(pstControl, pstData, astPINBlock);
        // The caller's control object becomes shared state, so the callback uses its listener and
        // capturePinBlockData reads its null-PIN flag.
        this.control = pstControl;
        this.enteredDigits = 0;
        // Preset to failure, so only a quit that delivers a block can turn it into success.
        this.pinResult = GEDI_e_Ret.KMS_ERROR.getValue();
        if (pstData.eMode != GEDI_KMS_e_EncMode.ECB) {
            throw new GediException(GEDI_e_Ret.NOT_SUPPORTED, "Mode not supported: " + pstData.eMode);
        } else {
            // Timeouts are given in milliseconds and converted to seconds, with the global timeout
            // preferred. For example, global 0 and event 30000 give 30. A global value under 1000
            // also falls back to the event timeout.
            int timeout = pstControl.uiGlobalTimeout / 1000;
            if (timeout <= 0) {
                timeout = pstControl.uiEventTimeout / 1000;
            }

            if (boPlainPIN) {
                int[] len = new int[1];
                // A clear PIN has at most 12 digits.
                byte[] buffer = new byte[12];
                int ret = this.getClearPin(timeout, pstControl.uiMinPINLen, pstControl.uiMaxPINLen, pstControl.boNullPIN, buffer, len);
                if (ret == 0) {
                    pinblockinfo.pstControl.acClearPIN = (new String(buffer)).substring(0, len[0]);
                } else {
                    if (ret != 12215) {
                        throw new GediException(ret, "[CapturePINBlock]");
                    }

                    pinblockinfo.pstControl.acClearPIN = "";
                }
            } else {
                if (astPINBlock == null || astPINBlock.isEmpty()) {
                    // A null or empty list is rejected with error code 4 before any entry starts.
                    throw new GediException(4);
                }

                for (GEDI_KMS_st_PINBlock pb : astPINBlock) {
                    byte[] arr = new byte[8];
                    byte[] ksn = new byte[10];
                    // Each block gets fresh 8-byte and 10-byte buffers, so results from earlier
                    // blocks are never overwritten.
                    int ret = this.capturePinBlockData(timeout, pstData.eKeyType.getValue(), pstData.uiKeyIndex, pstData.abSK, pstControl.uiMinPINLen, pstControl.uiMaxPINLen, pb.eBlockType.getValue(), pb.szPan, arr, ksn);
                    if (ret == 0) {
                        pstData.abKSN = ksn;
                        pb.abEncPINBlock = pstData.abOutput = arr;
                    } else {
                        if (ret != 12215) {
                            throw new GediException(ret, "[CapturePINBlock] ret=" + ret);
                        }

                        pstData.abKSN = null;
                        pstData.abOutput = null;
                        pb.abEncPINBlock = null;
                    }
                }
            }
            return pinblockinfo;
        }

    }

    /**
     * Reads the KSN of the named slot into a new 10-byte array. Unlike getAndIncreaseKsn, it does
     * not call queryKey. Exceptions and any non-zero return both become KMS_ERROR.
     */
    @Override
    public byte[] DUKPTKSNGet(GEDI_KMS_e_KEYTYPE eKeyType, GEDI_KMS_e_KEYPURPOSE eKeyPurpose, int uiKeyIndex) throws GediException {
        byte[] ksn = new byte[10];
        int ret;
        try {
            String k = this.buildKeyName(eKeyType.getValue(), eKeyPurpose.getValue(), uiKeyIndex);
            ret = this.nativeApi.getKsn(k, ksn);
        } catch (Exception e) {
            throw new GediException(GEDI_e_Ret.KMS_ERROR, "[DUKPTKSNGet] Error.", e);
        }

        if (ret != 0) {
            throw new GediException(GEDI_e_Ret.KMS_ERROR, "[GetKSN] Error. Ret: " + ret);
        } else {
            return ksn;
        }
    }

    /**
     * Runs a data operation with direction 0 for ENCRYPT and 1 for every other operation, using a
     * key name with purpose 1. For example, type 1 with index 2 uses "3DD00002". Type 3 uses the
     * stored DUKPT key and then reads the KSN into abKSN. Other types need abSK, which is written
     * as a working key before the operation. In both paths abOutput is trimmed to outLen[0], and
     * abICV must be non-null because its length is read.
     */
    @Override
    public GEDI_KMS_st_Data EncryptData(GEDI_KMS_st_Data pstData) throws GediException {
        log.debug("[EncryptData] START.");
        int ret = -1;
        int value = 0;
        int keyType = pstData.eKeyType.getValue();
        if (pstData.eOperation == GEDI_KMS_e_OP.ENCRYPT) {
            value = 0;
        } else {
            value = 1;
        }

        int keyAlgorithm = 1;

        try {
            String keyName = this.buildKeyName(keyType, 1, pstData.uiKeyIndex);
            int i = this.mapKeyType(keyType);
            // The output buffer is the same size as the input, so the native call must not report
            // more bytes than were supplied.
            byte[] outData = new byte[pstData.abInput.length];
            int[] outLen = new int[1];
            int cipherMode = 2;
            // For DUKPT, every CBC variant uses cipher mode 2 and every ECB variant uses mode 1.
            // Any other mode throws KMS_INVALID_MODE before the native call.
            if (keyType == 3) {
                switch (pstData.eMode) {
                    case CBC:
                    case CBC_3DUKPT_P1:
                    case CBC_3DUKPT_P2:
                    case CBC_3DUKPT_P3:
                    case CBC_3DUKPT_P4:
                    case CBC_3DUKPT_P5:
                        cipherMode = 2;
                        break;

                    case ECB:
                    case ECB_3DUKPT_P1:
                    case ECB_3DUKPT_P2:
                    case ECB_3DUKPT_P3:
                    case ECB_3DUKPT_P4:
                    case ECB_3DUKPT_P5:
                        cipherMode = 1;
                        break;

                    default:
                        throw new GediException(GEDI_e_Ret.KMS_INVALID_MODE, "Mode not supported: " + pstData.eMode);
                }

                ret = this.nativeApi.dataEnDecryptForIpek(
                        i,
                        value,
                        keyName,
                        cipherMode,
                        pstData.abICV.length,
                        pstData.abICV,
                        pstData.abInput.length,
                        pstData.abInput,
                        0,
                        outData,
                        outLen
                );
                // A fresh 10-byte KSN is read after the operation through getAndIncreaseKsn. A
                // failure there throws and discards the output.
                pstData.abKSN = new byte[10];
                this.getAndIncreaseKsn(keyName, pstData.abKSN);
                pstData.abOutput = new byte[outLen[0]];
                System.arraycopy(outData, 0, pstData.abOutput, 0, pstData.abOutput.length);
            } else {
                if (pstData.abSK == null) {
                    throw new GediException(GEDI_e_Ret.INVALID_PARAMETER, "pstData.abSK is null");
                }

                // For a supplied working key, only plain CBC (algorithm 2) and ECB (algorithm 1)
                // are accepted.
                switch (pstData.eMode) {
                    case CBC:
                        keyAlgorithm = 2;
                        break;

                    case ECB:
                        keyAlgorithm = 1;
                        break;

                    default:
                        throw new GediException(GEDI_e_Ret.KMS_INVALID_MODE, "Mode not supported: " + pstData.eMode);
                }
                log.debug("[EncryptData] save working key...");

                // The working key's usage depends on the direction: 9 for encryption and 25 for
                // anything else.
                int keyUsage = pstData.eOperation == GEDI_KMS_e_OP.ENCRYPT ? 9 : 25;
                ret = this.nativeApi.updateKeyBr(
                        keyUsage,
                        i,
                        3,
                        new byte[8],
                        pstData.abSK,
                        false,
                        0,
                        new byte[255],
                        keyName,
                        0
                );
                log.debug("[EncryptData] encrypt data begin...");
                ret = this.nativeApi.dataEnDecrypt(
                        i,
                        value,
                        keyName,
                        keyAlgorithm,
                        pstData.abICV.length,
                        pstData.abICV,
                        pstData.abInput.length,
                        pstData.abInput,
                        0,
                        outData,
                        outLen
                );
                pstData.abOutput = new byte[outLen[0]];
                System.arraycopy(outData, 0, pstData.abOutput, 0, pstData.abOutput.length);
            }

            return pstData;
        } catch (GediException e) {
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            throw new GediException(GEDI_e_Ret.KMS_ERROR, "[EncryptData] Error.", e);
        }
    }

    /**
     * Runs keyCrypt on the named slot into a 64-byte buffer and returns its first 3 bytes. KEK
     * keys use code 25 and other purposes use 3. A non-zero return throws KMS_ERROR, runtime
     * exceptions become code 11, and other exceptions become KMS_ERROR.
     */
    @Override
    public byte[] KCVGet(GEDI_KMS_e_KEYTYPE eKeyType, GEDI_KMS_e_KEYPURPOSE eKeyPurpose, int uiKeyIndex) throws GediException {
        int ret = 0;
        byte[] result = new byte[64];
        byte[] kcv = new byte[3];
        String k = this.buildKeyName(eKeyType.getValue(), eKeyPurpose.getValue(), uiKeyIndex);
        int keyPurpose = eKeyPurpose == GEDI_KMS_e_KEYPURPOSE.KEK ? 25 : 3;

        try {
            int[] arr = new int[1];
            ret = this.nativeApi.keyCrypt(k, keyPurpose, 0, result, arr);
            if (ret != 0) {
                log.debug("[KCVGet] Native ret={}", ret);
                throw new GediException(GEDI_e_Ret.KMS_ERROR, "[KCVGet] Native ret=" + ret);
            }

            System.arraycopy(result, 0, kcv, 0, 3);
        } catch (GediException e) {
            e.printStackTrace();
            throw e;
        } catch (RuntimeException e) {
            e.printStackTrace();
            throw new GediException(11, "[KCVGet] Error.", e);
        } catch (Exception e) {
            e.printStackTrace();
            throw new GediException(GEDI_e_Ret.KMS_ERROR, "[KCVGet] error.", e);
        }

        log.debug("[KCVGet] Key:{}; Ret:{}", k, ret);
        return kcv;

    }

    /**
     * Reports whether the named slot holds a key: true on a native return of 0 and false on -1.
     * Types 2 and 3 are queried with code 4; other types use 25 for KEK and 3 otherwise. Any other
     * return throws, and that exception is caught below and rethrown as KMS_ERROR.
     */
    @Override
    public boolean KeyPresenceTest(
            GEDI_KMS_e_KEYTYPE eKeyType,
            GEDI_KMS_e_KEYPURPOSE eKeyPurpose,
            int uiKeyIndex
    ) throws GediException {
        boolean result = false;
        boolean finished = false;
        int ret = -2;
        String keyName = buildKeyName(eKeyType.getValue(), eKeyPurpose.getValue(), uiKeyIndex);


        // The retry has no delay and no attempt limit, so it keeps calling the native check for as
        // long as 5 or 6 come back.
        do {
            try {
                log.debug("[KeyPresenceTest] start check...");

                if (eKeyType.getValue() == 3 || eKeyType.getValue() == 2) {
                    ret = nativeApi.loadKeyByIndex(keyName, 4);
                } else {
                    int keyNumber = eKeyPurpose == GEDI_KMS_e_KEYPURPOSE.KEK ? 25 : 3;
                    ret = nativeApi.loadKeyByIndex(keyName, keyNumber);
                }

                // 5 and 6 repeat the check
                if (ret == 0 || ret == -1) {
                    finished = true;
                } else if (ret != 5 && ret != 6) {
                    throw new GediException(GEDI_e_Ret.KMS_ERROR, "[KeyPresenceTest] Unknown return value: " + ret);
                }
            } catch (Exception e) {
                log.error("[KeyPresenceTest] Exception.", e);
                throw new GediException(GEDI_e_Ret.KMS_ERROR, "[KeyPresenceTest] Exception.", e);
            }
        } while (!finished);

        if (ret == 0) {
            result = true;
        }
        return result;
    }

    /**
     * Handles native requests during entry. Any request code other than 2818 returns -1. in[0]
     * selects the command. Every handled command returns 0, including a prepare whose exception
     * was only logged.
     */
    private jalrarix.sdk4.a.c pinCallback = new jalrarix.sdk4.a.c.a() {
        @Override
        public int a(int requestCode, byte[] in, byte[] out, int[] outLen) throws RemoteException {
            log.info("[Pin Input Callback]");
            if (requestCode != 2818) {
                return -1;
            }
            if (in[0] == 1) { //prepare
                try {
                    preparePinData(in, out, outLen);

                    log.info("[Pin Input Callback] prepare resultLen={}; result={}",outLen[0], HexUtil.toHex(out, outLen[0]));

                } catch (Exception e) {
                    log.error("[Pin Input Callback] PIN_CMD_PREPARE error. " + e.toString());
                }

            } else if (in[0] == 2) { //update
                log.info("PIN_CMD_UPDATE");
                out[0] = 0;
                outLen[0] = 1;

                // in[1] is the current digit count. Growth of any size sends a single ASTERISK. A
                // shrink sends one CLEAR per removed digit, so a change from 4 to 2 gives two
                // CLEARs. An unchanged count sends nothing.
                int pinLen = in[1];
                if (pinLen > enteredDigits) {
                    if (control.cb != null) {
                        control.cb.onKeyPress(GEDI_KBD_e_Key.ASTERISK);
                    }
                } else {
                    for (int n = 0; n < (enteredDigits - pinLen); n++) {
                        if (control.cb != null) {
                            control.cb.onKeyPress(GEDI_KBD_e_Key.CLEAR);
                        }
                    }
                }
                enteredDigits = pinLen;
            } else if (in[0] == 3) { //quit
                log.info("PIN_CMD_QUIT");
                out[0] = 0;
                outLen[0] = 1;

                // Reset on every quit, so only the explicit branches below can record success,
                // cancel, -11 or timeout.
                pinResult = GEDI_e_Ret.KMS_ERROR.getValue();
                // in[1] is the quit status. Status 0 with in[2] == 2 carries an encrypted block of
                // in[3] bytes starting at in[4]. in[2] == 0 means nothing was uploaded, which
                // leaves the failure code.
                if (in[1] == 0) {
                    if (in[2] != 0) {
                        if (in[2] == 1) {
                            byte plainLen = in[3];
                            Log.e("PINPad", "Plain pinlen is " + (int) plainLen);
                            byte[] panblock = new byte[plainLen + 1];
                            panblock[0] = in[1];
                            System.arraycopy(in, 4, panblock, 1, plainLen);
                            String data = new String(panblock);
                        } else if (in[2] == 2) {
                            pinLength = in[3];
                            log.debug("Encrypt pinlen is " + pinLength);
                            // The copy cannot exceed the 16 bytes of encPinBuffer.
                            System.arraycopy(in, 4, encPinBuffer, 0, pinLength);
                            pinResult = 0;
                        }
                    } else {
                        log.debug("[Pin Input Callback] PIN quit noupload.");
                    }
                } else if (in[1] == -4) {
                    log.debug("PIN quit cancel.");
                    if (control.cb != null) {
                        control.cb.onKeyPress(GEDI_KBD_e_Key.CANCEL);
                    }
                    pinResult = 12214;
                } else if (in[1] == -11) {
                    log.debug("PIN quit bypass.");
                    pinResult = 12215;
                } else if (in[1] == -10) {
                    log.debug("PIN quit error.");
                } else if (in[1] == -5) {
                    log.debug("[Pin Input Callback] PIN quit timeout.");
                    pinResult = 5;
                } else if (in[1] == -14) {
                    log.debug("PIN quit error pan.");
                } else {
                    log.debug("PIN quit else.");
                }
            }
            log.info("[Callback] exit.");
            return 0;
        }
    };

    /**
     * Overwrites the limits and listener in the current control object and resets entry state. A
     * clear PIN is captured only when retrieveClearPin is set, using the event timeout in seconds.
     * Otherwise it returns 0 and only prepares control for captureDukptPin.
     */
    @Override
    public int startPinCapture(
            int uiGlobalTimeout,
            int uiEventTimeout,
            int uiMinPINLen,
            int uiMaxPINLen,
            boolean boNullPIN,
            GEDI_KMS_st_Control.Callbacks cb,
            boolean retrieveClearPin,
            byte[] pstPIN,
            int[] puiPINLen
    ) {
        control.uiEventTimeout = uiEventTimeout;
        control.uiGlobalTimeout = uiGlobalTimeout;
        control.uiMinPINLen = uiMinPINLen;
        control.uiMaxPINLen = uiMaxPINLen;
        control.boNullPIN = boNullPIN;
        control.cb = cb;
        enteredDigits = 0;
        pinResult = GEDI_e_Ret.KMS_ERROR.getValue();

        if (retrieveClearPin) {
            return getClearPin(uiEventTimeout / 1000, uiMinPINLen, uiMaxPINLen, boNullPIN, pstPIN, puiPINLen);
        }
        return 0;
    }

    /**
     * Uses the event timeout and length limits left in control by startPinCapture. Key type 3
     * takes the DUKPT path and other types load dukptKey first. A GediException, such as an
     * unsupported block type, is returned as its error code instead of being thrown.
     */
    @Override
    public int captureDukptPin(
            int keyType,
            int keyIndex,
            byte[] dukptKey,
            int pblockType,
            String pan,
            byte[] pinBlockOut,
            byte[] dukptKsnOut
    ) {
        int ret;
        try {
            ret = capturePinBlockData(
                    control.uiEventTimeout / 1000,
                    keyType,
                    keyIndex,
                    dukptKey,
                    control.uiMinPINLen,
                    control.uiMaxPINLen,
                    pblockType,
                    pan,
                    pinBlockOut,
                    dukptKsnOut
            );
        } catch (GediException e) {
            e.printStackTrace();
            ret = e.getErrorCode().getValue();
        }
        return ret;
    }

    /**
     * The native key status must be 0 before defaultKey is written. Otherwise it throws KMS_ERROR
     * and loads nothing.
     */
    @Override
    public void reset() throws GediException {

        try {
            int ret = nativeApi.getKeyStatus();
            if (ret != 0) {
                throw new GediException(GEDI_e_Ret.KMS_ERROR, "[Reset] ret=" + ret);
            }
            loadDefaultKey();
            return;
        } catch (GediException e) {
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            throw new GediException(GEDI_e_Ret.KMS_ERROR, "[Reset] Error.", e);
        }

    }

    /**
     * Types 2 and 3 store the key with code 4, inject the initial KSN from abKSN, which must be
     * non-null, and then call queryKey. Other types store the key with code 3. A KEK is also
     * encrypted with itself, TDES for types 0 and 1 and AES for type 4, and that result is stored
     * under the same name with code 25. Non-Gedi failures become KMS_ERROR.
     */
    @Override
    public void saveKey(GEDI_KMS_st_SaveKey pstSaveKey) throws GediException {
        try {
            int keyType = pstSaveKey.eKeyType.getValue();
            int k = mapKeyType(pstSaveKey.eKeyType.getValue());
            byte[] iv = new byte[8];
            byte[] dummyIKey = new byte[8];
            int ret = 0;
            String keyName = buildKeyName(pstSaveKey.eKeyType.getValue(), pstSaveKey.eKeyPurpose.getValue(), pstSaveKey.uiKeyIndex);
            System.out.println("package name: " + keyName);
            if (keyType == 3 || keyType == 2) {
                nativeApi.updateKey(4, k, 0, dummyIKey, pstSaveKey.abKey, false, 0, new byte[1], keyName, 0);
                nativeApi.injectIksn(keyName, pstSaveKey.abKSN.length, pstSaveKey.abKSN);
                ret = nativeApi.queryKey(keyName);
            } else {
                ret = nativeApi.updateKey(3, k, 0, iv, pstSaveKey.abKey, false, 0, new byte[255], keyName, 0);
                if (pstSaveKey.eKeyPurpose == GEDI_KMS_e_KEYPURPOSE.KEK) {
                    // A separate local instance is used for the self-encryption; the crypto field
                    // plays no part in it.
                    RngImpl rngObj = new RngImpl(null);
                    byte[] test = null;
                    if (keyType == 0 || keyType == 1) {
                        test = rngObj.tdesCrypt(GEDI_CRYPT_e_Op.ENCRYPTION, pstSaveKey.abKey, pstSaveKey.abKey);
                    } else if (keyType == 4) {
                        test = rngObj.aesCrypt(GEDI_CRYPT_e_Op.ENCRYPTION, pstSaveKey.abKey, pstSaveKey.abKey);
                    } else {
                        throw new GediException(GEDI_e_Ret.NOT_SUPPORTED, "[SavePlainKey] Key not supported: " + keyType);
                    }
                    ret = nativeApi.updateKeyBr(
                            25,
                            k,
                            3,
                            dummyIKey,
                            test,
                            false,
                            0,
                            new byte[255],
                            keyName,
                            0
                    );

                }
            }

            return;
        } catch (GediException e) {
            throw e;
        } catch (Exception e) {
            throw new GediException(GEDI_e_Ret.KMS_ERROR, "[SavePlainKey] Error.", e);
        }

    }
}
