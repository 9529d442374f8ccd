/*
 * Drives startup login and the settings password gate. terminalType picks a device identifier by
 * model and requests that terminal's Configuracoes; when the configuration carries operator
 * credentials it logs in automatically through doLogin. iniciaApp then routes to the first screen
 * from that same configuration, which is assigned only in terminalType's callback. preferencias
 * and configPreferencias copy saved preferences into static fields and set prefs, which
 * verificaSenha needs, so one of them must run first.
 */
package com.example.modelsdoacaosolution.presenter;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.example.modelsdoacaosolution.R;
import com.example.modelsdoacaosolution.helper.Session;
import com.example.modelsdoacaosolution.interfaces.IRetrofitResponse;
import com.example.modelsdoacaosolution.model.Api.Configuracoes;
import com.example.modelsdoacaosolution.model.Api.Operador;
import com.example.modelsdoacaosolution.model.Login;
import com.example.modelsdoacaosolution.util.ActivityUtil;
import com.example.modelsdoacaosolution.util.AndroidUtil;
import com.example.modelsdoacaosolution.util.PaxUtil;
import com.example.modelsdoacaosolution.util.VerificacoesUtil;
import com.example.modelsdoacaosolution.view.contact.LoginInterface;
import com.example.modelsdoacaosolution.view.ui.activity.HomeActivity;
import com.example.modelsdoacaosolution.view.ui.activity.SettingsActivity;
import com.example.modelsdoacaosolution.view.ui.activity.indicado.IndicadoActivity;
import com.pax.dal.entity.ETermInfoKey;

public class LoginPresenter {

    /**
     * Public static, so these values outlive the presenter and are shared with any class that
     * reads them.
     */
    public static boolean bCantina = false, bBoleto = false, bDoacao = false, bCadastro = false, bVideo = false, bLoja = false, bEvento = false, bTermos = false, bCartao = false, bDinheiro = false;
    public static String sNomeCliente, sTelefone, sEndereco, sPreferenceClienteName, sRetrofitID;

    /**
     * Set only when terminalType's request returns a Configuracoes; iniciaApp routes from it.
     */
    private Configuracoes config;
    public static boolean bDemo;

    Activity activity;
    LoginInterface view;
    public Session session;

    private String usuario, senha, sSenha, sSenhaSegura;
    Boolean logado = true;
    private SharedPreferences prefs;

    public LoginPresenter(LoginInterface view, Activity activity, Session session) {
        this.view = view;
        this.activity = activity;
        this.session = session;
    }

    /**
     * Sets prefs from the default shared preferences. For client name, address and phone, the
     * fallback when nothing is saved is the key resource string itself, not a separate default.
     */
    public void preferencias() {
        prefs = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
        sSenhaSegura = prefs.getString(activity.getString(R.string.key_senha), activity.getString(R.string.default_senha));
        sRetrofitID = prefs.getString(activity.getString(R.string.key_ID), activity.getString(R.string.default_ID));

        sNomeCliente = prefs.getString(activity.getString(R.string.key_cliente), activity.getString(R.string.key_cliente));
        sEndereco = prefs.getString(activity.getString(R.string.key_endereco), activity.getString(R.string.key_endereco));
        sTelefone = prefs.getString(activity.getString(R.string.key_tel), activity.getString(R.string.key_tel));
    }

    /**
     * Besides what preferencias loads, fills sPreferenceClienteName from the client key and bDemo,
     * which is false when the demo flag was never saved.
     */
    public void configPreferencias() {
        preferencias();
        sRetrofitID = prefs.getString(activity.getString(R.string.key_ID), activity.getString(R.string.default_ID));
        sPreferenceClienteName = prefs.getString(activity.getString(R.string.key_cliente), activity.getString(R.string.key_cliente));

        sSenhaSegura = prefs.getString(activity.getString(R.string.key_senha), activity.getString(R.string.default_senha));
        sRetrofitID = prefs.getString(activity.getString(R.string.key_ID), activity.getString(R.string.default_ID));
        sPreferenceClienteName = prefs.getString(activity.getString(R.string.key_cliente), activity.getString(R.string.key_cliente));
        sSenhaSegura = prefs.getString(activity.getString(R.string.key_senha), activity.getString(R.string.default_senha));

        bDemo = prefs.getBoolean(activity.getString(R.string.key_demo_no_internet), false);
    }

    public void terminalType() {
        view.showProgress("Iniciando...");

        String id = null;

        // GPOS700 uses the IMEI, A920 the serial number from the PAX terminal info, and M7-3G-PLUS
        // the Android ID. Any other model leaves id null, and null is what the configuration
        // request receives.
        if (AndroidUtil.getAndroidModel(activity.getApplicationContext()).equals("GPOS700")) {
            id = AndroidUtil.getAndroidIMEI(activity.getApplicationContext(), activity);
        } else if (AndroidUtil.getAndroidModel(activity.getApplicationContext()).equals("A920")) {
            id = (String) PaxUtil.getDal(activity).getSys().getTermInfo().get(ETermInfoKey.SN);
        } else if (AndroidUtil.getAndroidModel(activity.getApplicationContext()).equals("M7-3G-PLUS")) {
            id = AndroidUtil.getAndroidID(activity.getApplicationContext());
        }

        new Configuracoes().configuracoesDoUsuario(id, activity, new IRetrofitResponse() {
            @Override
            public void onFinish(Object retorno) {
                // Any result that is not a Configuracoes counts as a failure and is reported as
                // ERRO - 001.
                if(retorno instanceof Configuracoes) {
                    config = (Configuracoes) retorno;

                    view.hideProgress();

                    try {
                        Operador operador = config.autenticacao.operador;
                        // Auto-login needs both user and password. When either is null, or
                        // autenticacao or operador is missing and dereferencing fails, control
                        // reaches the catch, which reveals the manual access view R.id.acesso
                        // instead.
                        if(operador.usuario != null && operador.senha != null) {
                            doLogin(operador.usuario, operador.senha);
                        } else {
                            throw new Exception("É necessário efetuar o login");
                        }
                    } catch (Exception e) {
                        activity.findViewById(R.id.acesso).setVisibility(View.VISIBLE);
                        Log.e("LOGIN", "(Exception) Não foi possível efetuar o login -> " + e.getMessage());
                    }
                } else {
                    Log.e("ERRO - 001", retorno.toString());
                    ActivityUtil.showAlertOK(activity, "ERRO - 001", "Houve um erro ao fazer login");
                }
            }
        });
    }

    /**
     * Login receives the session and this presenter. A Login result with logado true starts
     * iniciaApp, logado false gives ERRO - 002, and any other result gives ERRO - 003. An
     * exception thrown while starting create gives ERRO - 004 and also hides the progress
     * indicator.
     */
    public void doLogin(String usuario, String senha) {
        Login login = new Login(session, this);
        login.setLogin(usuario);
        login.setPassaword(senha);

        try {
            login.create(new IRetrofitResponse() {
                @Override
                public void onFinish(Object retorno) {
                    if(retorno instanceof Login) {
                        Login login = (Login) retorno;
                        if(login.logado) {
                            iniciaApp();
                        } else {
                            ActivityUtil.showAlertOK(activity, "ERRO - 002", "Ops! Acesso não permitido");
                        }
                    } else {
                        Log.e("ERRO - 003", retorno.toString());
                        ActivityUtil.showAlertOK(activity, "ERRO - 003", "Ops! Erro ao iniciar aplicativo");
                    }
                }
            });
        } catch (Exception e) {
            Log.e("ERRO - 004", e.getMessage());
            ActivityUtil.showAlertOK(activity, "ERRO - 004", "Ops! Erro ao iniciar aplicativo, verifique sua conexão com a internet");
            view.hideProgress();
        }
    }

    /**
     * The stored password is read again on every call, so a value changed in settings applies at
     * once. With "1234" stored, typing "1234" opens SettingsActivity with a slide transition,
     * typing "12" shows the incorrect-password alert, and an empty field only logs.
     */
    public void verificaSenha(TextView textView) {
        sSenha = textView.getText().toString();
        sSenhaSegura = prefs.getString(activity.getString(R.string.key_senha), activity.getString(R.string.default_senha));

        if (sSenha.length() == 0) {
            Log.e("VAZIO", "SENHA VAZIA!");
        } else {
            if (sSenha.equals(sSenhaSegura)) {
                Intent goSettings = new Intent(activity, SettingsActivity.class);
                activity.startActivity(goSettings);
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            } else {
                ActivityUtil.showAlertOK(activity, "Atenção", "Senha segura incorreta.");
            }
        }
    }

    /**
     * Order matters: a non-null grupos wins over everything and opens IndicadoActivity. Otherwise
     * exactly one module sends the user straight to one screen, chosen by the payment method when
     * there is exactly one and by the module otherwise; one module with two payment methods goes
     * through VerificacoesUtil.modulos. Every other case, and any exception, lands on
     * HomeActivity.
     */
    public void iniciaApp() {
        view.hideProgress();
        try {
            if(verificaGrupos(config)) {
                view.redirectActivity(activity, IndicadoActivity.class);
            } else if(VerificacoesUtil.isModulos(config) && config.modulos.size() == 1) {

                if (VerificacoesUtil.isMeiosPagamento(config) && config.meios_pagamento.size() == 1) {
                    Activity resposta = VerificacoesUtil.meiosPagamento(config);
                    // The target is the class of the Activity instance that VerificacoesUtil
                    // returns.
                    view.redirectActivity(activity, resposta.getClass());
                } else {
                    Activity resposta = VerificacoesUtil.modulos(config);
                    view.redirectActivity(activity, resposta.getClass());
                }
            } else {
                view.redirectActivity(activity, HomeActivity.class);
            }
        } catch (Exception e) {
            view.redirectActivity(activity, HomeActivity.class);
            Log.e("LOGIN", "(Exception) Grupos: " + config.grupos);
        }
    }

    /**
     * True for any non-null grupos value, whatever it contains.
     */
    private static boolean verificaGrupos(Configuracoes configuracoes) {
        return configuracoes.grupos != null;
    }

    /**
     * Hides the progress indicator and tells the user there is no internet.
     */
    public void erroAoIniciarApp() {
        view.hideProgress();
        view.showToast("Ops! Voce esta sem internet");
    }
}
