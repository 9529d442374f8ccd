/*
 * A printout row holding the given columns in the order passed. Calling it with no arguments gives
 * an empty row.
 */
package com.example.modelsdoacaosolution.model;

import java.util.ArrayList;

public class Linha {
    public ArrayList<Coluna> colunas = new ArrayList<>();

    public Linha(Coluna... colunas) {
        for (Coluna e : colunas) {
            this.colunas.add(e);
        }
    }
}
