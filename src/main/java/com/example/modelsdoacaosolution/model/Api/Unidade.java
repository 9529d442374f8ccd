/*
 * A Serializable record of a unit's names, CNPJ and contact fields, plus a nested Endereco and a
 * matriz flag, all public with no checks.
 */
package com.example.modelsdoacaosolution.model.Api;

import java.io.Serializable;

public class Unidade implements Serializable {

    public long id;
    public String nome_fantasia;
    public String razao_social;
    public String cnpj;
    public String celular;
    public String telefone;
    public String email;
    public Endereco endereco;
    public boolean matriz;
}
