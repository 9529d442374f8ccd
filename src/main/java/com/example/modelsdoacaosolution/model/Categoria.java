/*
 * Integer category codes: CAFETERIA is 1, LOJA is 2.
 */
package com.example.modelsdoacaosolution.model;

public class Categoria {
    public static final int CAFETERIA = 1;
    public static final int LOJA = 2;

}
