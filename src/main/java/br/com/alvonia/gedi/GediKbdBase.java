/*
 * Keyboard base class whose getKey throws NOT_AVAILABLE unless a subclass overrides it. readKey
 * adapts getKey to status codes: it writes the key's numeric value into key[0] and returns OK. On
 * a GediException it returns that exception's code and leaves key[0] unchanged.
 */
package br.com.alvonia.gedi;

import br.com.alvonia.gedi.enums.GEDI_KBD_e_Key;
import br.com.alvonia.gedi.enums.GEDI_e_Ret;
import br.com.alvonia.gedi.exceptions.GediException;
import br.com.alvonia.gedi.interfaces.IKBD;

public abstract class GediKbdBase implements IKBD {

	/**
	 * Public mutable static ints whose values equal the numbers in their names; no constants are
	 * defined between 3 and 100.
	 */
	public static int KEY_0 = 0;
	public static int KEY_1 = 1;
	public static int KEY_2 = 2;
	public static int KEY_3 = 3;
	public static int KEY_100 = 100;
	public static int KEY_101 = 101;
	public static int KEY_102 = 102;
	public static int KEY_103 = 103;
	public static int KEY_104 = 104;
	public static int KEY_105 = 105;
	public static int KEY_106 = 106;
	public static int KEY_107 = 107;
	public static int KEY_108 = 108;
	public static int KEY_109 = 109;
	public static int KEY_110 = 110;
	public static int KEY_111 = 111;
	public static int KEY_112 = 112;
	public static int KEY_113 = 113;
	public static int KEY_114 = 114;
	public static int KEY_115 = 115;
	public static int KEY_116 = 116;
	public static int KEY_117 = 117;
	public static int KEY_118 = 118;
	public static int KEY_119 = 119;
	public static int KEY_120 = 120;
	public static int KEY_121 = 121;


	public GediKbdBase() {
	}

	public GEDI_KBD_e_Key getKey(int timeout, boolean allowCancel) throws GediException {
		throw new GediException(GEDI_e_Ret.NOT_AVAILABLE);
	}

	public int readKey(int[] key, int timeout, boolean allowCancel) {
		try {
			int k = getKey(timeout, allowCancel).getValue();
			key[0] = k;
			return GEDI_e_Ret.OK.getValue();
		} catch (GediException e) {
			return e.getErrorCode().getValue();
		}
	}

}
