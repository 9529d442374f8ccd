package com.example.modelsdoacaosolution.model;

import android.graphics.drawable.Drawable;

/**
 * Cell of a printed HTML-style table; every constructor first sets classe "medium", width "100",
 * colspan "6" and align "left", and then overrides them with the given arguments.
 */
public class Coluna {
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
     * The image is put into the tag through the Drawable's toString, and width is given as a
     * percentage; texto stays null.
     */
    public Coluna(Drawable imagem, String width) {
        this.classe = "medium";
        this.width = "100";
        this.colspan = "6";
        this.align = "left";
        this.imagem = "<img src=\"" + imagem + "\" width=\"" + width + "%\" />";
    }

}
