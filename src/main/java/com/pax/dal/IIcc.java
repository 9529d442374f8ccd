package com.pax.dal;

/**
 * Chip card reader.
 */
public interface IIcc {
    /**
     * Checks one slot; the slot number is passed as a byte.
     */
    boolean detect(byte slot);
}
