/*
 * Shows the Doador passed in the starting intent across bound text fields for confirmation and
 * hands saving to ConfirmaCadastroPresenter. onCreate binds views, shows the group header when
 * Configuracoes holds a group, reads the donor from the extras, builds the presenter with it and
 * fills the fields. The confirm button calls salvaDados on the presenter. redirectActivity, from
 * ConfirmaCadastroInterface, records the CPF in RetrofitResponse and opens the requested screen
 * with the donor and donation form. The toolbar back control asks before going to HomeActivity,
 * while system back just finishes.
 */
package com.example.modelsdoacaosolution.view.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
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
import com.example.modelsdoacaosolution.model.Doador;
import com.example.modelsdoacaosolution.model.RetrofitResponse;
import com.example.modelsdoacaosolution.presenter.ConfirmaCadastroPresenter;
import com.example.modelsdoacaosolution.util.ActivityUtil;
import com.example.modelsdoacaosolution.util.DateUtil;
import com.example.modelsdoacaosolution.util.KeyboardUtil;
import com.example.modelsdoacaosolution.view.contact.ConfirmaCadastroInterface;

public class ConfirmaCadastroActivity extends AppCompatActivity implements ConfirmaCadastroInterface {

    @BindView(R.id.txtCPFConfirma)
    public EditText txtCPFConfirma;

    @BindView(R.id.txtNomeCompletoConfirma)
    public EditText txtNomeCompletoConfirma;

    @BindView(R.id.txtEmailCorfima)
    public EditText txtEmailCorfima;

    @BindView(R.id.txtNascimentoConfirma)
    public EditText txtNascimentoConfirma;

    @BindView(R.id.txtTelefoneConfirma)
    public EditText txtTelefoneConfirma;

    @BindView(R.id.txtCEPConfirma)
    public EditText txtCEPConfirma;

    @BindView(R.id.txtEnderecoConfirma)
    public EditText txtEnderecoConfirma;

    @BindView(R.id.txtNrConfirma)
    public EditText txtNrConfirma;

    @BindView(R.id.txtBairroConfirma)
    public EditText txtBairroConfirma;

    @BindView(R.id.txtCidadeConfima)
    public EditText txtCidadeConfima;

    @BindView(R.id.txtComplementoConfirma)
    public EditText txtComplementoConfirma;

    @BindView(R.id.txtEstadoConfirma)
    public EditText txtEstadoConfirma;

    @BindView(R.id.icToolbar)
    ImageView icVoltar;

    @BindView(R.id.app_bar)
    CollapsingToolbarLayout app_bar;

    @BindView(R.id.icToolbarIndicado)
    LinearLayout icToolbarIndicado;

    @BindView(R.id.txtToobar)
    TextView nomeActivity;

    /**
     * Donor read once from the intent in onCreate; shared by the presenter and redirectActivity.
     */
    private Doador doador;
    private Bundle extras;
    ConfirmaCadastroPresenter confirmaCadastroPresenter;

    /**
     * Group name from Configuracoes; when it is null or empty the app bar keeps the visibility set
     * in the layout.
     */
    private String grupo = null;
    /**
     * The same object as this, typed as Activity, passed to the presenter and used as the dialog
     * context.
     */
    Activity act = ConfirmaCadastroActivity.this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_confirma_cadastro);

        ButterKnife.bind(this);

        /** Para quando usuário clicar fora ou voltar fechar o eclado  */
        new KeyboardUtil(ConfirmaCadastroActivity.this, findViewById(android.R.id.content)).enable();

        grupo = Configuracoes.getGrupo(this);

        // Null and empty strings are both treated as no group.
        if(grupo != null && !grupo.equals("")) {
            icToolbarIndicado.setVisibility(View.VISIBLE);
            app_bar.setVisibility(View.VISIBLE);
            app_bar.setTitle(grupo);
        }
        nomeActivity.setText("Confirmar Dados");

        extras = getIntent().getExtras();
        // The starting intent must carry extras holding a Doador under "doador"; with no extras
        // this throws NullPointerException, and a value of another type fails the cast.
        doador = (Doador) extras.get("doador");

        // Built after doador is loaded so the presenter receives the donor shown on screen.
        confirmaCadastroPresenter = new ConfirmaCadastroPresenter(this, act, doador);

        txtCPFConfirma.setText(doador.getCpf());
        txtNomeCompletoConfirma.setText(doador.getNomeUsuario());
        txtEmailCorfima.setText(doador.getEmail());
        // The stored birth date is reformatted with DateUtil.getDataBr before display.
        txtNascimentoConfirma.setText(DateUtil.getDataBr(doador.getNascimento()));
        txtTelefoneConfirma.setText(doador.getNumCelular());
        txtCEPConfirma.setText(doador.getNumCEP());
        txtEnderecoConfirma.setText(doador.getEndereco());
        txtNrConfirma.setText(doador.getNumCasa());
        txtBairroConfirma.setText(doador.getBairro());
        txtCidadeConfima.setText(doador.getCidade());
        txtComplementoConfirma.setText(doador.getComplemento());
        // The state comes from the static Cadastro3Activity.sEstadoSigla rather than from doador,
        // so it shows whatever that field last held.
        txtEstadoConfirma.setText(Cadastro3Activity.sEstadoSigla);
        ActivityUtil.fkUKeyboard(act);
    }

    @OnClick(R.id.btnConfirmar3)
    public void btnCadastar(View view) {
        // Saving and any following navigation are left to the presenter.
        confirmaCadastroPresenter.salvaDados();
    }

    @Override
    public void redirectActivity(Context context, Class<?> cls) {
        /** Armazena na cash o cpf */
        RetrofitResponse.CPF_DONOR = doador.getCpf();
        // The next screen receives the same donor plus the static forma_doacao value.
        Intent redirect = new Intent(context, cls);
        redirect.putExtra("doador", doador);
        redirect.putExtra("forma_doacao", RetrofitResponse.forma_doacao);
        startActivity(redirect);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }


    /** Botão voltar da toolbar  */
    @OnClick(R.id.toolbarVoltar)
    public void toobarVoltar(View v) {
        // Support AlertDialog built on act with the dark dialog theme.
        AlertDialog.Builder dlg = new AlertDialog.Builder(act, R.style.AppTheme_Dark_Dialog);
        dlg.setTitle("Atenção");
        dlg.setMessage("Você está prestes a cancelar o cadastro, deseja continuar ?");
        // Only "Sim" navigates; forma_doacao is forwarded so HomeActivity receives it again.
        dlg.setPositiveButton("Sim", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent voltar = new Intent(ConfirmaCadastroActivity.this, HomeActivity.class);
                voltar.putExtra("forma_doacao", RetrofitResponse.forma_doacao);
                startActivity(voltar);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });
        // "Não" has an empty handler, so the dialog just closes and the user stays on this screen.
        dlg.setNegativeButton("Não", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        dlg.create().show();
    }

    @Override
    public void onBackPressed() {
        // System back closes this screen without the confirmation that the toolbar control asks
        // for, returning to the previous screen on the stack.
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
