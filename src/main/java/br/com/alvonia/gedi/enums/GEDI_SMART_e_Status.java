package br.com.alvonia.gedi.enums;

public enum GEDI_SMART_e_Status {
    ABSENT(0),
    PRESENT(1),
    ACTIVE(2);

    private final int value;

    GEDI_SMART_e_Status(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * The constant with this code; IllegalArgumentException for an unknown one.
     */
    public static GEDI_SMART_e_Status valueOf(int value) {
        for (GEDI_SMART_e_Status e : values()) {
            if (e.value == value) return e;
        }
        throw new IllegalArgumentException("GEDI_SMART_e_Status: " + value);
    }
}
