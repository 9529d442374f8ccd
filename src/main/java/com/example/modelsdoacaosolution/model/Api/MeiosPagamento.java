/*
 * Payment method as parsed from "meios_pagamento": numeric id, name, slug and the exception
 * strings. Configuracoes.filtrarExcecoes uses those strings to hide the method for matching items.
 */
package com.example.modelsdoacaosolution.model.Api;

import java.io.Serializable;
import java.util.ArrayList;

public class MeiosPagamento implements Serializable {

    public static final String DEBITO_CONTA = "Débito em conta";
    public static final String CARTAO       = "Cartão";
    public static final String DINHEIRO     = "Dinheiro";
    public static final String BOLETO       = "Boleto";

    public long             id;
    public String           nome;
    public String           slug;
    public ArrayList<String> excecoes;

}
