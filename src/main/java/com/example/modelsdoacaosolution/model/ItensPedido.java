package com.example.modelsdoacaosolution.model;

/**
 * A line of a shop order: the product variation and how many.
 */
public class ItensPedido {
    /**
     * Held as a long, while Variacoes keeps its id as text.
     */
    public long produto_variacao_id;
    public int quantidade;
}
