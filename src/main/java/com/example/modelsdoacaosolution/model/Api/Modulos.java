/*
 * Menu module entry parsed from "modulos" in the configuration, holding its values and installment
 * limits. The string constants match menu texts; the literal "Gerencial" used by Configuracoes
 * equals GERENCIAL. The field defaults apply whenever a key is absent: one installment minimum and
 * maximum, both installment flags false, and perfil_id 0. The static modulo is a single value
 * shared by all instances.
 */
package com.example.modelsdoacaosolution.model.Api;

import java.io.Serializable;
import java.util.ArrayList;

public class Modulos implements Serializable {

    public static final String DIZIMO   = "Dízimo";
    public static final String DOACAO   = "Doação";
    public static final String CANTINA  = "Cantina";
    public static final String OFERTA   = "Oferta";
    public static final String EVENTO   = "Evento";
    public static final String GERENCIAL= "Gerencial";
    public static final String SORTEIO  = "Sorteio";
    public static final String LEILAO   = "Leilão";
    public static final String CADASTRO = "Cadastro";
    public static final String SECRETARIA=  "Secretaria";
    public static final String LOJA     = "Loja";
    public static final String VIDEO    = "Vídeo";
    public static final String TERMOS   = "Termos";

    public long id;
    public String menu;
    public long perfil_id;
    public int  parcela_minima = 1;
    public int  parcela_maxima = 1;
    public boolean parcela_loja = false;
    public boolean parcela_administradora = false;

    public ArrayList<Valores> valores;

    public static int modulo = 0;
}
