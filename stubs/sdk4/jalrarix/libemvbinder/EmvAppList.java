/*
 * Stand-in for the GPOS700 EMV service's application list (device boundary, not the real SDK):
 * it keeps each parameter set on it and gives them back as "NAME=VALUE;" text bytes.
 */
package sdk4.jalrarix.libemvbinder;

import android.content.Context;
import android.os.RemoteException;

import java.util.Map;
import java.util.TreeMap;

import br.com.alvonia.epwp.util.ByteUtil;

public class EmvAppList {

    private final Map<String, String> parametros = new TreeMap<>();

    public EmvAppList(Context context) {
    }

    private int guarda(String nome, String valor) {
        parametros.put(nome, valor);
        return 0;
    }

    public int setAID(String value) throws RemoteException {
        return guarda("AID", value);
    }

    public int setCL_CVMLimit(long value) throws RemoteException {
        return guarda("CL_CVMLimit", String.valueOf(value));
    }

    public int setCL_FloorLimit(long value) throws RemoteException {
        return guarda("CL_FloorLimit", String.valueOf(value));
    }

    public int setCL_TransLimit(long value) throws RemoteException {
        return guarda("CL_TransLimit", String.valueOf(value));
    }

    public int setCL_bAmount0Check(String value) throws RemoteException {
        return guarda("CL_bAmount0Check", value);
    }

    public int setCL_bAmount0Option(String value) throws RemoteException {
        return guarda("CL_bAmount0Option", value);
    }

    public int setCL_bCVMLimitCheck(String value) throws RemoteException {
        return guarda("CL_bCVMLimitCheck", value);
    }

    public int setCL_bFloorLimitCheck(String value) throws RemoteException {
        return guarda("CL_bFloorLimitCheck", value);
    }

    public int setCL_bTransLimitCheck(String value) throws RemoteException {
        return guarda("CL_bTransLimitCheck", value);
    }

    public int setCountryCode(String value) throws RemoteException {
        return guarda("CountryCode", value);
    }

    public int setDDOL(String value) throws RemoteException {
        return guarda("DDOL", value);
    }

    public int setExTermCapab(String value) throws RemoteException {
        return guarda("ExTermCapab", value);
    }

    public int setFloorLimitCheck(int value) throws RemoteException {
        return guarda("FloorLimitCheck", String.valueOf(value));
    }

    public int setMagAvn(byte[] value) throws RemoteException {
        return guarda("MagAvn", ByteUtil.bytes2HexString(value));
    }

    public int setMerchName(String value) throws RemoteException {
        return guarda("MerchName", value);
    }

    public int setPPassRdCVMLmtFlg(String value) throws RemoteException {
        return guarda("PPassRdCVMLmtFlg", value);
    }

    public int setPPassRdClssFLmtFlg(String value) throws RemoteException {
        return guarda("PPassRdClssFLmtFlg", value);
    }

    public int setPPassRdClssTxnLmtFlg(String value) throws RemoteException {
        return guarda("PPassRdClssTxnLmtFlg", value);
    }

    public int setPPassRdClssTxnLmtNoONdeviceFlg(String value) throws RemoteException {
        return guarda("PPassRdClssTxnLmtNoONdeviceFlg", value);
    }

    public int setPPassRdClssTxnLmtONdeviceFlg(String value) throws RemoteException {
        return guarda("PPassRdClssTxnLmtONdeviceFlg", value);
    }

    public int setPPassTACDefault(String value) throws RemoteException {
        return guarda("PPassTACDefault", value);
    }

    public int setPPassTACDenial(String value) throws RemoteException {
        return guarda("PPassTACDenial", value);
    }

    public int setPPassTACOnline(String value) throws RemoteException {
        return guarda("PPassTACOnline", value);
    }

    public int setPPassTermFLmtFlg(String value) throws RemoteException {
        return guarda("PPassTermFLmtFlg", value);
    }

    public int setRdClssTxnLmtNoONdevice(long value) throws RemoteException {
        return guarda("RdClssTxnLmtNoONdevice", String.valueOf(value));
    }

    public int setRdClssTxnLmtONdevice(long value) throws RemoteException {
        return guarda("RdClssTxnLmtONdevice", String.valueOf(value));
    }

    public int setRiskManData(String value) throws RemoteException {
        return guarda("RiskManData", value);
    }

    public int setSecurityCap(byte[] value) throws RemoteException {
        return guarda("SecurityCap", ByteUtil.bytes2HexString(value));
    }

    public int setTACDefault(String value) throws RemoteException {
        return guarda("TACDefault", value);
    }

    public int setTACDenial(String value) throws RemoteException {
        return guarda("TACDenial", value);
    }

    public int setTACOnline(String value) throws RemoteException {
        return guarda("TACOnline", value);
    }

    public int setTDOL(String value) throws RemoteException {
        return guarda("TDOL", value);
    }

    public int setTermCapab(int value) throws RemoteException {
        return guarda("TermCapab", String.valueOf(value));
    }

    public int setTermTransQuali(String value) throws RemoteException {
        return guarda("TermTransQuali", value);
    }

    public int setTerminalType(int value) throws RemoteException {
        return guarda("TerminalType", String.valueOf(value));
    }

    public int setUDOL(byte[] value) throws RemoteException {
        return guarda("UDOL", ByteUtil.bytes2HexString(value));
    }

    public int setUDOLLen(byte[] value) throws RemoteException {
        return guarda("UDOLLen", ByteUtil.bytes2HexString(value));
    }

    public int setUcCVMCap(byte[] value) throws RemoteException {
        return guarda("UcCVMCap", ByteUtil.bytes2HexString(value));
    }

    public int setUcCVMCapNoCVM(byte[] value) throws RemoteException {
        return guarda("UcCVMCapNoCVM", ByteUtil.bytes2HexString(value));
    }

    public int setUcCardDataInputCap(byte[] value) throws RemoteException {
        return guarda("UcCardDataInputCap", ByteUtil.bytes2HexString(value));
    }

    public int setUcKernelConfig(byte[] value) throws RemoteException {
        return guarda("UcKernelConfig", ByteUtil.bytes2HexString(value));
    }

    public int setUcMagStrCVMCapNoCVM(byte[] value) throws RemoteException {
        return guarda("UcMagStrCVMCapNoCVM", ByteUtil.bytes2HexString(value));
    }

    public int setUcMagStrCVMCapWithCVM(byte[] value) throws RemoteException {
        return guarda("UcMagStrCVMCapWithCVM", ByteUtil.bytes2HexString(value));
    }

    public int setUcMagSupportFlg(byte[] value) throws RemoteException {
        return guarda("UcMagSupportFlg", ByteUtil.bytes2HexString(value));
    }

    public int setVersion(String value) throws RemoteException {
        return guarda("Version", value);
    }

    public byte[] toByteArray() throws RemoteException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : parametros.entrySet()) {
            sb.append(e.getKey()).append('=').append(e.getValue()).append(';');
        }
        return sb.toString().getBytes();
    }

    public byte[] toMCByteArray() throws RemoteException {
        return toByteArray();
    }
}
