/*
 * Collects a tithe donation, meaning the donor's CPF, name, contact and address, plus an amount
 * and any month, due date or bank account the payment form needs, and passes a Doacao with a
 * Doador to the presenter for cash, boleto, card or debit. The payment form is parsed from the
 * launching intent in onCreate. It decides which parts of the form are shown and which branch
 * devolverDizimo takes. A CPF lookup stores its result in the doador field, which is reused at
 * payment time. A full CEP fills street, city and bairro. showProgress and hideProgress share a
 * single progressDialog field.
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
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ArrayAdapter;
import android.widget.Button;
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
import com.example.modelsdoacaosolution.presenter.DebitoPresenter;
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
import com.example.modelsdoacaosolution.view.contact.DebitoInterface;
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
 * Extends the card-reader base LeitorCartao and implements the four payment view contracts and
 * INFC, so presenters and readers call back into showProgress, hideProgress, showOkDialog and
 * getCartao here.
 */
public class DizimoActivity extends LeitorCartao implements DinheiroInterface, BoletoInterface, CartaoInterface, DebitoInterface, INFC {

    /**
     * Handed to ppComp.PP_SetDspCallbacks as the display callback target.
     */
    public CallbackFragment callbackFragment;
    private Activity activity = this;
    /**
     * Payment form name cut out of the intent extra, such as "Boleto", "Cartao", "Debito" or
     * "Dinheiro"; it is matched exactly against those strings later.
     */
    private String forma_dizimo = null;
    private LeitorNFC leitor;
    private Animation animation;
    ProgressDialog progressDialog;
    /**
     * Donor for this screen: null until a lookup or a payment attempt, replaced by each lookup
     * result; an id above zero means the server knew the CPF.
     */
    private Doador doador;
    // O bairro que a busca do CEP respondeu (o formulário não tem campo de bairro).
    private String bairro = "";
    PPComp ppComp;

    /**
     * Keypad buttons given to ppComp.PP_SetKbd in the order 1 to 9, then 0, cancel, ok and clear.
     */
    private Button btn0;
    private Button btn1;
    private Button btn2;
    private Button btn3;
    private Button btn4;
    private Button btn5;
    private Button btn6;
    private Button btn7;
    private Button btn8;
    private Button btn9;
    private Button btnCancel;
    private Button btnClear;
    private Button btnOk;


    @BindView(R.id.icToolbar)
    public ImageView icToolbar;

    @BindView(R.id.txtToobar)
    public TextView txtToobar;


    @BindView(R.id.gridView)
    public GridView gridView;

    @BindView(R.id.dizimo_cpf)
    public EditText cpf;

    @BindView(R.id.dizimo_nascimento)
    public EditText nascimento;

    @BindView(R.id.btnDiaDizimo)
    public Button btnDia;

    @BindView(R.id.dizimo_nome)
    public EditText nome;

    @BindView(R.id.dizimo_valor)
    public EditText dizimo_valor;

    @BindView(R.id.dizimo_email)
    public EditText email;

    @BindView(R.id.dizimo_cadastro)
    public LinearLayout cadastro;

    @BindView(R.id.dizimo_cadastro_debito)
    public LinearLayout debito;

    @BindView(R.id.dizimo_endereco)
    public EditText endereco;

    @BindView(R.id.dizimo_cep)
    public EditText cep;

    @BindView(R.id.dizimo_telefone)
    public EditText celular;

    @BindView(R.id.dizimo_numero)
    public EditText numero;

    @BindView(R.id.dizimo_complemento)
    public EditText complemento;

    @BindView(R.id.dizimo_cidade)
    public EditText cidade;

    @BindView(R.id.dizimo_estado)
    public Spinner estado;

    @BindView(R.id.dizimo_sexo_spinner)
    public Spinner sexo;

    @BindView(R.id.btnDataBatismo)
    public Button btnData;

    @BindView(R.id.icNfc)
    public ImageView icNfc;

    @BindView(R.id.dizimo_txtsexo)
    public TextView txtsexo;

    @BindView(R.id.dizimo_conta)
    public EditText conta;

    @BindView(R.id.dizimo_conta_digito)
    public EditText digito;

    @BindView(R.id.dizimo_agencia)
    public EditText agencia;

    /**
     * Year-month reference built as "year-MM" by the btnData picker; stays null until a month is
     * picked.
     */
    private String referencia;

    CartaoPresenter cartaoPresenter;

    /**
     * Indexed by the picker's zero-based month; several entries carry spaces, which show up as-is
     * in btnData's text.
     */
    private static final String[] meses = new String[]{"Janeiro", " Fevereiro ", " Março ", " Abril ", " Maio", " Junho", " Julho", " Agosto", " Setembro", " Outubro ", " Novembro", " Dezembro"};

    PPCompModel ppCompModel = new PPCompModel();


    /**
     * Builds the full-screen form, shapes it for the payment form, attaches masks and lookup
     * watchers, and wires the two date pickers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_dizimo);

        ButterKnife.bind(this);

        icToolbar.setImageResource(R.drawable.bg_ic_voltar);

        animaIcone();


        // The extra is read only when the intent has extras; later lines use forma_dizimo
        // directly.
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {

            forma_dizimo = (String) bundle.get("forma_dizimo");

            int dp = forma_dizimo.lastIndexOf(".");
            int ap = forma_dizimo.lastIndexOf("A");

            // Keeps the text between the last "." and the last capital "A"; for example
            // "x.y.BoletoActivity" gives "Boleto".
            forma_dizimo = forma_dizimo.substring(dp + 1, ap);

            txtToobar.setText("Dízimo em " + forma_dizimo);

            Log.e("forma_dizimo", forma_dizimo);

        }

        // Any form other than Boleto hides the registration block and birth date and shows the
        // email field.
        if (!forma_dizimo.equals("Boleto")) {
            cadastro.setVisibility(View.GONE);
            email.setVisibility(View.VISIBLE);
            nascimento.setVisibility(View.GONE);
        }



        // Mostra os valores possiveis.
        ArrayList<String> values = new ArrayList<>();
        // Preset amounts are given to OfferBaseAdapter together with the amount field, so the grid
        // shows them as choices.
        values.add("10.00");
        values.add("20.00");
        values.add("30.00");
        values.add("40.00");
        showButtonsValues(gridView, dizimo_valor, values);

        celular.addTextChangedListener(MaskUtil.insert(MaskUtil.CELULAR_MASK, this.celular));

        ValidaEmailUtil.validaEmail(email);

        nascimento.addTextChangedListener(DateUtil.insertDateMask(nascimento));

        cpf.addTextChangedListener(MaskUtil.insert(MaskUtil.CPF_MASK, cpf));

        cep.addTextChangedListener(MaskUtil.insert(MaskUtil.CEP_MASK, cep));

        // CPF_DONOR is a static CPF that carries over from before this screen; when set, it is
        // filled in and looked up at once. This setText runs before setDadosEditText adds the CPF
        // watcher, so only this explicit validaCPF call starts a lookup.
        if(RetrofitResponse.CPF_DONOR != null){
            cpf.setText(RetrofitResponse.CPF_DONOR);
            validaCPF(cpf,nome, nascimento, email, celular, dizimo_valor);
        }


        CPFUtil.validaCPF(cpf);

        CPFUtil.validaCPF(cpf);


        // PPComp is built from the application context here; both PP_ methods below use this
        // instance, so they need onCreate to have run.
        ppComp = new PPComp(this.getApplicationContext());

        // Registered after the masks above, so these watchers see the text that the masks have
        // already formatted.
        setDadosEditText();

        // Only the debit form shows the agency, account and digit fields read in the Debito branch
        // of devolverDizimo.
        if (forma_dizimo.equals("Debito")) {
            debito.setVisibility(View.VISIBLE);
        }


        // The selected state becomes the donor's UF in devolverDizimo, so the spinner always
        // supplies some value.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.estados, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        estado.setAdapter(adapter);

        ArrayAdapter<CharSequence> adapterSexo = ArrayAdapter.createFromResource(this,
                R.array.sexo, android.R.layout.simple_spinner_item);
        adapterSexo.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        sexo.setAdapter(adapterSexo);

        // Picks the reference month. For example, monthOfYear 2 in year Y shows meses[2] + " de Y"
        // and sets referencia to "Y-03"; the day is ignored.
        DatePickerDialog.OnDateSetListener ondateSet = (view, year, monthOfYear, dayOfMonth) -> {


            String data = meses[monthOfYear] + " de " + year;

            referencia = String.valueOf(year);

            // O mês do seletor começa em zero
            referencia = referencia + "-" + String.format("%02d", monthOfYear + 1);


            btnData.setText(data);
        };

        // The due date is shown as "d / m / Y" with spaces; the boleto branch strips those spaces
        // before using it.
        DatePickerDialog.OnDateSetListener ondateSetDia = (view, year, monthOfYear, dayOfMonth) -> {

            // O mês do seletor começa em zero
            String data = dayOfMonth + " / " + (monthOfYear + 1) + " / " + year;

            btnDia.setText(data);

        };


        // Opens at today's date with no lower limit, so past months can be chosen for the
        // reference.
        btnData.setOnClickListener(v -> {


            Calendar cal = Calendar.getInstance();
            DatePickerDialog dpd = DatePickerDialog.newInstance(ondateSet, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));

            final Calendar calendar = dateToCalendar(Calendar.getInstance().getTime());

            dpd.setAccentColor("#081c3e");
            dpd.show(getFragmentManager(), "Datepickerdialog");

        });


        // Due-date picker opens at today and setMinDate blocks any earlier day.
        btnDia.setOnClickListener(v -> {


            Calendar cal = Calendar.getInstance();
            DatePickerDialog pickerDia = DatePickerDialog.newInstance(ondateSetDia, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));

            final Calendar calendar = dateToCalendar(Calendar.getInstance().getTime());

            pickerDia.setMinDate(calendar);
            pickerDia.setAccentColor("#081c3e");

            pickerDia.show(getFragmentManager(), "Datepickerdialog");

        });

    }





    /**
     * Wraps a Date in a new Calendar, here used as the picker's minimum date.
     */
    private Calendar dateToCalendar(Date date) {
        Calendar calendario = Calendar.getInstance();
        calendario.setTime(date);
        return calendario;
    }


    /**
     * OfferBaseAdapter gets the amount field and the preset values; the grid's scrollbar is
     * hidden.
     */
    private void showButtonsValues(GridView gridView, EditText valor, ArrayList<String> values) {
        OfferBaseAdapter offerBaseAdapter = new OfferBaseAdapter(activity, valor, values);

        gridView.setAdapter(offerBaseAdapter);
        gridView.setVerticalScrollBarEnabled(false);

    }


    @Override
    protected void onResume() {
        super.onResume();
      leitor = new LeitorNFC(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopped as OfertaActivity does, so the reader's polling ends when the screen is left.
        leitor.stop();
    }



    /**
     * Adds the money mask to the amount and watchers that chain focus and start the CEP and CPF
     * lookups.
     */
    public void setDadosEditText() {

        MaskDinheiro maskDinheiro = new MaskDinheiro(dizimo_valor);
        dizimo_valor.addTextChangedListener(maskDinheiro);

        cep.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                Log.e("mudou", s.toString());
                // Fires only when a change leaves exactly 9 characters, so typing past that length
                // does not repeat the lookup, but deleting and retyping back to 9 does.
                if (s.length() == 9) {

                    procuraCEP(s.toString());
                    numero.requestFocus();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        cpf.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Here count is the number of characters inserted by this one change, not the
                // field length. The lookup therefore runs only when a single edit inserts 14
                // characters at once, such as a paste or setText of a full masked CPF.
                if(count == 14){
                    validaCPF(cpf, nome, nascimento, email, celular, dizimo_valor);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Focus moves on when the total length reaches 14, however it was typed.
                if(cpf.getText().length() == 14){
                    nascimento.requestFocus();
                }
            }

        });

        celular.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A 15-character phone number moves focus to the CEP field.
                if(celular.getText().length() == 15){
                    cep.requestFocus();
                }
            }
        });


    }

    /**
     * Shows the progress dialog and then runs the GetCep call asynchronously; Retrofit delivers
     * both callbacks on the main thread, so they can touch the views.
     */
    public void procuraCEP(String cep) {
        Log.e("procurando", "procurando cep");
        showProgress("Buscando ...", "Aguarde, estamos tentando localizar seu endereço ...");


        Api methods = Api.retrofit.create(Api.class);
        Call<RetornaCEP> request = methods.GetCep(cep);

        request.enqueue(new Callback<RetornaCEP>() {
            @Override
            public void onResponse(Call<RetornaCEP> call, Response<RetornaCEP> response) {
                try {
                    // Hides the dialog before reading the body, so it closes even if the body is
                    // unusable. Any exception is logged and the address fields keep their current
                    // text.
                    hideProgress();
                    RetornaCEP retornaCEP = response.body();
                    endereco.setText(retornaCEP.getLogradouro());
                    cidade.setText(retornaCEP.getCidade());
                    bairro = retornaCEP.getBairro();
                } catch (Exception e) {
                    Log.e("Exception", e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<RetornaCEP> call, Throwable t) {
                // Network failure shows a toast and closes the dialog without changing the address
                // fields.
                Toast.makeText(activity, "Nâo localizado", Toast.LENGTH_LONG).show();
                hideProgress();
            }
        });
    }

    /**
     * An invalid CPF only sets the field error and returns, so no dialog opens and no request is
     * made. A valid CPF refreshes the static Login.Baerer before the donor lookup.
     */
    public void validaCPF(EditText cpf, EditText nome, EditText nascimento, EditText email, EditText celular, EditText dizimo_valor) {
        //Método que chama o CPFUtils para validar

        if (!CPFUtil.isCPF(cpf.getText().toString())) {
            cpf.setError("Ops! Esse não parece um CPF válido");
            cpf.requestFocus();
            return;
        }

        showProgress("Buscando...", "Aguarde estamos verificando o seu CPF");


        Login.Baerer = AutorizacaoBearerUtil.AutorizacaoBearer(activity);


        if (doador == null)
            doador = new Doador();

        // Uses the same profile id as devolverDizimo for an empty donor.
        doador.setPerfilId("17");

        doador.find(cpf.getText().toString(), new IRetrofitResponse() {
            @Override
            public void onFinish(Object object) {

                // A Doador result replaces the field whether found or not. When the id is 1 or
                // more, the name is filled and the registration fields are hidden. When it is not,
                // the typed form stays for devolverDizimo to copy. Any other result shows error
                // alert ERRO - 010.
                if (object instanceof Doador) {


                    doador = (Doador) object;

                    if (doador.getId() > 0) {
                        hideProgress();
                        Log.e("ACHOU", "ACHOU");
                        nome.setText(doador.getNomeUsuario());
                        cadastro.setVisibility(View.GONE);
                        nascimento.setVisibility(View.GONE);
                        DizimoActivity.this.dizimo_valor.requestFocus();


                    } else {
                        hideProgress();
                        Log.e("NÃO", "NÃO ACHOU O CPF");

                    }

                } else {
                    hideProgress();
                    ActivityUtil.showAlertOK(activity, "ERRO - 010", "Ops! Houve uma falha ao buscar CPF");
                    Log.e("ErrorBuscaCPF", object.toString());
                }
            }
        });


    }


    /**
     * Each call builds a new cancelable dialog and stores it in progressDialog, which hideProgress
     * dismisses.
     */
    @Override
    public void showProgress(String titulo, String mensagem) {
        Log.e("show", "show do dizimo");

        progressDialog = new ProgressDialog(activity, R.style.AppTheme_Dark_Dialog);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        progressDialog.setTitle(titulo);
        progressDialog.setMessage(mensagem);
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        // Dismisses only the dialog from the latest showProgress call.
        progressDialog.dismiss();
    }


    /**
     * Pressing OK calls finish(), which closes this screen.
     */
    @Override
    public void showOkDialog(String titulo, String mensagem) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppTheme_Dark_Dialog);

        builder.setTitle(titulo)
                .setMessage(mensagem)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        finish();

                    }
                });

        AlertDialog dialog = builder.create();
        dialog.show();
    }


    public void stopDialog() {

        hideProgress();
    }


    /**
     * Checks run in order and stop at the first failure. The CPF is judged only after more than 3
     * characters, so an empty CPF passes. The amount must be non-empty. The due date is required
     * only when btnDia is visible and still shows its placeholder.
     */
    private boolean validaCampos() {
        if (!CPFUtil.isCPF(cpf.getText().toString()) && cpf.getText().length() > 3) {
            cpf.setError("Ops! Esse não é um CPF válido");
            cpf.requestFocus();
            return false;
        }

        if (dizimo_valor.getText().toString().equals("")) {
            dizimo_valor.setError("Ops! Esse não parece um valor válido");
            dizimo_valor.requestFocus();
            return false;
        }

        if (btnDia.getVisibility() == View.GONE) {
            return true;
        }

        if (btnDia.getText().toString().equals("Clique para selecionar")) {
            btnDia.setError("Ops! Selecione o vencimento");
            btnDia.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * Main payment path: validate, build or complete the donor, parse the amount, then dispatch on
     * forma_dizimo.
     */
    @OnClick(R.id.btnDevolverTroco)
    public void devolverDizimo() {

        if (!validaCampos())
            return;

        // No CPF lookup has happened yet, so an empty donor with the tithe's profile id is used.
        if (doador == null) {
            doador = new Doador();
            doador.setPerfilId("17");
        }

        // A donor unknown to the server gets every form value, plus the bairro from the CEP
        // lookup, for registration. A known donor keeps its server data.
        if (doador.getId() < 1) {
            //setDados para um cadastro futuro.
            doador.setCpf(cpf.getText().toString());
            doador.setNomeUsuario(nome.getText().toString());
            doador.setNumCelular(celular.getText().toString());
            doador.setEmail(email.getText().toString());
            doador.setEndereco(endereco.getText().toString());

            doador.setUF(estado.getSelectedItem().toString());

            doador.setNumCasa(numero.getText().toString());
            doador.setNumCEP(cep.getText().toString());
            doador.setComplemento(complemento.getText().toString());
            doador.setBairro(bairro);
            doador.setCidade(cidade.getText().toString());
        }


        Doacao doacao = new Doacao();
        // For text like "R$1.234,56" this gives "1234,56" and then "1234.56"; parseDouble also
        // trims surrounding spaces, so "R$ 10,00" becomes 10.0.
        String valor = dizimo_valor.getText().toString().replace("R$", "")
                .replace(".", "")
                .replace(",", ".");


        // The reference month is set on the donor only if the picker was used.
        if (referencia != null)
            doador.setMes_referencia(referencia);


        doacao.setValorDoado(Double.parseDouble(valor));


        switch (forma_dizimo) {
            case "Dinheiro":
                Log.e("Dízimo", "pgto em dinheiro");
                DinheiroPresenter dinheiroPresenter = new DinheiroPresenter(this, activity, dizimo_valor);
                dinheiroPresenter.pagamento(doacao, doador, cpf.getText().toString());
                break;
            case "Boleto":
                Log.e("Dízimo", "pgto em boleto");

                // Boleto needs a valid CPF on the donor and a non-empty name field. For a found
                // donor the CPF comes from the server, and for a new donor it comes from the form.
                if (doador.getCpf() == null || !CPFUtil.isCPF(doador.getCpf())) {
                    cpf.setError("Ops! Preencha este campo");
                    cpf.requestFocus();
                } else if (doador.getNomeUsuario() == null || nome.getText().toString().equals("")) {
                    nome.setError("Ops! Preencha este campo");
                    nome.requestFocus();
                } else {
                    BoletoPresenter boletoPresenter = new BoletoPresenter(this, activity, dizimo_valor);

                    // Trimming and space removal turn "d / m / Y" into "d/m/Y" for the boleto
                    // presenter.
                    String vencimento = btnDia.getText().toString().trim();
                    vencimento = vencimento.replace(" ", "");
                    vencimento = vencimento.replace(" ", "");
                    vencimento = vencimento.replace(" ", "");
                    vencimento = vencimento.replace(" ", "");


                    boletoPresenter.fazPagamento(doador, doacao, vencimento);
                }
                break;
            case "Cartao":
                Log.e("Dízimo", "pgto em cartão");
                // cartaoPresenter is assigned only here, and getCartao later uses it, so a card
                // must not be handled before this branch runs.
                cartaoPresenter = new CartaoPresenter(this, this, null, dizimo_valor);
                int maquinaUtil = MaquinaUtil.get(this.activity);
                iniciarLeitorDeCartao();
                // Runs pending fragment transactions right away, so any fragment added by
                // iniciarLeitorDeCartao is attached before the presenter continues.
                getFragmentManager().executePendingTransactions();
                cartaoPresenter.validaCamposeFazPagamento(doador, dizimo_valor, false);
                break;
            case "Debito":
                Log.e("Debito", "pgto em Débito");
                // Debit passes the due-date button itself plus the agency, account and digit text
                // to the presenter.
                DebitoPresenter debitoPresenter = new DebitoPresenter(this, this.activity, dizimo_valor.getText().toString(), agencia.getText().toString());
                debitoPresenter.fazPagamento(this.doador, doacao, btnDia, agencia.getText().toString(), this.conta.getText().toString(), this.digito.getText().toString());
                break;
            default:
                Log.e("Dízimo", "pgto indeterminado");
        }


    }

    @OnClick(R.id.icToolbar)
    public void toobarVoltar(View view) {

        Intent intent = new Intent(this, DoacaoActivity.class);
        intent.putExtra("forma_dizimo", "dizimo");
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, DoacaoActivity.class);
        intent.putExtra("forma_dizimo", "dizimo");
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Interface callback that gets a CPF and looks up the donor. Unlike validaCPF, it shows no
     * dialog and sets no profile id. A found donor fills CPF and name and hides every contact,
     * address, sex and state field.
     */
    @Override
    public void finish(String cpf) {

        if (doador == null)
            doador = new Doador();

        doador.find(cpf, new IRetrofitResponse() {
            @Override
            public void onFinish(Object object) {

                if (object instanceof Doador) {


                    doador = (Doador) object;

                    if (doador.getId() > 0) {
                        DizimoActivity.this.cpf.setText(doador.getCpf());
                        DizimoActivity.this.nome.setText(doador.getNomeUsuario());
                        DizimoActivity.this.email.setVisibility(View.GONE);
                        DizimoActivity.this.nascimento.setVisibility(View.GONE);
                        DizimoActivity.this.celular.setVisibility(View.GONE);
                        DizimoActivity.this.cep.setVisibility(View.GONE);
                        DizimoActivity.this.endereco.setVisibility(View.GONE);
                        DizimoActivity.this.numero.setVisibility(View.GONE);
                        DizimoActivity.this.complemento.setVisibility(View.GONE);
                        DizimoActivity.this.cidade.setVisibility(View.GONE);
                        DizimoActivity.this.sexo.setVisibility(View.GONE);
                        DizimoActivity.this.txtsexo.setVisibility(View.GONE);
                        DizimoActivity.this.estado.setVisibility(View.GONE);
                        DizimoActivity.this.dizimo_valor.requestFocus();

                    } else {
                        Log.e("NÃO", "NÃO ACHOU O CPF");

                    }

                } else {
                    ActivityUtil.showAlertOK(activity, "ERRO - 010", "Ops! Houve uma falha ao buscar CPF");
                    Log.e("ErrorBuscaCPF", object.toString());
                }
            }
        });

    }

    /**
     * Registers callbackFragment for PPComp display callbacks. The outcome is printed through
     * Util.sRet as 0/SUCCESS, the PPComp error code, or the exception's hash code for other
     * failures.
     */
    public void PP_SetDspCallbacks(){
        System.out.println("PP_SetDspCallbacks");
        try {
            ppComp.PP_SetDspCallbacks(callbackFragment);
            System.out.println(Util.sRet("PP_SetDspCallbacks", Util.TYPE_ERROR_RET.PPCOMP, 0, "SUCCESS"));
        } catch (PPCompException e) {
            System.out.println(Util.sRet("PP_SetDspCallbacks", Util.TYPE_ERROR_RET.PPCOMP, e.getErrorCode(), e.getDescription()));
        } catch (Exception ex) {
            System.out.println(Util.sRet("PP_SetDspCallbacks", Util.TYPE_ERROR_RET.GERAL, ex.hashCode(), ex.getMessage()));
        }
    }

    /**
     * Gives PPComp the keypad buttons and this activity.
     */
    public void PP_SetKbd(){
        System.out.println("PP_SetKbd");

        try {
            Button btnkey = new Button(this);
            ppComp.PP_SetKbd(btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9, btn0, btnCancel, btnOk, btnClear, this);
            System.out.println(Util.sRet("PP_SetKbd", Util.TYPE_ERROR_RET.PPCOMP, 0, "SUCCESS"));


        } catch (Exception e) {
            System.out.println(Util.sRet("PP_SetKbd", Util.TYPE_ERROR_RET.GERAL, e.hashCode(), e.getMessage()));
        }
    }


    /**
     * Makes the NFC icon blink: each fade lasts 500 ms and reverses without end, so one full
     * out-and-in cycle takes 1 second.
     */
    private void animaIcone() {

        animation = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
        animation.setDuration(500); // duration - half a second
        animation.setInterpolator(new LinearInterpolator()); // do not alter
        // animation
        // rate
        animation.setRepeatCount(Animation.INFINITE); // Repeat animation
        // infinitely
        animation.setRepeatMode(Animation.REVERSE); // Reverse animation at the
        // end so the
        // button will
        // fade back in

        icNfc.startAnimation(animation);

    }


    /**
     * Empty, so field errors that presenters report through this contract do not change the
     * screen.
     */
    @Override
    public void erroMensagem(EditText campo, String msgErro) {
    }

    /**
     * Lets presenters use this screen as their Activity.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

    public void getExtras(Bundle bundle) {

    }

    /**
     * After the base class handles the read card, the card fragment's finish button is disabled
     * and the card goes to the presenter built in the Cartao branch.
     */
    @Override
    protected void getCartao(Cartao cartao) {
        super.getCartao(cartao);
        super.leitor.getCartaoFragment().btnFinalizar.setEnabled(false);
        cartaoPresenter.finalizarPagamento(cartao);
    }
}
