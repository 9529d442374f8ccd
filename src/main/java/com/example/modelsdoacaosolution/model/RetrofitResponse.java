/*
 * Base Retrofit callback. A subclass calls start(activity), which shows a cancellable progress
 * dialog, builds an OkHttp client with 60-second timeouts and a Retrofit client on URL, and
 * returns the Api to enqueue calls with this object as callback. Replies are parsed into a
 * JSONObject and sent to onSuccess or onError. Every other path, including transport failures and
 * parse errors, ends in onError. The static fields are state shared across the app, not per
 * request.
 */
package com.example.modelsdoacaosolution.model;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.example.modelsdoacaosolution.R;
import com.example.modelsdoacaosolution.interfaces.Api;
import com.example.modelsdoacaosolution.util.PermissoesUtil;
import com.example.modelsdoacaosolution.view.ui.activity.LoginActivity;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * This class shows the progress dialog but never dismisses it.
 */
public abstract class RetrofitResponse implements Callback<ResponseBody> {

    /**
     * Base URL for every Retrofit client built in start; Pagamento also compares against it. The
     * system property api.test points it elsewhere (the backend stand-in).
     */
    public static String URL = System.getProperty("api.test", "https://test.service.example/");
    public static String CLIENTE_ID;
    /**
     * Static, so one list is shared by every instance and screen until cleared.
     */
    public static ArrayList<ItensPedido> pedido = new ArrayList<>();
    public static Long id_cad = 0L;
    public static String indicado_por = null;
    public static String forma_doacao = null;
    public static String End_point = null;
    public static String CPF_DONOR = null;
    public static boolean demo;
    public static String valor_venda;
    /**
     * Overwritten by each new instance's constructor, so it always holds the value from the most
     * recent one.
     */
    public static String dados = "";

    public static String dadosDinheiro = null;
    public static String Operador;
    /**
     * Holds the raw text of the last reply body read by onResponse, or null before any reply.
     */
    public String msg = null;
    public Api Api;
    public Activity activity;
    public ProgressDialog loading;

    public RetrofitResponse(String dados) {
        RetrofitResponse.dados = dados;
    }


    /**
     * Each call builds a new client and shows a new dialog, and it replaces the activity used by
     * onFailure and alert.
     */
    public Api start(Activity a) {
        this.activity = a;
        OkHttpClient.Builder httpClient = new OkHttpClient()
                .newBuilder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS);

        loading = new ProgressDialog(a, R.style.AppTheme_Dark_Dialog);
        loading.setIndeterminate(false);
        loading.setCancelable(true);
        loading.setMessage("Carregando...");
        loading.show();

        Log.e("PASSEI", "PASSEI");

        // Kept final so the cancel listener can reach its dispatcher.
        final OkHttpClient client = httpClient.build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(URL) //Definir a URL
                .client(client)
                .build();

        Api = retrofit.create(Api.class);

        loading.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancels the requests started through Api; each then fails as cancelled.
                client.dispatcher().cancelAll();

            }
        });

        return Api;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

        try {
            // A 2xx reply goes to onSuccess; any other status has its error body parsed and goes
            // to onError.
            if (response.isSuccessful()) {
                // The body can be read only once, and the raw text stays in msg for subclasses; it
                // is not logged, since it may carry a token or a CPF.
                msg = response.body().string();
                JSONObject jsonObject = new JSONObject(msg);
                // onSuccess may throw. The catch below turns that into an onError call as well, so
                // one reply can reach both methods.
                onSuccess(jsonObject);
            } else {
                msg = response.errorBody().string();
                JSONObject jsonObject = new JSONObject(msg);
                onError(jsonObject);
            }
        } catch (Exception e) {
            Log.e("catch", "" + e.getMessage());
            // Fallback for a null or non-JSON body, or an exception from onSuccess or onError:
            // status "0" and a fixed message.
            JSONObject json = new JSONObject();
            try {
                json.put("status", "0");
                json.put("response", "Erro ao obter a resposta");
            } catch (JSONException ex) {
                ex.printStackTrace();
            } finally {
                // In finally, so onError runs even if building the fallback fails.
                onError(json);
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        Log.e("Throwable", "" + t.getMessage());
        JSONObject json = new JSONObject();
        try {
            // With no connection, the user sees an alert and is sent to LoginActivity, and onError
            // gets an empty object.
            if (!PermissoesUtil.getConectionState(this.activity)) {
                alert("Atenção", "Você não está conectado a internet!");
                Intent intent = new Intent(activity, LoginActivity.class);
                activity.startActivity(intent);
            } else {
                // If the message is null, org.json's put removes the key, so onError gets an empty
                // object here too.
                json.put("erro", t.getMessage());
            }
        } catch (Exception err) {
            Log.e("erro", err.getMessage());
        }
        // Runs on every failure path, after the alert or navigation above.
        onError(json);
    }

    public void alert(String titulo, String mensagem) {
        AlertDialog.Builder dialogo = new AlertDialog.Builder(activity);
        dialogo.setTitle(titulo);
        dialogo.setMessage(mensagem);
        // The button's listener is empty; pressing it only closes the dialog.
        dialogo.setNegativeButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        dialogo.create().show();
    }


    /**
     * May throw; onResponse catches that and calls onError.
     */
    public abstract void onSuccess(JSONObject response) throws Exception;

    public abstract void onError(JSONObject response);
}
