package br.com.alvonia.gpos.constants;

/**
 * Key purposes as the GPOS API names them; the values are GEDI_KMS_e_KEYPURPOSE's.
 */
public enum KeyPurpose {
    KEK(0),
    PIN(1),
    DATA(2),
    AUTH(3);

    private final int value;

    KeyPurpose(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
