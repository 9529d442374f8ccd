/*
 * A Serializable record holding a nome, a chave and a list of string valores.
 */
package com.example.modelsdoacaosolution.model.Api;

import java.io.Serializable;
import java.util.List;

public class ProdutoTamanho implements Serializable {
    public String nome;
    public String chave;
    public List<String> valores;
}
