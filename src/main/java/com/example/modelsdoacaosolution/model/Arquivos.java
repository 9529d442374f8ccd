package com.example.modelsdoacaosolution.model;

import java.io.Serializable;

/**
 * An image of a catalogue product.
 */
public class Arquivos implements Serializable {
    /**
     * The image's only data; read through getUrl.
     */
    public String url;

    public String getUrl() {
        return url;
    }
}
