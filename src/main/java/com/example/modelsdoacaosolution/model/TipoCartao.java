/*
 * Card entry-mode codes 0 to 2, with TYPES holding each code's name at the same index.
 */
package com.example.modelsdoacaosolution.model;

public class TipoCartao {
    public static final int DESLIZAR = 0;
    public static final int INSERIR = 1;
    public static final int APROXIMAR = 2;

    public static final String[] TYPES = {
            "DESLIZAR",
            "INSERIR",
            "APROXIMAR"
    };
}
