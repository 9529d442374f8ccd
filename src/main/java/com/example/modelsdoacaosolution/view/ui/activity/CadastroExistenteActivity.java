/*
 * Shows a donor record passed in through the launching Intent, fills the form from it and lets the
 * user continue to the donation screen. onCreate reads the Doador extra and builds the presenter.
 * It then attaches the phone and CEP masks and a CEP watcher that asks the presenter to look the
 * code up and fill the state field. The presenter calls back through showProgress and
 * hideProgress, which share the loadingCEP dialog. The confirm button publishes the donor's CPF in
 * RetrofitResponse.CPF_DONOR and forwards the same Doador to DoacaoActivity; back and the toolbar
 * arrow both finish with a left-to-right slide.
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
import com.example.modelsdoacaosolution.model.Doador;
import com.example.modelsdoacaosolution.model.RetrofitResponse;
import com.example.modelsdoacaosolution.presenter.CadastroExistentePresenter;
import com.example.modelsdoacaosolution.util.DateUtil;
import com.example.modelsdoacaosolution.util.MaskUtil;
import com.example.modelsdoacaosolution.view.contact.CadastroExistenteInterface;
import com.example.modelsdoacaosolution.view.ui.activity.indicado.IndicadoActivity;

/**
 * Serves as both the Activity and the CadastroExistenteInterface view that its presenter drives.
 */
public class CadastroExistenteActivity extends AppCompatActivity implements CadastroExistenteInterface {

    @BindView(R.id.txtCPFExiste)
    public EditText txtCPFExiste;
    @BindView(R.id.txtNomeCompletoExiste)
    public EditText txtNomeCompletoExiste;
    @BindView(R.id.txtNascimentoExiste)
    public EditText txtNascimentoExiste;
    @BindView(R.id.txtEmailExiste)
    public EditText txtEmailExiste;
    @BindView(R.id.txtTelefoneExiste)
    public EditText txtTelefoneExiste;
    @BindView(R.id.txtCEPExiste)
    public EditText txtCEPExiste;
    @BindView(R.id.txtEnderecoExiste)
    public EditText txtEnderecoExiste;
    @BindView(R.id.txtNrExiste)
    public EditText txtNrExiste;
    @BindView(R.id.txtBairroExiste)
    public EditText txtBairroExiste;
    @BindView(R.id.txtCidadeExiste)
    public EditText txtCidadeExiste;
    @BindView(R.id.txtComplementoExiste)
    public EditText txtComplementoExiste;
    @BindView(R.id.txtEstadoExiste)
    public EditText txtEstadoExiste;
    @BindView(R.id.txtToobar)
    TextView txtToobar;
    @BindView(R.id.icToolbar)
    ImageView icToolbar;
    @BindView(R.id.app_bar)
    CollapsingToolbarLayout app_bar;
    @BindView(R.id.icToolbarIndicado)
    LinearLayout icToolbarIndicado;

    /**
     * Refers to this activity itself, as a plain Activity, for the presenter, the dialog and the
     * intents.
     */
    Activity act = this;
    CadastroExistentePresenter cadastroExistentePresenter;
    /**
     * Holds the dialog from the latest showProgress call; hideProgress dismisses only that one.
     */
    public ProgressDialog loadingCEP;
    Doador doador;
    /**
     * Group name read from Configuracoes in onCreate; null or empty leaves the group header as the
     * layout defines it.
     */
    private String grupo = null;
    private Bundle extras;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_cadastro_existente);
        ButterKnife.bind(this);
        // The launching Intent must carry extras with a Doador under "doador"; with no extras this
        // is null and the next line throws NullPointerException.
        extras = getIntent().getExtras();
        doador = (Doador) extras.get("doador");

        txtToobar.setText(R.string.strEncontrado);

        grupo = Configuracoes.getGrupo(CadastroExistenteActivity.this);
        // A non-empty group reveals the indicated-icon button and the collapsing app bar, titled
        // with the group; otherwise both keep their layout visibility.
        if (grupo != null && !grupo.equals("")) {
            icToolbarIndicado.setVisibility(View.VISIBLE);
            app_bar.setVisibility(View.VISIBLE);
            app_bar.setTitle(grupo);
        }
        // The activity is passed twice, once as the view interface and once as the Activity.
        cadastroExistentePresenter = new CadastroExistentePresenter(CadastroExistenteActivity.this, act);
        txtCPFExiste.setText(doador.getCpf());
        txtNomeCompletoExiste.setText(doador.getNomeUsuario());
        txtEmailExiste.setText(doador.getEmail());
        // The stored birth date is converted by DateUtil.getDataBr before display.
        txtNascimentoExiste.setText(DateUtil.getDataBr(doador.getNascimento()));
        // The mask watcher is attached before setText so the prefilled number also passes through
        // it; the CEP field below uses the same order.
        txtTelefoneExiste.addTextChangedListener(MaskUtil.insert(MaskUtil.CELULAR_MASK, txtTelefoneExiste));
        txtTelefoneExiste.setText(doador.getNumCelular());

        txtCEPExiste.addTextChangedListener(MaskUtil.insert(MaskUtil.CEP_MASK, txtCEPExiste));
        txtCEPExiste.setText(doador.getNumCEP());

        txtEnderecoExiste.setText(doador.getEndereco());
        txtNrExiste.setText(doador.getNumCasa());
        txtBairroExiste.setText(doador.getBairro());
        txtCidadeExiste.setText(doador.getCidade());
        txtComplementoExiste.setText(doador.getComplemento());
        txtEstadoExiste.setText(doador.getUF());


        // This watcher is registered after the CEP was prefilled, so filling the form does not
        // start a lookup.
        txtCEPExiste.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is how many characters this one edit inserted. Typing key by key gives
                // count 1 and never fires. Only an edit that places nine characters at once, such
                // as pasting them, asks the presenter to look up the CEP and fill txtEstadoExiste.
                if (count == 9) {
                    cadastroExistentePresenter.cepExiste(s, txtEstadoExiste);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Opens IndicadoActivity on top of this screen without finishing it.
        icToolbarIndicado.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(CadastroExistenteActivity.this, IndicadoActivity.class);
                startActivity(myIntent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });
    }

    @OnClick(R.id.btnCadastroExistente)
    public void btnCadastroExistente(View view) {
        // The CPF is written to the static RetrofitResponse.CPF_DONOR, shared across the app,
        // before DoacaoActivity starts.
        RetrofitResponse.CPF_DONOR = doador.getCpf();
        Intent intent = new Intent(act, DoacaoActivity.class);
        if (doador != null) {
            intent.putExtra("doador", doador);
        }
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }


    @Override
    public void showProgress(String title, String msg) {
        // Each call builds a new dialog and replaces the reference, so every call needs its own
        // hideProgress before the next one, or the earlier dialog stays open.
        loadingCEP = new ProgressDialog(act, R.style.AppTheme_Dark_Dialog);
        loadingCEP.setIndeterminate(false);
        loadingCEP.setCancelable(true);
        loadingCEP.setTitle(title);
        loadingCEP.setMessage(msg);
        loadingCEP.show();

    }

    @Override
    public void hideProgress() {
        loadingCEP.dismiss();
    }

    @OnClick(R.id.toolbarVoltar)
    public void toobarVoltar(View v) {
        // The slide-in-left/slide-out-right pair reverses the right slide used when moving forward
        // to DoacaoActivity.
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

    }

    @Override
    public void onBackPressed() {
        // The back key behaves like the toolbar arrow instead of using the default finish
        // animation.
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
