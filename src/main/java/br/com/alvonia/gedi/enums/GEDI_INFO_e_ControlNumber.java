package br.com.alvonia.gedi.enums;

public enum GEDI_INFO_e_ControlNumber {
    SN(0),
    SEAL(1),
    CHASSIS(2);

    private final int value;

    GEDI_INFO_e_ControlNumber(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * The constant with this code; IllegalArgumentException for an unknown one.
     */
    public static GEDI_INFO_e_ControlNumber valueOf(int value) {
        for (GEDI_INFO_e_ControlNumber e : values()) {
            if (e.value == value) return e;
        }
        throw new IllegalArgumentException("GEDI_INFO_e_ControlNumber: " + value);
    }
}
