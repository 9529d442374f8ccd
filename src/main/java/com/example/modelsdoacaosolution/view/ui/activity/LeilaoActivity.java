/*
 * Takes an auction payment: reads an amount and optional buyer details, registers a donor through
 * a remote call, then builds a donation marked as an auction and pays it by card or in cash. A tap
 * runs pagarLeilao, then the doador.create callback, then continuarPagamento, which branches on
 * meio_pagamento, the value the two toggle buttons set. The card path goes on in getCartao, the
 * LeitorCartao override that receives a Cartao, and both paths end in enviarParaAprovado. The
 * callbacks share doador, doacao, valor and meio_pagamento, and doacao is assigned only in
 * continuarPagamento, so getCartao and enviarParaAprovado depend on it having run first.
 */
package com.example.modelsdoacaosolution.view.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.modelsdoacaosolution.R;
import com.example.modelsdoacaosolution.helper.LeitorCartao;
import com.example.modelsdoacaosolution.interfaces.IRetrofitResponse;
import com.example.modelsdoacaosolution.model.Api.Configuracoes;
import com.example.modelsdoacaosolution.model.Api.Modulos;
import com.example.modelsdoacaosolution.model.Cartao;
import com.example.modelsdoacaosolution.model.Dinheiro;
import com.example.modelsdoacaosolution.model.Doacao;
import com.example.modelsdoacaosolution.model.Doador;
import com.example.modelsdoacaosolution.sitef.MainSitefActivity;
import com.example.modelsdoacaosolution.util.ActivityUtil;
import com.example.modelsdoacaosolution.util.ConversoresUtil;
import com.example.modelsdoacaosolution.util.KeyboardUtil;
import com.example.modelsdoacaosolution.util.MaskDinheiro;
import com.example.modelsdoacaosolution.util.MaskUtil;
import com.example.modelsdoacaosolution.util.ValidaEmailUtil;
import com.example.modelsdoacaosolution.util.ValidaTextUtil;
import com.example.modelsdoacaosolution.util.ValorPagoUtil;

public class LeilaoActivity extends LeitorCartao {

    @BindView(R.id.txtToobar)
    TextView txtToobar;
    @BindView(R.id.txtNomeCompleto)
    public EditText nome;
    @BindView(R.id.txtEmail)
    public EditText email;
    @BindView(R.id.txtCelular)
    public EditText celular;
    @BindView(R.id.txtObservacao)
    public EditText observacao;

    @BindView(R.id.textValor)
    public EditText valorLeilao;
    @BindView(R.id.btnDinheiro)
    public Button btnDinheiro;
    @BindView(R.id.btnCartao)
    public Button btnCartao;
    @BindView(R.id.pagarLeilao)
    public Button btnpagarLeilao;

    /**
     * Kept between taps: once a create callback stores a donor with a positive id, later taps skip
     * validation and registration and go straight to payment.
     */
    private Doador doador;
    private Doacao doacao;
    private Configuracoes config;
    /**
     * Amount parsed on the last pay tap; continuarPagamento and comprarComDinheiro read it, so it
     * must be set before either runs.
     */
    private double valor;
    /**
     * Starts as "Cartão", so card is the default method; the switch in continuarPagamento matches
     * these exact strings, and any other value would start no payment.
     */
    private String meio_pagamento = "Cartão";

    ProgressDialog progressDialog;

    /**
     * Held so the anonymous listeners and callbacks can pass this Activity to intents and alerts.
     */
    private Activity activity = this;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to come before setContentView; Android rejects it once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_leilao);
        // Binding must follow setContentView so the ids resolve; the annotated fields are null
        // until this runs.
        ButterKnife.bind(this);
        config = Configuracoes.getConfiguracoes(this);
        KeyboardUtil keyboardUtil = new KeyboardUtil(this, findViewById(android.R.id.content));
        keyboardUtil.enable();
        // getCartao and continuarPagamento later use the inherited leitor, so the reader is
        // started here, before any button can trigger payment.
        super.iniciarLeitorDeCartao();

        txtToobar.setText(R.string.leilao);

        setMascaras();

        // The two toggle listeners mirror each other: each sets meio_pagamento and swaps the
        // highlighted and grey styles, so only the chosen method looks selected.
        btnDinheiro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                meio_pagamento = "Dinheiro";
                btnDinheiro.setBackgroundResource(R.drawable.bg_gradient_radius_right_blue);
                btnDinheiro.setTextColor(getResources().getColor(R.color.whiteColor));
                btnCartao.setBackgroundResource(R.drawable.bg_radius_grey);
                btnCartao.setTextColor(getResources().getColor(R.color.blackColor));
            }
        });
        btnCartao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                meio_pagamento = "Cartão";
                btnCartao.setBackgroundResource(R.drawable.bg_gradient_radius_right_blue);
                btnCartao.setTextColor(getResources().getColor(R.color.whiteColor));
                btnDinheiro.setBackgroundResource(R.drawable.bg_radius_grey);
                btnDinheiro.setTextColor(getResources().getColor(R.color.blackColor));
            }
        });
    }

    /**
     * Card path: the reader fragment's finish button is disabled while the donation is being
     * created, so a second tap cannot send it twice, and the callback enables it again. A Doacao
     * result opens the approval screen; any other result is logged and opens ReprovadoActivity.
     */
    @Override
    protected void getCartao(Cartao cartao) {
        super.getCartao(cartao);

        leitor.getCartaoFragment().btnFinalizar.setEnabled(false);
        doacao.setPagamento(cartao);
        doacao.create(new IRetrofitResponse() {
            @Override
            public void onFinish(Object object) {
                leitor.getCartaoFragment().btnFinalizar.setEnabled(true);
                if (object instanceof Doacao) {
                    enviarParaAprovado();
                } else {
                    Log.e("ErrorDoacao", object.toString());
                    Intent intent = new Intent(activity, ReprovadoActivity.class);
                    activity.startActivity(intent);
                }
            }

        });

    }

    /**
     * The amount field gets currency formatting and celular a phone mask; pagarLeilao reads the
     * masked amount back through ConversoresUtil.stringToDouble.
     */
    public void setMascaras() {
        valorLeilao.addTextChangedListener(new MaskDinheiro(valorLeilao));
        celular.addTextChangedListener(MaskUtil.insert(MaskUtil.CELULAR_MASK, celular));
    }

    public void pagarLeilao(View view) {
        valor = ConversoresUtil.stringToDouble(valorLeilao.getText().toString());
        // A zero amount and any amount below 1, negatives included, show an error and refill the
        // field with 10.0 formatted as money. For example 0.50 fails the second check, while 1.00
        // goes on to payment.
        if (valor == 0) {
            valorLeilao.setError("Ops! Você esqueceu o valor a ser pago.");
            valorLeilao.requestFocus();
            valorLeilao.setText(ConversoresUtil.toMoney(10.0));
        } else if (valor < 1) {
            valorLeilao.setError("O valor não pode ser menor que R$ 1,00");
            valorLeilao.requestFocus();
            valorLeilao.setText(ConversoresUtil.toMoney(10.0));
        } else {
            // The donor is created only when none exists yet, but its profile id is refreshed on
            // every tap from the current module's configuration.
            if (doador == null) {
                doador = new Doador();
            }
            doador.setPerfilId(String.valueOf(config.modulos.get(Modulos.modulo).perfil_id));
            if (doador.getId() > 0) {
                continuarPagamento();
            } else {
                // Optional fields are validated only when they are not empty, and an empty name
                // becomes "ANÔNIMO". The validators report failure by throwing, and celular is
                // checked against the limits 14 and 15.
                try {
                    ValorPagoUtil.valorPago(valorLeilao, "valor");
                    if (nome.getText().toString().length() > 0) {
                        ValidaTextUtil.text(nome, "nome");
                        doador.setNomeUsuario(nome.getText().toString());
                    } else {
                        doador.setNomeUsuario("ANÔNIMO");
                    }
                    if (email.getText().toString().length() > 0) {
                        ValidaEmailUtil.email(email, true);
                        doador.setEmail(email.getText().toString());
                    }
                    if (celular.getText().toString().length() > 0) {
                        ValidaTextUtil.text(celular, "celular", 14, 15);
                        doador.setNumCelular(celular.getText().toString());
                    }
                    if (observacao.getText().toString().length() > 0) {
                        ValidaTextUtil.text(observacao, "item adquirido no leilão");
                        doador.setObservacao(observacao.getText().toString());
                    }
                } catch (Exception e) {
                    // An exception with a message shows the alert and ends the tap. One with a
                    // null message falls through, and the donor is still created.
                    if (e.getMessage() != null) {
                        ActivityUtil.showAlertOK(activity, "ERRO - 013", "Ops! Erro na validação de informações");
                        Log.e("ERRO - 013", e.getMessage());
                        return;
                    }
                }
                // The create call is asynchronous, so payment continues only inside the callback,
                // with the donor the server returned.
                doador.create(new IRetrofitResponse() {
                    @Override
                    public void onFinish(Object object) {
                        // Only a Doador goes on to payment; any other result is a failed
                        // registration.
                        if (object instanceof Doador) {
                            doador = (Doador) object;
                            continuarPagamento();
                        } else {
                            ActivityUtil.showAlertOK(activity, "Ops!", "Erro ao realizar o cadastro");
                        }
                    }
                });
            }
        }
    }

    /**
     * A new Doacao is built on each call, so a retry replaces the previous one. The total and the
     * amount for the chosen method are both set to valor. Card hands the donation to the inherited
     * card prompt; cash closes the reader first and then saves a cash record.
     */
    public void continuarPagamento() {
        doacao = new Doacao();
        doacao.setDoador(doador);
        doacao.setValorDoado(valor);
        doacao.setLeilao(true);
        switch (meio_pagamento) {
            case "Cartão":
                doacao.setValorDoadoCartao(valor);
                super.insiraPasseAproximeCartao((doacao));
                break;
            case "Dinheiro":
                leitor.close();
                doacao.setValorDoadoDinheiro(valor);
                comprarComDinheiro();
                break;
        }

    }

    /**
     * Saves a Dinheiro record for the current donor and amount; only a Dinheiro result counts as
     * success.
     */
    public void comprarComDinheiro() {
        Log.e("Comprar", "comprarComDinheiro");
        Dinheiro dinheiro = new Dinheiro(doador, valor);
        dinheiro.create(new IRetrofitResponse() {
            @Override
            public void onFinish(Object object) {
                if (object instanceof Dinheiro) {
                    enviarParaAprovado();
                } else {
                    ActivityUtil.showAlertOK(activity, "ERRO - 006", "Ops! Falha ao salvar dados pagamento");
                }
            }
        });
    }

    /**
     * Both getCartao and comprarComDinheiro end here, passing the current doacao to the approval
     * screen as an extra.
     */
    public void enviarParaAprovado(){
        Intent intent = new Intent(activity, AprovadoActivity.class);
        intent.putExtra("mensagem", "Pagamento realizado com sucesso");
        intent.putExtra("doacao", doacao);
        intent.putExtra("tipo", "Dinheiro");
        activity.startActivity(intent);
    }

    /**
     * Opens the SiTef activity with the current doacao and modalidade 0.
     */
    public void comprarComCartaoSitef() {
        Intent intent = new Intent(activity, MainSitefActivity.class);
        intent.putExtra("doacao", doacao);
        intent.putExtra("modalidade", 0);
        activity.startActivity(intent);
    }

    /**
     * HomeActivity is started only when super.voltar() returns true; otherwise this method does
     * nothing further.
     */
    @Override
    public void onBackPressed() {
        if (super.voltar()) {
            startActivity(new Intent(this, HomeActivity.class));
        }
    }

    /**
     * The toolbar back control goes through onBackPressed, so both routes follow the same voltar
     * rule.
     */
    public void toobarVoltar(View view) {
        onBackPressed();
    }
}
