/*
 * Looks up a postal code (CEP) for the existing-registration screen and shows only the state it
 * belongs to. After a connectivity check it shows a progress dialog, queues an asynchronous
 * Retrofit request through the Api interface and, on reply, hides the dialog and writes the state
 * into the given TextView. When offline it shows an alert instead and sends no request.
 */
package com.example.modelsdoacaosolution.presenter;

import android.app.Activity;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.example.modelsdoacaosolution.interfaces.Api;
import com.example.modelsdoacaosolution.model.RetornaCEP;
import com.example.modelsdoacaosolution.util.ActivityUtil;
import com.example.modelsdoacaosolution.util.PermissoesUtil;
import com.example.modelsdoacaosolution.view.contact.CadastroExistenteInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CadastroExistentePresenter {
    CadastroExistenteInterface view;

    Activity activity;

    public CadastroExistentePresenter(CadastroExistenteInterface view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }

   public void cepExiste(CharSequence s, final TextView txtEstadoExiste) {
            // Connectivity is checked with the application context, while the dialogs and alerts
            // use the activity itself.
            if(PermissoesUtil.getConectionState(activity.getApplicationContext())) {
                view.showProgress("Buscando ...", "Aguarde, estamos tentando localizar seu endereço ...");
                Api retornaCEP = Api.retrofit.create(Api.class);
                Call<RetornaCEP> call = retornaCEP.GetCep(s.toString());
                call.enqueue(new Callback<RetornaCEP>() {
                    @Override
                    public void onResponse(Call<RetornaCEP> call, Response<RetornaCEP> response) {
                        try {
                            view.hideProgress();

                            // recupera CEP
                            RetornaCEP endereco = response.body();
                            txtEstadoExiste.setText(endereco.getEstado()); // recupera propriedade buscada pelo retrofit
                        } catch (Exception e) {
                            // A null body or any other error while reading the reply is only
                            // logged; the user sees no message and the TextView keeps its previous
                            // text.
                            Log.e("Exception", e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<RetornaCEP> call, Throwable throwable) {
                        // On a network failure a generic Toast appears and then the progress
                        // dialog is dismissed.
                        Toast.makeText(activity, "Erro", Toast.LENGTH_LONG).show();
                        view.hideProgress();
                    }
                });
            }else{
                ActivityUtil.showAlertOK(activity, "Atenção", "Você não está conectado a internet!");
            }
        }
    }
