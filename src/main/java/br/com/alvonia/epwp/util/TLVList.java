package br.com.alvonia.epwp.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The TLV items of a buffer, found by tag.
 */
public class TLVList {

    private final Map<String, String> items = new LinkedHashMap<>();

    public static TLVList fromBinary(byte[] data) {
        TLVList list = new TLVList();
        TLV.anaTag(data, list.items);
        return list;
    }

    /**
     * From hex text.
     */
    public static TLVList fromBinary(String hex) {
        return fromBinary(ByteUtil.hexString2Bytes(hex));
    }

    /**
     * The item with this tag (upper-case hex), or null.
     */
    public TLV getTLV(String tag) {
        String value = items.get(tag.toUpperCase());
        return value == null ? null : new TLV(tag.toUpperCase(), value);
    }
}
