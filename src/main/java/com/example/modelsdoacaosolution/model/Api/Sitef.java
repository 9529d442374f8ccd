/*
 * Collects the outcome of one payment transaction. Some setters turn raw two-digit codes and
 * compact date strings into readable payment types, payment groups and Calendar values, while
 * plain setters store receipts, NSU values, the authorization code and card data. save writes the
 * whole object as JSON into private SharedPreferences, including any attached Doacao, and the
 * static last reads it back. finalizaSitef then reports the ids, installments, NSU, payment type
 * and a return code to the capturarPagamento endpoint without waiting for the answer. It adds a
 * monthly recurrence when the attached donation's payment is recurring.
 */
package com.example.modelsdoacaosolution.model.Api;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;

import com.example.modelsdoacaosolution.interfaces.Api;
import com.example.modelsdoacaosolution.model.Doacao;
import com.example.modelsdoacaosolution.model.Login;
import com.example.modelsdoacaosolution.model.RetrofitResponse;
import com.example.modelsdoacaosolution.util.ConversoresUtil;
import com.google.gson.Gson;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class Sitef implements Serializable {

    /**
     * Payment-type names that setMeio_pagamento stores in meio_pagamento; finalizaSitef sends the
     * stored name as the tipo field.
     */
    public final static String CARTAO_DEBITO = "cartao_de_debito";
    public final static String CARTAO_CREDITO = "cartao_de_credito";
    public final static String DINHEIRO = "dinheiro";
    public final static String CHEQUE = "cheque";
    public final static String CARTAO_FIDELIDADE = "cartao_fidelidade";
    public  final static String VOUCHER = "voucher";
    public final static String OUTROS = "outros";

    /**
     * Integer field codes, each named after the setter it goes with; no method in this class reads
     * them.
     */
    public final static int CODIGO_COMPROVANTE_ESTABELECIMENTO = 122;
    public final static int CODIGO_COMPROVANTE_CLIENTE = 121;
    public final static int CODIGO_NSU_HOST = 134;
    public final static int CODIGO_NSU = 133;
    public final static int CODIGO_AUTORIZACAO = 135;
    public final static int CODIGO_CARTAO = 2021;
    public final static int CODIGO_NOME_IMPRESSO_CARTAO = 1003;
    public final static int CODIGO_VALIDADE_CARTAO = 1002;
    public final static int CODIGO_FORMA_GRUPO_PAGAMENTO = 100;
    public final static int CODIGO_PARCELAS = 505;
    public final static int CODIGO_DATA_HORA = 105;

    private String comprovante_estabelecimento;
    private String comprovante_cliente;
    private String nsu;
    private String nsu_host;
    private String codigo_autorizacao;
    private String pan_cartao;
    private String nome_impresso_cartao;
    private Calendar validade_cartao;
    private String grupo_pagamento;
    private String meio_pagamento;
    /**
     * Defaults to 1, so a transaction that never sets installments still reports one.
     */
    private int parcelas = 1;
    private Calendar data_hora;

    private String transacao_id;
    private String pagamento_id;
    private String cartao_id;

    private Doacao doacao;

    /**
     * Gson leaves transient fields out of the saved JSON, so an instance rebuilt by last has a
     * null activity, and calling save on it throws NullPointerException.
     */
    private transient Activity activity;

    public Sitef() {

    }

    public Sitef(Activity activity) {
        this.activity = activity;
    }

    /**
     * Overwrites the single "sitef" key in the "sitef" preferences file, so only the latest
     * transaction is kept; apply writes to disk in the background and returns at once.
     */
    public void save() {

        SharedPreferences.Editor editor = this.activity.getSharedPreferences("sitef", Activity.MODE_PRIVATE).edit();
        editor.putString("sitef", new Gson().toJson(this));

        editor.apply();
    }

    /**
     * Rebuilds a new instance from the JSON that save stored; its activity is null because that
     * field was never written.
     */
    public static Sitef last(Activity activity) {

        SharedPreferences prefs = activity.getSharedPreferences("sitef", Activity.MODE_PRIVATE);
        return new Gson().fromJson(prefs.getString("sitef", ""), Sitef.class);
    }

    public String getTransacao_id() {
        return transacao_id;
    }

    public void setTransacao_id(String transacao_id) {
        this.transacao_id = transacao_id;
    }

    public String getPagamento_id() {
        return pagamento_id;
    }

    public void setPagamento_id(String pagamento_id) {
        this.pagamento_id = pagamento_id;
    }

    public String getCartao_id() {
        return cartao_id;
    }

    public void setCartao_id(String cartao_id) {
        this.cartao_id = cartao_id;
    }

    public String getMeio_pagamento() {
        return meio_pagamento;
    }

    /**
     * Maps a two-digit code to a payment-type name, for example "02" to cartao_de_credito and "98"
     * to dinheiro. An unlisted code leaves the previous value in place, and a null code throws
     * NullPointerException from the string switch.
     */
    public void setMeio_pagamento(String codigo_meio_pagamento) {

        switch (codigo_meio_pagamento) {
            case "01":
                this.meio_pagamento = CARTAO_DEBITO;
                break;
            case "02":
                this.meio_pagamento = CARTAO_CREDITO;
                break;
            case "03":
                this.meio_pagamento = VOUCHER;
                break;
            case "05":
                this.meio_pagamento = CARTAO_FIDELIDADE;
                break;
            case "00":
                this.meio_pagamento = CHEQUE;
                break;
            case "98":
                this.meio_pagamento = DINHEIRO;
                break;
            case "99":
                this.meio_pagamento = OUTROS;
                break;
        }



    }

    public String getGrupo_pagamento() {
        return grupo_pagamento;
    }

    /**
     * Uses the same mapping style as setMeio_pagamento, for example "00" to a_vista and "03" to
     * parcelado_adm; unlisted codes keep the old value, and null throws.
     */
    public void setGrupo_pagamento(String codigo_forma_grupo_pagamento) {
        switch (codigo_forma_grupo_pagamento) {
            case "00":
                this.grupo_pagamento = "a_vista";
                break;
            case "01":
                this.grupo_pagamento = "pre_datado";
                break;
            case "02":
                this.grupo_pagamento = "parcelado_loja";
                break;
            case "03":
                this.grupo_pagamento = "parcelado_adm";
                break;
            case "04":
                this.grupo_pagamento = "a_vista_juros";
                break;
            case "05":
                this.grupo_pagamento = "crediario";
                break;
            case "99":
                this.grupo_pagamento = "outros";
                break;
        }
    }

    public Calendar getData_hora() {
        return data_hora;
    }

    /**
     * Formats data_hora as eight digits, yyyyMMdd, and needs data_hora to be non-null, or getTime
     * throws NullPointerException.
     */
    public String getData() {
        SimpleDateFormat formatarData = new SimpleDateFormat("yyyyMMdd");
        return formatarData.format(this.data_hora.getTime());
    }

    /**
     * Works like getData but formats the time part as six digits, HHmmss, on a 24-hour clock.
     */
    public String getHora() {
        SimpleDateFormat formatarData = new SimpleDateFormat("HHmmss");
        return formatarData.format(this.data_hora.getTime());
    }

    /**
     * Parses a fourteen-digit yyyyMMddHHmmss string through ConversoresUtil; getData and getHora
     * later split it back into its date and time parts.
     */
    public void setData_hora(String data_hora) {
        this.data_hora = ConversoresUtil.stringToDate(data_hora, "yyyyMMddHHmmss");
    }

    public String getComprovante_cliente() {
        return comprovante_cliente;
    }

    public void setComprovante_cliente(String comprovante_cliente) {
        this.comprovante_cliente = comprovante_cliente;
    }

    public String getComprovante_estabelecimento() {
        return comprovante_estabelecimento;
    }

    public void setComprovante_estabelecimento(String comprovante_estabelecimento) {
        this.comprovante_estabelecimento = comprovante_estabelecimento;
    }

    public String getNsu() {
        return nsu;
    }

    public void setNsu(String nsu) {
        this.nsu = nsu;
    }

    public String getNsu_host() {
        return nsu_host;
    }

    public void setNsu_host(String nsu_host) {
        this.nsu_host = nsu_host;
    }

    public String getCodigo_autorizacao() {
        return codigo_autorizacao;
    }

    public void setCodigo_autorizacao(String codigo_autorizacao) {
        this.codigo_autorizacao = codigo_autorizacao;
    }

    public String getPan_cartao() {
        return pan_cartao;
    }

    public void setPan_cartao(String pan_cartao) {
        this.pan_cartao = pan_cartao;
    }

    public String getNome_impresso_cartao() {
        return nome_impresso_cartao;
    }

    public void setNome_impresso_cartao(String nome_impresso_cartao) {
        this.nome_impresso_cartao = nome_impresso_cartao;
    }

    public Calendar getValidade_cartao() {
        return validade_cartao;
    }

    /**
     * The expiry arrives as four digits, a two-digit year followed by the month, and is parsed
     * with the pattern yyMM.
     */
    public void setValidade_cartao(String validade_cartao) {
        this.validade_cartao = ConversoresUtil.stringToDate(validade_cartao, "yyMM");
    }

    public int getParcelas() {
        return parcelas;
    }

    public void setParcelas(int parcelas) {
        this.parcelas = parcelas;
    }

    /**
     * Overload for text input; Integer.parseInt throws NumberFormatException on null or
     * non-numeric text, and the old count then stays.
     */
    public void setParcelas(String parcelas) {
        this.parcelas = Integer.parseInt(parcelas);
    }

    public Doacao getDoacao() {
        return doacao;
    }

    public void setDoacao(Doacao doacao) {
        this.doacao = doacao;
    }

    /**
     * Returns before any answer arrives because the Retrofit call is only enqueued. A success is
     * ignored and an error is only logged, so the caller gets no result back.
     */
    public void finalizaSitef(String codigoRetorno) {

        try {

            // With Android's JSONObject, put with a null value drops the key, so any id or nsu
            // that was never set is simply absent from the body.
            JSONObject json = new JSONObject();
            json.put("transacao_id", this.transacao_id);
            json.put("pagamento_id", this.pagamento_id);
            json.put("cartao_id", this.cartao_id);
            json.put("parcelas", this.parcelas);
            json.put("nsu", this.nsu);

            json.put("tipo", this.meio_pagamento);
            json.put("gateway", "sitef");
            json.put("codigo_retorno", codigoRetorno);


            // A transaction settled later (a pending one) has no donation kept: no recurrence then.
            if(this.getDoacao() != null && this.getDoacao().getPagamento() != null && this.getDoacao().getPagamento().isRecorrencia()) {

                // The recurrence is always a one-month cycle: ciclo_periodo "1" with ciclo_tipo
                // "meses".
                JSONObject recorrencia = new JSONObject();
                recorrencia.put("ciclo_periodo", "1");
                recorrencia.put("ciclo_tipo", "meses");

                json.put("recorrencia", recorrencia);
            }


            Log.e("CARTOES", "" + json.toString());

            // The body is the JSON text sent as application/json, and Login.Baerer is passed along
            // with it on the capture call.
            RequestBody rb = RequestBody.create(MediaType.parse("application/json"), json.toString());
            Api.retrofit.create(Api.class).capturarPagamento(Login.Baerer, rb).enqueue(new RetrofitResponse(json.toString()) {
                @Override
                public void onSuccess(JSONObject object) throws Exception {
                }

                @Override
                public void onError(JSONObject object) {
                    Log.e("ERRORCARTAOLOJA", object.toString());

                }
            });

        } catch (Exception e) {
            // Catches errors from building the JSON and from creating or enqueueing the call, and
            // only logs them, so finalizaSitef passes no exception on to its caller.
            Log.e("ERRO_GRAVE", "" + e.getMessage());

        }


    }

}
