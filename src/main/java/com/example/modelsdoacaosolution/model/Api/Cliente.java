/*
 * Client record: numeric id, name and the unit it belongs to.
 */
package com.example.modelsdoacaosolution.model.Api;

import java.io.Serializable;

public class Cliente implements Serializable {
    public long     id;
    public String   nome;
    public Unidade  unidade;

}
