package com.example.modelsdoacaosolution.model;

import java.io.Serializable;

/**
 * The menu the group picker belongs to: its title.
 */
public class Menu implements Serializable {
    /**
     * The only field. A menu here is its title alone.
     */
    public String titulo;
}
