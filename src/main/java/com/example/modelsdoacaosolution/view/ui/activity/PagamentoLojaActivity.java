/*
 * Builds a checkout form whose fields are masked as they are typed, and leaves the rest to
 * PagamentoLojaPresenter. A complete CPF makes the presenter check it, and the other buyer views
 * go along so it can work on them. The pay action sends the presenter the field views and the cash
 * and card amounts as doubles. A card read later by the inherited reader arrives in getCartao and
 * goes to finalizarPedido. The total on screen comes from the presenter.
 */
package com.example.modelsdoacaosolution.view.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.example.modelsdoacaosolution.R;
import com.example.modelsdoacaosolution.helper.LeitorCartao;
import com.example.modelsdoacaosolution.model.Cartao;
import com.example.modelsdoacaosolution.presenter.PagamentoLojaPresenter;
import com.example.modelsdoacaosolution.util.ActivityUtil;
import com.example.modelsdoacaosolution.util.ConversoresUtil;
import com.example.modelsdoacaosolution.util.DateUtil;
import com.example.modelsdoacaosolution.util.MaskDinheiro;
import com.example.modelsdoacaosolution.util.MaskUtil;
import com.example.modelsdoacaosolution.view.contact.PagamentoLojaInterface;

/**
 * Shop checkout: the buyer (a known CPF fills in) and how much of the total is paid in cash and
 * by card; PagamentoLojaPresenter creates the order, pays the cash share and reads the card for
 * the rest.
 */
public class PagamentoLojaActivity extends LeitorCartao implements PagamentoLojaInterface {

    private EditText cpf, nome, nascimento, email, celular, valorDinheiro, valorCartao;
    /**
     * Assigned near the end of onCreate, after the watchers are attached. The CPF watcher reads it
     * only when it fires, so no text may be set on cpf before this assignment.
     */
    private PagamentoLojaPresenter pagamentoLojaPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both window calls come before setContentView, since Android rejects requestWindowFeature
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_pagamento_loja);

        cpf = findViewById(R.id.txtCPFLoja);
        nome = findViewById(R.id.txtNomeLoja);
        nascimento = findViewById(R.id.txtNascimentoLoja);
        email = findViewById(R.id.txtEmailLoja);
        celular = findViewById(R.id.txtCelularLoja);
        valorDinheiro = findViewById(R.id.txtValorDinheiroLoja);
        valorCartao = findViewById(R.id.txtValorCartaoLoja);

        cpf.addTextChangedListener(MaskUtil.insert(MaskUtil.CPF_MASK, cpf));
        celular.addTextChangedListener(MaskUtil.insert(MaskUtil.CELULAR_MASK, celular));
        nascimento.addTextChangedListener(DateUtil.insertDateMask(nascimento));
        valorDinheiro.addTextChangedListener(new MaskDinheiro(valorDinheiro));
        valorCartao.addTextChangedListener(new MaskDinheiro(valorCartao));
        // Added after the mask watcher on the same field. It compares against the mask's length,
        // so it expects text that includes the mask's separators.
        cpf.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                // The test is exactly that length, not at least that length, so any edit that
                // leaves the CPF complete, such as changing one digit, triggers another check.
                if (s.length() == MaskUtil.CPF_MASK.length()) {
                    pagamentoLojaPresenter.validaCPF(cpf, nome, nascimento, email, celular);
                }
            }
        });

        pagamentoLojaPresenter = new PagamentoLojaPresenter(this, this);
        ((TextView) findViewById(R.id.txtTotalLoja)).setText("R$ " + ConversoresUtil.toMoney(pagamentoLojaPresenter.getTotal()));
        // Started after the presenter exists, because a card read ends in getCartao, which calls
        // the presenter.
        iniciarLeitorDeCartao();
    }

    public void pagar(View view) {
        // The buyer fields go to the presenter as views, not as text, while the two masked amounts
        // are first converted to doubles here.
        pagamentoLojaPresenter.pegaCamposParaDoador(cpf, email, celular, nome, nascimento,
                ConversoresUtil.stringToDouble(valorDinheiro.getText().toString()),
                ConversoresUtil.stringToDouble(valorCartao.getText().toString()));
    }

    @Override
    protected void getCartao(Cartao cartao) {
        pagamentoLojaPresenter.finalizarPedido(cartao);
    }

    @Override
    public void showOkDialog(String title, String message) {
        ActivityUtil.showAlertOK(this, title, message);
    }

    @Override
    public void onBackPressed() {
        // When voltar() returns false, Back is swallowed and the screen stays open.
        if (voltar()) super.onBackPressed();
    }
}
