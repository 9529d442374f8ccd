/*
 * Extends Operador with an operator's donation count, institution name and list of DataDoacao
 * entries, each read and written through plain accessors.
 */
package com.example.modelsdoacaosolution.model;

import com.example.modelsdoacaosolution.model.Api.Operador;

import java.util.List;

public class InfoOperador extends Operador{
    /**
     * The count is held as a String, so callers must parse it before doing arithmetic.
     */
    private String qtde_doacoes;
    private String instituicao;
    private List<DataDoacao> doacaoes;

    public String getQtde_doacoes() {
        return qtde_doacoes;
    }

    public void setQtde_doacoes(String qtde_doacoes) {
        this.qtde_doacoes = qtde_doacoes;
    }

    public String getInstituicao() {
        return instituicao;
    }

    public void setInstituicao(String instituicao) {
        this.instituicao = instituicao;
    }

    public List<DataDoacao> getDoacaoes() {
        return doacaoes;
    }

    public void setDoacaoes(List<DataDoacao> doacaoes) {
        this.doacaoes = doacaoes;
    }

    public void decrypt() {

    }
}
