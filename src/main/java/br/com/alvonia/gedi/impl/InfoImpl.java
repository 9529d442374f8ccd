/*
 * Serves device information over a WposBridge: the serial number, which can be read or written,
 * and the firmware version. Control numbers other than SN are refused. Any failure inside a method
 * is caught there and rethrown as a GediException carrying that method's code, SYS_ERROR for
 * reading and INFO_ERROR for the rest.
 */
package br.com.alvonia.gedi.impl;

import android.content.Context;

import br.com.alvonia.Logger;
import br.com.alvonia.gedi.GediInfoBase;
import br.com.alvonia.gedi.enums.GEDI_INFO_e_ControlNumber;
import br.com.alvonia.gedi.enums.GEDI_e_Ret;
import br.com.alvonia.gedi.exceptions.GediException;

class InfoImpl extends GediInfoBase {
    private Context context;
    private WposBridge sdk;

    private static final Logger logger = Logger.getLogger(InfoImpl.class.getName());

    InfoImpl(WposBridge sdk, Context context) {
        this.context = context;
        this.sdk = sdk;
    }

    @Override
    public String ControlNumberGet(GEDI_INFO_e_ControlNumber aControlNumber)
            throws GediException {
        try {
            String ctrlNum;
            // Only SN is read from the device. The codes 11 and 4 thrown for other values are
            // caught by the generic catch below and wrapped as SYS_ERROR.
            switch (aControlNumber) {
                case SN:
                    ctrlNum = sdk.getCustomerSn();
                    break;
                case SEAL:
                case CHASSIS:
                    throw new GediException(11);

                default:
                    throw new GediException(4);

            }
            return ctrlNum;

        }catch (NullPointerException e) {
            throw new GediException(GEDI_e_Ret.SYS_ERROR, "[ControlNumberGet] SDK may not be initialized.", e);

        } catch (Exception e) {
            throw new GediException(GEDI_e_Ret.SYS_ERROR, "[ControlNumberGet]", e);
        }
    }

    @Override
    public String getFirmwareVersion() throws GediException {
        try {

            int res;
            byte[] version = new byte[50];
            int[] versionLen = new int[1];

            res = sdk.getDevicesVersion(version, versionLen);

            if (res != 0) {
                throw new GediException(GEDI_e_Ret.INFO_ERROR,
                        "getDevicesVersion() ret=" + res);

            }

            // The 50-byte buffer is decoded with the platform charset, then cut to versionLen
            // characters; a length over 50 throws and is wrapped as INFO_ERROR.
            String retStr = new String(version).substring(0, versionLen[0]);

            return retStr;
        } catch (Exception e) {
            throw new GediException(GEDI_e_Ret.INFO_ERROR,
                    "[FirmwareVersionGet] Error.", e);
        }
    }

    @Override
    public void setControlNumber(GEDI_INFO_e_ControlNumber aControlNumber,
                                 String aValue) throws GediException {
        try {
            // SN is written to the device and CHASSIS or SEAL is rejected; any other value returns
            // without doing anything.
            switch( aControlNumber ){
                case SN:
                    sdk.setCustomerSn(aValue);
                    break;
                case CHASSIS:
                case SEAL:
                    // Caught by the catch below, so callers see INFO_ERROR with this NOT_SUPPORTED
                    // exception as the cause.
                    throw new GediException( GEDI_e_Ret.NOT_SUPPORTED, "Control number not supported: " + aControlNumber );
                default:
                    break;
            }
        } catch (Exception e) {
            logger.error("[ControlNumberSet]", e);
            throw new GediException(GEDI_e_Ret.INFO_ERROR,
                    "[ControlNumberSet] Error.", e);

        }
    }
}
