/*
 * Models a cash donation, or a cash sale, tied to a Doador and sends it through Retrofit. toJson
 * builds the donation body from the donor's id, reference month, profile and merchant flag plus
 * Login.terminalId, and create posts that body through doacaoDinheiro. createLoja instead posts
 * the smaller toJsonLoja body to vendaDinheiro for a given id, and changeIndicadoPor updates a
 * donor's indicado_por metadata. Every request uses the Login.Baerer token and reports back
 * through IRetrofitResponse, normally passing this instance on success and the error JSONObject on
 * failure.
 */
package com.example.modelsdoacaosolution.model;

import android.util.Log;

import com.example.modelsdoacaosolution.interfaces.Api;
import com.example.modelsdoacaosolution.interfaces.IRetrofitResponse;
import com.example.modelsdoacaosolution.interfaces.Imodel;

import java.io.Serializable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class Dinheiro implements Serializable, Imodel {

    /**
     * Package-private fields, set only by the constructor here and read by toJson and create.
     */
    Doador doador;
    double valor;

    public Dinheiro(Doador doador, double valor) {
        this.doador = doador;
        this.valor = valor;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // cadastro_id is sent unconditionally, unlike Debito, which omits it for ids of zero
            // or below.
            json.put("cadastro_id", doador.getId());
            json.put("juros", "nao");
            json.put("tipo_id", 3);
            json.put("canal_id", 4);
            json.put("grupo", "doacoes");

            Log.e("DinheiroModel",json.toString());

            if(doador.getMes_referencia() != null)
                json.put("data_referencia", doador.getMes_referencia());

            // perfil_id is added only when the donor has a profile id, so the key is absent rather
            // than null.
            if(doador.getPerfilId() != null) {
                json.put("perfil_id", doador.getPerfilId());
                Log.e("perfil_id", doador.getPerfilId());
            }

            json.put("terminal", Login.terminalId);
            json.put("doacao", "doacao_em_dinheiro");

            // grupo was already set to doacoes above, and put replaces it, so the merchant flag
            // decides the final value: true gives afiliados, false keeps doacoes.
            if(doador.getComerciante()) {
                json.put("grupo", "afiliados");
            } else {
                json.put("grupo", "doacoes");
            }
            json.put("valor", this.valor);
        } catch (JSONException e) {
            Log.e("ERRORJSON", e.getMessage());
        }
        return json;
    }

    /**
     * Minimal sale body holding only canal_id 4, tipo_id 3 and the amount, with no donor data. The
     * target id is passed separately to vendaDinheiro by createLoja.
     */
    public JSONObject toJsonLoja(){
        JSONObject json = new JSONObject();
        try {
            json.put("canal_id", 4);
            json.put("tipo_id",3);
            json.put("valor", this.valor);

        } catch (JSONException e) {
            Log.e("ERROTOJSONDINHEIRO", e.getMessage());
        }
        return json;
    }



    @Override
    public void create(IRetrofitResponse callback) {
        Log.e("JSONCreate", this.toJson().toString());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), this.toJson().toString());
        Api api = Api.retrofit.create(Api.class);
        doador.getIndicadoPor();
        api.doacaoDinheiro(Login.Baerer, requestBody).enqueue(new RetrofitResponse(this.toJson().toString()) {
            @Override
            public void onSuccess(JSONObject response) throws Exception {
                // Anything thrown while handling the response is caught here, and the callback
                // then receives the exception message String instead of this instance, so onFinish
                // can be given three kinds of value.
                try {
                    Log.e("RESPONSE", response.toString());
                    // CPF_DONOR is set to null only on success, before the callback runs.
                    CPF_DONOR = null;
                    callback.onFinish(Dinheiro.this);
                } catch (Exception e) {
                    Log.e("CATCHDINHEIRO", e.getMessage());
                    callback.onFinish(e.getMessage());
                }

            }

            @Override
            public void onError(JSONObject response) {
                callback.onFinish(response);
                Log.e("ERRODINHEIRo", response.toString());
            }
        });

    }

    /**
     * Uses the doador passed in, not the field, for both the new indicado_por value and the id in
     * the request. The body has the shape {"metadados":{"indicado_por": value}}.
     */
    public void changeIndicadoPor(Doador doador, IRetrofitResponse callback) {
        Api api = Api.retrofit.create(Api.class);
        try {
            JSONObject body = new JSONObject();
            JSONObject metadados = new JSONObject();
            metadados.put("indicado_por",doador.getIndicadoPor());
            body.put("metadados",metadados);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), body.toString());

            api.indicado_por(Login.Baerer, doador.getId(), requestBody).enqueue(new RetrofitResponse(body.toString()) {
                @Override
                public void onSuccess(JSONObject response) {
                    Log.e("DinheiroTROCAindicado", "onSuccessTROCA: " + response);
                    callback.onFinish(Dinheiro.this);
                }

                @Override
                public void onError(JSONObject response) {
                    callback.onFinish(response);
                    Log.e("ERROchangeIndicado", response.toString());
                }
            });


        } catch (Exception e) {
            Log.e("DinheiroERROR", "changeIndicadoPor: " + e);
        }

    }

    /**
     * id is handed to vendaDinheiro along with the toJsonLoja body. On success CPF_DONOR is
     * cleared as in create, and this instance is passed to the callback.
     */
    public void createLoja(Long id, IRetrofitResponse callback) {
        Log.e("JSONCreate", this.toJson().toString());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), this.toJsonLoja().toString());
        Api api = Api.retrofit.create(Api.class);
        api.vendaDinheiro(Login.Baerer, id, requestBody).enqueue(new RetrofitResponse(this.toJsonLoja().toString()) {
            @Override
            public void onSuccess(JSONObject response) throws Exception {
                CPF_DONOR = null;
                callback.onFinish(Dinheiro.this);
            }

            @Override
            public void onError(JSONObject response) {
                callback.onFinish(response);
                Log.e("ERRODINHEIRoO", response.toString());
            }
        });

    }

    @Override
    public void find(String param) {

    }

    @Override
    public void find(String param, IRetrofitResponse callback) {

    }
}
