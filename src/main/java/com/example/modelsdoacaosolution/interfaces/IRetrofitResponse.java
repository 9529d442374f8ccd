/*
 * Single result callback; Boleto passes it a Boleto, an error message String or a JSONObject.
 */
package com.example.modelsdoacaosolution.interfaces;

public interface IRetrofitResponse {
    void onFinish(Object response);
}
