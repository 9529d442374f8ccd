package com.example.modelsdoacaosolution.model;

import java.io.Serializable;

/**
 * One value a donor metadata field may take, e.g. a group for "indicado_por".
 */
public class PossiveisValores implements Serializable {
    /**
     * The value as text, for example a group name for indicado_por.
     */
    public String valor;

    public String getValor() {
        return valor;
    }
}
