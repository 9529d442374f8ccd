/*
 * Runs the boleto donation screen. It binds the donor form fields, attaches mask and check
 * watchers to them, and passes the configuration spinner, the CPF check and the submit action to
 * BoletoPresenter, which reports back through BoletoInterface. onCreate keeps a fixed order:
 * window setup, layout, binding, toolbar and module visibility, presenter, then watchers.
 * Configuracoes is read several times to decide whether the back toolbar shows and where the back
 * actions lead. The static RetrofitResponse.CPF_DONOR is shared state: when it is set, the screen
 * opens with that CPF filled in and checked, and sending clears it.
 */
package com.example.modelsdoacaosolution.view.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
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
import com.example.modelsdoacaosolution.presenter.BoletoPresenter;
import com.example.modelsdoacaosolution.util.CPFUtil;
import com.example.modelsdoacaosolution.util.DatePickerCalendarUtil;
import com.example.modelsdoacaosolution.util.DateUtil;
import com.example.modelsdoacaosolution.util.KeyboardUtil;
import com.example.modelsdoacaosolution.util.MaskDinheiro;
import com.example.modelsdoacaosolution.util.MaskUtil;
import com.example.modelsdoacaosolution.util.ValidaEmailUtil;
import com.example.modelsdoacaosolution.util.ValidaTextUtil;
import com.example.modelsdoacaosolution.util.VerificacoesUtil;
import com.example.modelsdoacaosolution.view.contact.BoletoInterface;
import com.example.modelsdoacaosolution.view.ui.activity.indicado.IndicadoActivity;
import com.example.modelsdoacaosolution.view.ui.adapter.MyGridView;

public class BoletoActivity extends AppCompatActivity implements BoletoInterface {

    @BindView(R.id.editCPFTicket)
    EditText cpf;

    @BindView(R.id.editNascimentoTicket)
    EditText nascimento;

    @BindView(R.id.editNomeTicket)
    EditText nome;

    @BindView(R.id.editEmailTicket)
    EditText email;

    @BindView(R.id.editCelularTicket)
    EditText celular;

    @BindView(R.id.editBoletoValor)
    EditText boleto_valor;

    @BindView(R.id.txtToobar)
    TextView nomeActivity;

    @BindView(R.id.icToolbar)
    ImageView icVoltar;

    @BindView(R.id.spinner_boleto)
    Spinner spnBoleto;

    @BindView(R.id.gridView)
    MyGridView gridView;

    @BindView(R.id.btnEsdcolhaDia)
    Button btn;

    @BindView(R.id.app_bar)
    CollapsingToolbarLayout app_bar;

    @BindView(R.id.icToolbarIndicado)
    LinearLayout icToolbarIndicado;

    @BindView(R.id.perfil)
    LinearLayout perfil;

    /**
     * Created in onCreate with this activity, the grid view and the amount field. The CPF watcher
     * calls it, so it must exist before setDadosEditText registers that watcher.
     */
    BoletoPresenter boletoPresenter;
    /**
     * Set only by showProgress. hideProgress dismisses whichever dialog was stored last.
     */
    ProgressDialog progressDialog;
    /**
     * The activity itself typed as Activity, handed to BoletoPresenter alongside the view
     * interface.
     */
    Activity act = this;
    DatePickerCalendarUtil datePickerCalendarUtil;
    private Extras extra;
    /**
     * Group name from Configuracoes. A non-null, non-empty value turns on the group icon and the
     * app bar titled with it; otherwise those views keep their layout visibility.
     */
    private String grupo = null;

    @BindView(R.id.toolbarVoltar)
    LinearLayout retornaToolbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, because Android rejects feature
        // requests once content is set. Together with the flags it gives a fullscreen window with
        // no title bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_boleto);
        // Fills every @BindView field and wires the @OnClick handlers, so nothing may touch those
        // fields before this line.
        ButterKnife.bind(this);

        new KeyboardUtil(this, findViewById(android.R.id.content)).enable();

        nomeActivity.setText(R.string.strTitleDoacaoBoleto);

        Configuracoes configuracoes = Configuracoes.getConfiguracoes(this);

        grupo = Configuracoes.getGrupo(this);
        if (grupo != null && !grupo.equals("")) {
            icToolbarIndicado.setVisibility(View.VISIBLE);
            app_bar.setVisibility(View.VISIBLE);
            app_bar.setTitle(grupo);
        }

        // When exactly one value is configured under Modulos.modulo, the profile block is
        // collapsed to zero height through its layout params.
        if (configuracoes.modulos.get(Modulos.modulo).valores.size() == 1) {
            perfil.getLayoutParams().height = 0;
        }

        // The back toolbar shows when either the module check or the payment-means check fails,
        // and hides only when both pass. The same two checks pick the back target in toobarVoltar
        // and onBackPressed.
        if (!VerificacoesUtil.verificaModulos(Configuracoes.getConfiguracoes(this))) {
            retornaToolbar.setVisibility(View.VISIBLE);
        } else if (!VerificacoesUtil.verificaMeiosPag(Configuracoes.getConfiguracoes(this))) {
            retornaToolbar.setVisibility(View.VISIBLE);
        } else {
            retornaToolbar.setVisibility(View.GONE);
        }

        datePickerCalendarUtil = new DatePickerCalendarUtil();
        datePickerCalendarUtil.calendar(this, btn);
        boletoPresenter = new BoletoPresenter(this, act, gridView, boleto_valor);
        boletoPresenter.recebeConfiguracoes(spnBoleto);
        // The mask watcher is added before the prefill below, so a prefilled CPF also goes through
        // the mask.
        cpf.addTextChangedListener(MaskUtil.insert(MaskUtil.CPF_MASK, cpf));
        // A CPF left in the shared RetrofitResponse.CPF_DONOR fills the field and is checked at
        // once. The direct validaCPF call is needed because the length watcher from
        // setDadosEditText is registered later and does not see this setText.
        if (RetrofitResponse.CPF_DONOR != null) {
            cpf.setText(RetrofitResponse.CPF_DONOR);
            boletoPresenter.validaCPF(cpf, nome, nascimento, email, celular, boleto_valor);
        }
        CPFUtil.validaCPF(cpf);
        ValidaTextUtil.validaTipoText(nome, "nome");
        DateUtil.validaTipoData(nascimento, "nascimento");
        nascimento.addTextChangedListener(DateUtil.insertDateMask(nascimento));
        ValidaEmailUtil.validaEmail(email);
        celular.addTextChangedListener(MaskUtil.insert(MaskUtil.CELULAR_MASK, celular));
        ValidaTextUtil.validaTipoText(celular, "celular");
        boleto_valor.addTextChangedListener(new MaskDinheiro(boleto_valor));

        setDadosEditText();

        icToolbarIndicado.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the group screen and finishes this one, so going back from there
                        // does not return here.
                        Intent i = new Intent(BoletoActivity.this, IndicadoActivity.class);
                        startActivity(i);
                        finish();
                        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                    }
                });

    }

    /**
     * Adds watchers that move focus forward and check input on the CPF, mobile and birth date
     * fields. TextView calls its watchers in the order they were added, so these run after the
     * mask watchers from onCreate.
     */
    public void setDadosEditText() {

        cpf.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is the number of characters this edit inserted. So the presenter check
                // fires only when one change inserts 14 characters at once, for example a paste or
                // a setText of the whole value.
                if (count == 14) {
                    boletoPresenter.validaCPF(cpf, nome, nascimento, email, celular, boleto_valor);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This checks the total length, not the size of the edit. Once the field holds 14
                // characters, focus jumps to the name field.
                if (cpf.getText().length() == 14) {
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
                // At 15 characters the mobile number counts as complete, and focus moves on to the
                // amount field.
                if (celular.getText().length() == 15) {
                    boleto_valor.requestFocus();
                }
            }
        });

        nascimento.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs only on a full 10-character value. Characters 0-1 and 3-4 are tested for
                // "00", so "00/05/1990" fails the first test and "15/00/1990" fails the second;
                // any other value sets no error here.
                if (nascimento.getText().toString().length() == 10) {
                    if (nascimento.getText().toString().substring(0, 2).equals("00")) {
                        nascimento.setError("nascimento invalido");
                    } else if (nascimento.getText().toString().substring(3, 5).equals("00")) {
                        nascimento.setError("nascimento invalido");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    @Override
    public void showProgress(String title, String message) {
        // Each call builds a new dialog and stores it in progressDialog, so hideProgress closes
        // only the most recent one. setCancelable(true) lets the user dismiss it with back.
        progressDialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        progressDialog.setTitle(title);
        progressDialog.setMessage(message);
        progressDialog.show();

    }

    @Override
    public void hideProgress() {
        // Precondition: showProgress has run at least once; otherwise progressDialog is null.
        progressDialog.dismiss();
    }

    @Override
    public void erroMensagem(EditText field, String msg) {
        // Sets the message on the failing field and moves focus there, so the user lands on the
        // input to correct.
        field.setError(msg);
        field.requestFocus();
    }

    @Override
    public void showOkDialog(String title, String message) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.AppTheme_Dark_Dialog);
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage(message);
        // Confirming with OK finishes the activity, so this dialog ends the screen.
        alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                finish();
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    @OnClick(R.id.btn_email)
    public void btnEnviaEmail(View view) {

        // Clearing the shared CPF_DONOR before submitting means a later launch of this screen
        // opens with no CPF filled in.
        RetrofitResponse.CPF_DONOR = null;

        DateUtil.getDataUSA(nascimento.getText().toString());
        Log.e("data", nascimento.getText().toString());

        // Hands every form field plus the day-picker button to the presenter in one call.
        boletoPresenter.validaCamposeFazPagamento(cpf, email, nome, celular, boleto_valor, nascimento, btn);

    }

    @OnClick(R.id.toolbarVoltar)
    public void toobarVoltar(View view) {
        // finish() at the end runs on every path. If the payment-means check fails, the slide-back
        // animation is also applied; if only the module check fails, HomeActivity is opened first;
        // if both pass, the screen just closes.
        if (!VerificacoesUtil.verificaMeiosPag(Configuracoes.getConfiguracoes(this))) {
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        } else if (!VerificacoesUtil.verificaModulos(Configuracoes.getConfiguracoes(this))) {
            Intent i = new Intent(BoletoActivity.this, HomeActivity.class);
            startActivity(i);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back handling entirely, since super is never called. The first two
        // branches match toobarVoltar, except that the Home branch does not finish this activity.
        // When both checks pass, finishAffinity closes this activity together with the activities
        // below it in the task that share its affinity.
        if (!VerificacoesUtil.verificaMeiosPag(Configuracoes.getConfiguracoes(this))) {
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        } else if (!VerificacoesUtil.verificaModulos(Configuracoes.getConfiguracoes(this))) {
            Intent i = new Intent(BoletoActivity.this, HomeActivity.class);
            startActivity(i);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        } else {
            this.finishAffinity();
        }
    }
}
