/*
 * A Leilao links a donor to a server-side record and registers that donor's name and document with
 * it. create posts toJson to gerarCupom, using id in the path and the Bearer token from Login. It
 * then replaces id with the id the server returns and reports through IRetrofitResponse. The
 * caller gets this Leilao on success, a message String when the reply lacks an id, or the error
 * JSONObject.
 */
package com.example.modelsdoacaosolution.model;

import android.util.Log;

import com.example.modelsdoacaosolution.interfaces.Api;
import com.example.modelsdoacaosolution.interfaces.IRetrofitResponse;
import com.example.modelsdoacaosolution.interfaces.Imodel;

import java.io.Serializable;
import java.math.BigDecimal;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class Leilao implements Serializable, Imodel {

    public BigDecimal valor;
    public long id;
    private Doador doador;

    public Doador getDoador() {
        return doador;
    }

    public void setDoador(Doador doador) {
        this.doador = doador;
    }

    @Override
    public void find(String param) {

    }

    @Override
    public void find(String param, IRetrofitResponse iRetrofitResponse) {

    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        // Without a donor, the body is an empty object. A missing name or CPF is filled in on the
        // Doador itself, so the defaults Participante and 0 stay on it after the call.
        if (doador != null) {
            try {
                if (doador.getNomeUsuario() == null) {
                    doador.setNomeUsuario("Participante");
                }
                if (doador.getCpf() == null) {
                    doador.setCpf("0");
                }
                json.put("nome", doador.getNomeUsuario());
                json.put("documento", doador.getCpf());
                json.put("status", "confirmado");
            } catch (Exception e) {

            }
        }

        return json;
    }

    @Override
    public void create(IRetrofitResponse iresponse) {
        Log.e("Leilao", "POST /leiloes/" + id);
        Log.e("Leilao", "Request: " + toJson().toString());

        // toJson runs again for each use. After the first call the defaults are already set on the
        // donor, so the logged body, the request body and the text given to RetrofitResponse
        // match.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), toJson().toString());
        Api.retrofit.create(Api.class).gerarCupom(id, Login.Baerer, body).enqueue(new RetrofitResponse(toJson().toString()) {

            @Override
            public void onSuccess(JSONObject obj) throws Exception {
                long id = 0;
                try {
                    // This local id shadows the field. The field takes the server's id, so a later
                    // create would post to that id instead.
                    id = Long.parseLong(obj.getString("id"));
                    Leilao.this.id = id;
                    iresponse.onFinish(Leilao.this);

                } catch (Exception e) {
                    Log.e("CATCHDINHEIRO", e.getMessage());
                    iresponse.onFinish(e.getMessage());
                }
            }

            @Override
            public void onError(JSONObject obj) {
                iresponse.onFinish(obj);
                Log.e("ERRODINHEIRo", obj.toString());

            }
        });
    }
}
