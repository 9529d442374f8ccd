package com.example.modelsdoacaosolution.model;

/**
 * The address of a CEP, as the postal lookup answers it.
 */
public class RetornaCEP {
    /**
     * There are no setters, so these are only read here. A field the answer doesn't fill stays
     * null.
     */
    private String bairro;
    private String logradouro;
    private String cidade;
    private String estado;

    public String getBairro() {
        return bairro;
    }

    public String getLogradouro() {
        return logradouro;
    }

    public String getCidade() {
        return cidade;
    }

    public String getEstado() {
        return estado;
    }
}
