package com.example.modelsdoacaosolution.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The answer of GET /cadastros/metadados/{grupo}: the values the group may take.
 */
public class IndicadoRetorno {
    /**
     * The JSON key is possiveis_valores, and Gson maps it to this field.
     */
    @SerializedName("possiveis_valores")
    public List<PossiveisValores> possiveisValores;
}
