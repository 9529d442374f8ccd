/*
 * Authentication data: a numeric id and the operator credentials object.
 */
package com.example.modelsdoacaosolution.model.Api;

import java.io.Serializable;

public class Autenticacao implements Serializable {
    public long                   id;
    public Operador               operador;
}
