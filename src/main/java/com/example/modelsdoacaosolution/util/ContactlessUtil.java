package com.example.modelsdoacaosolution.util;

/**
 * A contactless card's UID as text: each byte as two hex digits, e.g. {0x04, 0xA2} gives "04A2".
 */
public class ContactlessUtil {

    /**
     * One shared instance; it holds no state.
     */
    private static final ContactlessUtil instance = new ContactlessUtil();

    public static ContactlessUtil getInstance() {
        return instance;
    }

    public String bcdToStr(byte[] bcd) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bcd) {
            // b & 0xFF keeps each byte in 0..255, so two hex digits always come out, for example
            // 0xA2 as "A2".
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }
}
