package br.com.alvonia.gedi.enums;

public enum GEDI_CRYPT_e_Op {
    ENCRYPTION(0),
    DECRYPTION(1);

    private final int value;

    GEDI_CRYPT_e_Op(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * The constant with this code; IllegalArgumentException for an unknown one.
     */
    public static GEDI_CRYPT_e_Op valueOf(int value) {
        for (GEDI_CRYPT_e_Op e : values()) {
            if (e.value == value) return e;
        }
        throw new IllegalArgumentException("GEDI_CRYPT_e_Op: " + value);
    }
}
