package br.com.alvonia.gedi.enums;

public enum GEDI_SMART_e_Slot {
    USER(0),
    SAM_1(1),
    SAM_2(2);

    private final int value;

    GEDI_SMART_e_Slot(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * The constant with this code; IllegalArgumentException for an unknown one.
     */
    public static GEDI_SMART_e_Slot valueOf(int value) {
        for (GEDI_SMART_e_Slot e : values()) {
            if (e.value == value) return e;
        }
        throw new IllegalArgumentException("GEDI_SMART_e_Slot: " + value);
    }
}
