/*
 * Runs the cash-donation form. onCreate builds the screen from Configuracoes, attaches input masks
 * and focus-moving watchers, and creates a DinheiroPresenter that holds the grid and value field.
 * The presenter receives the donor fields for CPF validation and, on btnPagar, for processing. It
 * calls back through DinheiroInterface to show or hide progress, flag a field error or show a
 * closing dialog. Leaving the screen depends on two VerificacoesUtil checks, verificaModulos and
 * verificaMeiosPag, which the toolbar and the back key combine in different orders.
 */
package com.example.modelsdoacaosolution.view.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.modelsdoacaosolution.R;
import com.example.modelsdoacaosolution.model.Api.Configuracoes;
import com.example.modelsdoacaosolution.model.Api.Modulos;
import com.example.modelsdoacaosolution.model.RetrofitResponse;
import com.example.modelsdoacaosolution.presenter.DinheiroPresenter;
import com.example.modelsdoacaosolution.util.DateUtil;
import com.example.modelsdoacaosolution.util.KeyboardUtil;
import com.example.modelsdoacaosolution.util.MaskDinheiro;
import com.example.modelsdoacaosolution.util.MaskUtil;
import com.example.modelsdoacaosolution.util.VerificacoesUtil;
import com.example.modelsdoacaosolution.view.contact.DinheiroInterface;
import com.example.modelsdoacaosolution.view.ui.activity.indicado.IndicadoActivity;
import com.example.modelsdoacaosolution.view.ui.adapter.MyGridView;

public class DinheiroActivity extends AppCompatActivity implements DinheiroInterface {

    @BindView(R.id.spinner_dinheiro)
    Spinner spnDinheiro;
    @BindView(R.id.dinheiro_valor)
    EditText dinheiroValor;
    @BindView(R.id.gridView)
    MyGridView gridView;
    @BindView(R.id.txtCPFDinheiro)
    EditText cpf;
    @BindView(R.id.txtNomeDinheiro)
    EditText nome;
    @BindView(R.id.txtNascimentoDinheiro)
    EditText nascimento;
    @BindView(R.id.txtEmailDinheiro)
    EditText email;
    @BindView(R.id.txtCelularDinheiro)
    EditText celular;
    @BindView(R.id.toolbarVoltar)
    LinearLayout retornaToolbar;
    @BindView(R.id.txtToobar)
    TextView txtToobar;
    @BindView(R.id.icToolbar)
    ImageView icToolbar;
    @BindView(R.id.perfil)
    LinearLayout perfil;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.app_bar)
    CollapsingToolbarLayout app_bar;

    @BindView(R.id.icToolbarIndicado)
    LinearLayout icToolbarIndicado;
    Bundle bundle;

    Activity act = this;
    ProgressDialog progressDialog;
    DinheiroPresenter dinheiroPresenter;
    private boolean invalidCPF = false;
    /**
     * Read from Configuracoes in onCreate; a non-empty value shows the indicado toolbar icon and
     * the collapsing title.
     */
    private String grupo = null;
    String indicado_por = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        //Removes status bar, must be called before setContentView
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_dinheiro);

        ButterKnife.bind(this);
        new KeyboardUtil(DinheiroActivity.this, findViewById(android.R.id.content)).enable();

        txtToobar.setText(R.string.strTitleDoacaoDinheiro);

        Configuracoes configuracoes = Configuracoes.getConfiguracoes(this);

        grupo = Configuracoes.getGrupo(this);

        // A null or empty group leaves icToolbarIndicado and app_bar as the layout defines them.
        // Otherwise both are shown, and the group name becomes the collapsing toolbar title.
        if(grupo != null && !grupo.equals("")){

            icToolbarIndicado.setVisibility(View.VISIBLE);
            app_bar.setVisibility(View.VISIBLE);
            app_bar.setTitle(grupo);

        }

        // When the current module's valores list has exactly one entry, perfil is collapsed to
        // zero height rather than removed, so it stays in the layout.
        if (configuracoes.modulos.get(Modulos.modulo).valores.size() == 1) {
            perfil.getLayoutParams().height = 0;
        }

        dinheiroPresenter = new DinheiroPresenter(this, act, gridView, dinheiroValor);

        // The mask watcher is attached before the prefill below, so the stored CPF's setText runs
        // through it.
        cpf.addTextChangedListener(MaskUtil.insert(MaskUtil.CPF_MASK, cpf));

        // The prefill happens before setDadosEditText adds the validating CPF watcher, so
        // validaCPF is called directly here for a CPF held in RetrofitResponse.
        if(RetrofitResponse.CPF_DONOR != null) {
            cpf.setText(RetrofitResponse.CPF_DONOR);
            dinheiroPresenter.validaCPF(cpf, nome, nascimento, email, celular,dinheiroValor);
        }

        // The back toolbar is shown when either check fails, and hidden only when verificaModulos
        // and verificaMeiosPag both pass.
        if (!VerificacoesUtil.verificaModulos(Configuracoes.getConfiguracoes(this))) {
            retornaToolbar.setVisibility(View.VISIBLE);
        } else {

            if (!VerificacoesUtil.verificaMeiosPag(Configuracoes.getConfiguracoes(this))) {
                retornaToolbar.setVisibility(View.VISIBLE);
            } else {
                retornaToolbar.setVisibility(View.GONE);
            }

        }


        celular.addTextChangedListener(MaskUtil.insert(MaskUtil.CELULAR_MASK, celular));
        nascimento.addTextChangedListener(DateUtil.insertDateMask(nascimento));
        dinheiroValor.addTextChangedListener(new MaskDinheiro(dinheiroValor));

        // Added after MaskDinheiro, so it runs after the mask. Any change to the value while nome
        // is empty fills in "Doador Anônimo" and keeps focus on the value field.
        dinheiroValor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(nome.getText().length() == 0){
                    nome.setText("Doador Anônimo");
                    dinheiroValor.requestFocus();
                }
            }
        });


        // setDadosEditText comes last, after every field already has its mask watcher.
        dinheiroPresenter.recebeConfiguracoes(spnDinheiro);
        setDadosEditText();

    }

    /**
     * Attaches the watchers that trigger CPF validation and move focus from field to field. It
     * also sets the toolbar icon to open IndicadoActivity.
     */
    public void setDadosEditText(){

        cpf.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Here count is the number of characters just inserted, so validation runs only when
                // 14 arrive at once, as with a paste or the masked prefill; typing one by one
                // relies on the length check in afterTextChanged.
                if (count == 14) {
                    dinheiroPresenter.validaCPF(cpf, nome, nascimento, email, celular,dinheiroValor);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A CPF that reaches 14 characters moves focus on to nome, however it was entered.
                if (cpf.getText().length() == 14) {
                    nome.requestFocus();
                }
            }
        });

        celular.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A phone number that reaches 15 characters moves focus to the donation value.
                if (celular.getText().length() == 15) {
                    dinheiroValor.requestFocus();
                }
            }
        });

        icToolbarIndicado.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(DinheiroActivity.this, IndicadoActivity.class);
                startActivity(intent);
                DinheiroActivity.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

            }
        });
    }

    /**
     * Builds a new dialog on each call and keeps only the latest in progressDialog, so
     * hideProgress closes just that one.
     */
    @Override
    public void showProgress(String title, String message) {
        progressDialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        progressDialog.setTitle(title);
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        progressDialog.dismiss();
    }

    @Override
    public void erroMensagem(EditText view, String mensagem) {
        view.setError(mensagem);
        view.requestFocus();
    }

    @OnClick(R.id.btnPagar)
    public void btnPagar(View view) {
        // All donor input is read by the presenter at click time; the watchers above only format,
        // move focus and run the CPF check.
        dinheiroPresenter.pegaCamposParaDoador(cpf, dinheiroValor, email, celular, nome, indicado_por);
    }

    @Override
    public void showOkDialog(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppTheme_Dark_Dialog);
        builder.setTitle(title);
        builder.setMessage(message);
        // Pressing OK closes this activity, so this dialog also ends the form.
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.create().show();
    }

    @OnClick(R.id.toolbarVoltar)
    public void toobarVoltar(View view) {
        if (!VerificacoesUtil.verificaMeiosPag(Configuracoes.getConfiguracoes(this))) {
            finish();
            DinheiroActivity.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        } else {

        if (!VerificacoesUtil.verificaModulos(Configuracoes.getConfiguracoes(this))) {
            startActivity(new Intent(this, HomeActivity.class));
            DinheiroActivity.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }

        }

        finish();

    }

    @Override
    public void onBackPressed() {
        if (!VerificacoesUtil.verificaModulos(Configuracoes.getConfiguracoes(this))) {
            startActivity(new Intent(this, HomeActivity.class));
            DinheiroActivity.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        } else {
            if (!VerificacoesUtil.verificaMeiosPag(Configuracoes.getConfiguracoes(this))) {
                finish();
                DinheiroActivity.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            } else {
                finishAffinity();
            }
        }
    }
}
