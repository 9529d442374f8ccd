/*
 * Screen that collects a donor's data and an amount and sends an offering through a boleto, cash,
 * card or debit path, picked from an intent extra read in onCreate. A full CPF in the CPF field,
 * or a CPF delivered through finish(String), starts a donor lookup; a found donor's name is filled
 * in and the registration fields are hidden. A full CEP starts an address lookup that fills street
 * and city and keeps the neighbourhood in bairro. The continue button validates the form, copies
 * it into the shared doador when the donor is not registered, builds a Doacao and hands both to
 * the matching presenter. The card path stores cartaoPresenter, which getCartao later uses to
 * finish the payment, and the NFC reader is created in onResume and stopped in onPause.
 */
package com.example.modelsdoacaosolution.view.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import br.com.alvonia.ppcomp.PPComp;
import br.com.alvonia.ppcomp.PPCompException;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.modelsdoacaosolution.R;
import com.example.modelsdoacaosolution.helper.LeitorCartao;
import com.example.modelsdoacaosolution.helper.LeitorNFC;
import com.example.modelsdoacaosolution.interfaces.Api;
import com.example.modelsdoacaosolution.interfaces.INFC;
import com.example.modelsdoacaosolution.interfaces.IRetrofitResponse;
import com.example.modelsdoacaosolution.model.Cartao;
import com.example.modelsdoacaosolution.model.Doacao;
import com.example.modelsdoacaosolution.model.Doador;
import com.example.modelsdoacaosolution.model.Login;
import com.example.modelsdoacaosolution.model.MaquinaUtil;
import com.example.modelsdoacaosolution.model.PPCompModel;
import com.example.modelsdoacaosolution.model.RetornaCEP;
import com.example.modelsdoacaosolution.model.RetrofitResponse;
import com.example.modelsdoacaosolution.ppcompteste.CallbackFragment;
import com.example.modelsdoacaosolution.ppcompteste.Util;
import com.example.modelsdoacaosolution.presenter.BoletoPresenter;
import com.example.modelsdoacaosolution.presenter.CartaoPresenter;
import com.example.modelsdoacaosolution.presenter.DinheiroPresenter;
import com.example.modelsdoacaosolution.util.ActivityUtil;
import com.example.modelsdoacaosolution.util.AutorizacaoBearerUtil;
import com.example.modelsdoacaosolution.util.CPFUtil;
import com.example.modelsdoacaosolution.util.DateUtil;
import com.example.modelsdoacaosolution.util.MaskDinheiro;
import com.example.modelsdoacaosolution.util.MaskUtil;
import com.example.modelsdoacaosolution.util.ValidaEmailUtil;
import com.example.modelsdoacaosolution.view.contact.BoletoInterface;
import com.example.modelsdoacaosolution.view.contact.CartaoInterface;
import com.example.modelsdoacaosolution.view.contact.DinheiroInterface;
import com.example.modelsdoacaosolution.view.ui.adapter.OfferBaseAdapter;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Extends LeitorCartao, whose getCartao hook is overridden at the end, and implements the
 * presenter view contracts plus INFC, whose finish(String) receives a CPF to look up.
 */
public class OfertaActivity extends LeitorCartao implements DinheiroInterface, BoletoInterface, CartaoInterface, INFC {

    /**
     * Holds this so anonymous listeners and presenters get the Activity rather than the listener
     * object.
     */
    private Activity activity = this;
    /**
     * Null until a CPF lookup, finish() or devolverOferta creates it; after a successful lookup it
     * is the server record with id > 0, which tells devolverOferta not to copy the form into it.
     */
    private Doador doador;
    // O bairro que a busca do CEP respondeu (o formulário não tem campo de bairro).
    private String bairro = "";
    /**
     * After onCreate it holds the short payment name parsed from the extra and selects the branch
     * in devolverOferta; without extras it stays null and continuing only validates and rebuilds
     * the spinners.
     */
    public String forma_oferta = null;
    ProgressDialog loading;
    PPCompModel ppCompModel = new PPCompModel();
    /**
     * These are the keys handed to PPComp in PP_SetKbd.
     */
    private Button btn0, btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9, btnOk, btnCancel, btnClear;

    @BindView(R.id.txtToobar)
    public TextView txtToobar;

    @BindView(R.id.oferta_txtsexo)
    public TextView txtsexo;

    @BindView(R.id.oferta_txtrecorrente)
    public TextView oferta_txtrecorrente;

    @BindView(R.id.oferta_cpf)
    public EditText cpf;

    @BindView(R.id.oferta_nascimento)
    public EditText nascimento;

    @BindView(R.id.oferta_nome)
    public EditText nome;

    @BindView(R.id.oferta_email)
    public EditText email;

    @BindView(R.id.oferta_telefone)
    public EditText celular;

    @BindView(R.id.oferta_cep)
    public EditText cep;

    @BindView(R.id.oferta_endereco)
    public EditText endereco;

    @BindView(R.id.oferta_numero)
    public EditText numero;

    @BindView(R.id.oferta_complemento)
    public EditText complemento;

    @BindView(R.id.oferta_cidade)
    public EditText cidade;

    @BindView(R.id.oferta_estado)
    public Spinner estado;

    @BindView(R.id.oferta_sexo_spinner)
    public Spinner sexo;

    @BindView(R.id.icToolbar)
    public ImageView icToolbar;

    @BindView(R.id.icNfc)
    public ImageView icNfc;

    @BindView(R.id.gridView)
    public GridView gridView;

    @BindView(R.id.oferta_valor)
    public EditText oferta_valor;

    @BindView(R.id.oferta_recorrente)
    public CheckBox oferta_chkrecorrente;

    //oculta os campos de cadastro (dinheiro ou CPF já cadastrado)
    @BindView(R.id.ocultaEditOferta)
    public LinearLayout ocultaEdit;

    @BindView(R.id.btnEsdcolhaDia)
    Button btn;

    @BindView(R.id.txtEsdcolhaDia)
    TextView txtEsdcolhaDia;

    private static final String[] meses = new String[]{
            "Janeiro", " Fevereiro ", " Março ", " Abril ", " Maio", " Junho", " Julho", " Agosto", " Setembro", " Outubro ", " Novembro", " Dezembro"
    };

    @BindView(R.id.btn_oferta)
    public Button btn_oferta;

    private LeitorNFC leitor;
    /**
     * Passed to PPComp as its display callbacks in PP_SetDspCallbacks.
     */
    public CallbackFragment callbackFragment;
    /**
     * Set only in the Cartao branch of devolverOferta; getCartao calls it, so a card read must
     * follow that branch.
     */
    CartaoPresenter cartaoPresenter;
    private Animation animation;

    // progress dialog
    ProgressDialog progressDialog;

    //--- PPCOMP
    PPComp ppComp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Window flags are set before setContentView so the layout is laid out fullscreen from the
        // start.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_oferta);

        // Must run after setContentView; every @BindView field is null until this call.
        ButterKnife.bind(this);

        icToolbar.setImageResource(R.drawable.bg_ic_voltar);

        // Mascara para o campo celular, cpf, nascimento, valor, cep.
        cep.addTextChangedListener(MaskUtil.insert(MaskUtil.CEP_MASK, cep));

        animaIcone();

        // Each string becomes one preset entry in the grid through OfferBaseAdapter, which is also
        // given the amount field.
        final ArrayList<String> buttonsValues = new ArrayList<>();
        buttonsValues.add("10.00");
        buttonsValues.add("20.00");
        buttonsValues.add("30.00");
        buttonsValues.add("40.00");

        showButtonsValues(gridView, oferta_valor, buttonsValues);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            forma_oferta = (String) extras.get("forma_oferta");

            // The extra is split by position: the text after the last dot up to the last capital A
            // is kept, so "x.y.BoletoActivity" gives indexPonto 3, indexA 10 and the name
            // "Boleto".
            String nomeOfertaPg = forma_oferta;
            int indexPonto = nomeOfertaPg.lastIndexOf(".");
            int indexA     = nomeOfertaPg.lastIndexOf("A");

            nomeOfertaPg = nomeOfertaPg.substring(indexPonto + 1, indexA);
            forma_oferta = nomeOfertaPg;

            txtToobar.setText("Oferta em " + forma_oferta);
            Log.e("forma_oferta",forma_oferta);
            // Cash needs no recurrence and no registration, so both are hidden.
            if (forma_oferta.equals("Dinheiro")) {
                oferta_txtrecorrente.setVisibility(View.GONE);
                oferta_chkrecorrente.setVisibility(View.GONE);
                ocultaEdit.setVisibility(View.GONE);
            }

            // Only Boleto shows the due-date picker; validaCampos checks the picker's visibility,
            // so hiding it here also turns off the due-date check.
            if (!forma_oferta.equals("Boleto")) {
                btn.setVisibility(View.GONE);
                txtEsdcolhaDia.setVisibility(View.GONE);
            }
        }

        celular.addTextChangedListener(MaskUtil.insert(MaskUtil.CELULAR_MASK, celular));
        ValidaEmailUtil.validaEmail(email);
        nascimento.addTextChangedListener(DateUtil.insertDateMask(nascimento));

        //Formata o valor no padrão monetario brasileiro
        oferta_valor.addTextChangedListener(new MaskDinheiro(oferta_valor));
        nascimento.addTextChangedListener(DateUtil.insertDateMask(nascimento));
        cpf.addTextChangedListener(MaskUtil.insert(MaskUtil.CPF_MASK, cpf));

        // monthOfYear is zero-based, hence the +1: day 5, month index 2, year Y writes "5 / 3 / Y"
        // on the button, and the Boleto branch later removes the spaces before sending it.
        final DatePickerDialog.OnDateSetListener dateSetListener = (view, year, monthOfYear, dayOfMonth) -> {
            String mes   = (monthOfYear + 1) + "";
            String dia   = dayOfMonth + "";
            String ano   = year + "";
            String texto = dia + " / " + mes + " / " + ano;
            btn.setText(texto);
        };

        btn.setOnClickListener(v -> {
                final Calendar c = Calendar.getInstance();
                int ano = c.get(Calendar.YEAR);
                int mes = c.get(Calendar.MONTH);
                int dia = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(dateSetListener, ano, mes, dia);

                // Today is the earliest selectable day, so a due date in the past cannot be
                // picked.
                datePickerDialog.setMinDate(dateToCalendar(Calendar.getInstance().getTime()));
                datePickerDialog.setAccentColor("#081c3e");
                datePickerDialog.show(getFragmentManager(), "Datepickerdialog");
        });

        // The CPF watchers that start a lookup are added later in setDadosEditText, so this
        // prefill only goes through the CPF mask and does not start a lookup.
        if (RetrofitResponse.CPF_DONOR != null) {
            cpf.setText(RetrofitResponse.CPF_DONOR);
        }

        //--- PPCOMP
        ppComp = new PPComp(getApplicationContext());

        setDadosEditText();

        //-> ESTADO
        //-->Adiciona o array estado.xml
        final ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.estados,
                android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //-->adiciona otions
        estado.setAdapter(adapter);

        //-> SEXO
        //-->Adiciona o array sexo.xml
        final ArrayAdapter<CharSequence> adapterSexo = ArrayAdapter.createFromResource(this, R.array.sexo,
                android.R.layout.simple_spinner_item);
        adapterSexo.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //-->adiciona otions
        sexo.setAdapter(adapterSexo);
    }

    // Converte data em calendar
    private Calendar dateToCalendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    /**
     * The grid gets a new adapter on each call; the vertical scrollbar is turned off for the fixed
     * set of presets.
     */
    private void showButtonsValues(GridView gridView, EditText valor, ArrayList<String> button) {
        gridView.setAdapter(new OfferBaseAdapter(activity, valor, button));
        gridView.setVerticalScrollBarEnabled(false);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A new reader is made on every resume and stopped on every pause, so the reader only runs
        // while the screen is in front.
        this.leitor = new LeitorNFC(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.leitor.stop();
    }

    /**
     * Configura os listeners dos campos CEP, CPF e celular
     */
    public void setDadosEditText() {

        // Each time the masked CEP reaches 9 characters a new address lookup starts; shorter or
        // longer text does nothing.
        cep.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("mudou", s.toString());
                if (s.length() == 9) {
                    procuraCEP(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });

        // The lookup is gated on count, the number of characters inserted by this single change,
        // being 14, while afterTextChanged uses the whole text length to move focus on.
        cpf.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int tam = count;
                if (tam == 14) {
                    validaCPF(cpf, nome, nascimento, email, celular, oferta_valor);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (cpf.getText().length() == 14) {
                    nascimento.requestFocus();
                }
            }
        });

        celular.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                // A 15-character phone moves focus on to the CEP field.
                if (celular.getText().length() == 15) {
                    cep.requestFocus();
                }
            }
        });
    }

    /**
     * Metodo que verifica se o cpf já existe no BD
     * e preenche o campo nome automaticamente
     */
    public void validaCPF(EditText cpf, EditText nome, EditText dataNasc, EditText email, EditText celular, EditText oferta_valor) {

        // Returns before showProgress, so an invalid CPF never opens a dialog.
        Boolean isValidCPF = CPFUtil.isCPF(cpf.getText().toString());
        if (!isValidCPF) {
            cpf.setError("Ops! Esse não parece um CPF válido");
            cpf.requestFocus();
            return;
        }

        showProgress("Buscando...", "Aguarde estamos verificando o seu CPF");

        // Sets the static bearer token before the lookup request is sent.
        Login.Baerer = AutorizacaoBearerUtil.AutorizacaoBearer(activity);

        if (doador == null) {
            doador = new Doador();
        }

        // The profile id is set on the donor before find is called.
        doador.setPerfilId("18");
        doador.find(cpf.getText().toString(), new IRetrofitResponse() {

            @Override
            public void onFinish(Object resultado) {
                // A Doador result with id > 0 is a found donor and any other id is not found; any
                // other result type is treated as an error. Each branch hides the progress dialog.
                if (resultado instanceof Doador) {
                    doador = (Doador) resultado;

                    if (doador.getId() > 0) {
                        hideProgress();
                        Log.e("ACHOU", "ACHOU");

                        nome.setText(doador.getNomeUsuario());
                        // With the id now > 0, devolverOferta will not copy the hidden fields into
                        // this donor.
                        dataNasc.setVisibility(View.GONE);
                        ocultaEdit.setVisibility(View.GONE);

                        // The parameter oferta_valor shadows the field, so the field is reached
                        // through OfertaActivity.this.
                        OfertaActivity.this.oferta_valor.requestFocus();
                    } else {
                        hideProgress();
                        Log.e("NÃO", "NÃO ACHOU O CPF");
                    }
                } else {
                    hideProgress();
                    ActivityUtil.showAlertOK(activity, "ERRO - 010", "Ops! Houve uma falha ao buscar CPF");
                    Log.e("ErrorBuscaCPF", resultado.toString());
                }
            }
        });
    }

    @OnClick(R.id.toobar_voltar)
    public void toobarVoltar(View view) {
        // Starts DoacaoActivity with the "oferta" extra and a slide-back transition; this activity
        // is not finished here.
        Intent intent = new Intent(this, DoacaoActivity.class);
        intent.putExtra("forma_oferta", "oferta");
        startActivity(intent);

        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onBackPressed() {
        // Back does the same as the toolbar arrow and does not call super, so the default finish
        // on back does not happen.
        Intent intent = new Intent(this, DoacaoActivity.class);
        intent.putExtra("forma_oferta", "oferta");
        startActivity(intent);

        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Mostra o progressDialog
     */
    @Override
    public void showProgress(String title, String message) {
        Log.e("BUSCAcpf", "asdasd");
        // Each call makes a new dialog and overwrites the field, so hideProgress dismisses only
        // the most recently shown one.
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
    public void showOkDialog(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppTheme_Dark_Dialog);
        builder.setTitle(title);
        builder.setMessage(message);
        // Pressing OK closes this activity.
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });

        builder.create().show();
    }

    @Override
    public void erroMensagem(final EditText editText, String mensagem) {

    }

    /**
     * Lets the presenters reach this activity through the view contracts.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

    public void getExtras(Bundle extras) {


    }

    /**
     * Both error paths only print a line built by Util.sRet: a PPCompException gives its own code
     * and description, and any other exception uses its hashCode as the code, so no exception
     * leaves this method.
     */
    public void PP_SetDspCallbacks() {
        System.out.println("PP_SetDspCallbacks");
        try {
            this.ppComp.PP_SetDspCallbacks(this.callbackFragment);
            System.out.println(
                    Util.sRet("PP_SetDspCallbacks", Util.TYPE_ERROR_RET.PPCOMP, 0, "SUCCESS"));

        } catch (PPCompException e) {
            System.out.println(
                    Util.sRet(
                            "PP_SetDspCallbacks",
                            Util.TYPE_ERROR_RET.PPCOMP,
                            e.getErrorCode(),
                            e.getDescription()));
        } catch (Exception e) {
            System.out.println(
                    Util.sRet(
                            "PP_SetDspCallbacks",
                            Util.TYPE_ERROR_RET.GERAL,
                            e.hashCode(),
                            e.getMessage()));
        }
    }

    /**
     * Mostra mensagens no Edittext caso tenha alguma vazio
     */
    private boolean validaCampos() {

        // Verifica se o CPF é válido
        boolean isValidCPF = CPFUtil.isCPF(cpf.getText().toString());
        if (!isValidCPF && cpf.getText().length() > 3) {
            cpf.setError("Ops! Esse não é um CPF válido");
            cpf.requestFocus();
            return false;
        }

        // Verifica se tem valor preenchido
        if (oferta_valor.getText().toString().equals("")) {
            oferta_valor.setError("Ops! Esse não parece um valor válido");
            oferta_valor.requestFocus();
            return false;
        }

        // Verifica se o dia de vencimento foi preenchido.
        if (btn.getVisibility() != View.GONE) {
            if (btn.getText().toString().equals("Clique para selecionar")) {
                btn.setError("Ops! Selecione o vencimento");
                btn.requestFocus();
                return false;
            }
        }

        return true;

    }

    @OnClick(R.id.btncontinuar)
    public void devolverOferta() {
        if (validaCampos()) {
            // A donor with id < 1 was not found on the server, so it is filled from the form; when
            // doador is null a new one gets only the profile id and no form data.
            if (doador != null) {
                if (doador.getId() < 1) {
                    doador.setCpf(cpf.getText().toString());
                    doador.setNomeUsuario(nome.getText().toString());
                    doador.setNumCelular(celular.getText().toString());
                    doador.setEmail(email.getText().toString());
                    doador.setEndereco(endereco.getText().toString());
                    doador.setUF(estado.getSelectedItem().toString());
                    doador.setNumCasa(numero.getText().toString());
                    doador.setNumCEP(cep.getText().toString());
                    doador.setComplemento(complemento.getText().toString());
                    // Empty unless a CEP lookup answered with a neighbourhood.
                    doador.setBairro(bairro);
                    doador.setCidade(cidade.getText().toString());

                }
            }
            else
            {
                doador = new Doador();
                doador.setPerfilId("18");
            }

            if (forma_oferta != null) {
                Log.e("oferta", "pgto em dinheiro");

                // adiciona o valor na classe doacao, usada pelo presenter
                Doacao doacao = new Doacao();
                // Turns the masked Brazilian amount into a double: "R$1.234,56" becomes
                // "1.234,56", then "1234,56", then "1234.56", giving 1234.56. Text still not
                // numeric after this throws NumberFormatException.
                doacao.setValorDoado(Double.parseDouble(oferta_valor.getText().toString().replace(
                        "R$", "").replace(".", "").replace(",", ".")));

                Log.e("OFERTEI: ", oferta_valor.getText().toString());

                switch (forma_oferta) {
                    case "Boleto":
                        Log.e("BOLETANDO", doador.getNomeUsuario() + " id: " + doador.getId());

                        //CAMPO CPF
                        if (doador.getCpf() == null) {
                            cpf.setError("Ops! Preencha este campo");
                            cpf.requestFocus();
                        } else if (doador.getNomeUsuario() == null || nome.getText().toString().equals("")) {
                            nome.setError("Ops! Preencha este campo");
                            nome.requestFocus();
                        } else {
                            Log.e("oferta", "pgto em boleto");
                            Log.e("ofertaBOLETANDO", btn.getText().toString().trim());
                            // The presenter gets this view, the activity and the amount field.
                            BoletoPresenter boletoPresenter = new BoletoPresenter(this, activity, oferta_valor);
                            String diaVencimento = btn.getText().toString().trim();

                            diaVencimento = diaVencimento.replace(" ","");
                            diaVencimento = diaVencimento.replace(" ","");
                            diaVencimento = diaVencimento.replace(" ","");
                            diaVencimento = diaVencimento.replace(" ","");

                            boletoPresenter.fazPagamento(doador, doacao, diaVencimento);
                        }
                        break;

                    case "Dinheiro":
                        oferta_txtrecorrente.setVisibility(View.GONE);
                        oferta_chkrecorrente.setVisibility(View.GONE);

                        // Cash passes the raw CPF text along with the donation and donor.
                        DinheiroPresenter dinheiroPresenter = new DinheiroPresenter(this, activity, oferta_valor);
                        dinheiroPresenter.pagamento(doacao, doador, cpf.getText().toString());
                        break;

                    case "Cartao":
                        Log.e("oferta", "pgto em cartão");

                        // Kept in the field so getCartao can call finalizarPagamento once a card
                        // is read.
                        cartaoPresenter = new CartaoPresenter(this, this, null, oferta_valor);

                        int tipoMaquina = MaquinaUtil.get(activity);
                        // Type 1 reads the card as it is; type 2 loads the pinpad's tables first.
                        iniciarLeitorDeCartao();
                        // Runs any fragment transactions queued so far, such as those queued by
                        // iniciarLeitorDeCartao, before the presenter goes on.
                        getFragmentManager().executePendingTransactions();
                        // A machine type other than 1 or 2 starts the reader but makes no payment
                        // call.
                        if (tipoMaquina == 1){
                            cartaoPresenter.validaCamposeFazPagamento(doador, oferta_valor, oferta_chkrecorrente.isChecked());
                        } else if (tipoMaquina == 2){
                            cartaoPresenter.initializeTableList();

                            // The display callbacks are registered after the tables are loaded and
                            // before the payment starts.
                            PP_SetDspCallbacks();

                            cartaoPresenter.validaCamposeFazPagamento(doador, oferta_valor, oferta_chkrecorrente.isChecked());
                        }



                        break;

                    case "Debito":
                        Log.e("oferta", "pgto em Débito");
                        // The account is taken on the debit screen.
                        startActivity(new Intent(this, DebitoActivity.class));
                        break;

                    // An unknown payment name is only logged.
                    default:
                        Log.e("oferta", "pgto indeterminado");
                }
            }
        }

        //-> ESTADO
        //-->Adiciona o array estado.xml
        final ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.estados,
                android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //-->adiciona otions; the adapters are set anew, so the user's choices are kept and set back
        int ufEscolhida = estado.getSelectedItemPosition();
        estado.setAdapter(adapter);
        estado.setSelection(ufEscolhida);

        //-> SEXO
        //-->Adiciona o array sexo.xml
        final ArrayAdapter<CharSequence> adapterSexo = ArrayAdapter.createFromResource(this, R.array.sexo,
                android.R.layout.simple_spinner_item);
        adapterSexo.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //-->adiciona otions
        int sexoEscolhido = sexo.getSelectedItemPosition();
        sexo.setAdapter(adapterSexo);
        sexo.setSelection(sexoEscolhido);
    }

    /**
     * Hands the thirteen key buttons and this activity to PPComp; any exception is only printed as
     * a GERAL result.
     */
    public void PP_SetKbd() {
        System.out.println("PP_SetKbd");
        try {
            Button button = new Button(this);
            this.ppComp.PP_SetKbd(
                    btn1,
                    btn2,
                    btn3,
                    btn4,
                    btn5,
                    btn6,
                    btn7,
                    btn8,
                    btn9,
                    btn0,
                    btnCancel,
                    btnOk,
                    btnClear,
                    this);
            System.out.println(
                    Util.sRet("PP_SetKbd", Util.TYPE_ERROR_RET.PPCOMP, 0, "SUCCESS"));
        } catch (Exception e) {
            System.out.println(
                    Util.sRet("PP_SetKbd", Util.TYPE_ERROR_RET.GERAL, e.hashCode(), e.getMessage()));
        }
    }

    /**
     * Busca o CEP no webservice e preenche endereço e cidade
     */
    public void procuraCEP(final String cep) {
        Log.e("procurando", "procurando cep");
        showProgress("Buscando ...", "Aguarde, estamos tentando localizar seu endereço ...");


        final Api servico = Api.retrofit.create(Api.class);
        Call<RetornaCEP> call = servico.GetCep(cep);


        call.enqueue(new Callback<RetornaCEP>() {
            @Override
            public void onResponse(Call<RetornaCEP> call, Response<RetornaCEP> response) {

                try {
                    hideProgress();
                    RetornaCEP resultado = response.body();

                    endereco.setText(resultado.getLogradouro());
                    cidade.setText(resultado.getCidade());
                    // Kept for devolverOferta, since the form has no neighbourhood field.
                    bairro = resultado.getBairro();

                } catch (Exception e) {
                    hideProgress();
                    Log.e("Exception", e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<RetornaCEP> call, Throwable t) {
                // A failed call shows a toast and leaves the address fields as they were.
                Toast.makeText(activity, "Nâo localizado", Toast.LENGTH_LONG).show();
                hideProgress();
            }
        });
        hideProgress();
    }

    /**
     * Runs the same donor lookup as validaCPF but without a progress dialog or profile id; on
     * success it fills CPF and name and hides each registration view one by one instead of
     * ocultaEdit.
     */
    @Override
    public void finish(String cpfDoador) {
        if (doador == null) {
            doador = new Doador();
        }

        doador.find(cpfDoador, new IRetrofitResponse() {

            @Override
            public void onFinish(Object resultado) {
                if (resultado instanceof Doador) {
                    doador = (Doador) resultado;

                    if (doador.getId() > 0) {
                        // Setting the CPF text also runs the CPF field's mask and lookup watchers.
                        cpf.setText(doador.getCpf());
                        nome.setText(doador.getNomeUsuario());
                        email.setVisibility(View.GONE);
                        nascimento.setVisibility(View.GONE);
                        celular.setVisibility(View.GONE);
                        cep.setVisibility(View.GONE);
                        endereco.setVisibility(View.GONE);
                        numero.setVisibility(View.GONE);
                        complemento.setVisibility(View.GONE);
                        cidade.setVisibility(View.GONE);
                        sexo.setVisibility(View.GONE);
                        txtsexo.setVisibility(View.GONE);
                        estado.setVisibility(View.GONE);

                        oferta_valor.requestFocus();
                    } else {
                        Log.e("NÃO", "NÃO ACHOU O CPF");
                    }
                } else {
                    ActivityUtil.showAlertOK(activity, "ERRO - 010", "Ops! Houve uma falha ao buscar CPF");
                    Log.e("ErrorBuscaCPF", resultado.toString());
                }
            }
        });
    }

    /**
     * Starts a blink on the NFC icon; with REVERSE mode each repeat fades back in, so the icon
     * pulses every half second for as long as the screen shows.
     */
    private void animaIcone() {
        animation = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
        animation.setDuration(500); // duration - half a second
        animation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
        animation.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
        animation.setRepeatMode(Animation.REVERSE);

        icNfc.startAnimation(animation);
    }

    @Override
    protected void getCartao(Cartao cartao) {
        // The base class handles the card first; then the fragment's finalize button is turned off
        // and the card goes to the presenter created in the Cartao branch.
        super.getCartao(cartao);
        super.leitor.getCartaoFragment().btnFinalizar.setEnabled(false);
        cartaoPresenter.finalizarPagamento(cartao);
    }
}
