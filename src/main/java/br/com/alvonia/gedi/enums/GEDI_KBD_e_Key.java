package br.com.alvonia.gedi.enums;

public enum GEDI_KBD_e_Key {
    KEY_0(0),
    KEY_1(1),
    KEY_2(2),
    KEY_3(3),
    CANCEL(4),
    ENTER(5),
    CLEAR(6),
    ASTERISK(7),
    KEY_100(100),
    KEY_101(101),
    KEY_102(102),
    KEY_103(103),
    KEY_104(104),
    KEY_105(105),
    KEY_106(106),
    KEY_107(107),
    KEY_108(108),
    KEY_109(109),
    KEY_110(110),
    KEY_111(111),
    KEY_112(112),
    KEY_113(113),
    KEY_114(114),
    KEY_115(115),
    KEY_116(116),
    KEY_117(117),
    KEY_118(118),
    KEY_119(119),
    KEY_120(120),
    KEY_121(121);

    private final int value;

    GEDI_KBD_e_Key(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * The constant with this code; IllegalArgumentException for an unknown one.
     */
    public static GEDI_KBD_e_Key valueOf(int value) {
        for (GEDI_KBD_e_Key e : values()) {
            if (e.value == value) return e;
        }
        throw new IllegalArgumentException("GEDI_KBD_e_Key: " + value);
    }
}
