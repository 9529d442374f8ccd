package br.com.jaldazo.sitef.android;

/**
 * ABECS frame checks.
 */
final class PinPadCtrl {

    /**
     * CRC-16 of length bytes from offset: polynomial 0x1021, initial value 0 (CRC-16/XMODEM), as
     * ABECS frames carry it after the ETB byte.
     */
    static short crc16(byte[] buffer, int offset, int length) {
        int crc = 0;
        for (int i = offset; i < offset + length; i++) {
            crc ^= (buffer[i] & 0xFF) << 8;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return (short) crc;
    }
}
