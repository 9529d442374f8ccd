/*
 * Printing contract: addImagem adds a Bitmap at an alignment and may throw PrinterDevException;
 * imprimir prints.
 */
package com.example.modelsdoacaosolution.interfaces;

import android.graphics.Bitmap;

import com.pax.dal.exceptions.PrinterDevException;

public interface Iprint {
    void imprimir();
    void addImagem(Bitmap bitmap,int align) throws PrinterDevException;
}
