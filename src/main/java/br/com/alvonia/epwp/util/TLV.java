package br.com.alvonia.epwp.util;

import java.util.Arrays;
import java.util.Map;

/**
 * One BER-TLV item, with its tag and value as upper-case hex.
 */
public class TLV {

    private final String tag;
    private final String value;

    public TLV(String tag, String value) {
        this.tag = tag;
        this.value = value;
    }

    public String getTag() {
        return tag;
    }

    public String getValue() {
        return value;
    }

    /**
     * Length of the value in hex characters (twice its bytes).
     */
    public int getLength() {
        return value.length();
    }

    /**
     * Parses the TLV items of data into map, tag to value; zero or 0xFF padding between or after
     * items is skipped, and a truncated item ends the parse.
     */
    public static void anaTag(byte[] data, Map<String, String> map) {
        int pos = 0;
        while (pos < data.length) {
            int b = data[pos] & 0xFF;
            if (b == 0x00 || b == 0xFF) {
                pos++;
                continue;
            }
            int tagStart = pos++;
            if ((b & 0x1F) == 0x1F) {
                while (pos < data.length && (data[pos] & 0x80) != 0) pos++;
                pos++;
            }
            int tagEnd = pos;
            if (pos >= data.length) return;
            int length = data[pos++] & 0xFF;
            if (length == 0x80) return;
            if (length > 0x80) {
                int n = length & 0x7F;
                length = 0;
                for (int i = 0; i < n && pos < data.length; i++) {
                    length = (length << 8) | (data[pos++] & 0xFF);
                }
            }
            if (pos + length > data.length) return;
            map.put(ByteUtil.bytes2HexString(Arrays.copyOfRange(data, tagStart, tagEnd)),
                    ByteUtil.bytes2HexString(Arrays.copyOfRange(data, pos, pos + length)));
            pos += length;
        }
    }
}
