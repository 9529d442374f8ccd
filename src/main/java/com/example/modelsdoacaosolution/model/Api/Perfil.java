/*
 * A Serializable record of two public strings, id and perfil, with no logic.
 */
package com.example.modelsdoacaosolution.model.Api;

import java.io.Serializable;

public class Perfil implements Serializable {
    public String id;
    public String perfil;

}
