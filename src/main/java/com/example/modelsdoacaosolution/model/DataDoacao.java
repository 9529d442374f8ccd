package com.example.modelsdoacaosolution.model;

/**
 * A donation an operator took: when and how much.
 */
public class DataDoacao {
    /**
     * Kept as text, not parsed. valor holds the amount.
     */
    public String data;
    public double valor;
}
