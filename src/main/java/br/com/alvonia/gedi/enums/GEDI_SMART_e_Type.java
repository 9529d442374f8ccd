package br.com.alvonia.gedi.enums;

public enum GEDI_SMART_e_Type {
    T0(0),
    T1(1);

    private final int value;

    GEDI_SMART_e_Type(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * The constant with this code; IllegalArgumentException for an unknown one.
     */
    public static GEDI_SMART_e_Type valueOf(int value) {
        for (GEDI_SMART_e_Type e : values()) {
            if (e.value == value) return e;
        }
        throw new IllegalArgumentException("GEDI_SMART_e_Type: " + value);
    }
}
