/*
 * Wraps one ProdutoTamanho in a Serializable holder through a public field.
 */
package com.example.modelsdoacaosolution.model.Api;

import java.io.Serializable;

public class Opcoes implements Serializable {
    public ProdutoTamanho produto_tamanho;
}
