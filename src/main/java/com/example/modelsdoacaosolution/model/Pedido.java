/*
 * Serializable order model implementing Imodel. It holds an id, a variation id, an invoice id, a
 * product count and a list of Produto items. Callers fill it only through its accessors, since the
 * constructor takes no arguments. The Imodel methods below hold no request logic.
 */
package com.example.modelsdoacaosolution.model;

import com.example.modelsdoacaosolution.interfaces.IRetrofitResponse;
import com.example.modelsdoacaosolution.interfaces.Imodel;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Pedido implements Serializable, Imodel {

    /**
     * A primitive, so it reads 0 until set, while the boxed Long fields below read null until set.
     */
    private long id;

    public Long getIdVariacao() {
        return idVariacao;
    }

    public void setIdVariacao(Long idVariacao) {
        this.idVariacao = idVariacao;
    }

    private  Long idVariacao;

    private Long faturaId;

    public Long getQuantidadeProdutos() {
        return quantidadeProdutos;
    }

    public void setQuantidadeProdutos(Long quantidadeProdutos) {
        this.quantidadeProdutos = quantidadeProdutos;
    }

    private Long quantidadeProdutos;

    public Long getFaturaId() {
        return faturaId;
    }

    public void setFaturaId(Long faturaId) {
        this.faturaId = faturaId;
    }


    /**
     * Stored by reference. setItens keeps the caller's list, so later changes to that list show
     * through getItens.
     */
    private List<Produto> itens;

    public List<Produto> getItens() {
        return itens;
    }

    public void setItens(List<Produto> itens) {
        this.itens = itens;
    }

    public Pedido() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }


    @Override
    public JSONObject toJson() {
        JSONObject jsonObjectFatura = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(new JSONObject());
        return null;
    }

    @Override
    public void find(String codigo) {

    }

    @Override
    public void find(String codigo_barra, IRetrofitResponse c) {

    }

    @Override
    public void create(IRetrofitResponse ciRetrofitResponse) {

    }

}
