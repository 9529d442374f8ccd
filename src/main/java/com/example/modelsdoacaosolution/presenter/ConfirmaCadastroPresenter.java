/*
 * Saves a donor marked with the "leed" status. On success it sends the user to SucessoActivity.
 * Any other response shows an alert and is logged under the same error code.
 */
package com.example.modelsdoacaosolution.presenter;

import android.app.Activity;
import android.util.Log;

import com.example.modelsdoacaosolution.interfaces.IRetrofitResponse;
import com.example.modelsdoacaosolution.model.Doador;
import com.example.modelsdoacaosolution.util.ActivityUtil;
import com.example.modelsdoacaosolution.view.contact.ConfirmaCadastroInterface;
import com.example.modelsdoacaosolution.view.ui.activity.SucessoActivity;

public class ConfirmaCadastroPresenter {
    ConfirmaCadastroInterface view;
    Activity activity;
    Doador doador;

    public ConfirmaCadastroPresenter(ConfirmaCadastroInterface view, Activity activity, Doador doador) {
        this.view = view;
        this.activity = activity;
        this.doador = doador;
    }
    public void salvaDados() {
        // The status is set before create, so the saved record carries it.
        doador.setStatus("leed");
                doador.create(new IRetrofitResponse() {
                    @Override
                    public void onFinish(Object response) {

                        // Only a Doador response counts as success; any other object, including an
                        // error, takes the alert branch.
                        if(response instanceof Doador){
                            view.redirectActivity(activity, SucessoActivity.class);
                        }else{
                            ActivityUtil.showAlertOK(activity, "ERRO - 34","Ops! Erro ao realizar cadastro.");
                            Log.e("ERRO - 34", response.toString());
                        }
                    }
                });
            }
}
