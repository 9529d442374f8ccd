package com.example.modelsdoacaosolution.presenter;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.example.modelsdoacaosolution.R;
import com.example.modelsdoacaosolution.interfaces.IRetrofitResponse;
import com.example.modelsdoacaosolution.model.Doador;
import com.example.modelsdoacaosolution.model.Login;
import com.example.modelsdoacaosolution.util.ActivityUtil;
import com.example.modelsdoacaosolution.util.AutorizacaoBearerUtil;
import com.example.modelsdoacaosolution.util.CPFUtil;
import com.example.modelsdoacaosolution.util.PermissoesUtil;
import com.example.modelsdoacaosolution.view.contact.Cadastro1Interface;
import com.example.modelsdoacaosolution.view.ui.activity.Cadastro2Activity;
import com.example.modelsdoacaosolution.view.ui.activity.CadastroExistenteActivity;

/**
 * Step one of registration: checks the CPF and routes to the existing-donor screen or to step two.
 */
public class Cadastro1Presenter {

    /*
    CADASTRO - PASSO 1
     */
    public static String sCPF;
    Cadastro1Interface view;
    Activity activity;
    Doador doador;

    public Cadastro1Presenter(Cadastro1Interface view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }

    /**
     * Acts only when maxTamanho is 14, the length of a masked CPF such as "000.000.000-00", and
     * only when there is an internet connection.
     */
    public void corrigeCampo(TextView tw, CharSequence s, int maxTamanho){

        if(maxTamanho == 14) {// verifica se o campo tem 14 caracteres
            if (PermissoesUtil.getConectionState(activity)) { //verifica a conexão com a internet

                // Also stored in the static sCPF, so other classes can read the last CPF typed
                // here.
                sCPF = tw.getText().toString(); //pega o texto do cpf


                if (sCPF.length() == 0) { //seta um erro caso o CPF ficar em branco
                    tw.setError("Opa, informe o CPF.");
                    tw.requestFocus();
                } else {

                    if (!CPFUtil.isCPF(sCPF)) { // se o CPF for inválido exibe o erro

                        tw.setError("Esse não parece um CPF válido!");
                        tw.requestFocus();
                    } else {

                        // A new donor is created on every valid CPF, so find always runs on a
                        // fresh instance.
                        doador = new Doador();
                        doador.setCpf(sCPF);
                        validaCPF(sCPF);
                    }
                }
            }else{

                ActivityUtil.showAlertOK(activity, "ERRO - 28", "Parece que você está sem conexão a internet");
            }
        }
    }

    //verifica com a API se o CPF já existe e encaminha o usuario para a próxima tela junto com o doador
    public void validaCPF(String CPF) {
        view.showProgress("Processando...", "Estamos verificando o seu CPF");



        // The bearer token is refreshed before the lookup request.
        Login.Baerer = AutorizacaoBearerUtil.AutorizacaoBearer(activity);


        doador.find(CPF, new IRetrofitResponse() {
            @Override
            public void onFinish(Object response) {

                // Progress is hidden before any branch, including the error branch.
                view.hideProgress();

                // Any response that is not a Doador is treated as a failure and the user stays on
                // this screen.
                if (response instanceof Doador) {
                    doador = (Doador) response;


                    // se encontrar o CPF cadastrado no banco abre a tela de CadastroExistenteActivity
                    // caso contrario vai para a tela de Cadastro2Activity
                    if (doador.getId()>0) {
                        Intent intent = new Intent(activity, CadastroExistenteActivity.class);
                        intent.putExtra("doador", doador);

                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                    } else {

                        view.hideProgress();
                        Intent intent = new Intent(activity, Cadastro2Activity.class);
                        intent.putExtra("doador", doador);

                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    }
                }else{

                    ActivityUtil.showAlertOK(activity, "ERRO - 29", "Ops! Erro ao dar continuidade no cadastro");
                }
            }
        });
    }
}
