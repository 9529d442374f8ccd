package br.com.alvonia.gpos.constants;

/**
 * Key types as the GPOS API names them; the values are GEDI_KMS_e_KEYTYPE's.
 */
public enum KeyType {
    DES(0),
    TDES(1),
    DUKPT_DES(2),
    DUKPT_TDES(3),
    AES(4);

    private final int value;

    KeyType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
