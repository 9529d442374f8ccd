package br.com.alvonia.gedi.enums;

public enum GEDI_SMART_e_Voltage {
    V_5(0),
    V_3(1),
    V_1_8(2);

    private final int value;

    GEDI_SMART_e_Voltage(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * The constant with this code; IllegalArgumentException for an unknown one.
     */
    public static GEDI_SMART_e_Voltage valueOf(int value) {
        for (GEDI_SMART_e_Voltage e : values()) {
            if (e.value == value) return e;
        }
        throw new IllegalArgumentException("GEDI_SMART_e_Voltage: " + value);
    }
}
