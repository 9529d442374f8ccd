/*
 * Runs contactless card operations through a WposBridge. ISO_Polling waits for a card with
 * readCard and checks the status byte, then getPollingInfo reads the card serial and the
 * contactless info to build ATQA, SAK, UID and the ISO type. The card type seen at polling is kept
 * in the static lastCardType, and the MIFARE methods use it to choose an SDK call or to do
 * nothing, so polling must come before block access; PowerOff resets it to 0. SDK failures and bad
 * return codes reach the caller as GediException.
 */
package br.com.alvonia.gedi.impl;

import android.os.RemoteException;

import br.com.alvonia.Logger;
import br.com.alvonia.gedi.GediClBase;
import br.com.alvonia.gedi.enums.GEDI_CL_e_ISO_Type;
import br.com.alvonia.gedi.enums.GEDI_e_Ret;
import br.com.alvonia.gedi.exceptions.GediException;
import br.com.alvonia.gedi.structs.GEDI_CL_st_ISO_PollingInfo;
import br.com.alvonia.gedi.structs.GEDI_CL_st_MF_Key;
import br.com.alvonia.gedi.structs.GEDI_CL_st_ResetEMVInfo;

import java.util.Arrays;

public class ContactlessImpl extends GediClBase {
    /**
     * Passed as the last argument of every readCard call in ISO_Polling.
     */
    private final String tag = "Gedi";
    private static final Logger logger = Logger.getLogger(ContactlessImpl.class.getName());
    private WposBridge sdk;
    /**
     * Static, so one value is shared by every instance: 0 until a card has been polled and again
     * after PowerOff, otherwise the status code that getPollingInfo last received.
     */
    private static int lastCardType = 0;
    Boolean enabled = false;

    ContactlessImpl(WposBridge bridge) {
        sdk = bridge;
    }
    /**
     * Reads the serial into a 100-byte buffer, then the contactless info into a 256-byte buffer,
     * and fills the struct only if the info read returned 0; the ISO type is always set from
     * cardType. Either read throwing ends in a CL_ERROR exception.
     */
    private GEDI_CL_st_ISO_PollingInfo getPollingInfo(int cardType)
            throws GediException {
        GEDI_CL_st_ISO_PollingInfo pollingInfo = new GEDI_CL_st_ISO_PollingInfo();

        logger.debug("[getPollingInfo] start");

        byte[] cardSnBuf = new byte[100];
        int[] cardSnLen = new int[1];
        try {
            sdk.getCardSn(cardSnBuf, cardSnLen);
        } catch (Exception e) {
            e.printStackTrace();
            logger.error("[getPollingInfo] getCardSNFunction() error: " + e);
            throw new GediException(GEDI_e_Ret.CL_ERROR, "[getPollingInfo] getCardSNFunction error.", e);
        }

        // Get contactless info (in order to populate ATQA and SAK)
        byte[] atrBuf = new byte[256];
        int[] atrLen = new int[1];
        int retVal = 0;
        try {
            retVal = sdk.readContactless(atrBuf, atrLen);
        } catch (Exception e) {
            e.printStackTrace();
            logger.error("[getPollingInfo] readContactlessInfo() error: " + e);
            throw new GediException(GEDI_e_Ret.CL_ERROR, "[getPollingInfo] readContactlessInfo error.", e);
        }
        // Set only after both SDK reads returned without throwing, so a failed read leaves the
        // previous card type in place. A non-zero retVal still records the type.
        lastCardType = cardType;

        // DEBUG LOG
        logger.debug("[getPollingInfo] captured info: " + HexUtil.toHex(Arrays.copyOf(atrBuf, atrLen[0])));

        // On a non-zero retVal, abATQA, bSAK and abUID keep the values the struct had when
        // constructed.
        if (retVal == 0) {
            pollingInfo.abATQA = new byte[2];
            // ATQA is taken from bytes 5 and 6 of the info buffer and SAK from byte 9, whatever
            // length the SDK reported.
            pollingInfo.abATQA[0] = atrBuf[5];
            pollingInfo.abATQA[1] = atrBuf[6];

            pollingInfo.bSAK = atrBuf[9];

            // The UID length is the serial length reported by getCardSn, which has to fit the
            // 100-byte buffer it was read into.
            pollingInfo.abUID = new byte[cardSnLen[0]];
            for (int i = 0; i < cardSnLen[0]; i++) {
                pollingInfo.abUID[i] = cardSnBuf[i];
            }
        }

        GEDI_CL_e_ISO_Type isoType;

        switch (cardType) {
            case 7:
                logger.debug("[IsoPolling]: NON-CONTACT IC");
                // For type 7 the choice depends on the info read: a non-zero return gives B, a
                // zero return gives A_4.
                isoType = (retVal != 0) ? GEDI_CL_e_ISO_Type.B : GEDI_CL_e_ISO_Type.A_4;
                break;
            case 55:
                logger.debug("[IsoPolling]: M1-S50");
                isoType = GEDI_CL_e_ISO_Type.A_3;
                break;
            case 71:
                logger.debug("[IsoPolling]: M1-S70");
                isoType = GEDI_CL_e_ISO_Type.A_4;
                break;
            case 87:
                logger.debug("[IsoPolling]: MIFARE ULTRALIGHT");
                isoType = GEDI_CL_e_ISO_Type.A_3;
                break;
            case 135:
                logger.debug("[IsoPolling]: MIFARE DESFIRE");
                isoType = GEDI_CL_e_ISO_Type.A_3;
                break;
            // A type outside the listed codes is reported as ERR, not as an exception.
            default:
                isoType = GEDI_CL_e_ISO_Type.ERR;
        }

        pollingInfo.peType = isoType;

        return pollingInfo;
    }

    @Override
    public GEDI_CL_st_ISO_PollingInfo ISO_Polling(final int timeoutMilliseconds)
            throws GediException {

        // The timeout is rounded up to whole seconds for readCard: 1500 ms gives (1500 + 999) /
        // 1000 = 2, 1000 gives 1 and 0 gives 0.
        final byte waitingMode = 0x00;
        final int delMode = 512;
        final int timeout = (timeoutMilliseconds + 999) / 1000;
        byte[] statusBuffer = new byte[1024];
        int[] statusLength = new int[1];

        try{
            // Watchdog that sleeps the full timeout in milliseconds and then calls breakOffCommand
            // to stop a readCard that is still waiting. If readCard returns first, the interrupt
            // below wakes the sleep, the InterruptedException is caught and logged, and no break
            // is sent.
            Thread thrd = new Thread() {
                @Override
                public void run() {
                    try {
                        this.sleep(timeoutMilliseconds);
                        sdk.breakOffCommand();
                    } catch(Exception e){
                        e.printStackTrace();
                        logger.error("ela, interrupted");
                    }
                }
            };
            thrd.start();

            // Blocks until a card is read, the SDK times out, or the watchdog breaks the command
            // off.
            int retVal = this.sdk.readCard(waitingMode, delMode, timeout, statusBuffer, statusLength, tag);
            thrd.interrupt();

            // retVal == 0: success
            // retVal != 0: error
            if (retVal != 0) {
                throw new GediException(GEDI_e_Ret.CL_ERROR, "[ISO_Polling] readCard returned " + retVal);
            }

            // The first status byte is masked to 0..255 so values such as 135 compare as positive
            // ints.
            int bStatus = statusBuffer[0] & 0xFF;
            if (bStatus == 0x01) {
                throw new GediException(GEDI_e_Ret.CL_ERROR, "[ISO_Polling] error.");
            } else if (bStatus == 0x07) {
                // Status 0x07: return empty polling info (no exception is thrown)
                return new GEDI_CL_st_ISO_PollingInfo();
            } else if (bStatus == 0x27) {
                // Collision and unknown-status cases use the numeric codes 11602 and 11601 rather
                // than CL_ERROR.
                throw new GediException(11602, "[ISO_Polling] collision.");
            } else if (bStatus != 55 &&
                    bStatus != 71 &&
                    bStatus != 87 &&
                    bStatus != 135) {
                throw new GediException(11601, "[ISO_Polling] generic error.");
            }

            GEDI_CL_st_ISO_PollingInfo retInfo = getPollingInfo(statusBuffer[0] & 0xFF);
            return retInfo;
        }catch (GediException e) {
            throw e;

        } catch (Exception e) {
            e.printStackTrace();
            throw new GediException(GEDI_e_Ret.CL_ERROR, "[ISO_Polling] Error.", e);
        }
    }

    /**
     * Only a last card type of 87 authenticates; for 7, 55, 71, 0 or any other type the method
     * returns without calling the SDK. The key bytes are taken from apKeyTag.abValue.
     */
    @Override
    public void MF_Authentication(int aMode, GEDI_CL_st_MF_Key apKeyTag, byte[] apUID)
            throws GediException {
        int lastCardTypeLocal = lastCardType;
        if (lastCardTypeLocal != 7
                && lastCardTypeLocal != 55
                && lastCardTypeLocal != 71) {
            if (lastCardTypeLocal == 87) {
                byte[] lpKey = apKeyTag.abValue;
                byte[] rspBuffer = new byte[100];
                int[] rspLength = new int[1];
                boolean authError = true;
                int retVal = -1;
                // Up to two attempts, stopping at the first that returns 0; a RemoteException
                // stops at once with SYS_ERROR.
                for (int errCounter = 0; errCounter < 2 && authError; ++errCounter) {
                    try {
                        retVal = sdk.cardKeyAuth(lpKey, lpKey.length, rspBuffer,
                                rspLength);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        throw new GediException(GEDI_e_Ret.SYS_ERROR,
                                "[MF_Authentication] SDK Error! " + e);
                    }
                    if (retVal == 0) {
                        authError = false;
                    }
                }

                // Check for communication errors
                if (retVal != 0 || authError) {
                    throw new GediException(GEDI_e_Ret.CL_MF_ERROR,
                            "[MF_Authentication] error, return: " + retVal);
                }

                // return code for authentication fail
                if (rspLength[0] == 0x00) {
                    logger.debug("[MF_Authentication]password verification failed.");
                    throw new GediException(GEDI_e_Ret.CL_MF_AUTHENTICATE,
                            "[MF_Authentication] authentication failed.");
                }
                logger.debug("[MF_Authentication] OK. PACK: "
                        + String.format("%02x", rspBuffer[0]));
            }

        }
    }

    /**
     * Chooses the read by the last polled type. Type 7 returns the zero-filled 128-byte buffer
     * without reading. Types 55 and 71 use m1ReadBlock and return the whole 128-byte buffer. Type
     * 87 uses nfcReadBlock, and any other type throws.
     */
    @Override
    public byte[] MF_BlockRead(int aBlockIndex) throws GediException {
        byte[] data = new byte[128];
        byte[] rspBuffer = new byte[128];
        int[] rspLength = new int[1];
        int[] blocksRead = new int[1];
        int retVal = -1;

        int lastCardTypeLocal = lastCardType;
        if (lastCardTypeLocal != 7) {
            if (lastCardTypeLocal != 55
                    && lastCardTypeLocal != 71) {
                if (lastCardTypeLocal != 87) {
                    // retVal is still -1 here, so the message always ends in -1.
                    throw new GediException(GEDI_e_Ret.CL_MF_ERROR,
                            "[MF_BlockRead] Card not supported " + retVal);
                }
                try {
                    retVal = sdk.nfcReadBlock(aBlockIndex, rspBuffer, rspLength);
                    if (retVal != 0) {
                        // This exception is caught by the catch just below and wrapped again, so
                        // callers get the return-code message only as the cause.
                        throw new GediException(GEDI_e_Ret.CL_MF_ERROR, "[MF_BlockRead] NFCTagReadBlock ret: " + retVal);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    throw new GediException(GEDI_e_Ret.CL_MF_ERROR,
                            "[MF_BlockRead] NFCTagReadBlock exception: ", e);
                }
                // The first response byte is dropped: a reported length of 17 gives bytes 1..16,
                // 16 bytes in all. A length of 0 gives null, and 1 gives an empty array.
                data = (rspLength[0] == 0) ? null : Arrays.copyOfRange(rspBuffer, 1, rspLength[0]);
            } else {
                try {
                    retVal = sdk.m1ReadBlock(aBlockIndex, data, blocksRead);
                    // Unlike the NFC path, m1ReadBlock signals success with 1, not 0.
                    if (retVal != 1) {
                        throw new GediException(GEDI_e_Ret.CL_MF_ERROR,
                                String.valueOf(retVal));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    throw new GediException(GEDI_e_Ret.CL_MF_ERROR,
                            "[MF_BlockRead] m1CardReadBlockData exception: ", e);
                }
            }
        }
        return data;
    }

    /**
     * Writes only when the last card type is 87; for every other type, including 0, the call
     * returns without touching the card.
     */
    @Override
    public void MF_BlockWrite(int aBlockIndex, byte[] apData)
            throws GediException {
        int lastCardTypeLocal = lastCardType;
        if (lastCardTypeLocal != 7
                && lastCardTypeLocal != 55
                && lastCardTypeLocal != 71) {
            if (lastCardTypeLocal == 87) {
                try {
                    int retVal = sdk.nfcWriteBlock(aBlockIndex, apData);
                    if (retVal != 0) {
                        // Caught by the catch below and re-thrown with the same code, with this
                        // exception as the cause.
                        throw new GediException(GEDI_e_Ret.CL_MF_ERROR,
                                "[MF_BlockWrite] NFCTagWriteBlock ret: "
                                        + retVal);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    throw new GediException(GEDI_e_Ret.CL_MF_ERROR,
                            "[MF_BlockWrite] NFCTagWriteBlock exception: "
                                    + e.toString(), e);
                }
            }
        }
    }

    @Override
    public byte[] MF_SignatureGet(int aMode) throws GediException {
        // Despite its name this 64-byte array receives the signature data, and nlen[0] receives
        // its length.
        byte rspLength[] = new byte[64];
        int[] nlen = new int[1];
        int RetVal = 0;
        int error = 1;
        int numRetries = 0;

        // Retries up to 15 times on non-zero returns. If every attempt fails, the last error is
        // thrown.
        while (error != 0 && numRetries < 15) {
            try {
                RetVal = sdk.getSignData(aMode, rspLength, nlen);
                if (RetVal != 0) {
                    numRetries++;
                    logger.error("[MF_SignatureGet] Error, retVal: " + RetVal
                            + ", numRetries: " + numRetries);
                } else {
                    error = 0;
                }

            } catch (RemoteException e) {
                e.printStackTrace();
                throw new GediException(GEDI_e_Ret.CL_MF_ERROR,
                        "[MF_SignatureGet] SDK exception:" + e);

            }
        }
        if (error != 0) {
            throw new GediException(GEDI_e_Ret.CL_MF_ERROR, "[MF_SignatureGet] retVal: " + RetVal);
        }
        // The result is trimmed to the length the SDK reported in nlen.
        return Arrays.copyOf(rspLength, nlen[0]);
    }

    @Override
    public void PowerOff() throws GediException {
        try {
            // Cleared before the reader is closed, so MIFARE calls stop using the old card type
            // even if closing fails.
            lastCardType = 0;
            // Same first argument as PowerOn; the second is 2 here and 1 there. A non-zero return
            // is thrown, then wrapped again by the catch below.
            int retVal = sdk.openCardReader(2, 2);
            logger.debug("[PowerOff] openCloseCardReader: " + retVal);
            if (retVal != 0) {
                throw new GediException(GEDI_e_Ret.CL_ERROR,
                        "[PowerOff] openCloseCardReader ret=" + retVal);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new GediException(GEDI_e_Ret.CL_ERROR, "[PowerOff] Error.", e);
        }
    }

    @Override
    public void PowerOn() throws GediException {
        try {
            int retVal = sdk.openCardReader(2, 1);
            logger.debug("[PowerOn] openCloseCardReader: " + retVal);
            if (retVal != 0) {
                throw new GediException(GEDI_e_Ret.CL_ERROR,
                        "[PowerOn] openCloseCardReader ret=" + retVal);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new GediException(GEDI_e_Ret.CL_ERROR, "[PowerOn] Error.", e);
        }
    }

    @Override
    public GEDI_CL_st_ResetEMVInfo ResetEMV() throws GediException {

        GEDI_CL_st_ResetEMVInfo aktpResetEMVInfo = new GEDI_CL_st_ResetEMVInfo();
        int retVal = 0;
        try {
            byte[] cardInfo = new byte[1024];
            int[] cardInfoLength = new int[1];

            // The ATR is the contactless info data, copied up to the reported length into a
            // 1024-byte buffer.
            retVal = sdk.readContactless(cardInfo, cardInfoLength);

            if (retVal != 0) {
                throw new GediException(GEDI_e_Ret.CL_ERROR,
                        "[ResetEMV] readContactlessInfo ret=" + retVal);

            }
            aktpResetEMVInfo.abATR = new byte[cardInfoLength[0]];
            System.arraycopy(cardInfo, 0, aktpResetEMVInfo.abATR, 0,
                    cardInfoLength[0]);

        } catch (Exception e) {
            e.printStackTrace();
            throw new GediException(11400,
                    "[ResetEMV] Error.", e);

        }
        return aktpResetEMVInfo;
    }

    @Override
    public byte[] SendAPDU(byte[] abSBuf) throws GediException {
        try {
            logger.debug("[SendAPDU] abSBuf={}", HexUtil.toHex(abSBuf));
            // The reply must fit in 270 bytes; the response array is cut to the length the SDK
            // reports.
            byte[] rspBuffer = new byte[270];
            int[] rspLength = new int[1];
            int retVal = sdk.sendApdu(512, abSBuf, abSBuf.length, rspBuffer, rspLength);
            if (retVal != 0) {
                logger.error("[SendAPDU] error. Return: " + retVal);
                throw new GediException(GEDI_e_Ret.CL_ERROR, "[SendAPDU] sendAPDU ret=" + retVal);
            }
            byte[] response = new byte[rspLength[0]];
            System.arraycopy(rspBuffer, 0, response, 0, rspLength[0]);

            logger.debug("[SendAPDU] ret={}", HexUtil.toHex(response));
            return response;
        } catch (Exception e) {
            e.printStackTrace();
            throw new GediException(11400, "[SendAPDU] Error.", e);
        }
    }

    @Override
    public int readCardInfo(byte[] apStrMaskInfo, int[] aHandle) {
        int aResult = 0;
        try {
            byte[] cardInfo = new byte[1024];
            int[] cardInfoLength = new int[1];

            if (sdk.readContactless(cardInfo, cardInfoLength)==0){
                if (apStrMaskInfo != null) {
                    System.arraycopy(cardInfo, 0, apStrMaskInfo, 0,
                            cardInfoLength[0]);
                }
                if (aHandle != null) {
                    aHandle[0] = cardInfoLength[0];
                }
            }else {
                return GEDI_e_Ret.CL_ERROR.getValue();
            }

        } catch (Exception e) {
            e.printStackTrace();
            return 11400;

        }
        return aResult;
    }

}
