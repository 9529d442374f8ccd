package br.com.alvonia.gedi.enums;

public enum GEDI_KMS_e_BLOCKTYPE {
    ISO_0(0),
    ISO_1(1),
    ISO_2(2),
    ISO_3(3);

    private final int value;

    GEDI_KMS_e_BLOCKTYPE(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * The constant with this code; IllegalArgumentException for an unknown one.
     */
    public static GEDI_KMS_e_BLOCKTYPE valueOf(int value) {
        for (GEDI_KMS_e_BLOCKTYPE e : values()) {
            if (e.value == value) return e;
        }
        throw new IllegalArgumentException("GEDI_KMS_e_BLOCKTYPE: " + value);
    }
}
