/*
 * Holds one cart line as a serializable bean. Each field is stored as given, except the total,
 * which setTotal parses from money text. Description and image can be set but have no getter here.
 */
package com.example.modelsdoacaosolution.model.Api;

import com.example.modelsdoacaosolution.util.ConversoresUtil;

import java.io.Serializable;

/**
 * A cart line: the product variation, its name, description, image, quantity and line total.
 */
public class Produto implements Serializable {
    private long id;
    private String produto;
    private String descricao;
    private String imagem;
    private int quantidade;
    private Double total;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getProduto() {
        return produto;
    }

    public void setProduto(String produto) {
        this.produto = produto;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public void setImagem(String imagem) {
        this.imagem = imagem;
    }

    public int getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(int quantidade) {
        this.quantidade = quantidade;
    }

    public Double getTotal() {
        return total;
    }

    /**
     * From the money text shown on screen, e.g. "R$ 51,00".
     */
    public void setTotal(String total) {
        this.total = ConversoresUtil.toDouble(total);
    }
}
