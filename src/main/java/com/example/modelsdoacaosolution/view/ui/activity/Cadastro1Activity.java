/*
 * Runs a registration screen whose single input is a CPF field. onCreate sets a fullscreen
 * untitled window, binds the views, and shows the group toolbar when a group name is configured.
 * It shows the back toolbar only when the module check fails, creates Cadastro1Presenter, and
 * focuses the CPF field with the keyboard open. Every CPF edit passes through the mask watcher and
 * then to the presenter's corrigeCampo. Both back actions can open HomeActivity carrying
 * RetrofitResponse.forma_doacao as the forma_doacao extra.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.modelsdoacaosolution.R;
import com.example.modelsdoacaosolution.model.Api.Configuracoes;
import com.example.modelsdoacaosolution.model.Extras;
import com.example.modelsdoacaosolution.model.RetrofitResponse;
import com.example.modelsdoacaosolution.presenter.Cadastro1Presenter;
import com.example.modelsdoacaosolution.util.MaskUtil;
import com.example.modelsdoacaosolution.util.VerificacoesUtil;
import com.example.modelsdoacaosolution.view.contact.Cadastro1Interface;
import com.example.modelsdoacaosolution.view.ui.activity.indicado.IndicadoActivity;

public class Cadastro1Activity extends AppCompatActivity implements Cadastro1Interface {

    @BindView(R.id.txtCPF1)
    EditText txtCPF;

    @BindView(R.id.txtToobar)
    TextView txtToobar;

    @BindView(R.id.icToolbar)
    ImageView icToolbar;

    @BindView(R.id.app_bar)
    CollapsingToolbarLayout app_bar;

    @BindView(R.id.icToolbarIndicado)
    LinearLayout icToolbarIndicado;

    Cadastro1Presenter cadastro1Presenter;

    /**
     * Dialog created by showProgress and closed by hideProgress; it stays null until showProgress
     * first runs.
     */
    private ProgressDialog loading;
    private Activity act = this;
    private Extras extra;
    /**
     * Group name from Configuracoes. A non-null, non-empty value turns on the group icon and the
     * app bar titled with it.
     */
    private String grupo = null;

    ProgressDialog progressDialog;

    @BindView(R.id.toolbarVoltar)
    LinearLayout retornaToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_cadastro1);
        ButterKnife.bind(this);

        txtToobar.setText(R.string.strCadastro);

        grupo = Configuracoes.getGrupo(this);
        if (grupo != null && !grupo.equals("")) {
            icToolbarIndicado.setVisibility(View.VISIBLE);
            app_bar.setVisibility(View.VISIBLE);
            app_bar.setTitle(grupo);
        }

        // Only the module check decides whether the back toolbar shows; payment means are not
        // checked on this screen.
        if (!VerificacoesUtil.verificaModulos(Configuracoes.getConfiguracoes(this))) {
            retornaToolbar.setVisibility(View.VISIBLE);
        } else {
            retornaToolbar.setVisibility(View.GONE);
        }

        cadastro1Presenter = new Cadastro1Presenter(this, act);

        // Requesting focus together with SOFT_INPUT_STATE_VISIBLE opens the keyboard on the CPF
        // field as the screen appears.
        txtCPF.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // The mask watcher is added first, so on every edit it runs before the watcher that calls
        // corrigeCampo.
        txtCPF.addTextChangedListener(MaskUtil.insert(MaskUtil.CPF_MASK, txtCPF));
        txtCPF.addTextChangedListener(new TextWatcher() {
                                          @Override
                                          public void beforeTextChanged(CharSequence s, int start,
                                                                        int count, int after) {
                                          }

                                          @Override
                                          public void onTextChanged(CharSequence s, int start, int before, int count) {
                                              // Passes the current text and the number of
                                              // characters this edit inserted. The call happens on
                                              // every change, with no length check here.
                                              cadastro1Presenter.corrigeCampo(txtCPF, s, count);
                                          }

                                          @Override
                                          public void afterTextChanged(Editable s) {
                                          }
                                      }
        );
        icToolbarIndicado.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the group screen without finishing this one, so going back from
                        // there returns here.
                        Intent i = new Intent(Cadastro1Activity.this, IndicadoActivity.class);
                        startActivity(i);
                        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                    }
                });

    }


    @Override
    public void showProgress(String mensagem, String titulo) {
        loading = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        loading.setIndeterminate(false);
        loading.setCancelable(true);
        loading.setTitle(titulo);
        loading.setMessage(mensagem);
        loading.setCancelable(false);
        loading.show();
    }

    @Override
    public void hideProgress() {
        // Precondition: showProgress has run at least once; otherwise loading is null.
        loading.dismiss();
    }

    @OnClick(R.id.toolbarVoltar)
    public void toobarVoltar(View view) {
        // Opens HomeActivity with the current forma_doacao extra but does not finish, so this
        // screen stays on the back stack.
        Intent i = new Intent(Cadastro1Activity.this, HomeActivity.class);
        i.putExtra("forma_doacao", RetrofitResponse.forma_doacao);
        startActivity(i);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onBackPressed() {
        // Back goes to HomeActivity only when the module check fails. This activity finishes on
        // every path, and super is never called.
        if (!VerificacoesUtil.verificaModulos(Configuracoes.getConfiguracoes(this))) {
            Intent i = new Intent(Cadastro1Activity.this, HomeActivity.class);
            i.putExtra("forma_doacao", RetrofitResponse.forma_doacao);
            startActivity(i);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
        this.finish();
    }

}
