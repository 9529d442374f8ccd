/*
 * Authenticates an operator: toJson builds the credential body, and create posts it to the login
 * endpoint, which takes no token. On success, the token and expiry are stored in the Session with
 * the client id and credentials. The static Baerer header used by other models' calls is set at
 * the same time. Either outcome updates the static logado flag and notifies the caller through
 * IRetrofitResponse; the LoginPresenter is also told on failure. setLogin and setPassaword must be
 * called before create.
 */
package com.example.modelsdoacaosolution.model;

import android.util.Log;

import com.example.modelsdoacaosolution.helper.Session;
import com.example.modelsdoacaosolution.interfaces.Api;
import com.example.modelsdoacaosolution.interfaces.IRetrofitResponse;
import com.example.modelsdoacaosolution.interfaces.Imodel;
import com.example.modelsdoacaosolution.presenter.LoginPresenter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class Login implements Imodel {

    LoginPresenter loginPresenter;
    /**
     * The result of the last login: false after a failed one, true again after a successful one.
     */
    public static boolean logado = true;
    private String login;
    private String passaword;
    JSONObject json;
    /**
     * Authorization header value made of "Bearer " plus the token, shared by every model. It is
     * null until a login succeeds.
     */
    public static String Baerer;
    /**
     * Set to the login name each time toJson runs.
     */
    public static String terminalId;
    private Session session;

    public Login(Session session, LoginPresenter loginPresenter){
        this.loginPresenter = loginPresenter;
        this.session = session;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getPassaword() {
        return passaword;
    }

    public void setPassaword(String passaword) {
        this.passaword = passaword;
    }


    @Override
    public void find(String param) {

    }

    @Override
    public void find(String param, IRetrofitResponse iRetrofitResponse) {

    }

    @Override
    public JSONObject toJson() {
        try {
            terminalId = getLogin();
            // Montando os dados que serão passados no corpo da requisição
            json = new JSONObject();
            json.put("cliente_id", RetrofitResponse.CLIENTE_ID);
            json.put("usuario", getLogin());
            json.put("senha", getPassaword());
            json.put("tipo_autenticacao", "autenticacao_operador");
            // The terminal field is a fixed string, independent of terminalId.
            json.put("terminal", "123456789");
            Log.d("TAG","5");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public void create(IRetrofitResponse iresponse) {
        // Rebuilds the json field so the request reflects the current login and password.
        json = toJson();
        //Encapsulando o JSONObject em um objeto RequestBody
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());

            Api.retrofit.create(Api.class).login(body).enqueue(new RetrofitResponse(json.toString()) {

                @Override
                public void onSuccess(JSONObject obj) throws Exception {
                    String token = null;
                    long expiracao = 0;
                    try {
                        token = obj.getString("token");
                        expiracao = obj.getLong("expiracao");

                        // The session keeps client id, credentials, token and expiry. expiracao is
                        // read as a long, so a missing or non-numeric value sends control to the
                        // catch.
                        session.put(CLIENTE_ID, Login.this.login, Login.this.passaword, token,expiracao);
                        Baerer = "Bearer " + token;
                        Baerer = "Bearer " + token;
                        logado = true;
                        iresponse.onFinish(Login.this);

                    } catch (Exception e) {
                        // A success reply without a usable token or expiracao is treated as a
                        // failed login. The presenter and the caller are both told, then a bare
                        // Exception is thrown back into RetrofitResponse.
                        logado = false;
                        Log.e("LoginRuim", e.getMessage());
                        loginPresenter.erroAoIniciarApp();
                        iresponse.onFinish(e.getMessage());
                        throw new Exception();
                    }

                }

                @Override
                public void onError(JSONObject obj) {
                    loginPresenter.erroAoIniciarApp();
                    Log.e("onErrorLogin", obj.toString());
                    logado = false;
                    iresponse.onFinish(obj);
                }
            });

    }



}
