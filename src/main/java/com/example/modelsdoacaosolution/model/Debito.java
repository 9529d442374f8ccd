/*
 * Holds a bank-account debit donation for a Doador and submits it to the server through Retrofit.
 * Setters fill the account holder name, CPF, agency and account after construction, and toJson
 * reads them together with the donor's id, profile and reference month to build a nested request
 * body. create serializes that body, posts it with the Login.Baerer token through agendaDebito,
 * and reports the outcome through the caller's IRetrofitResponse. The account setters need to run
 * before create, because toJson only reads the field values current at that moment.
 */
package com.example.modelsdoacaosolution.model;

import android.util.Log;

import com.example.modelsdoacaosolution.interfaces.Api;
import com.example.modelsdoacaosolution.interfaces.IRetrofitResponse;
import com.example.modelsdoacaosolution.interfaces.Imodel;

import java.io.Serializable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Implements Serializable, so the referenced Doador must also be Serializable for an instance to
 * be serialized.
 */
public class Debito implements Serializable, Imodel {

    private String TAG = "Debito";

    public Doador doador;
    private String vencimento;

    private String nome_correntista;
    private String cpf_correntista;
    private String agencia;
    private String conta;
    private String banco;
    /**
     * Amount sent as the top-level valor key.
     */
    private double valor;

    /**
     * Only the donor and amount are required here. The account-holder fields stay null until their
     * setters run, and a null value is then left out of the JSON because Android's org.json
     * removes a key when it is put with null.
     */
    public Debito(Doador doador, double valor) {
        this.valor = valor;
        this.doador = doador;
    }

    public Doador getDoador() {
        return doador;
    }

    public void setDoador(Doador doador) {
        this.doador = doador;
    }

    public String getVencimento() {
        return vencimento;
    }

    public void setVencimento(String vencimento) {
        this.vencimento = vencimento;
    }

    public String getNome_correntista() {
        return nome_correntista;
    }

    public void setNome_correntista(String nome_correntista) {
        this.nome_correntista = nome_correntista;
    }

    public String getCpf_correntista() {
        return cpf_correntista;
    }

    public void setCpf_correntista(String cpf_correntista) {
        this.cpf_correntista = cpf_correntista;
    }

    public String getAgencia() {
        return agencia;
    }

    public void setAgencia(String agencia) {
        this.agencia = agencia;
    }

    public String getConta() {
        return conta;
    }

    public void setConta(String conta) {
        this.conta = conta;
    }

    public String getBanco() {
        return banco;
    }

    public void setBanco(String banco) {
        this.banco = banco;
    }

    public double getValor() {
        return valor;
    }

    public void setValor(double valor) {
        this.valor = valor;
    }

    @Override
    public JSONObject toJson() {
        // Builds three objects: the top-level body, cadastro for the account holder, and
        // recorrencia, which is nested inside cadastro.
        JSONObject json = new JSONObject();
        JSONObject cadastro = new JSONObject();
        JSONObject recorrencia = new JSONObject();
        try {
            json.put("valor", this.getValor());
            // The reference month is sent only when the donor has one; otherwise the key is
            // absent.
            if (doador.getMes_referencia() != null)
                json.put("data_referencia", doador.getMes_referencia());
            json.put("perfil_id", doador.getPerfilId());
            json.put("canal_id", "4");
            json.put("grupo", "doacoes");
            // A positive donor id links the debit to an existing registration through cadastro_id.
            // With an id of 0 or below, only the name, CPF and tipo_id are sent. For example, id 0
            // yields cadastro {nome_completo, cpf, tipo_id 49, recorrencia}.
            if (doador.getId() > 0) {
                cadastro.put("cadastro_id", doador.getId());
                cadastro.put("nome_completo", this.getNome_correntista());
                cadastro.put("cpf", this.getCpf_correntista());
                cadastro.put("tipo_id", 49);
            } else {
                cadastro.put("nome_completo", this.getNome_correntista());
                cadastro.put("cpf", this.getCpf_correntista());
                cadastro.put("tipo_id", 49);
            }
            // Fixed recurrence of one cycle of type meses, placed under cadastro rather than at
            // the top level.
            recorrencia.put("ciclo_periodo", "1");
            recorrencia.put("ciclo_tipo", "meses");
            cadastro.put("recorrencia", recorrencia);
            JSONObject conta = new JSONObject();
            JSONObject banco = new JSONObject();
            // cadastro and conta are attached before conta is filled. JSONObject stores the
            // reference, so the puts that follow still appear in the serialized output.
            json.put("cadastro", cadastro);
            json.put("conta", conta);
            conta.put("banco", banco);
            // The bank code is a constant string rather than a field value.
            banco.put("codigo", "341");
            conta.put("cpf_portador", this.getCpf_correntista());
            conta.put("nome_completo", this.getNome_correntista());
            conta.put("agencia", this.getAgencia());
            conta.put("conta", this.getConta());
        } catch (Exception e) {
            Log.e("JSONRuim", e.getMessage());
        }
        return json;
    }

    @Override
    public void create(IRetrofitResponse callback) {
        // The body is sent as application/json text. toJson runs again for the log and for the
        // RetrofitResponse argument, and each run rebuilds the body from the current field values.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), this.toJson().toString());
        Log.e("agendei", "agendei: " + this.toJson().toString());
        // The request is enqueued, so this method returns at once and the callback fires later
        // from Retrofit.
        Api.retrofit.create(Api.class).agendaDebito(Login.Baerer, requestBody).enqueue(new RetrofitResponse(this.toJson().toString()) {
            @Override
            public void onSuccess(JSONObject response) throws Exception {
                Log.e("agendado", response.toString());
                // On success the callback receives this Debito itself, while on error it receives
                // the server's JSONObject, so callers must check the type of what onFinish is
                // given.
                callback.onFinish(Debito.this);
            }

            @Override
            public void onError(JSONObject response) {
                Log.e("noops", response.toString());
                callback.onFinish(response);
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
