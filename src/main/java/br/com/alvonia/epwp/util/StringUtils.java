/*
 * Small string helpers: an emptiness check that counts null as empty, and a conversion of a
 * hex-digit string into packed BCD bytes, two digits per byte.
 */
package br.com.alvonia.epwp.util;

public class StringUtils {
	public static boolean isEmpty(String string) {
		return string == null || "".equals(string);
	}

	public static byte[] string2BCD(String string) {
		return string2BCD(string, string.length());
	}

	/**
	 * Left-pads with '0' up to serialLen rounded up to even, then packs digit pairs, with
	 * lowercase a–f uppercased first. Example: "1a3" with serialLen 3 pads to "01A3" and gives
	 * {0x01, 0xA3}.
	 */
	public static byte[] string2BCD(String string, int serialLen) {
		byte bbyte[] = null;
		int i;
		char[] MAC;

		if (serialLen % 2 != 0) {
			serialLen++;
		}
		while (string.length() < serialLen) {
			string = "0" + string;
		}

		bbyte = new byte[string.length() / 2];
		MAC = string.toCharArray();
		for (i = 0; i < MAC.length; i += 2) {
			if (MAC[i] >= '0' && MAC[i] <= '9')
				MAC[i] -= '0';
			else {
				if (MAC[i] >= 'a' && MAC[i] <= 'f')
					MAC[i] -= 0x20;
				MAC[i] = (char) (MAC[i] - '0' - 7);
			}
			if (MAC[i + 1] >= '0' && MAC[i + 1] <= '9')
				MAC[i + 1] -= '0';
			else {
				if (MAC[i + 1] >= 'a' && MAC[i + 1] <= 'f')
					MAC[i + 1] -= 0x20;
				MAC[i + 1] = (char) (MAC[i + 1] - '0' - 7);
			}
			bbyte[i / 2] = (byte) ((MAC[i] << 4) + MAC[i + 1]);
		}
		return bbyte;
	}
}
