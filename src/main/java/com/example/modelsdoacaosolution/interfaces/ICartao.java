/*
 * Contract for an object that holds a Cartao with its CartaoFragment and can be opened and closed.
 */
package com.example.modelsdoacaosolution.interfaces;

import com.example.modelsdoacaosolution.helper.CartaoFragment;
import com.example.modelsdoacaosolution.model.Cartao;

public interface ICartao {
    public Cartao getCartao();
    public CartaoFragment getCartaoFragment();
    public void open();
    public void close();


}
