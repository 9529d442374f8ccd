package com.example.modelsdoacaosolution.model.Api;

import java.io.Serializable;

/**
 * Essa classe contem os dados de um menu
 */
class Menus implements Serializable {
    public String id;
    public String menu;
}
