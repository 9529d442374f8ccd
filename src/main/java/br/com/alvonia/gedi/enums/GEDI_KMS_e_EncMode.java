package br.com.alvonia.gedi.enums;

public enum GEDI_KMS_e_EncMode {
    ECB(0),
    CBC(1),
    ECB_3DUKPT_P1(2),
    ECB_3DUKPT_P2(3),
    ECB_3DUKPT_P3(4),
    ECB_3DUKPT_P4(5),
    ECB_3DUKPT_P5(6),
    CBC_3DUKPT_P1(7),
    CBC_3DUKPT_P2(8),
    CBC_3DUKPT_P3(9),
    CBC_3DUKPT_P4(10),
    CBC_3DUKPT_P5(11);

    private final int value;

    GEDI_KMS_e_EncMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * The constant with this code; IllegalArgumentException for an unknown one.
     */
    public static GEDI_KMS_e_EncMode valueOf(int value) {
        for (GEDI_KMS_e_EncMode e : values()) {
            if (e.value == value) return e;
        }
        throw new IllegalArgumentException("GEDI_KMS_e_EncMode: " + value);
    }
}
