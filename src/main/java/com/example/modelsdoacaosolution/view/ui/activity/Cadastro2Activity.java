/*
 * Drives a form screen for name, e-mail, birth date and phone. It binds the views, shows a group
 * banner when Configuracoes holds a group name, and hands the incoming extras and the CPF view to
 * Cadastro2Presenter. The presenter receives the four input fields through validaCampos. This
 * activity answers through Cadastro2Interface: erroMensagem flags one field, and redirectActivity
 * moves on with a Doador. Text watchers add masks, field checks and automatic focus moves. Both
 * back paths start HomeActivity carrying RetrofitResponse.forma_doacao.
 */
package com.example.modelsdoacaosolution.view.ui.activity;

import android.content.Context;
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
import com.example.modelsdoacaosolution.presenter.Cadastro2Presenter;
import com.example.modelsdoacaosolution.util.DateUtil;
import com.example.modelsdoacaosolution.util.KeyboardUtil;
import com.example.modelsdoacaosolution.util.MaskUtil;
import com.example.modelsdoacaosolution.util.ValidaEmailUtil;
import com.example.modelsdoacaosolution.util.ValidaTextUtil;
import com.example.modelsdoacaosolution.view.contact.Cadastro2Interface;
import com.example.modelsdoacaosolution.view.ui.activity.indicado.IndicadoActivity;

public class Cadastro2Activity extends AppCompatActivity implements Cadastro2Interface {

    /**
     * Created in onCreate before any watcher or click handler is registered, so every callback
     * below finds it set.
     */
    Cadastro2Presenter cadastro2Presenter;
    @BindView(R.id.txtCPF2) public TextView txtCPF;
    @BindView(R.id.editNomeCad2) public EditText txtNomeCompleto;
    @BindView(R.id.editEmailCad2) public EditText txtEmail;
    @BindView(R.id.editNascimentoCad2) public EditText txtNascimento;
    @BindView(R.id.editTelefoneCad2) public EditText txtTelefone;
    @BindView(R.id.editBtn) public EditText pulaBotao;
    @BindView(R.id.txtToobar) TextView txtToobar;
    @BindView(R.id.icToolbar) ImageView icToolbar;
    @BindView(R.id.app_bar) CollapsingToolbarLayout app_bar;
    @BindView(R.id.icToolbarIndicado) LinearLayout icToolbarIndicado;
    private Bundle extras;
    private String grupo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both window calls must come before setContentView, because Android throws an
        // AndroidRuntimeException if a window feature is requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_cadastro2);
        // Must follow setContentView, since the @BindView fields are looked up in the inflated
        // layout and stay null until this call.
        ButterKnife.bind(this);

        KeyboardUtil keyboardUtil = new KeyboardUtil(this, findViewById(android.R.id.content));

        keyboardUtil.enable();

        txtToobar.setText(R.string.strNovoCadastro);

        grupo = Configuracoes.getGrupo(Cadastro2Activity.this);
        // A null or empty group leaves the indicado icon and the collapsing app bar with their
        // layout visibility; any other value shows both and uses the group name as the bar title.
        if (grupo != null && !grupo.equals("")) {
            icToolbarIndicado.setVisibility(View.VISIBLE);
            app_bar.setVisibility(View.VISIBLE);
            app_bar.setTitle(grupo);
        }

        cadastro2Presenter = new Cadastro2Presenter(Cadastro2Activity.this, this);
        extras = getIntent().getExtras();

        // getExtras() returns null when the starting intent carried no extras, so getDoaodor runs
        // only when there is something to read.
        if(extras != null){
            cadastro2Presenter.getDoaodor(extras);
        }

        // Runs before setDadosEditText registers the CPF watcher, so anything done to txtCPF at
        // this point triggers neither the validation nor the focus jump.
        cadastro2Presenter.colocaCpf(txtCPF);

        //Validando campo de texto nome
        ValidaTextUtil.validaTipoText(txtNomeCompleto, "nome");

        //Validando campo de texto e-mail
        ValidaEmailUtil.validaEmail(txtEmail);

        //Mascara da data de nascimento e validando data
        txtNascimento.addTextChangedListener(DateUtil.insertDateMask(txtNascimento));
        DateUtil.validaTipoData(txtNascimento, "nascimento");

        //Mascara do celular e validando celular
        txtTelefone.addTextChangedListener(MaskUtil.insert(MaskUtil.CELULAR_MASK, txtTelefone));
        ValidaTextUtil.validaTipoText(txtTelefone, "celular");

        // Registered last, after all masks and validators are attached to their fields.
        setDadosEditText();

    }

    /**
     * Adds two automatic focus moves and the indicado click; called once from onCreate, and a
     * second call would stack duplicate watchers.
     */
    public void setDadosEditText() {
        //Mudança de foco automatico 1/2
        txtCPF.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is the number of characters inserted by this one edit, not the total
                // length. A single typed digit gives count 1 and never passes, while replacing the
                // text with a 14-character string in one step gives 14 and validates all four
                // fields.
                if(count == 14){
                    cadastro2Presenter.validaCampos(txtNomeCompleto,txtEmail,txtNascimento,txtTelefone);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Checks the total length, so typing also triggers it once the fourteenth
                // character lands, and again after any later edit that leaves exactly 14
                // characters.
                if(txtCPF.getText().length() == 14){
                    txtNomeCompleto.requestFocus();
                }
            }
        });


        // Mudança de foco automatico 2/2
        txtTelefone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Once the phone text reaches 15 characters, focus moves to pulaBotao, which ends
                // typing in the last field.
                if (txtTelefone.getText().length() == 15) {
                    pulaBotao.requestFocus();
                }
            }
        });

        icToolbarIndicado.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(Cadastro2Activity.this, IndicadoActivity.class);
                startActivity(intent);
                // Slides the new screen in from the left, the same animation pair the back paths
                // use.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });
    }

    @OnClick(R.id.btnContinuar2) public void continuarCadView2(View view){
        // Same check the CPF watcher runs; the presenter decides between erroMensagem and
        // redirectActivity.
        cadastro2Presenter.validaCampos(txtNomeCompleto, txtEmail, txtNascimento,txtTelefone);
    }

    @Override
    public void erroMensagem(EditText campo, String mensagem){
        campo.setError(mensagem);
        campo.requestFocus();
    }

    @Override
    public void redirectActivity(Context cantext, Class<?> myClass, Doador doador){
        Intent intent = new Intent(cantext, myClass);
        // Doador travels under the key "doador", the key Cadastro3Activity reads back from its
        // extras.
        intent.putExtra("doador", doador);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @OnClick(R.id.toolbarVoltar) public void toobarVoltar(View view){
        Intent i = new Intent(this, HomeActivity.class);
        // The static forma_doacao value is passed on so HomeActivity gets it again after
        // returning.
        i.putExtra("forma_doacao", RetrofitResponse.forma_doacao);
        startActivity(i);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onBackPressed() {
        Intent i = new Intent(this, HomeActivity.class);
        i.putExtra("forma_doacao", RetrofitResponse.forma_doacao);
        startActivity(i);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }


}
