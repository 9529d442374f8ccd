/*
 * Holds one cart line for display: title, size, quantity, item value and an image reference. The
 * two constructors fill different subsets of these fields, and valor and quantidade are separate
 * from the display fields and change only through their setters.
 */
package com.example.modelsdoacaosolution.model;

public class Carrinho {
    private String imCarrinho;
    private String txtTituloCarinho;
    private String textTamanhoCarrinho;
    private int textQuantidadeCarrinho;
    private double txtValorItemCarrinho;
    /**
     * Boxed Double that stays null until setValor; unboxing getValor() into a double before that
     * throws NullPointerException.
     */
    private Double valor;
    private int quantidade;

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    /**
     * imCarrinho has no setter, so only the second constructor gives it a value.
     */
    public String getImCarrinho() {
        return imCarrinho;
    }

    public String getTxtTituloCarinho() {
        return txtTituloCarinho;
    }

    public void setTxtTituloCarinho(String txtTituloCarinho) {
        this.txtTituloCarinho = txtTituloCarinho;
    }

    public String getTextTamanhoCarrinho() {
        return textTamanhoCarrinho;
    }

    public void setTextTamanhoCarrinho(String textTamanhoCarrinho) {
        this.textTamanhoCarrinho = textTamanhoCarrinho;
    }

    public int getTextQuantidadeCarrinho() {
        return textQuantidadeCarrinho;
    }

    public void setTextQuantidadeCarrinho(int textQuantidadeCarrinho) {
        this.textQuantidadeCarrinho = textQuantidadeCarrinho;
    }

    public double getTxtValorItemCarrinho() {
        return txtValorItemCarrinho;
    }

    public void setTxtValorItemCarrinho(double txtValorItemCarrinho) {
        this.txtValorItemCarrinho = txtValorItemCarrinho;
    }

    /**
     * Sets title, size, display quantity and item value; imCarrinho and valor stay null.
     */
    public Carrinho(int quantidade, String txtTituloCarinho,
                    String textTamanhoCarrinho, int textQuantidadeCarrinho,
                    double txtValorItemCarrinho) {
        this.txtTituloCarinho=txtTituloCarinho;
        this.textTamanhoCarrinho=textTamanhoCarrinho;
        this.textQuantidadeCarrinho=textQuantidadeCarrinho;
        this.txtValorItemCarrinho=txtValorItemCarrinho;

    }
    /**
     * Sets image, title, display quantity and item value; the size and valor stay null.
     */
    public Carrinho(String imCarrinho, String txtTituloCarinho,
                    int textQuantidadeCarrinho, double txtValorItemCarrinho) {
        this.imCarrinho=imCarrinho;
        this.txtTituloCarinho=txtTituloCarinho;
        this.textQuantidadeCarrinho=textQuantidadeCarrinho;
        this.txtValorItemCarrinho=txtValorItemCarrinho;
    }


    public int getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(int quantidade) {
        this.quantidade = quantidade;
    }
}
