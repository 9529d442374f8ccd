/*
 * Shows the raffle passed in the intent, collects the donor's details and charges the raffle price
 * by cash or card. onCreate reads the "sorteio" and "meio_pagamento" extras, starts the inherited
 * card reader when the method is "Cartão", and fills the description and prize list.
 * efetuarPagamento registers the donor remotely and then calls continuarPagamento, which builds
 * the Doacao and branches on the method name. Cash goes through comprarComDinheiro. Card goes
 * through the inherited card prompt and then the getCartao override. Both paths register the
 * raffle purchase and open the approved screen. The fields doador, doacao, sorteio and
 * meio_pagamento carry state between these asynchronous steps, so continuarPagamento must only run
 * after onCreate has set the extras and a donor exists.
 */
package com.example.modelsdoacaosolution.view.ui.activity.sorteio;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.modelsdoacaosolution.R;
import com.example.modelsdoacaosolution.helper.LeitorCartao;
import com.example.modelsdoacaosolution.interfaces.IRetrofitResponse;
import com.example.modelsdoacaosolution.model.Api.Configuracoes;
import com.example.modelsdoacaosolution.model.Api.MeiosPagamento;
import com.example.modelsdoacaosolution.model.Api.Modulos;
import com.example.modelsdoacaosolution.model.Api.Sorteio;
import com.example.modelsdoacaosolution.model.Cartao;
import com.example.modelsdoacaosolution.model.Dinheiro;
import com.example.modelsdoacaosolution.model.Doacao;
import com.example.modelsdoacaosolution.model.Doador;
import com.example.modelsdoacaosolution.sitef.MainSitefActivity;
import com.example.modelsdoacaosolution.util.ActivityUtil;
import com.example.modelsdoacaosolution.util.KeyboardUtil;
import com.example.modelsdoacaosolution.util.MaskUtil;
import com.example.modelsdoacaosolution.util.ValidaEmailUtil;
import com.example.modelsdoacaosolution.util.ValidaTextUtil;
import com.example.modelsdoacaosolution.view.ui.activity.AprovadoActivity;
import com.example.modelsdoacaosolution.view.ui.activity.HomeActivity;
import com.example.modelsdoacaosolution.view.ui.activity.ReprovadoActivity;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**Nessa Atividade será criado os mecanismos para efetuar a compra de um sorteio**/
public class ComprarActivity extends LeitorCartao {
    /**
     * Kept so the anonymous callbacks below can pass this activity as a Context.
     */
    private Activity activity = this;
    /**
     * Reused across taps: once it has a positive id, later taps skip validation and registration.
     */
    private Doador doador;
    private Cartao cartao;
    private Doacao doacao;
    private Configuracoes config;
    private Sorteio sorteio;
    /**
     * Its nome selects the payment branch and is matched exactly against "Dinheiro" and "Cartão".
     */
    private MeiosPagamento meio_pagamento;
    /**
     * Set only by showProgress, so hideProgress must not be called before it.
     */
    ProgressDialog progressDialog;

    /** CAMPOS DOS DADOS DO DOADOR**/
    @BindView(R.id.editCpfSorteio) public EditText cpf;
    @BindView(R.id.editNomeSorteio) public EditText nome;
    @BindView(R.id.editEmailSorteio) public EditText email;
    @BindView(R.id.editTelefoneSorteio) public EditText celular;

    /** CAMPOS QUE EXIBEM DADOS DO SORTEIO **/
    @BindView(R.id.descricao) public TextView descricao;
    @BindView(R.id.premios) public TextView premios;

    /**CRIANDO O LAYOUT QUE ACTIVITY COMPRAR ESTA*/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /** IDENTIFICANDO TELA CHEIA **/
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        /** SELECIONA A INTERFACE GRAFICA PARA A ACTIVITY **/
        setContentView(R.layout.activity_comprar);
        // Must follow setContentView, because the bound fields are looked up in the inflated
        // layout and stay null until then.
        ButterKnife.bind(this);
        /** RESGATANDO DADOS **/
        config = Configuracoes.getConfiguracoes(this);
        new KeyboardUtil(this, findViewById(android.R.id.content)).enable();
        /** chamando rotina para carregar imagem de fundo **/
        this.setImgFundo();
        /** chamando rotina para carregar a logo **/
        this.setImgLogo();
        /** chamando rotina para setar mascaras**/
        this.setMascaras();
        /** capturando o dados do bundle, para saber qual contribuição efetuará**/
        Bundle extras = getIntent().getExtras();
        // Without extras, sorteio and meio_pagamento stay null and the raffle fields are left
        // empty.
        if (extras != null){
            sorteio = (Sorteio) extras.get("sorteio");
            meio_pagamento = (MeiosPagamento) extras.get("meio_pagamento");
            /** SE O MEIO DE PAGAMENTO FOR CARTAO, LIGARÁ A LEITURA DA MAQUINA **/
            if(meio_pagamento.nome.equals("Cartão")) {
                super.iniciarLeitorDeCartao();
            }
            /** SETANDO OS DADOS DA TELA **/
            this.setSorteio();
        }
    }

    /** SETA AS INFOS SOBRE O SOFTEIO NA TELA **/
    public void setSorteio(){
        this.descricao.setText(this.sorteio.descricao);
        // Builds one bullet per prize with line breaks only between items, so ["TV", "Bike"]
        // becomes "• TV\n• Bike" with no trailing break, and an empty list gives empty text.
        String premios = "";
        for (int i=0; i < this.sorteio.premios.size(); i++) {
            premios += "• "+this.sorteio.premios.get(i);
            if(i < this.sorteio.premios.size() - 1){
                premios += "\n";
            }
        }
        this.premios.setText(premios);
    }

    /** INSERIR MASCARA NO CAMPO DE CELULAR **/
    public void setMascaras(){
        // The listener is attached once, so the length check in efetuarPagamento sees the field
        // text including whatever the mask inserts.
        this.celular.addTextChangedListener(MaskUtil.insert(MaskUtil.CELULAR_MASK, this.celular));
    }

    /** CARREGA IMAGEM DE LOGO **/
    public void setImgLogo(){
        final ImageView img_logo = findViewById(R.id.imgLogo);
        // With no img_topo the logo keeps its layout visibility; it is shown only after a bitmap
        // loads.
        if(this.config.img_topo != null)
            Picasso.with(this).load(this.config.img_topo).into(new Target() {
                @Override public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
                    img_logo.setBackground(new BitmapDrawable(getResources(), bitmap));
                    img_logo.setVisibility(View.VISIBLE);
                }
                @Override public void onBitmapFailed(Drawable errorDrawable) { Log.e("RUIM", "onBitmapFailed"); }
                @Override public void onPrepareLoad(Drawable placeHolderDrawable) { Log.e("RUIM", "onPrepareLoad"); }
            });
    }

    /** CARREGA IMAGEM DE FUNDO DA LAYOUT **/
    public void setImgFundo(){
        final LinearLayout img_fundo = findViewById(R.id.imgFundo);
        // With no img_fundo the layout keeps its default background.
        if(this.config.img_fundo != null)
            Picasso.with(this).load(this.config.img_fundo).into(new Target() {
                @Override public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
                    img_fundo.setBackground(new BitmapDrawable(getResources(), bitmap));
                }
                @Override public void onBitmapFailed(Drawable errorDrawable) {}
                @Override public void onPrepareLoad(Drawable placeHolderDrawable) {}
            });
    }

    /**recuperando os dados de interação do usuário com a tela*/
    public void efetuarPagamento(View view) {
        if(doador == null) {
            doador = new Doador();
        }

        // A positive id means the donor was already registered on an earlier tap.
        if(this.doador.getId() > 0){
            this.continuarPagamento();
        }else {
            try {
                // Name is optional; an empty field registers the donor as "ANÔNIMO".
                if(nome.getText().toString().length() > 0) {
                    /**Validando nome**/
                    ValidaTextUtil.text(nome, "nome");
                    doador.setNomeUsuario(nome.getText().toString());
                }else{
                    doador.setNomeUsuario("ANÔNIMO");
                }

                // Email is checked and stored only when something was typed.
                if(email.getText().toString().length() > 0) {
                    /**validando email*/
                    ValidaEmailUtil.email(email, true);
                    doador.setEmail(email.getText().toString());
                }

                if(celular.getText().toString().length() > 0) {
                    /**Validando numCelular**/
                    ValidaTextUtil.text(celular, "celular", 14, 15);
                    doador.setNumCelular(celular.getText().toString());
                }
                // Registration is asynchronous; payment continues only inside onFinish, once the
                // response has been checked.
                doador.create(new IRetrofitResponse() {
                    @Override
                    public void onFinish(Object resposta) {
                        // Any other result than a Doador is a failed registration.
                        if (!(resposta instanceof Doador)) {
                            ActivityUtil.showAlertOK(activity, "Ops!", "Erro ao realizar o cadastro");
                            return;
                        }
                        doador = (Doador) resposta;
                        // A missing CPF is filled with the donor id, so id 42 gives CPF "42".
                        if(doador.getCpf() == null || doador.getCpf().length() == 0){
                            doador.setCpf(String.valueOf(doador.getId()));
                        }
                        continuarPagamento();
                    }
                });
            } catch (Exception e) {
                // An exception with a null message shows no alert and logs nothing.
                if (e.getMessage() != null) {
                    ActivityUtil.showAlertOK(activity, "ERRO - 013", "Ops! Erro na validação de informações");
                    Log.e("ERRO - 013", e.getMessage());
                }
            }
        }
    }

    /** PROSSEGUIR PAGAMENTO ATRAVES DO MEIO DE PAGAMENTO ESCOLHIDO **/
    public void continuarPagamento(){
        // Needs an entry in config.modulos for the key Modulos.modulo.
        doador.setPerfilId(this.config.modulos.get(Modulos.modulo).perfil_id);
        sorteio.setDoador(doador);
        // A non-recurring placeholder payment; the card branch later replaces it in getCartao.
        cartao = new Cartao();
        cartao.setRecorrencia(false);
        doacao = new Doacao();
        doacao.setDoador(doador);
        doacao.setSorteio(sorteio);
        doacao.setPagamento(cartao);
        // The full raffle price is the donated value, and the branch below copies it into the cash
        // or card amount.
        doacao.setValorDoado(sorteio.valor.doubleValue());
        // No default case: any other method name builds the donation and then stops.
        switch (meio_pagamento.nome) {
            case "Dinheiro":
                doacao.setValorDoadoDinheiro(sorteio.valor.doubleValue());
                this.comprarComDinheiro();
            break;
            case "Cartão":
                doacao.setValorDoadoCartao(sorteio.valor.doubleValue());
                // Hands the prepared donation to the inherited card flow.
                super.insiraPasseAproximeCartao(doacao);
            break;
        }
    }

    public void comprarComDinheiro(){
        Log.e("Comprar", "comprarComDinheiro");
        // The cash record's response is not inspected; the raffle purchase is registered next
        // whatever it holds.
        Dinheiro dinheiro = new Dinheiro(this.doador, this.sorteio.valor.doubleValue());
        dinheiro.create(new IRetrofitResponse() {
            @Override
            public void onFinish(Object resposta) {
                Log.e("Comprar", "dinheiro.create");
                sorteio.setDoador(doador);
                // Any response opens the approved screen.
                sorteio.create(new IRetrofitResponse() {
                    @Override
                    public void onFinish(Object resposta) {
                        enviarParaAprovado();
                    }
                });
            }
        });
    }

    @Override
    protected void getCartao(Cartao cartao) {
        // The superclass runs first; then the card that was read replaces the placeholder payment.
        super.getCartao(cartao);
        doacao.setPagamento(cartao);
        doacao.create(new IRetrofitResponse() {
            @Override
            public void onFinish(Object resposta) {
                // Re-enables the finish button on either outcome, so a failed attempt can be
                // retried.
                leitor.getCartaoFragment().btnFinalizar.setEnabled(true);
                // Only a Doacao response counts as success. With sorteio null, success leads
                // nowhere.
                if (resposta instanceof Doacao == true) {
                    if(sorteio != null){
                            sorteio.create(new IRetrofitResponse() {
                            @Override
                            public void onFinish(Object resposta) {
                                enviarParaAprovado();
                            }
                        });
                    }
                }else{
                    // Any other response is logged and sends the user to the rejected screen.
                    Log.e("ErrorDoacao", resposta.toString());
                    Intent it = new Intent(activity, ReprovadoActivity.class);
                    activity.startActivity(it);
                }
            }
        });
    }

    public void enviarParaAprovado(){
        Intent it = new Intent(this, AprovadoActivity.class);
        it.putExtra("mensagem", "Compra realizada com sucesso");
        // putExtra accepts it only because Doacao is Serializable or Parcelable.
        it.putExtra("doacao", this.doacao);
        startActivity(it);
    }

    public void comprarComCartaoSitef(){
        // Passes the current doacao, so call this only after continuarPagamento has built it.
        Intent it = new Intent(activity, MainSitefActivity.class);
        it.putExtra("doacao", this.doacao);
        it.putExtra("modalidade", 0);
        activity.startActivity(it);
    }

    /**RETORNA PARA ATIVIDADE ANTERIOR**/
    @Override
    public void onBackPressed() {
        // Back closes the screen only when the card-reader superclass agrees. It never calls
        // super.onBackPressed, so this check is the only back handling.
        if(super.voltar()){
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    public void voltarComprar(View view) {
        // Same rule as onBackPressed, for the on-screen back button.
        if(super.voltar()){
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    public void showProgress(String title, String msg) {
        progressDialog = new ProgressDialog(activity, R.style.AppTheme_Dark_Dialog);
        progressDialog.setIndeterminate(false);
        // Cancelable, so the user can dismiss it without hideProgress.
        progressDialog.setCancelable(true);
        progressDialog.setTitle(title);
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    public void hideProgress(){
        progressDialog.dismiss();
    }

    public void showOkDialog(String title, String msg){
        AlertDialog.Builder dialog = new AlertDialog.Builder(this, R.style.AppTheme_Dark_Dialog_Color);
        dialog.setTitle(title);
        dialog.setMessage(msg);
        dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // OK opens the home screen and then finishes this one.
                Intent it = new Intent(ComprarActivity.this, HomeActivity.class);
                startActivity(it);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                finish();
            }
        });
        dialog.create().show();
    }
}
