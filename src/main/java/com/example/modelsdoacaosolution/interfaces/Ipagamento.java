/*
 * Serializable contract for reading and replacing a Pagamento; Cartao implements it.
 */
package com.example.modelsdoacaosolution.interfaces;

import com.example.modelsdoacaosolution.model.Pagamento;

import java.io.Serializable;

public interface Ipagamento extends Serializable {
    public Pagamento getPagamento();
    public void setPagamento(Pagamento pagamento);
}
