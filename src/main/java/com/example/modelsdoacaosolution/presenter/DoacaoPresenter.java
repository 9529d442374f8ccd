/*
 * Builds the list of payment options for the donation screen. It keeps each method that the
 * institution's saved configuration names and that the device preferences allow.
 * configPreferencias reads one toggle per method into static flags, defaulting to shown.
 * colocaItens applies those flags while walking the saved payment methods in order, pairing each
 * kept method with a label, icon and target activity. The constructor also starts the GEDI library
 * when MaquinaUtil reports machine type 2.
 */
package com.example.modelsdoacaosolution.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import br.com.alvonia.gedi.GEDI;

import com.example.modelsdoacaosolution.R;
import com.example.modelsdoacaosolution.helper.Session;
import com.example.modelsdoacaosolution.model.Api.Configuracoes;
import com.example.modelsdoacaosolution.model.Api.MeiosPagamento;
import com.example.modelsdoacaosolution.model.MaquinaUtil;
import com.example.modelsdoacaosolution.util.FormatUtil;
import com.example.modelsdoacaosolution.view.contact.DoacaoInterface;
import com.example.modelsdoacaosolution.view.ui.Doacao;
import com.example.modelsdoacaosolution.view.ui.activity.BoletoActivity;
import com.example.modelsdoacaosolution.view.ui.activity.CartaoActivity;
import com.example.modelsdoacaosolution.view.ui.activity.DebitoActivity;
import com.example.modelsdoacaosolution.view.ui.activity.DinheiroActivity;
import com.example.modelsdoacaosolution.view.ui.activity.DoacaoActivity;
import com.google.gson.Gson;

import java.util.ArrayList;

public class DoacaoPresenter {
    /**
     * Shared by all instances and refreshed by every colocaItens call through configPreferencias.
     */
    public static boolean bCartao, bDinheiro, bBoleto, bDebito;
    private SharedPreferences prefs;
    private Session session;
    Activity activity;
    DoacaoInterface view;
    /**
     * Holds the name of the last payment method visited in colocaItens.
     */
    String meios;

    public DoacaoPresenter(DoacaoActivity ui, Activity activity, Session session) {
        this.view = ui;
        this.activity = activity;
        this.session = session;
        // A failure to start GEDI is only logged and does not stop the presenter from being built.
        try {
            if (MaquinaUtil.get(activity) == 2) {
                GEDI.init(activity);
                Log.e("GEDI", "(Success) GEDI iniciado com sucesso");
            }
        } catch (Exception e) {
            Log.e("GEDI", "(Exception) Não foi possível inicializar o GEDI");
        }
    }

    public void preferencias() {
        prefs = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
    }

    /**
     * Missing keys default to true, so a method stays shown until its preference is turned off.
     * The debit key is a literal string rather than a string resource.
     */
    public void configPreferencias() {
        preferencias();
        bCartao = prefs.getBoolean(activity.getString(R.string.key_exibir_cartao), true);
        bDinheiro = prefs.getBoolean(activity.getString(R.string.key_exibir_dinheiro), true);
        bBoleto = prefs.getBoolean(activity.getString(R.string.key_exibir_boleto), true);
        bDebito = prefs.getBoolean("key_exibir_debito", true);
    }

    /**
     * Appends to the given list without clearing it, so calling twice with the same list adds the
     * items again.
     */
    public void colocaItens(ArrayList<com.example.modelsdoacaosolution.view.ui.Doacao> listDoacao, boolean isCampanha) {
        configPreferencias();

        SharedPreferences configuracoesSalvas = activity.getSharedPreferences("configuracoes", Context.MODE_PRIVATE);
        // With no saved configuration the string is empty, and Gson returns null for empty input:
        // there are then no payment methods to list.
        String configuracoes = configuracoesSalvas.getString(activity.getString(R.string.valores), "");

        Gson gson = new Gson();

        //Os meios de pagamento da instituição são carregados no list view
        Configuracoes configJson = gson.fromJson(configuracoes, Configuracoes.class);
        if (configJson == null) return;
        // Names are matched exactly; a method with any other name, or one whose preference is off,
        // adds nothing. Example: meios_pagamento of Boleto then Cartão with bBoleto false yields
        // only the card item.
        for (MeiosPagamento meio : configJson.meios_pagamento) {
            meios = meio.nome;

            if (meio.nome.equals("Cartão") && bCartao) {
                Doacao mDoacao = new Doacao(FormatUtil.backToUpperCase(activity.getString(R.string.strCartao)), R.drawable.im_ic_credit_card_white);
                mDoacao.setcActivity(CartaoActivity.class);
                listDoacao.add(mDoacao);
            } else if (meio.nome.equals("Dinheiro") && bDinheiro) {
                Doacao mDoacao = new Doacao(FormatUtil.backToUpperCase(activity.getString(R.string.strDinheiro)), R.drawable.im_ic_money_white);
                mDoacao.setcActivity(DinheiroActivity.class);
                listDoacao.add(mDoacao);
            } else if (meio.nome.equals("Débito em conta") && bDebito) {
                Doacao mDoacao = new Doacao(FormatUtil.backToUpperCase(activity.getString(R.string.strDebitoConta)), R.drawable.ic_debito_conta);
                mDoacao.setcActivity(DebitoActivity.class);
                listDoacao.add(mDoacao);
            } else if (meio.nome.equals("Boleto") && bBoleto) {
                Doacao mDoacao = new Doacao(FormatUtil.backToUpperCase(activity.getString(R.string.strBoleto)), R.drawable.im_ic_boleto_white);
                mDoacao.setcActivity(BoletoActivity.class);
                listDoacao.add(mDoacao);
            }
        }
    }
}
