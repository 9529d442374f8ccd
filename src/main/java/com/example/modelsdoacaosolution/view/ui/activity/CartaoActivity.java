/*
 * Runs the card donation screen on top of the LeitorCartao card-reader base. It masks and collects
 * the donor's CPF, name, birth date, email, phone, amount and a recurrence flag, and hands them to
 * CartaoPresenter. The presenter looks up the donor once a full CPF is present, fills the card
 * spinner and validates before paying. When the reader delivers a card through getCartao, the
 * presenter finalizes payment. Back navigation finishes, reopens HomeActivity or closes the task,
 * depending on the payment-means and module checks in Configuracoes.
 */
package com.example.modelsdoacaosolution.view.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import br.com.alvonia.ppcomp.PPComp;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.modelsdoacaosolution.R;
import com.example.modelsdoacaosolution.helper.LeitorCartao;
import com.example.modelsdoacaosolution.model.Api.Configuracoes;
import com.example.modelsdoacaosolution.model.Api.Modulos;
import com.example.modelsdoacaosolution.model.Cartao;
import com.example.modelsdoacaosolution.model.RetrofitResponse;
import com.example.modelsdoacaosolution.ppcompteste.CallbackFragment;
import com.example.modelsdoacaosolution.presenter.CartaoPresenter;
import com.example.modelsdoacaosolution.util.KeyboardUtil;
import com.example.modelsdoacaosolution.util.MaskDinheiro;
import com.example.modelsdoacaosolution.util.MaskUtil;
import com.example.modelsdoacaosolution.util.ValidaTextUtil;
import com.example.modelsdoacaosolution.util.VerificacoesUtil;
import com.example.modelsdoacaosolution.view.contact.CartaoInterface;
import com.example.modelsdoacaosolution.view.ui.Doacao;
import com.example.modelsdoacaosolution.view.ui.activity.indicado.IndicadoActivity;
import com.example.modelsdoacaosolution.view.ui.adapter.MyGridView;

import java.util.List;

public class CartaoActivity extends LeitorCartao implements CartaoInterface {
    @BindView(R.id.txtDoacaoCreditCard)
    EditText valorDoado;

    @BindView(R.id.btnPagarCreditCard2)
    Button btnDoar;

    @BindView(R.id.ckRecorrente)
    CheckBox checkBoxRecorrencia;

    @BindView(R.id.spinner_cartao)
    Spinner spnCartao;

    @BindView(R.id.txtCPF)
    EditText cpf;

    @BindView(R.id.txtNomeCompleto)
    EditText nome;

    @BindView(R.id.txtNascimento)
    EditText nascimento;

    @BindView(R.id.txtEmail)
    EditText email;

    @BindView(R.id.txtCelular)
    EditText celular;

    @BindView(R.id.app_bar)
    CollapsingToolbarLayout app_bar;

    @BindView(R.id.icToolbar)
    ImageView icToolbar;

    @BindView(R.id.gridView)
    MyGridView gridView;

    @BindView(R.id.txtToobar)
    TextView txtToobar;

    @BindView(R.id.icToolbarIndicado)
    LinearLayout icToolbarIndicado;

    @BindView(R.id.toolbarVoltar)
    LinearLayout retornaToolbar;

    @BindView(R.id.perfil)
    LinearLayout perfil;


    List<Doacao> itens;
    ProgressDialog loading;
    CartaoPresenter cartaoPresenter;
    public CallbackFragment callbackFragment;
    Configuracoes config;
    PPComp ppComp;

    /**
     * Group name from Configuracoes; when non-empty, onCreate shows the indicator icon and the
     * collapsing app bar with this name as title.
     */
    private String grupo = null;

    private Button btn0;
    private Button btn1;
    private Button btn2;
    private Button btn3;
    private Button btn4;
    private Button btn5;
    private Button btn6;
    private Button btn7;
    private Button btn8;
    private Button btn9;
    private Button btnClear;
    private Button btnCancel;
    private Button btnOk;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView, which the Android framework
        // enforces by throwing otherwise.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_cartao);
        ButterKnife.bind(CartaoActivity.this);
        new KeyboardUtil(CartaoActivity.this, findViewById(android.R.id.content)).enable();
        // The card reader is started only after the layout is set and views are bound.
        super.iniciarLeitorDeCartao();

        txtToobar.setText(R.string.strTitleCreditCard);
        config = Configuracoes.getConfiguracoes(CartaoActivity.this);
        grupo = Configuracoes.getGrupo(this);

        if (grupo != null && !grupo.equals("")) {
            icToolbarIndicado.setVisibility(View.VISIBLE);
            app_bar.setVisibility(View.VISIBLE);
            app_bar.setTitle(grupo);
        }

        // When the current module offers exactly one value, the perfil section is collapsed to
        // zero height.
        if (config.modulos.get(Modulos.modulo).valores.size() == 1) {
            perfil.getLayoutParams().height = 0;
        }
        // The back control is shown when either the module check or the payment-means check fails,
        // and hidden only when both pass.
        if (!VerificacoesUtil.verificaModulos(Configuracoes.getConfiguracoes(this))) {
            retornaToolbar.setVisibility(View.VISIBLE);
        } else if (!VerificacoesUtil.verificaMeiosPag(Configuracoes.getConfiguracoes(this))) {
            retornaToolbar.setVisibility(View.VISIBLE);
        } else {
            retornaToolbar.setVisibility(View.GONE);
        }
        // The presenter gets the grid and the amount field so it can manage them directly.
        cartaoPresenter = new CartaoPresenter(CartaoActivity.this, CartaoActivity.this, gridView, valorDoado);
        celular.addTextChangedListener(MaskUtil.insert(MaskUtil.CELULAR_MASK, celular));
        cpf.addTextChangedListener(MaskUtil.insert(MaskUtil.CPF_MASK, cpf));

        // Added after the mask watcher, so it sees the text the mask has produced.
        cpf.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is the number of characters inserted by this one change, so validation
                // fires only when 14 arrive at once, as with a paste or the setText of a stored
                // CPF below, not while typing digit by digit.
                if (count == 14) {
                    cartaoPresenter.validaCPF(cpf, nome, nascimento, email, celular, valorDoado);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Checks the whole field rather than the change, so typing the last character that
                // brings it to 14 moves focus to the name field.
                if (cpf.getText().length() == 14) {
                    nome.requestFocus();

                }
            }
        });

        // Prefills a CPF kept from an earlier lookup. The setText also runs both cpf watchers
        // before the explicit validaCPF call.
        if (RetrofitResponse.CPF_DONOR != null) {
            cpf.setText(RetrofitResponse.CPF_DONOR);
            cartaoPresenter.validaCPF(cpf, nome, nascimento, email, celular, valorDoado);
        }

        valorDoado.addTextChangedListener(new MaskDinheiro(valorDoado));
        ValidaTextUtil.validaTipoText(valorDoado, "valor");

        // The presenter fills the card spinner from the loaded configuration.
        cartaoPresenter.recebeConfiguracoes(spnCartao);

        icToolbarIndicado.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CartaoActivity.this, IndicadoActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });
    }

    /**
     * If the payment-means check fails, the screen closes with the back animation. If instead the
     * module check fails, HomeActivity is opened first. In every case the screen finishes.
     */
    @OnClick(R.id.toolbarVoltar)
    public void toobarVoltar(View view) {
        if (!VerificacoesUtil.verificaMeiosPag(Configuracoes.getConfiguracoes(this))) {
            this.finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        } else if (!VerificacoesUtil.verificaModulos(Configuracoes.getConfiguracoes(this))) {
            Intent intent = new Intent(CartaoActivity.this, HomeActivity.class);
            CartaoActivity.this.startActivity(intent);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
        this.finish();
    }

    @Override
    public void onBackPressed() {
        // voltar() from the reader base decides whether back is handled here at all; when it
        // returns false nothing happens. When both checks pass, finishAffinity closes this screen
        // together with the activities below it in the task.
        if (super.voltar()) {
            if (!VerificacoesUtil.verificaMeiosPag(Configuracoes.getConfiguracoes(this))) {
                this.finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            } else if (!VerificacoesUtil.verificaModulos(Configuracoes.getConfiguracoes(this))) {
                Intent intent = new Intent(CartaoActivity.this, HomeActivity.class);
                CartaoActivity.this.startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            } else {
                this.finishAffinity();
            }
        }
    }

    @Override
    public void showProgress(String msg, String titulo) {
        // The later setCancelable(false) overrides the earlier true, so the dialog can't be
        // dismissed by back or outside touches and stays until hideProgress.
        loading = new ProgressDialog(CartaoActivity.this, R.style.AppTheme_Dark_Dialog);
        loading.setIndeterminate(false);
        loading.setCancelable(true);
        loading.setTitle(titulo);
        loading.setMessage(msg);
        loading.setCancelable(false);
        loading.show();
    }

    @Override
    public void hideProgress() {
        // showProgress must have run first, since loading is only created there.
        loading.dismiss();
    }

    @Override
    public void erroMensagem(EditText e, String mensagem) {
        e.setError(mensagem);
        e.requestFocus();
    }

    public void btnPagarCartao(View view) {
        Log.e("click_pagar", "clicou em pagar cartaao");
        // The presenter validates every field and the recurrence choice before starting payment,
        // reporting problems back through erroMensagem.
        cartaoPresenter.validaCamposeFazPagamento(cpf, email, nome, celular, valorDoado, nascimento, checkBoxRecorrencia);
    }

    @Override
    protected void getCartao(Cartao cartao) {
        super.getCartao(cartao);
        leitor.getCartaoFragment().btnFinalizar.setEnabled(false);
        cartaoPresenter.finalizarPagamento(cartao);
    }
}
