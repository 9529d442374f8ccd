/*
 * Collects the address for the Doador received under the "doador" extra: CEP, street, number,
 * district, city, complement, and a state picked from R.array.estados. Each edit of the masked CEP
 * field goes to Cadastro3Presenter.buscaCEP along with the fields, spinner and adapter it may use.
 * The activity implements Cadastro3Interface, so the presenter can show or hide a progress dialog,
 * flag a field or redirect. Edits to the number field and the conclude button both check the four
 * required fields in the same order. On success, the button copies the text into the Doador and
 * opens ConfirmaCadastroActivity with it. The chosen state is kept in the static sEstadoSigla.
 */
package com.example.modelsdoacaosolution.view.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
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
import com.example.modelsdoacaosolution.model.Doador;
import com.example.modelsdoacaosolution.presenter.Cadastro3Presenter;
import com.example.modelsdoacaosolution.util.KeyboardUtil;
import com.example.modelsdoacaosolution.util.MaskUtil;
import com.example.modelsdoacaosolution.view.contact.Cadastro3Interface;
import com.example.modelsdoacaosolution.view.ui.activity.indicado.IndicadoActivity;

public class Cadastro3Activity extends AppCompatActivity implements AdapterView.OnItemSelectedListener, Cadastro3Interface {

    /**
     * The same instance seen as an Activity; it is passed to the presenter and used as the context
     * of the progress dialog and the confirm intent.
     */
    private Activity act = this;
    private Doador doador;
    private Bundle extras;
    Cadastro3Presenter cadastro3Presenter;
    /**
     * Static, so it holds the latest selection made in any instance and can be read from other
     * classes without a reference to this screen.
     */
    public static String sEstadoSigla;
    /**
     * Assigned in showProgress; it stays null until that method has run once.
     */
    public ProgressDialog loadingCEP;
    @BindView(R.id.txtCEP) public EditText txtCEP;
    @BindView(R.id.txtEndereco) public EditText txtEndereco;
    @BindView(R.id.txtNumero) public EditText txtNr;
    @BindView(R.id.txtBairro) public EditText txtBairro;
    @BindView(R.id.txtCidade) public EditText txtCidade;
    @BindView(R.id.txtComplemento) public EditText txtComplemento;
    @BindView(R.id.spinner) public Spinner spinner;
    @BindView(R.id.txtToobar) TextView txtToobar;
    @BindView(R.id.icToolbar) ImageView icToolbar;
    @BindView(R.id.app_bar) CollapsingToolbarLayout app_bar;
    @BindView(R.id.icToolbarIndicado) LinearLayout icToolbarIndicado;
    private String grupo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_cadastro3);
        ButterKnife.bind(this);
        KeyboardUtil keyboardUtil = new KeyboardUtil(this, findViewById(android.R.id.content));
        keyboardUtil.enable();

        grupo = Configuracoes.getGrupo(Cadastro3Activity.this);
        if (grupo != null && !grupo.equals("")) {
            icToolbarIndicado.setVisibility(View.VISIBLE);
            app_bar.setVisibility(View.VISIBLE);
            app_bar.setTitle(grupo);
        }

        extras = getIntent().getExtras();
        // extras must be non-null and hold a Doador under "doador", the key
        // Cadastro2Activity.redirectActivity writes. This same object is later filled in and
        // forwarded.
        doador = (Doador) extras.get("doador");

        spinner.setOnItemSelectedListener(this);
        // The adapter is also passed to buscaCEP, so the presenter works with the same list the
        // spinner shows.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.estados, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);

        cadastro3Presenter = new Cadastro3Presenter(Cadastro3Activity.this, act);

        txtToobar.setText(R.string.strCadastro);

        // Focus starts on the CEP field, and the soft keyboard is requested visible when the
        // screen opens.
        txtCEP.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        // Watchers run in the order they are added, so the mask watcher sees each edit before the
        // buscaCEP watcher below.
        txtCEP.addTextChangedListener(MaskUtil.insert(MaskUtil.CEP_MASK, txtCEP));

        txtCEP.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Called on every edit with count, the number of characters just inserted;
                // buscaCEP receives the raw values and decides on its own whether to do anything.
                cadastro3Presenter.buscaCEP( count, s, txtBairro, txtEndereco, txtCidade, txtNr, spinner, adapter);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        txtNr.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The first empty field in the order CEP, street, district, city gets the error
                // and takes focus. For example, typing "1" in the number field while the district
                // is empty moves the cursor to the district field.
                if (txtCEP.length() == 0){
                    erroMensagem(txtCEP, "Por favor, informe CEP do endereço.");
                }else if(txtEndereco.length() == 0){
                    erroMensagem(txtEndereco, "Por favor, informe o endereço.");
                }else if(txtBairro.length() == 0){
                    erroMensagem(txtBairro, "Por favor, informe o bairro do endereço.");
                }else if(txtCidade.length() == 0){
                    erroMensagem(txtCidade, "Por favor, informe a cidade do endereço.");
                }
            }
        });

        // In demo mode, the CEP, number and complement fields are handed to mtGeraDados once at
        // startup.
        if (LoginActivity.bDemo) {
            cadastro3Presenter.mtGeraDados(txtCEP, txtNr, txtComplemento);
        }

        icToolbarIndicado.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(Cadastro3Activity.this, IndicadoActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id) {
        Log.d("SELECIONADO", "" + position + id + selectedView + parent);
        Log.d("estado", parent.getItemAtPosition(position).toString());
        // A Spinner also reports its initial selection after the adapter is set, so this first
        // holds the first entry of R.array.estados until the user picks another.
        sEstadoSigla = parent.getItemAtPosition(position).toString();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void erroMensagem(EditText campo, String mensagem){
        campo.setError(mensagem);
        campo.requestFocus();
    }

    @Override
    public void redirectActivity(Context cantext, Class<?> myClass){
        Intent intent = new Intent(cantext, myClass);
        intent.putExtra("doador", doador);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
    
    @Override
    public void showProgress(String title, String message) {
        // The later setCancelable(false) overrides the earlier true, so the back key does not
        // close the dialog; hideProgress is what dismisses it.
        loadingCEP = new ProgressDialog(act, R.style.AppTheme_Dark_Dialog);
        loadingCEP.setIndeterminate(false);
        loadingCEP.setCancelable(true);
        loadingCEP.setTitle(title);
        loadingCEP.setMessage(message);
        loadingCEP.setCancelable(false);
        loadingCEP.show();
    }

    @Override
    public void hideProgress() {
        // showProgress must have run before this call, since loadingCEP is only assigned there.
        loadingCEP.dismiss();
    }

    /**
     * Uses the same required-field order as the number watcher; number and complement may be
     * empty.
     */
    @OnClick(R.id.btnConcluir3) public void btnConcluir(View view){
        if (txtCEP.length() == 0){
            erroMensagem(txtCEP, "Por favor, informe CEP do endereço.");
        }else if(txtEndereco.length() == 0){
            erroMensagem(txtEndereco, "Por favor, informe o endereço.");
        }else if(txtBairro.length() == 0){
            erroMensagem(txtBairro, "Por favor, informe o bairro do endereço.");
        }else if(txtCidade.length() == 0){
            erroMensagem(txtCidade, "Por favor, informe a cidade do endereço.");
        }else {
            // Writes the text into the Doador received in the extras, and then sends that object
            // on.
            doador.setNumCEP(txtCEP.getText().toString());
            doador.setEndereco(txtEndereco.getText().toString());
            doador.setBairro(txtBairro.getText().toString());
            doador.setCidade(txtCidade.getText().toString());
            doador.setNumCasa(txtNr.getText().toString());
            doador.setComplemento(txtComplemento.getText().toString());

            Intent intent = new Intent(act, ConfirmaCadastroActivity.class);
            intent.putExtra("doador", doador);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    @OnClick(R.id.toolbarVoltar) public void toobarVoltar(View view){
        // Only finishes this screen, returning to whatever is below it in the back stack; no new
        // screen is started.
        finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void onBackPressed() {
        // Finishes like the toolbar back, but slides the screen out to the right.
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

}
