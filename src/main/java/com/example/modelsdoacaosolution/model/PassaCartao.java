/*
 * Implements Imodel with empty bodies: both find overloads and create ignore their arguments, and
 * toJson returns null.
 */
package com.example.modelsdoacaosolution.model;

import com.example.modelsdoacaosolution.interfaces.IRetrofitResponse;
import com.example.modelsdoacaosolution.interfaces.Imodel;

import org.json.JSONObject;

public class PassaCartao implements Imodel {


    @Override
    public void find(String codigo) {

    }

    @Override
    public void find(String codigo_barra, IRetrofitResponse c) {

    }

    @Override
    public void create(IRetrofitResponse ciRetrofitResponse) {

    }

    @Override
    public JSONObject toJson() {
        return null;
    }
}
