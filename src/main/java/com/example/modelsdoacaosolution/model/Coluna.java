/*
 * Describes one column of a rendered table row: string attributes width, colspan, align and
 * classe, plus either text or an HTML img tag. Each constructor first sets the defaults medium,
 * 100, 6 and left, then overwrites the ones it is given. The Drawable constructor fills imagem
 * instead of texto.
 */
package com.example.modelsdoacaosolution.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class Coluna {
    /**
     * Numbers are kept as strings, for example colspan "6"; imagem stays null in the text
     * constructors.
     */
    public String width, colspan, align, classe, imagem, texto;

    public Coluna(String texto) {
        this.classe = "medium";
        this.width = "100";
        this.colspan = "6";
        this.align = "left";
        this.texto = texto;
    }

    public Coluna(String texto, String width) {
        this.classe = "medium";
        this.width = "100";
        this.colspan = "6";
        this.align = "left";
        this.texto = texto;
        this.width = width;
    }

    public Coluna(String texto, String width, String align) {
        this.classe = "medium";
        this.width = "100";
        this.colspan = "6";
        this.align = "left";
        this.texto = texto;
        this.width = width;
        this.align = align;
    }

    public Coluna(String texto, String width, String align, String classe) {
        this.classe = "medium";
        this.width = "100";
        this.colspan = "6";
        this.align = "left";
        this.texto = texto;
        this.width = width;
        this.align = align;
        this.classe = classe;
    }

    public Coluna(String texto, String width, String align, String classe, String colspan) {
        this.classe = "medium";
        this.width = "100";
        this.colspan = "6";
        this.align = "left";
        this.texto = texto;
        this.width = width;
        this.align = align;
        this.classe = classe;
        this.colspan = colspan;
    }

    /**
     * The image is drawn at its own size and put into the tag as a PNG data URI, and width is
     * given as a percentage; texto stays null.
     */
    public Coluna(Drawable imagem, String width) {
        this.classe = "medium";
        this.width = "100";
        this.colspan = "6";
        this.align = "left";
        // A drawable without an intrinsic size reports -1, and createBitmap rejects sizes below 1,
        // so Math.max turns such a drawable into a 1×1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, imagem.getIntrinsicWidth()), Math.max(1, imagem.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        // Drawable.draw paints only within its bounds, so without this call nothing would reach
        // the bitmap.
        imagem.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        imagem.draw(new Canvas(bitmap));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        // NO_WRAP keeps line breaks out of the base64 text, so it stays a single attribute value;
        // width "50" gives width="50%".
        this.imagem = "<img src=\"data:image/png;base64," + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP) + "\" width=\"" + width + "%\" />";
    }

}
