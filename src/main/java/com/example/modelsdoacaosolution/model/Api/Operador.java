/*
 * A Serializable pair of public strings, usuario and senha, with no behavior.
 */
package com.example.modelsdoacaosolution.model.Api;

import java.io.Serializable;

public class Operador implements Serializable {
    public String usuario;
    public String senha;
}
