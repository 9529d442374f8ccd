package com.pax.dal.entity;

/**
 * Printer fonts for extended code pages, width x height in dots.
 */
public enum EFontTypeExtCode {
    /**
     * The only size defined: 16 by 16 dots.
     */
    FONT_16_16
}
