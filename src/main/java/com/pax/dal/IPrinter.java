/*
 * Printer commands: font, spacing, gray level and indent settings, then bitmaps, strings in a
 * named charset and paper steps. Every method may throw PrinterDevException.
 */
package com.pax.dal;

import android.graphics.Bitmap;

import com.pax.dal.entity.EFontTypeAscii;
import com.pax.dal.entity.EFontTypeExtCode;
import com.pax.dal.exceptions.PrinterDevException;

/**
 * Thermal printer: what is added after init prints on start.
 */
public interface IPrinter {
    void init() throws PrinterDevException;

    void fontSet(EFontTypeAscii asciiFont, EFontTypeExtCode extCodeFont) throws PrinterDevException;

    void spaceSet(byte wordSpace, byte lineSpace) throws PrinterDevException;

    void setGray(int level) throws PrinterDevException;

    void leftIndent(int indent) throws PrinterDevException;

    void printBitmap(Bitmap bitmap) throws PrinterDevException;

    void printStr(String text, String charset) throws PrinterDevException;

    void step(int pixels) throws PrinterDevException;

    /**
     * Returns an int status, whose values are not defined by this interface.
     */
    int start() throws PrinterDevException;
}
