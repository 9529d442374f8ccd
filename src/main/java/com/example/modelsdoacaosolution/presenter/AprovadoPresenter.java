/*
 * Prints a donation receipt after an approved transaction and then returns to the home screen. The
 * constructor reads the donation, a dialog title and the payment data from the launching intent's
 * extras, and substitutes an empty Sitef when none was passed. Imprime prints the customer copy
 * first, then asks whether to print the merchant copy. Both answers end in enviarParaInicio, which
 * opens HomeActivity carrying the same donation.
 */
package com.example.modelsdoacaosolution.presenter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.example.modelsdoacaosolution.R;
import com.example.modelsdoacaosolution.helper.Print;
import com.example.modelsdoacaosolution.model.Api.Sitef;
import com.example.modelsdoacaosolution.model.Doacao;
import com.example.modelsdoacaosolution.view.contact.AprovadoInterface;
import com.example.modelsdoacaosolution.view.ui.activity.HomeActivity;

import java.util.ArrayList;

/**
 * Classe para auxiliar na impressão
 */

public class AprovadoPresenter {

    AprovadoInterface view;
    Activity activity;
    private Doacao doacao;
    private String mensagem;
    private Sitef sitef;

    public AprovadoPresenter(AprovadoInterface view, Activity activity) {
        this.view = view;
        this.activity = activity;
        Bundle extras=activity.getIntent().getExtras();
        if(extras!=null){
            this.doacao=(Doacao) extras.get("doacao");
            this.mensagem=(String) extras.get("mensagem");
            this.sitef=(Sitef) extras.get("sitef");
        }
        // The payment object is never null after construction, so Imprime can call its receipt
        // getters; a missing doacao extra gets no such default.
        if (this.sitef==null)this.sitef=new Sitef();
    }

    public void Imprime(){

        // The same line list feeds both copies; only the receipt text taken from Sitef differs
        // between the customer and the merchant copy.
        final ArrayList imprimir=doacao.imprimir(this.activity);
        new Print(
                imprimir,sitef.getComprovante_cliente()).tabelaHtmlImpressao(this.activity).imprimir();
        AlertDialog.Builder alert = new AlertDialog.Builder(this.activity, R.style.AppTheme_Dark_Dialog);
        alert.setTitle(mensagem);
        alert.setMessage("Você gostaria de imprimir a segunda via ?");
        // The dialog cannot be dismissed without choosing, so the user must press one of the two
        // buttons, and each of them leads to the home screen.
        alert.setCancelable(false);
        alert.setPositiveButton("Sim", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                new Print(
                        imprimir,sitef.getComprovante_estabelecimento()).tabelaHtmlImpressao(activity).imprimir();
                enviarParaInicio();
            }
        });
        alert.setNegativeButton("Não", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                enviarParaInicio();
            }
        });

        AlertDialog dialog= alert.create();
        dialog.show();
    }

    public void enviarParaInicio(){
        Intent intent = new Intent(this.activity, HomeActivity.class);
        intent.putExtra("doacao",doacao);
        activity.startActivity(intent);
    }
}
