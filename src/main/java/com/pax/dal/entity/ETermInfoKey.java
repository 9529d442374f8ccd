package com.pax.dal.entity;

/**
 * Keys of the terminal information.
 */
public enum ETermInfoKey {
    /**
     * Key for ISys.getTermInfo; the only key defined.
     */
    SN
}
