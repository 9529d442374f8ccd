package br.com.alvonia.gedi.enums;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * GEDI return codes. Not a Java enum: a device may return a code with no name here, and
 * valueOf(int) keeps it, so every code survives the trip through GediException.
 */
public final class GEDI_e_Ret {

    private static final Map<Integer, GEDI_e_Ret> NAMED = new LinkedHashMap<>();

    public static final GEDI_e_Ret OK = named(0, "OK");
    public static final GEDI_e_Ret NOT_AVAILABLE = named(10002, "NOT_AVAILABLE");
    public static final GEDI_e_Ret NOT_SUPPORTED = named(10003, "NOT_SUPPORTED");
    public static final GEDI_e_Ret INVALID_PARAMETER = named(10004, "INVALID_PARAMETER");
    public static final GEDI_e_Ret SYS_ERROR = named(10500, "SYS_ERROR");
    public static final GEDI_e_Ret INFO_ERROR = named(10900, "INFO_ERROR");
    public static final GEDI_e_Ret CL_ERROR = named(11600, "CL_ERROR");
    public static final GEDI_e_Ret CL_MF_ERROR = named(11610, "CL_MF_ERROR");
    public static final GEDI_e_Ret CL_MF_AUTHENTICATE = named(11611, "CL_MF_AUTHENTICATE");
    public static final GEDI_e_Ret KMS_ERROR = named(12200, "KMS_ERROR");
    public static final GEDI_e_Ret KMS_INVALID_KEY = named(12210, "KMS_INVALID_KEY");
    public static final GEDI_e_Ret KMS_INVALID_MODE = named(12211, "KMS_INVALID_MODE");

    private final int value;
    private final String name;

    private GEDI_e_Ret(int value, String name) {
        this.value = value;
        this.name = name;
    }

    private static GEDI_e_Ret named(int value, String name) {
        GEDI_e_Ret ret = new GEDI_e_Ret(value, name);
        NAMED.put(value, ret);
        return ret;
    }

    public static GEDI_e_Ret valueOf(int value) {
        GEDI_e_Ret ret = NAMED.get(value);
        return ret != null ? ret : new GEDI_e_Ret(value, "RET_" + value);
    }

    public int getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GEDI_e_Ret && ((GEDI_e_Ret) o).value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }

    @Override
    public String toString() {
        return name;
    }
}
