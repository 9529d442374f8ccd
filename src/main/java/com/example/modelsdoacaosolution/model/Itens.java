/*
 * A catalogue product bean with public fields, plus getters for its name, description, variations
 * and images; opcoes has no getter.
 */
package com.example.modelsdoacaosolution.model;

import com.example.modelsdoacaosolution.model.Api.Opcoes;

import java.io.Serializable;
import java.util.List;

/**
 * A catalogue product as GET /produtos/ lists it.
 */
public class Itens implements Serializable {
    public String nome;
    public String descricao;
    public List<Arquivos> arquivos;
    public List<Variacoes> variacoes;
    public Opcoes opcoes;

    public String getNome() {
        return nome;
    }

    public String getDescricao() {
        return descricao;
    }

    public List<Variacoes> getVariacoes() {
        return variacoes;
    }

    public List<Arquivos> getArquivos() {
        return arquivos;
    }
}
