/*
 * Gson-mapped product: JSON valor fills valor, possiveis_valores fills nomeGrupo, and itens maps
 * by its own field name.
 */
package com.example.modelsdoacaosolution.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Produto implements Serializable {
    @SerializedName("valor")
    public List<String> valor;

    @SerializedName("possiveis_valores")
    public List<PossiveisValores> nomeGrupo;

    public List<Itens> itens;


}
