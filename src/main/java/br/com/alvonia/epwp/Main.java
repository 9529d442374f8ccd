/*
 * Static helpers wrap one EmvCore service handle. init(Context) creates that handle and runs the
 * native init, and every other method reads the shared emv and context fields, so init must run
 * first. The configuration helpers turn hex TLV blobs into service records and hand them to the
 * service: application entries routed by AID prefix to paywaveTLV or paypassTLV, CA public keys
 * filtered by RID, revocations, exception PANs, terminal config and PIDs. deleteConfs clears those
 * stores. process runs one contactless transaction as a fixed chain of service calls, and getTLV,
 * getOutcome and getResult read its data back; a dead service connection makes rebindService swap
 * in a new handle from a background thread.
 */
package br.com.alvonia.epwp;

import android.content.Context;
import android.os.DeadObjectException;
import android.os.RemoteException;
import android.util.Log;

import br.com.alvonia.epwp.util.ByteUtil;
import br.com.alvonia.epwp.util.StringUtils;
import br.com.alvonia.epwp.util.TLV;
import br.com.alvonia.epwp.util.TLVList;

import java.util.Arrays;
import java.util.HashMap;

import sdk4.jalrarix.libemvbinder.CAPK;
import sdk4.jalrarix.libemvbinder.EmvAppList;
import sdk4.jalrarix.libemvbinder.EmvCore;
import sdk4.jalrarix.libemvbinder.EmvParam;
import sdk4.jalrarix.libemvbinder.PID;

public class Main implements Defines {

    private static final String TAG = Main.class.getSimpleName();

    /**
     * Application context stored by init. Every record constructor here (EmvAppList, EmvParam,
     * CAPK) and rebindService use it, so it must be set before any of them run.
     */
    private static Context context;
    /**
     * Stays null until init, and init's null check means setup happens only once. rebindService
     * replaces it from a background thread, so code that runs before that thread finishes still
     * uses the old connection.
     */
    public static EmvCore emv;   // emv service
    /**
     * One instance, created with the class and passed to all four callback-taking steps of
     * process, so every transaction shares it.
     */
    private static Callback callback = new Callback(); // callback sent to emv service
    /**
     * Set at the start of each process call from the raw input bytes and left in place afterwards.
     * It holds the most recent transaction's input even when a later step failed.
     */
    public static EMV_TransactionInput input;

    // jni methods
    public static native void init(); //Initialization function in c

    /**
     * Runs only while emv is null, so later calls do nothing, even with a different Context. The
     * service and the stored field both use the application context, so the static fields do not
     * keep a shorter-lived context such as an Activity alive. The native init runs right after the
     * service is created.
     */
    public static void init(Context iContext) {
        if (emv == null) {
            context = iContext.getApplicationContext();

            emv = new EmvCore(iContext.getApplicationContext()); // emv service instance
            init(); // c side init function
        }
    }

    //region Private Methods


    /**
     * This function delete configurations from DB
     **/
    private static int deleteConfs() {
        // All deletions share one try block. If one throws, the ones after it are skipped and the
        // exception is only printed; the caller still gets 0.
        try {
            emv.delAllAID();
            emv.delAllCAPK();
            emv.delAllPID();
            emv.delExceptPANAll();
            emv.delIPKRevokeAll();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return 0;
    }

    /**
     * Builds one application record from a TLV group whose AID matched the paywave prefix in
     * addAID. Each optional tag falls back to a fixed default when absent. Limits are parsed as
     * decimal with Long.parseLong, and only RemoteException is caught here. A non-decimal limit
     * value therefore throws NumberFormatException up to addAID, whose catch also abandons the
     * remaining groups.
     */
    private static void paywaveTLV(TLVList handler) {
        Log.d(TAG, "Paywave TLVs");
        EmvAppList appList;
        try {
            appList = new EmvAppList(context);
            if (handler.getTLV("9F1A") != null) {
                Log.d(TAG, "Terminal Country Code (9F1A): " + handler.getTLV("9F1A").getValue());
                appList.setCountryCode(handler.getTLV("9F1A").getValue());
            } else {
                appList.setCountryCode("0978");
            }
            appList.setAID(handler.getTLV("84").getValue());
            Log.d(TAG, "Application Identifier (84): " + handler.getTLV("84").getValue());
            if (handler.getTLV("9F4E") != null) {
                appList.setMerchName(handler.getTLV("9F4E").getValue());
                Log.d(TAG, "Terminal Country Code (9F4E): " + handler.getTLV("9F4E").getValue());
            } else {
                appList.setMerchName("54455354204d45524348204252415A494C");
            }
            if (handler.getTLV("9F66") != null) {
                appList.setTermTransQuali(handler.getTLV("9F66").getValue());
                Log.d(TAG, "TTQ (9F66): " + handler.getTLV("9F66").getValue());
            } else {
                appList.setTermTransQuali("A2004000");
            }
            if (handler.getTLV("DF8123") != null) {
                Log.e(TAG, "Reader Contactless Floor Limit (DF8123) = " + handler.getTLV("DF8123").getValue());
                appList.setCL_FloorLimit(Long.parseLong(handler.getTLV("DF8123").getValue()));
            } else {
                // Leading zeros disappear in the parse: "000000005000" becomes 5000, and an input
                // value such as "000000010000" becomes 10000.
                appList.setCL_FloorLimit(Long.parseLong("000000005000"));
            }
            // DF8124 wins when both tags are present. DF8125 is only a fallback for the same
            // transaction limit, and the fixed default applies only when neither tag exists.
            if (handler.getTLV("DF8124") != null) {
                Log.e(TAG, "Reader Contactless Transaction Limit (DF8124) = " + handler.getTLV("DF8124").getValue());
                appList.setCL_TransLimit(Long.parseLong(handler.getTLV("DF8124").getValue()));
            } else if (handler.getTLV("DF8125") != null) {
                Log.e(TAG, "Reader Contactless Transaction Limit (DF8125) = " + handler.getTLV("DF8125").getValue());
                appList.setCL_TransLimit(Long.parseLong(handler.getTLV("DF8125").getValue()));
            } else {
                appList.setCL_TransLimit(Long.parseLong("000000200000"));
            }
            if (handler.getTLV("DF8126") != null) {
                Log.e(TAG, "Reader CVM Required Limit (DF8126) = " + handler.getTLV("DF8126").getValue());
                appList.setCL_CVMLimit(Long.parseLong(handler.getTLV("DF8126").getValue()));
            } else {
                appList.setCL_CVMLimit(Long.parseLong("000000007500"));
            }
            // The check flags are set to "1" whatever the group carries. Only the limit values
            // come from the TLV data, not whether they are checked.
            appList.setFloorLimitCheck(1);
            appList.setCL_bFloorLimitCheck("1");
            appList.setCL_bAmount0Check("1");
            appList.setCL_bAmount0Option("1");
            appList.setCL_bCVMLimitCheck("1");
            appList.setCL_bTransLimitCheck("1");
            // Two serialisations of the same record are produced, the toMCByteArray form and the
            // generic toByteArray form, and both go to addAID_MC below.
            byte[] mcData = appList.toMCByteArray();
            Log.e(TAG, "mcdata = " + ByteUtil.bytes2HexString(mcData));
            Log.e(TAG, "mcdata = " + ByteUtil.bytes2HexString(appList.toByteArray()));
            Log.e(TAG, "mcdata length= " + mcData.length);
            // If addAID_MC throws RemoteException, this record is dropped with a printed trace and
            // addAID continues with the next group.
            emv.addAID_MC(appList.toByteArray(), mcData);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one application record for a group whose AID matched the paypass prefix in addAID,
     * with many more kernel fields than paywaveTLV. Single-byte and binary fields go through
     * StringUtils.string2BCD before being set. TDOL, DDOL, risk data, version and extended
     * capabilities are passed as the hex strings themselves. Missing limits default to zero here,
     * unlike paywaveTLV's non-zero defaults. The same rule holds for failures: only
     * RemoteException is caught.
     */
    private static void paypassTLV(TLVList tlvMap) {
        Log.d(TAG, "Paypass TLV add.");
        EmvAppList appList;
        try {
            appList = new EmvAppList(context);
            Log.d(TAG, "AID PARAMETER 1 BEING ADDED.");
            if (tlvMap.getTLV("9F40") != null) {
                appList.setExTermCapab(tlvMap.getTLV("9F40").getValue());
            } else {
                appList.setExTermCapab("6900F0B001");
            }
            Log.d(TAG, "AID PARAMETER 2 BEING ADDED.");
            appList.setAID(tlvMap.getTLV("84").getValue());
            Log.d(TAG, "AID PARAMETER 3 BEING ADDED.");
            if (tlvMap.getTLV("9F09") != null) {
                appList.setVersion(tlvMap.getTLV("9F09").getValue());
            } else {
                appList.setVersion("0002");
            }
            Log.d(TAG, "AID PARAMETER 4 BEING ADDED.");
            if (tlvMap.getTLV("DF8117") != null) {
                Log.e(TAG, "DF8117 = " + tlvMap.getTLV("DF8117").getValue());
                appList.setUcCardDataInputCap(StringUtils.string2BCD(tlvMap.getTLV("DF8117").getValue()));
            } else {
                appList.setUcCardDataInputCap(StringUtils.string2BCD("00"));
            }
            Log.d(TAG, "AID PARAMETER 4 BEING ADDED.");
            if (tlvMap.getTLV("DF8118") != null) {
                Log.e(TAG, "DF8118 = " + tlvMap.getTLV("DF8118").getValue());
                appList.setUcCVMCap(StringUtils.string2BCD(tlvMap.getTLV("DF8118").getValue()));
            } else {
                appList.setUcCVMCap(StringUtils.string2BCD("00"));
            }
            Log.d(TAG, "AID PARAMETER 5 BEING ADDED.");
            if (tlvMap.getTLV("DF8119") != null) {
                Log.e(TAG, "DF8119 = " + tlvMap.getTLV("DF8119").getValue());
                appList.setUcCVMCapNoCVM(StringUtils.string2BCD(tlvMap.getTLV("DF8119").getValue()));
            } else {
                appList.setUcCVMCapNoCVM(StringUtils.string2BCD("00"));
            }
            Log.d(TAG, "AID PARAMETER 6 BEING ADDED.");
            if (tlvMap.getTLV("DF811A") != null) {
                Log.e(TAG, "UDOL = " + tlvMap.getTLV("DF811A").getValue());
                appList.setUDOL(StringUtils.string2BCD(tlvMap.getTLV("DF811A").getValue()));
                // The UDOL length is getLength() halved and stored big-endian in two bytes. For
                // example, len 3 gives {0, 3} and len 259 gives {1, 3}. The default branch
                // hard-codes {0, 3} to match its six-character value 9F6A04.
                int len = tlvMap.getTLV("DF811A").getLength() / 2;
                appList.setUDOLLen(new byte[]{(byte) ((len >> 8) & 0xFF), (byte) (len & 0xFF)});
            } else {
                appList.setUDOL(StringUtils.string2BCD("9F6A04"));
                appList.setUDOLLen(new byte[]{0, 3});
            }
            Log.d(TAG, "AID PARAMETER 7 BEING ADDED.");
            if (tlvMap.getTLV("DF811B") != null) {
                Log.e(TAG, "DF811B = " + tlvMap.getTLV("DF811B").getValue());
                appList.setUcKernelConfig(StringUtils.string2BCD(tlvMap.getTLV("DF811B").getValue()));
            } else {
                appList.setUcKernelConfig(StringUtils.string2BCD("00"));
            }
            Log.d(TAG, "AID PARAMETER 8 BEING ADDED.");
            if (tlvMap.getTLV("9F6D") != null) {
                Log.e(TAG, "9F6D = " + tlvMap.getTLV("9F6D").getValue());
                appList.setMagAvn(StringUtils.string2BCD(tlvMap.getTLV("9F6D").getValue()));
            } else {
                appList.setMagAvn(StringUtils.string2BCD("0001"));
            }
            Log.d(TAG, "AID PARAMETER 9 BEING ADDED.");
            if (tlvMap.getTLV("DF811E") != null) {
                Log.e(TAG, "DF811E = " + tlvMap.getTLV("DF811E").getValue());
                appList.setUcMagStrCVMCapWithCVM(StringUtils.string2BCD(tlvMap.getTLV("DF811E").getValue()));
            } else {
                appList.setUcMagStrCVMCapWithCVM(StringUtils.string2BCD("60"));
            }
            Log.d(TAG, "AID PARAMETER 10 BEING ADDED.");
            if (tlvMap.getTLV("DF812C") != null) {
                Log.e(TAG, "DF812C = " + tlvMap.getTLV("DF812C").getValue());
                appList.setUcMagStrCVMCapNoCVM(StringUtils.string2BCD(tlvMap.getTLV("DF812C").getValue()));
            } else {
                appList.setUcMagStrCVMCapNoCVM(StringUtils.string2BCD("08"));
            }
            Log.d(TAG, "AID PARAMETER 11 BEING ADDED.");
            if (tlvMap.getTLV("9F1D") != null) {
                appList.setRiskManData(tlvMap.getTLV("9F1D").getValue());
            } else {
                appList.setRiskManData("4400000000000000");
            }
            Log.d(TAG, "AID PARAMETER 12 BEING ADDED.");
            if (tlvMap.getTLV("1F03") != null) {
                Log.d(TAG, "TDOL = " + tlvMap.getTLV("1F03").getValue());
                appList.setTDOL(tlvMap.getTLV("1F03").getValue());
            } else {
                appList.setTDOL("9F02065F2A029A039C0195059F3704");
            }
            Log.d(TAG, "AID PARAMETER 13 BEING ADDED.");
            if (tlvMap.getTLV("1F02") != null) {
                Log.d(TAG, "DDOL = " + tlvMap.getTLV("1F02").getValue());
                appList.setDDOL(tlvMap.getTLV("1F02").getValue());
            } else {
                appList.setDDOL("09F37040");
            }
            Log.d(TAG, "AID PARAMETER 14 BEING ADDED.");
            // The two contactless transaction limits stay separate here: DF8124 feeds the
            // no-on-device-CVM limit and DF8125 the on-device one. paywaveTLV, by contrast, folds
            // both tags into a single limit.
            if (tlvMap.getTLV("DF8124") != null) {
                Log.e(TAG, "Contactless Transaction Limit (No On-device CVM) string (DF8124) = " + tlvMap.getTLV("DF8124").getValue());
                Log.e(TAG, "Contactless Transaction Limit (No On-device CVM) long (DF8124) = " + Long.parseLong(tlvMap.getTLV("DF8124").getValue()));
                appList.setRdClssTxnLmtNoONdevice(Long.parseLong(tlvMap.getTLV("DF8124").getValue()));
            } else {
                appList.setRdClssTxnLmtNoONdevice(Long.parseLong("000000000000"));
            }
            Log.d(TAG, "AID PARAMETER 14 BEING ADDED.");
            if (tlvMap.getTLV("DF8125") != null) {
                Log.e(TAG, "Contactless Transaction Limit (On-device CVM) (DF8125) string = " + tlvMap.getTLV("DF8125").getValue());
                Log.e(TAG, "Contactless Transaction Limit (On-device CVM) (DF8125) long = " + Long.parseLong(tlvMap.getTLV("DF8125").getValue()));
                appList.setRdClssTxnLmtONdevice(Long.parseLong(tlvMap.getTLV("DF8125").getValue()));
            } else {
                appList.setRdClssTxnLmtONdevice(Long.parseLong("000000000000"));
            }
            Log.d(TAG, "AID PARAMETER 15 BEING ADDED.");
            if (tlvMap.getTLV("DF8123") != null) {
                Log.e(TAG, "Contactless Floor Limit (DF8123) string = " + tlvMap.getTLV("DF8123").getValue());
                Log.e(TAG, "Contactless Floor Limit (DF8123) long = " + Long.parseLong(tlvMap.getTLV("DF8123").getValue()));
                appList.setCL_FloorLimit(Long.parseLong(tlvMap.getTLV("DF8123").getValue()));
            } else {
                appList.setCL_FloorLimit(Long.parseLong("000000000000"));
            }
            Log.d(TAG, "AID PARAMETER 16 BEING ADDED.");
            if (tlvMap.getTLV("DF8126") != null) {
                Log.e(TAG, "CVM Required Limit (DF8126) string = " + tlvMap.getTLV("DF8126").getValue());
                Log.e(TAG, "CVM Required Limit (DF8126) long = " + Long.parseLong(tlvMap.getTLV("DF8126").getValue()));
                appList.setCL_CVMLimit(Long.parseLong(tlvMap.getTLV("DF8126").getValue()));
            } else {
                appList.setCL_CVMLimit(Long.parseLong("000000000000"));
            }
            Log.d(TAG, "AID PARAMETER 17 BEING ADDED.");
            if (tlvMap.getTLV("DF811F") != null) {
                Log.e(TAG, "DF811F = " + tlvMap.getTLV("DF811F").getValue());
                appList.setSecurityCap(StringUtils.string2BCD(tlvMap.getTLV("DF811F").getValue()));
            } else {
                appList.setSecurityCap(StringUtils.string2BCD("00"));
            }
            Log.d(TAG, "AID PARAMETER 18 BEING ADDED.");
            // When the tag is present, one value feeds both the generic TAC and the paypass TAC.
            // When it is absent they get different defaults, so the two differ only in the default
            // case. The same holds for the denial and online codes below.
            if (tlvMap.getTLV("DF8120") != null) {
                Log.e(TAG, "Terminal Action Code - Default (DF8120) = " + tlvMap.getTLV("DF8120").getValue());
                appList.setTACDefault(tlvMap.getTLV("DF8120").getValue());
                appList.setPPassTACDefault(tlvMap.getTLV("DF8120").getValue());
            } else {
                appList.setTACDefault("840000000C");
                appList.setPPassTACDefault("F45084800C");
            }
            Log.d(TAG, "AID PARAMETER 19 BEING ADDED.");
            if (tlvMap.getTLV("DF8121") != null) {
                Log.e(TAG, "Terminal Action Code - Denial (DF8121) = " + tlvMap.getTLV("DF8121").getValue());
                appList.setTACDenial(tlvMap.getTLV("DF8121").getValue());
                appList.setPPassTACDenial(tlvMap.getTLV("DF8121").getValue());
            } else {
                appList.setTACDenial("840000000C");
                appList.setPPassTACDenial("0000000000");
            }
            Log.d(TAG, "AID PARAMETER 20 BEING ADDED.");
            if (tlvMap.getTLV("DF8122") != null) {
                Log.e(TAG, "Terminal Action Code - Online (DF8122) = " + tlvMap.getTLV("DF8122").getValue());
                appList.setTACOnline(tlvMap.getTLV("DF8122").getValue());
                appList.setPPassTACOnline(tlvMap.getTLV("DF8122").getValue());
            } else {
                appList.setTACOnline("840000000C");
                appList.setPPassTACOnline("F45084800C");
            }
            Log.d(TAG, "AID PARAMETER 21 BEING ADDED.");
            if (tlvMap.getTLV("9F1A") != null) {
                Log.e(TAG, "9F1A = " + tlvMap.getTLV("9F1A").getValue());
                appList.setCountryCode(tlvMap.getTLV("9F1A").getValue());
            } else {
                appList.setCountryCode("0000");
            }
            Log.d(TAG, "AID PARAMETER 22 BEING ADDED.");
            if (tlvMap.getTLV("9F35") != null) {
                Log.e(TAG, "9F35 = " + tlvMap.getTLV("9F35").getValue());
                // Unlike the decimal limits, terminal type and capabilities are parsed as
                // hexadecimal; for example, a 9F35 value "22" becomes 34. A malformed value throws
                // NumberFormatException, which this method does not catch.
                appList.setTerminalType(Integer.valueOf(tlvMap.getTLV("9F35").getValue(), 16));
            } else {
                appList.setTerminalType(0);
            }
            Log.d(TAG, "AID PARAMETER 23 BEING ADDED.");
            if (tlvMap.getTLV("9F33") != null) {
                Log.e(TAG, "9F33 = " + tlvMap.getTLV("9F33").getValue());
                appList.setTermCapab(Integer.valueOf(tlvMap.getTLV("9F33").getValue(), 16));
            } else {
                appList.setTermCapab(Integer.valueOf("A040C0", 16));
            }
            // These flags and the TTQ at the end are fixed whatever the group carries. A 9F66 tag
            // in a paypass group therefore has no effect, unlike in paywaveTLV.
            appList.setPPassTermFLmtFlg("1");
            appList.setPPassRdClssTxnLmtFlg("1");
            appList.setPPassRdCVMLmtFlg("1");
            appList.setPPassRdClssFLmtFlg("1");
            appList.setPPassRdClssTxnLmtONdeviceFlg("1");
            appList.setPPassRdClssTxnLmtNoONdeviceFlg("1");
            appList.setFloorLimitCheck(1);
            appList.setCL_bFloorLimitCheck("1");
            appList.setCL_bAmount0Check("1");
            appList.setCL_bAmount0Option("1");
            appList.setCL_bCVMLimitCheck("1");
            appList.setCL_bTransLimitCheck("1");
            appList.setUcMagSupportFlg(new byte[]{1});
            appList.setTermTransQuali("A6004000");
            byte[] mcData = appList.toMCByteArray();
            Log.e(TAG, "mcdata = " + ByteUtil.bytes2HexString(mcData));
            Log.e(TAG, "mcdata = " + ByteUtil.bytes2HexString(appList.toByteArray()));
            Log.e(TAG, "mcdata length= " + mcData.length);
            emv.addAID_MC(appList.toByteArray(), mcData);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * This function set AID parameters
     *
     * @param aidParam tlv fmt str
     **/
    private static int addAID(byte[] aidParam) {
        int ret = -1;
        byte[] paramStr = new byte[1024];
        int[] retValue = new int[1];

        try {
            // The binary input is turned into hex text and split into TLV groups by
            // Parser.parseTLVString. Each group is then decoded back into its own TLVList.
            String aid = ByteUtil.bytes2HexString(aidParam);
            Log.e(TAG, "addAId_: " + aid);

            EmvAppList appList = new EmvAppList(context);
            EmvParam param = new EmvParam(context);
            emv.getParam(paramStr, retValue);
            param.parseByteArray(paramStr);
            String[] aidGroups = Parser.parseTLVString(aid);
            for (int index = 0; index < aidGroups.length; index ++) {
                String aidStr = aidGroups[index];
                TLVList handler = TLVList.fromBinary(aidStr);
                Log.d(TAG, "[aid]" + index + "adding...");
                // Routing uses contains on the tag 84 value, so a group is handled when either RID
                // appears anywhere in its AID. Tag 84 is read without a null check, so every group
                // must carry it. Groups with any other AID are skipped with no log line or error.
                if (handler.getTLV("84").getValue().contains("A000000003")) {
                    paywaveTLV(handler);
                } else if (handler.getTLV("84").getValue().contains("A000000004")) {
                    paypassTLV(handler);
                }
            }
        } catch (Exception e) {
            // An exception from any group, such as a NumberFormatException from a limit parse,
            // abandons the groups after it. Groups already added stay added.
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * tlv fmt str
     **/
    private static int setCAPK(byte[] capkParam) {
        // Each CAPK entry is handled separately by setCAPK_, which catches its own exceptions, so
        // one malformed key does not stop the keys after it.
        String capkStr = ByteUtil.bytes2HexString(capkParam);

        String[] capks = Parser.parseCAPKString(capkStr);
        for (String str : capks) {
            setCAPK_(ByteUtil.hexString2Bytes(str));
        }

        return 0;
    }

    private static int setCAPK_(byte[] capkParam) {
        try {
            CAPK capk;

            Log.e(TAG, "setCAPK_: " + ByteUtil.bytes2HexString(capkParam));

            TLVList handler = TLVList.fromBinary(capkParam);

            // Tag DFCA00 carries the RID. Only the two exact RIDs accepted by the equals checks
            // are stored; anything else returns 0 before a CAPK object is made.
            String value = handler.getTLV("DFCA00").getValue();
            if (!value.equals("A000000004") && !value.equals("A000000003"))
                return 0;

            capk = new CAPK(context);

            capk.setRID(value);
            capk.setKeyID(handler.getTLV("DFCA01").getValue());
            capk.setModul(handler.getTLV("DFCA02").getValue());
            capk.setExponent(handler.getTLV("DFCA03").getValue());
            // Only the first 40 hex characters of the checksum are kept. A shorter value throws
            // StringIndexOutOfBoundsException, and the catch below turns that into a skipped key.
            capk.setCheckSum(handler.getTLV("DFCA04").getValue().substring(0, 40));
            // Expiry, algorithm indicator and hash indicator are fixed for every key rather than
            // read from the input.
            capk.setExpDate("20311231");
            capk.setArithInd("01");
            capk.setHashInd("01");

            Log.e("addCapk", "capkSize-->" + capk.toByteArray().length + "\n" + capk.print());
            byte[] capkBin = capk.toByteArray();
            // The service's return code is only logged; this method returns 0 whether or not the
            // key was accepted.
            int ret = emv.addCAPK(capkBin);
            Log.e("addCapk_Result", String.valueOf(ret));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;

    }

    private static int setCAPKRevoke(byte[] RID, int capkIndex, byte[] certSn) {
        int ret;

        try {
            ret = emv.addIPKRevoke(RID, capkIndex, certSn);
            Log.d(TAG, "[setCAPKRevoke] ret=" + ret);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return -1000;
    }

    /**
     * This function set ExceptPAN parameters
     **/
    private static int setExceptPAN(byte[] param) {
        try {
            // The whole array is passed as one entry, with its length taken from the array itself.
            emv.addExceptPAN(param, param.length, 1);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * This function set Terminal Config parameters
     **/
    private static int setTermConfig(byte[] param) {
        try {
            // The raw bytes go to the service unchanged, and its return code is only logged.
            int ret = emv.setTermConfig(param);
            Log.e("setTermConfig", "result == " + ret);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * This function set PID parameters
     **/
    private static int setPID(byte[] probParam) {
        try {
            PID pid = new PID();
            // The PID bytes go to the service as-is, with their full length.
            int result = emv.addPID(probParam, probParam.length);
            Log.e("SetPID", "result == " + result);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * This function sets tlv.
     *
     * @param tag   tag
     * @param value value
     *              return int
     **/
    private static int setTLV(int tag, byte[] value) {
        try {
            // Returns the service's own code, whether success or failure. -1 appears only when the
            // remote call itself throws.
            return emv.setTLV(tag, value);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
        return -1;
    }

    /**
     * This function get core message.
     * return int
     **/
    private static int getResult() {
        int ret;
        byte[] result = new byte[2];
        byte[] tc = new byte[16];
        byte[] bcdRsuValue = new byte[5];
        byte[] ncidd = new byte[2];
        byte[] acknowledgement = new byte[8];
        byte[] btBcd = new byte[512];
        int[] len = new int[1];

        try {
            // Each read overwrites ret, so only getCoreTLVMessage's code reaches the caller. The
            // len array is shared too, so after the sequence it holds only the core message
            // length.
            ret = emv.getTLV(138, result, len);
            ret = emv.getTLV(149, bcdRsuValue, len);
            ret = emv.getTLV(155, ncidd, len);
            ret = emv.getTLV(132, tc, len);
            ret = emv.getTLV(14647593, acknowledgement, len);
            ret = emv.getCoreTLVMessage(btBcd, len);
            Log.i("setField55Data", "outData = " + ByteUtil.bytes2HexString(btBcd));
            ByteUtil.fromBytes(btBcd);

            HashMap<String, String> dataList = new HashMap<>();
            TLV.anaTag(btBcd, dataList);

            return ret;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return -1;
    }

    /**
     * This function process transaction.
     *
     * @param inParam EMV_TransactionInput fmt str
     *                return int
     **/
    private static int process(byte[] inParam) {
        // -10000 is returned for any exception. A service step's own non-zero code is returned
        // as-is.
        int ret = -10000;
        int[] bufLen = new int[1];
        bufLen[0] = 1024;
        try {
            // If parsing the input throws, no service call happens and the generic catch returns
            // -10000.
            input = EMV_TransactionInput.create(inParam);
            // The steps must run in this order, and each returns 0 to continue. The first non-zero
            // code is logged and returned, so later steps never run for that transaction. For
            // example, if appSel returns 5, then readAppData, cardAuth and procContactlessTrans
            // are skipped and 5 is returned.
            emv.transInit();
            ret = emv.preProcessForContactless(callback);
            if (ret != 0) {
                Log.e(TAG, "[process] qPBOCPreProcess ret=" + ret);
                return ret;
            }
            ret = emv.appSel(2, 1, callback);
            if (ret != 0) {
                Log.e(TAG, "[process] appSel ret=" + ret);
                return ret;
            }
            ret = emv.readAppData(callback);
            if (ret != 0) {
                Log.e(TAG, "[process] readAppData ret=" + ret);
                return ret;
            }
            ret = emv.cardAuth();
            if (ret != 0) {
                Log.e(TAG, "[process] cardAuth ret=" + ret);
                return ret;
            }
            ret = emv.procContactlessTrans(callback);
            if (ret != 0) {
                Log.e(TAG, "[process] procTrans ret=" + ret);
                return ret;
            }
        } catch (DeadObjectException ex) {
            // A dead service object starts a rebind on another thread, so this method returns
            // before the new handle exists.
            Log.e(TAG, "[process] Error: " + ex.toString());
            rebindService();
            // The step the service died in did not finish, so the transaction fails.
            return -10000;
        } catch (Exception ex) {
            ex.printStackTrace();
            return -10000;
        }

        Log.e(TAG, "[process] ret=" + ret);
        // Reaching this point means every step returned 0, so ret is 0.
        return ret;
    }

    /**
     * This function set get tlv.
     *
     * @param tag   tag
     * @param value value
     * @param len   len
     *              return int
     **/
    private static int getTLV(int tag, byte[] value, int[] len) {
        // 2 stays the result only when an exception interrupts the lookup before ret is assigned.
        int ret = 2;
        try {
            // Cleared first so a failed call never leaves a stale length from an earlier read.
            len[0] = 0;
            int result = emv.getTLV(tag, value, len);
            // tag 0x84 not available: fall back to tag 0x4F
            if (tag == 132 && result != 0) {
                Log.d(TAG, String.format("[getTLV] tag=0x%X; value=%s; len=%d; ret=%d.",
                        tag, ByteUtil.bytes2HexString(value, len[0]), len[0], result));
                // Example: asking for 0x84 when only 0x4F is present returns 0 with the 0x4F bytes
                // in value. The return code does not tell the caller which tag answered, although
                // the second log line shows tag 0x4F.
                tag = 79;
                result = emv.getTLV(tag, value, len);
            }
            // any failure is reported as 24
            if (result != 0) {
                result = 24;
            }

            Log.d(TAG, String.format("[getTLV] tag=0x%X; value=%s; len=%d; ret=%d.",
                    tag, ByteUtil.bytes2HexString(value, len[0]), len[0], result));
            ret = result;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Any non-zero result, including 2 and 24, leaves len at 0, so a caller that trusts len
        // sees no data after a failed lookup.
        if (ret != 0) {
            len[0] = 0;
        }

        return ret;
    }

    /**
     * This function get Outcome.
     *
     * @param ctlsResult ctls result
     * @param ctlsSign   ctls sign
     *                   return int
     **/
    private static int getOutcome(byte[] ctlsResult, byte[] ctlsSign, byte[] ctlsData) {
        // -10000 marks an exception. Otherwise the service's own return code is passed on, even
        // when the outcome is empty.
        int ret = -10000;
        byte[] value = new byte[128];
        int[] data = new int[1];
        try {
            ret = emv.getOutCome(value, data);
            // The 128-byte buffer is cut to the reported length. A negative length throws and ends
            // in the catch, and a zero length skips parsing.
            byte[] outcome = Arrays.copyOf(value, data[0]);
            Log.d(TAG, String.format("[getOutcome] value=%s; len=%d; ret=%d.",
                    ByteUtil.bytes2HexString(value, data[0]), data[0], ret));
            if ((outcome != null) && (outcome.length > 0)) {
                TLVList handler = TLVList.fromBinary(outcome);
                String outcomeParameterSet = handler.getTLV("DF8129").getValue();
                // Each field is copied only when its hex text has exactly the expected length;
                // otherwise the caller's array is left untouched. A 16-character DF8129 value
                // fills 8 bytes of ctlsResult, a 12-character DF8115 value copies 3 bytes into
                // ctlsSign, and a 44-character DF8116 value fills 22 bytes of ctlsData. The
                // destination arrays must be at least that long.
                if (outcomeParameterSet.length() == 16) {
                    System.arraycopy(ByteUtil.hexString2Bytes(outcomeParameterSet), 0, ctlsResult, 0, 8);
                }
                String errorIndication = handler.getTLV("DF8115").getValue();
                if (errorIndication.length() == 12) {
                    System.arraycopy(ByteUtil.hexString2Bytes(errorIndication), 0, ctlsSign, 0, 3);
                }
                String uiRequestData = handler.getTLV("DF8116").getValue();
                if (uiRequestData.length() == 44) {
                    System.arraycopy(ByteUtil.hexString2Bytes(uiRequestData), 0, ctlsData, 0, 22);
                }
            }
        } catch (Exception ex) {
            // Any exception while parsing turns the result into -10000, but fields already copied
            // into the caller's arrays stay written.
            ex.printStackTrace();
            ret = -10000;
        }
        return ret;
    }

    /**
     * This function on rebind services.
     **/
    private static void rebindService() {
        // The new EmvCore is built off the calling thread and assigned to the static field when
        // that thread runs. Until then emv still refers to the dead connection, and the native
        // init is not run again.
        new Thread() {
            @Override
            public final void run() {
                emv = new EmvCore(context.getApplicationContext()); // emv service instance
            }
        }.start();
    }

    /**
     * This function initializes transaction.
     * return int
     **/
    private static int transInit() {
        // Does no work and always returns 0; process calls emv.transInit directly.
        return 0;
    }
    //endregion
}
