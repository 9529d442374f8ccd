/*
 * Model contract: create posts to the server and reports back through IRetrofitResponse, and
 * toJson builds the request body.
 */
package com.example.modelsdoacaosolution.interfaces;

import org.json.JSONObject;

public interface Imodel {
    void create(IRetrofitResponse iretrofit);
    void find(String id);
    void find(String id, IRetrofitResponse iRetrofitResponse);
    JSONObject toJson();
}
