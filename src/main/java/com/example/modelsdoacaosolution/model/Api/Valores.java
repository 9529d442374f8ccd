/*
 * A Serializable record of one perfil's minimum value and its list of available BigDecimal
 * amounts, keyed by id.
 */
package com.example.modelsdoacaosolution.model.Api;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

public class Valores implements Serializable {
    public long id;
    public String perfil;
    public BigDecimal valor_minimo;
    public ArrayList<BigDecimal> disponiveis;


}
