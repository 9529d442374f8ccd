package com.pax.dal.entity;

/**
 * A contactless card in the field, with its serial number (UID).
 */
public class PiccCardInfo {

    private final byte[] serialInfo;

    public PiccCardInfo(byte[] serialInfo) {
        // The array is kept, not copied. getSerialInfo returns the same array.
        this.serialInfo = serialInfo;
    }

    public byte[] getSerialInfo() {
        return serialInfo;
    }
}
