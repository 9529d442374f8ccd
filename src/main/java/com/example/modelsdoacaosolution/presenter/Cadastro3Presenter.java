/*
 * Fills the address fields of the third registration step from a postal-code (CEP) lookup.
 * buscaCEP, given a codigo of 9, checks connectivity, shows a progress dialog and queues an
 * asynchronous Retrofit request through the Api interface. The callback hides the dialog and
 * writes neighbourhood, street and city into the given fields, moves focus to the number field and
 * selects the state in the spinner. A failure in either the request or the reply handling hides
 * the dialog and shows an alert with its own error code. mtGeraDados only writes fixed sample
 * values into three fields.
 */
package com.example.modelsdoacaosolution.presenter;

import android.app.Activity;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.example.modelsdoacaosolution.interfaces.Api;
import com.example.modelsdoacaosolution.model.RetornaCEP;
import com.example.modelsdoacaosolution.util.ActivityUtil;
import com.example.modelsdoacaosolution.util.PermissoesUtil;
import com.example.modelsdoacaosolution.view.contact.Cadastro3Interface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Cadastro3Presenter {
    Cadastro3Interface view;

    Activity activity;

    public Cadastro3Presenter(Cadastro3Interface view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }

    public void buscaCEP(int codigo, CharSequence cep, EditText txtBairro, EditText txtEndereco, EditText txtCidade, EditText txtNr, Spinner spinner, ArrayAdapter<CharSequence> adapter) {
        // For any other codigo nothing happens at all, not even the offline alert.
        if (codigo == 9) {
            if(PermissoesUtil.getConectionState(activity)) {
                view.showProgress("Buscando ...", "Aguarde, estamos tentando localizar seu endereço ...");
                Api retornaCEP = Api.retrofit.create(Api.class);
                Call<RetornaCEP> call = retornaCEP.GetCep(cep.toString());

                // enqueue returns at once; the anonymous callback keeps the passed fields, spinner
                // and adapter until the reply arrives, and Retrofit on Android delivers it on the
                // main thread, which is why it can set view text directly.
                call.enqueue(new Callback<RetornaCEP>() {
                    @Override
                    public void onResponse(Call<RetornaCEP> call, Response<RetornaCEP> response) {
                        try {
                            view.hideProgress();
                            // Retrofit's body() is null for a non-success HTTP status, so the
                            // first getter below then throws and ends in the catch that reports
                            // ERRO - 31.
                            RetornaCEP cep = response.body();

                            txtBairro.setText(cep.getBairro()); // recupera propriedade buscada pelo retrofit
                            txtEndereco.setText(cep.getLogradouro()); // recupera propriedade buscada pelo retrofit
                            txtCidade.setText(cep.getCidade()); // recupera propriedade buscada pelo retrofit
                            txtNr.requestFocus();

                            // getPosition compares with equals, so the returned state string must
                            // match an adapter entry exactly to be found.
                            spinner.setSelection(adapter.getPosition(cep.getEstado()));
                        } catch (Exception e) {
                            view.hideProgress();
                            ActivityUtil.showAlertOK(activity, "ERRO - 31", "Não foi possível localizar seu endereço pelo CEP. Por favor verifique os dados informados.");
                            Log.e("ERRO - 31", e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<RetornaCEP> call, Throwable throwable) {
                        view.hideProgress();
                        ActivityUtil.showAlertOK(activity, "ERRO - 32", "Não foi possível localizar seu endereço pelo CEP. Por favor verifique os dados informados.");
                        Log.e("ERRO - 32", throwable.getMessage());
                    }
                });
            }else{
                ActivityUtil.showAlertOK(activity, "ERRO - 33", "Você não está conectado a internet!");
            }
        }
    }



    /**
     * Only sets text; it does not start a lookup itself.
     */
    public void mtGeraDados(EditText txtCep, EditText txtNumero, EditText txtComplemento) {
        txtCep.setText("12345000");
        txtNumero.setText("123");
        txtComplemento.setText("Bloco B, 2° Piso, Conjunto 201");
    }
}
