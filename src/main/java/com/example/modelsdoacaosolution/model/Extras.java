/*
 * Serializable holder for one donation-type string, which is null until assigned.
 */
package com.example.modelsdoacaosolution.model;

import java.io.Serializable;

public class Extras implements Serializable {
    String tipo_doacao = null;
}
