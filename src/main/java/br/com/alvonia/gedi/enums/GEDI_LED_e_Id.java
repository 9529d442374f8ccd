package br.com.alvonia.gedi.enums;

public enum GEDI_LED_e_Id {
    LED_1(0),
    LED_2(1),
    LED_3(2),
    LED_4(3);

    private final int value;

    GEDI_LED_e_Id(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * The constant with this code; IllegalArgumentException for an unknown one.
     */
    public static GEDI_LED_e_Id valueOf(int value) {
        for (GEDI_LED_e_Id e : values()) {
            if (e.value == value) return e;
        }
        throw new IllegalArgumentException("GEDI_LED_e_Id: " + value);
    }
}
