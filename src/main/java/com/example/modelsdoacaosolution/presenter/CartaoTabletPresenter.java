/*
 * Collects card data from four text fields, checks it and pays a donation with it, then opens an
 * approval or rejection screen. getExtras must run before validaCamposEFazPagamento, because
 * finalizaPagamento reads the donor and donation taken from the extras. A donor whose id is above
 * zero is charged at once. Any other donor is created first, then the bearer token is refreshed,
 * and only then is the donation sent. The progress dialog opens before any request and is hidden
 * in every callback branch.
 */
package com.example.modelsdoacaosolution.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;

import com.example.modelsdoacaosolution.interfaces.IRetrofitResponse;
import com.example.modelsdoacaosolution.model.Cartao;
import com.example.modelsdoacaosolution.model.Doacao;
import com.example.modelsdoacaosolution.model.Doador;
import com.example.modelsdoacaosolution.model.Login;
import com.example.modelsdoacaosolution.util.ActivityUtil;
import com.example.modelsdoacaosolution.util.AutorizacaoBearerUtil;
import com.example.modelsdoacaosolution.util.MaskUtil;
import com.example.modelsdoacaosolution.view.contact.CartaoTabletInterface;
import com.example.modelsdoacaosolution.view.ui.activity.AprovadoActivity;
import com.example.modelsdoacaosolution.view.ui.activity.ReprovadoActivity;

import java.util.ArrayList;

public class CartaoTabletPresenter {

    Activity activity;
    CartaoTabletInterface view;
    Doador doador;
    Doacao doacao;
    String ano, mes;
    public String spinnerId;
    Boolean recorrencia;
    ArrayList<String> perfis_list;

    private String  numero, vencimento, nome,cvv;

    //CONSTRUTOR


    public CartaoTabletPresenter(Activity activity, CartaoTabletInterface view) {
        this.activity = activity;
        this.view = view;
    }
    /**
     * Reads the donor, donation and recurrence flag from the bundle. A missing "recorrencia" entry
     * becomes false, so finalizaPagamento never passes null to setRecorrencia.
     */
    public void getExtras(Bundle extras){
        doador =(Doador) extras.get("doador");
        doacao=(Doacao) extras.get("doacao");
        recorrencia=(Boolean) extras.getSerializable("recorrencia");
        if(recorrencia==null){
            recorrencia=false;
        }
    }
    public void abreCameraCartao(){

    }

    /**
     * Checks the fields in this order: number, name, expiry, CVV. Only the first failing field
     * gets focus and an error, and no payment is attempted.
     */
    public void validaCamposEFazPagamento(EditText editNumero, EditText editValidade,EditText editCvv, EditText editNome) {
        if (editNumero.length() == 0) {
            editNumero.requestFocus();
            editNumero.setError("Ops! O número do cartão deve ser preenchido");
        }else if(editNome.length()==0){
            editNome.requestFocus();
            editNome.setError("Ops! O nome impresso no cartão deve ser preenchido");
        }else if (editValidade.length() == 0) {
            editValidade.requestFocus();
            editValidade.setError("Ops! A validade do cartão deve ser preenchido");
        } else if (editCvv.length()==0 ||editCvv.length()==1||editCvv.length()==2){
            editCvv.requestFocus();
            editCvv.setError("Ops! O código do cartão deve ser preenchido com três números");
        } else {
             // The number and expiry are stored without their mask, while the CVV is kept as
             // typed.
             numero = MaskUtil.removeMask(editNumero.getText().toString());
            vencimento = MaskUtil.removeMask(editValidade.getText().toString());
            cvv = editCvv.getText().toString();
             // The unmasked expiry is MMYY: "0827" gives mes "08" and ano "27". Fewer than four
             // characters, or any that is not a digit, is no expiry.
            if (vencimento.length() < 4 || !vencimento.matches("\\d+")) {
                editValidade.requestFocus();
                editValidade.setError("Ops! A validade do cartão deve ser preenchido");
                return;
            }
             mes = vencimento.substring(0,2);
            // parseInt only gets digits here because of the check above. "1327" gives mes "13" and
            // is rejected.
            if(Integer.parseInt(mes)>12){
                editValidade.requestFocus();
                editValidade.setError("Ops! mês inválido");
                return;
            }
            ano = vencimento.substring(2,4);
            // The cardholder name is sent in upper case.
            nome = editNome.getText().toString().toUpperCase();
            finalizaPagamento();

        }
    }

    /**
     * Uses the numero, mes, ano, cvv and nome fields that validaCamposEFazPagamento sets just
     * before calling it.
     */
    private void finalizaPagamento() {
        view.showProgress("Carregando","Processando dados...");
        Cartao cartao = new Cartao();
        cartao.setNumeroCartao(numero);
        cartao.setMesExpira(mes);
        cartao.setAnoExpira(ano);
        cartao.setCvv(cvv);
        cartao.setNomeCartao(nome);
        cartao.setRecorrencia(recorrencia);

        //ver valor da doação
        doacao = new Doacao(doador, cartao, doacao.getValorDoado());

        if (doador.getId() > 0) {
            doacao.create(new IRetrofitResponse() {
                @Override
                public void onFinish(Object response) {
                    // Any response that is not a Doacao counts as a rejection; it is logged with
                    // toString and the rejection screen opens.
                    if (response instanceof Doacao) {
                        Intent intent = new Intent(activity, AprovadoActivity.class);
                        activity.startActivity(intent);
                        view.hideProgress();
                    } else {
                        Log.e("ErrorDoacao", response.toString());
                        Intent intent = new Intent(activity, ReprovadoActivity.class);
                        activity.startActivity(intent);
                        view.hideProgress();
                    }
                }
            });
        } else {
            // This static flag is set on Doador before the donor is created for the payment flow.
            Doador.setIsCadastroPagamento(true);
            doador.create(new IRetrofitResponse() {
                @Override
                public void onFinish(Object response) {
                    // The token is refreshed after every donor-create response, success or not, so
                    // the donation request that follows uses it.
                    Login.Baerer = AutorizacaoBearerUtil.AutorizacaoBearer(activity);
                    if (response instanceof Doador) {
                        doacao.create(new IRetrofitResponse() {
                            @Override
                            public void onFinish(Object response) {
                                if (response instanceof Doacao) {
                                    Intent intent = new Intent(activity, AprovadoActivity.class);
                                    activity.startActivity(intent);
                                    view.hideProgress();
                                } else {
                                    Log.e("ErrorDoacao", response.toString());
                                    Intent intent = new Intent(activity, ReprovadoActivity.class);
                                    activity.startActivity(intent);
                                    view.hideProgress();
                                }
                            }
                        });
                    } else {
                        // If the donor can't be created, no donation is sent; the user stays on
                        // this screen and sees an alert.
                        view.hideProgress();
                        Log.e("FalhaCadCartao", response.toString());
                        ActivityUtil.showAlertOK(activity, "Ops!", "Erro ao realizar o cadastro");
                    }
                }
            });
        }
    }
}
