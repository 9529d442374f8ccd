package br.com.alvonia.gedi.enums;

public enum GEDI_CL_e_ISO_Type {
    A_3(0),
    A_4(1),
    B(2),
    ERR(3);

    private final int value;

    GEDI_CL_e_ISO_Type(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * The constant with this code; IllegalArgumentException for an unknown one.
     */
    public static GEDI_CL_e_ISO_Type valueOf(int value) {
        for (GEDI_CL_e_ISO_Type e : values()) {
            if (e.value == value) return e;
        }
        throw new IllegalArgumentException("GEDI_CL_e_ISO_Type: " + value);
    }
}
