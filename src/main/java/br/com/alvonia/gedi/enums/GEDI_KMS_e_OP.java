package br.com.alvonia.gedi.enums;

public enum GEDI_KMS_e_OP {
    ENCRYPT(0),
    DECRYPT(1);

    private final int value;

    GEDI_KMS_e_OP(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * The constant with this code; IllegalArgumentException for an unknown one.
     */
    public static GEDI_KMS_e_OP valueOf(int value) {
        for (GEDI_KMS_e_OP e : values()) {
            if (e.value == value) return e;
        }
        throw new IllegalArgumentException("GEDI_KMS_e_OP: " + value);
    }
}
