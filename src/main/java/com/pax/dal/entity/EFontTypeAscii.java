package com.pax.dal.entity;

/**
 * ASCII printer fonts, width x height in dots.
 */
public enum EFontTypeAscii {
    /**
     * Example: FONT_16_24 is 16 dots wide and 24 high.
     */
    FONT_8_16,
    FONT_16_24,
    FONT_8_32,
    FONT_16_48,
    FONT_16_16,
    FONT_32_24,
    FONT_16_32,
    FONT_32_48
}
