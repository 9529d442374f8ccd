package br.com.alvonia.gedi.enums;

public enum GEDI_KMS_e_KEYPURPOSE {
    KEK(0),
    PIN(1),
    DATA(2),
    AUTH(3);

    private final int value;

    GEDI_KMS_e_KEYPURPOSE(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * The constant with this code; IllegalArgumentException for an unknown one.
     */
    public static GEDI_KMS_e_KEYPURPOSE valueOf(int value) {
        for (GEDI_KMS_e_KEYPURPOSE e : values()) {
            if (e.value == value) return e;
        }
        throw new IllegalArgumentException("GEDI_KMS_e_KEYPURPOSE: " + value);
    }
}
