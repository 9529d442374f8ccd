/*
 * Card entry-mode codes matching their names in TIPOS, plus date patterns for yyyy-MM-dd and
 * dd/MM/yyyy.
 */
package com.example.modelsdoacaosolution.model;

public class Constante {
    public static final int DESLIZAR = 0;
    public static final int INSERIR = 1;
    public static final int APROXIMAR = 2;
    public static final String[] TIPOS = {"DESLIZAR", "INSERIR", "APROXIMAR"};
    public static final String D_US = "yyyy-MM-dd";
    public static final String D_BR = "dd/MM/yyyy";
}
