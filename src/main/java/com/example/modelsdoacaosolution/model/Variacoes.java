package com.example.modelsdoacaosolution.model;

import java.io.Serializable;

/**
 * A variation of a catalogue product: its id (sent back in an order) and its price, e.g. "25.50".
 */
public class Variacoes implements Serializable {
    public String id;
    public String preco;

    public String getPreco() {
        return preco;
    }
}
