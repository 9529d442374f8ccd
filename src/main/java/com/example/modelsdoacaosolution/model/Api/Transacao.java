/*
 * A plain mutable record of two int fields, a buffer string and one more int, with no methods.
 */
package com.example.modelsdoacaosolution.model.Api;

public class Transacao {
    public int id_campo;
    public String buffer;
    public int comando;
    public int estagio;
}
