/*
 * Postal address of a unit, filled from the "endereco" JSON object. uf is not read there.
 */
package com.example.modelsdoacaosolution.model.Api;

import java.io.Serializable;

public class Endereco implements Serializable {
    public String   cep;
    public String   logradouro;
    public String   numero;
    public String   complemento;
    public String   bairro;
    public String   cidade;
    public String   uf;
}
