/*
 * Selects which contactless reader IDAL.getPicc returns; INTERNAL is its only value.
 */
package com.pax.dal.entity;

public enum EPiccType {
    INTERNAL
}
