package br.com.alvonia.gedi.enums;

public enum GEDI_KMS_e_KEYTYPE {
    DES(0),
    TDES(1),
    DUKPT_DES(2),
    DUKPT_TDES(3),
    AES(4);

    private final int value;

    GEDI_KMS_e_KEYTYPE(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * The constant with this code; IllegalArgumentException for an unknown one.
     */
    public static GEDI_KMS_e_KEYTYPE valueOf(int value) {
        for (GEDI_KMS_e_KEYTYPE e : values()) {
            if (e.value == value) return e;
        }
        throw new IllegalArgumentException("GEDI_KMS_e_KEYTYPE: " + value);
    }
}
