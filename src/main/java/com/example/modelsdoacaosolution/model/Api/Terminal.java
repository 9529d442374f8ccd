/*
 * A Serializable holder of five public string settings, each read or written directly with no
 * checks.
 */
package com.example.modelsdoacaosolution.model.Api;

import java.io.Serializable;

public class Terminal implements Serializable {
    public String terminal_id;
    public String loja_id;
    public String gerencial;
    public String sitef_ip;
    public String parametros_adicionais;


}
