/*
 * Represents a prize draw and registers a donor as one of its participants. toJson turns the
 * attached Doador into a name, a document and a confirmed status, and create posts that body to
 * the draw's participants endpoint without waiting. The outcome arrives through the
 * IRetrofitResponse handed to create.
 */
package com.example.modelsdoacaosolution.model.Api;

import android.util.Log;

import com.example.modelsdoacaosolution.interfaces.Api;
import com.example.modelsdoacaosolution.interfaces.IRetrofitResponse;
import com.example.modelsdoacaosolution.interfaces.Imodel;
import com.example.modelsdoacaosolution.model.Doador;
import com.example.modelsdoacaosolution.model.Login;
import com.example.modelsdoacaosolution.model.RetrofitResponse;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class Sorteio implements Serializable, Imodel {

    public long id;
    public String descricao;
    public BigDecimal valor;
    public ArrayList<String> premios;
    private Doador doador;

    public Doador getDoador() {
        return doador;
    }

    public void setDoador(Doador doador) {
        this.doador = doador;
    }

    @Override
    public JSONObject toJson() {

        // With no doador the result is an empty object. A missing name or CPF is filled with
        // "Participante" or "0" on the Doador itself, so the defaults stay after the call.
        JSONObject json = new JSONObject();

        if (doador != null) {
            try {
                if (this.doador.getNomeUsuario() == null) {
                    this.doador.setNomeUsuario("Participante");
                }

                if (this.doador.getCpf()== null) {
                    this.doador.setCpf("0");
                }

                json.put("nome", this.doador.getNomeUsuario());
                json.put("documento", this.doador.getCpf());
                json.put("status", "confirmado");
            } catch (Exception e){

            }
        }


        return json;

    }

    @Override
    public void find(String mac) {

    }

    @Override
    public void find(String email, final IRetrofitResponse iresponse) {

    }

    @Override
    public void create(final IRetrofitResponse iresponse) {

        Log.e("Sorteio", "POST /sorteios/" + this.id + "/participantes");
        Log.e("Sorteio", "Request: " + this.toJson().toString());

        // toJson runs three times here, and the defaults are already in place after the first run,
        // so every run yields the same text.
        final RequestBody rb = RequestBody.create(MediaType.parse("application/json"), this.toJson().toString());

        Api.retrofit.create(Api.class).gerarCupom(this.id, Login.Baerer, rb).enqueue(new RetrofitResponse(this.toJson().toString()) {
            @Override
            public void onSuccess(JSONObject object) throws Exception {
                try {
                    // The returned id replaces the draw id, so a later create on this object posts
                    // to the path built from that id.
                    long id = Long.parseLong(object.getString("id"));
                    Sorteio.this.id = id;

                    iresponse.onFinish(Sorteio.this);
                } catch (Exception erro) {
                    // A missing or non-numeric id sends the error message to onFinish instead of
                    // the Sorteio.
                    Log.e("CATCHDINHEIRO", erro.getMessage());
                    iresponse.onFinish(erro.getMessage());
                }


            }

            @Override
            public void onError(JSONObject object) {
                // On an error, onFinish gets the raw JSON object, so the caller must check which
                // type of result it received.
                iresponse.onFinish(object);
                Log.e("ERRODINHEIRo", object.toString());
            }
        });
    }
}
