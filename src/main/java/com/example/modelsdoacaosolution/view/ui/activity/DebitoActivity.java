/*
 * Form screen that collects CPF, name, birth date, email, phone, bank branch, account, digit,
 * amount and a day, and on the schedule button passes every field to DebitoPresenter. onCreate
 * reads Configuracoes to decide which toolbar controls show and whether the profile block
 * collapses. It then attaches masks and validators and prefills the CPF from
 * RetrofitResponse.CPF_DONOR. Text watchers move focus from field to field as each one reaches its
 * full length. The back handlers branch on the same payment-means and module checks that set the
 * toolbar.
 */
package com.example.modelsdoacaosolution.view.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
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
import com.example.modelsdoacaosolution.model.Extras;
import com.example.modelsdoacaosolution.model.RetrofitResponse;
import com.example.modelsdoacaosolution.presenter.DebitoPresenter;
import com.example.modelsdoacaosolution.util.CPFUtil;
import com.example.modelsdoacaosolution.util.DatePickerCalendarDebitoUtil;
import com.example.modelsdoacaosolution.util.DateUtil;
import com.example.modelsdoacaosolution.util.KeyboardUtil;
import com.example.modelsdoacaosolution.util.MaskDinheiro;
import com.example.modelsdoacaosolution.util.MaskUtil;
import com.example.modelsdoacaosolution.util.ValidaEmailUtil;
import com.example.modelsdoacaosolution.util.ValidaTextUtil;
import com.example.modelsdoacaosolution.util.VerificacoesUtil;
import com.example.modelsdoacaosolution.view.contact.DebitoInterface;
import com.example.modelsdoacaosolution.view.ui.activity.indicado.IndicadoActivity;
import com.example.modelsdoacaosolution.view.ui.adapter.MyGridView;

public class DebitoActivity extends AppCompatActivity implements DebitoInterface {

    @BindView(R.id.gridView)
    public MyGridView gridView;
    @BindView(R.id.editDebitoValor)
    public EditText debito_valor;
    @BindView(R.id.spinner_debito)
    public Spinner spnDebito;
    @BindView(R.id.btnEsdcolhaDia)
    public Button btn;
    @BindView(R.id.txtToobar)
    public TextView txtToobar;
    @BindView(R.id.icToolbar)
    public ImageView icToolbar;
    @BindView(R.id.editCPFDebito)
    public EditText cpf;
    @BindView(R.id.editNascimentoDebito)
    public EditText nascimento;
    @BindView(R.id.editEmailDebito)
    public EditText email;
    @BindView(R.id.editTelefoneDebito)
    public EditText celular;
    @BindView(R.id.editNomeDebito)
    public EditText nome;
    @BindView(R.id.editAgenciaDebito)
    public EditText agencia;
    @BindView(R.id.editContaDebito)
    public EditText conta;
    @BindView(R.id.editDigitoDebito)
    public EditText digito;
    @BindView(R.id.app_bar)
    CollapsingToolbarLayout app_bar;
    DebitoPresenter debitoPresenter;
    ProgressDialog progressDialog;
    @BindView(R.id.toolbarVoltar)
    LinearLayout retornaToolbar;
    @BindView(R.id.icToolbarIndicado)
    LinearLayout icToolbarIndicado;
    @BindView(R.id.perfil)
    LinearLayout perfil;

    DatePickerCalendarDebitoUtil datePickerDebitoCalendarUtil;

    Activity act = this;
    private String indicado_por = null , grupo = null;
    private Extras extra;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debito);
        // Bound right after setContentView so every @BindView field is filled before the
        // configuration code below touches app_bar, perfil and the other views.
        ButterKnife.bind(this);

        //REMOVE NOTIFICATION BAR
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        new KeyboardUtil(this, findViewById(android.R.id.content)).enable();

        txtToobar.setText(R.string.strDebito);

        Configuracoes configuracoes = Configuracoes.getConfiguracoes(this);

        grupo = Configuracoes.getGrupo(this);

        // A non-empty group turns on the indicado icon and the collapsing app bar titled with the
        // group; null or empty leaves both as the layout defines them.
        if (grupo != null && !grupo.equals("")) {
            icToolbarIndicado.setVisibility(View.VISIBLE);
            app_bar.setVisibility(View.VISIBLE);
            app_bar.setTitle(grupo);
        }
        // With exactly one value for the current module, the perfil block is collapsed by setting
        // its height to 0.
        if(configuracoes.modulos.get(Modulos.modulo).valores.size() == 1){
            perfil.getLayoutParams().height = 0;
        }



        // The toolbar back control shows when either the module check or the payment-means check
        // fails, and hides only when both pass; toobarVoltar and onBackPressed branch on the same
        // checks.
        if(!VerificacoesUtil.verificaModulos(Configuracoes.getConfiguracoes(this))){
            retornaToolbar.setVisibility(View.VISIBLE);
        }else if(VerificacoesUtil.verificaMeiosPag(Configuracoes.getConfiguracoes(this)) == false){
            retornaToolbar.setVisibility(View.VISIBLE);
        }else {
            retornaToolbar.setVisibility(View.GONE);
        }

        // The presenter has to exist before the CPF prefill and the watchers below, since both
        // call into it.
        debitoPresenter = new DebitoPresenter(this, act, gridView, debito_valor,agencia);

        /**
         * VALIDA CPF
         */
        cpf.addTextChangedListener(MaskUtil.insert(MaskUtil.CPF_MASK, cpf));
        // The mask watcher is already attached, so the prefilled CPF passes through it. The
        // watcher from setDadosDebitoEditText is not attached yet, so validation is called
        // directly here.
        if(RetrofitResponse.CPF_DONOR != null){
            cpf.setText(RetrofitResponse.CPF_DONOR);
            debitoPresenter.validaCPF(cpf, nome, nascimento, email, celular, debito_valor, agencia);
        }
        CPFUtil.validaCPF(cpf);
        /**
         * VALIDA NOME
         */
        ValidaTextUtil.validaTipoText(nome, "nome");

        /**
         * VALIDA NASCIMENTO
         */
        nascimento.addTextChangedListener(DateUtil.insertDateMask(nascimento));
        DateUtil.validaTipoData(nascimento,"nascimento");
        /**
         * VALIDA EMAIL
         */
        ValidaEmailUtil.validaEmail(email);
        /**
         * VALIDA CELULAR
         */
        celular.addTextChangedListener(MaskUtil.insert(MaskUtil.CELULAR_MASK, celular));
        ValidaTextUtil.validaTipoText(celular, "celular");

        /**
         * MASK MONETARIO
         */
        debito_valor.addTextChangedListener(new MaskDinheiro( debito_valor));
        /**
         * RECEBE CONFIGURAÇÕES DA API
         */
        debitoPresenter.recebeConfiguracoes(spnDebito);
        /**
         * DATEPICKERCALENDARDEBITO
         */
        datePickerDebitoCalendarUtil = new DatePickerCalendarDebitoUtil();
        // The day button is handed to the helper, and the same button goes to the presenter when
        // scheduling.
        datePickerDebitoCalendarUtil.calendar(this, btn);

        /**
         * SET EM DADOS AO DIGITAR
         */
        setDadosDebitoEditText();
    }

    /**
     * METODO PARA ENFOCAR MUDAR DE CAMPOS VIA TECLADO
     */
    public void setDadosDebitoEditText(){
        // A second watcher on cpf, added after the mask watcher; Android calls watchers in the
        // order they were added.
        cpf.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is the number of characters this change inserted, not the field length, so
                // validation runs only when 14 characters arrive at once, as from a paste or
                // setText, and not while digits are typed one at a time.
                if (count == 14){
                    debitoPresenter.validaCPF(cpf, nome, nascimento, email, celular, debito_valor, agencia);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This tests the whole field length, so focus moves to nome once the CPF reaches
                // 14 characters, however it was entered.
                if (cpf.getText().length() == 14){
                    nome.requestFocus();
                }
            }
        });

        celular.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // At 14 characters the phone field counts as complete and focus jumps to agencia.
                if (celular.getText().length() == 14){
                    agencia.requestFocus();
                }
            }
        });

        agencia.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A 4-character branch moves focus to conta; deleting back below 4 moves nothing.
                if (agencia.getText().length() == 4){
                    conta.requestFocus();
                }
            }
        });

        conta.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // When the account reaches 5 characters, focus goes to digito.
                if (conta.getText().length() == 5){
                    digito.requestFocus();
                }

            }
        });

        digito.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count again means inserted characters: typing one digit gives 1 and moves focus
                // to debito_valor, while a two-character paste does not.
                if (count == 1){
                    debito_valor.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

         /**
         * INTENT INDICADO
         */
        icToolbarIndicado.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens IndicadoActivity on top; this screen is not finished and stays on the back
                // stack.
                Intent it = new Intent(DebitoActivity.this, IndicadoActivity.class);
                startActivity(it);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });

    }
//////////////////////////////////////////////////////
// INICIO CLIQUE VOLTAR
//////////////////////////////////////////////////////

    @OnClick(R.id.toolbarVoltar)
    public void toobarVoltar(View view) {
        // If the payment-means check fails, the screen just closes. If only the module check
        // fails, HomeActivity opens first. When both pass, nothing starts and the final finish
        // closes the screen.
        if(VerificacoesUtil.verificaMeiosPag(Configuracoes.getConfiguracoes(this)) == false){
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }else if(!VerificacoesUtil.verificaModulos(Configuracoes.getConfiguracoes(this))){
            startActivity(new Intent(DebitoActivity.this, HomeActivity.class));
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
        // Reached on every path, so a toolbar back click always closes this screen.
        finish();
    }

//////////////////////////////////////////////////////
// INICIO ON_BACK_PRESSED
//////////////////////////////////////////////////////

    @Override
    public void onBackPressed() {
        // Unlike the toolbar control, the module branch starts HomeActivity without finishing.
        // When both checks pass, finishAffinity closes this activity and those below it with the
        // same affinity in its task.
        if(VerificacoesUtil.verificaMeiosPag(Configuracoes.getConfiguracoes(this)) == false){
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }else if(!VerificacoesUtil.verificaModulos(Configuracoes.getConfiguracoes(this))){
            startActivity(new Intent(DebitoActivity.this, HomeActivity.class));
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }else {
            finishAffinity();
        }
    }

//////////////////////////////////////////////////////
// INICIO BOTAO AGENDAR DEBITO
//////////////////////////////////////////////////////

    @OnClick(R.id.btnAgendarDebito)
    public void btnAgendaDebito(View view) {
        // Passes every form field and the day button to the presenter in one call; any validation
        // and payment happen there.
        debitoPresenter.validaCamposeFazPagamento(cpf, email, nome, celular, debito_valor, nascimento, agencia, conta, digito, btn);
    }
//////////////////////////////////////////////////////
// INICIO METODOS
//////////////////////////////////////////////////////

    @Override
    public void showProgress(String titulo, String mensagem) {
    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void erroMensagem(EditText editText, String mss) {

    }

    @Override
    public void showOkDialog(final String titulo, final String mensagem) {

    }


}
