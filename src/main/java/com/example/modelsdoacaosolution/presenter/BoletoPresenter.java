/*
 * Drives the bank-slip donation screen: it fills a profile spinner and a grid of suggested amounts
 * from the module configuration, looks up a donor by CPF to prefill the form, validates the form
 * and then creates the boleto. Only the four-argument constructor loads the configuration that
 * recebeConfiguracoes reads. Selecting a profile sets perfilId and valorMinimo, which validaCPF
 * and validaCamposeFazPagamento later read. Payment creates the donor first when it has no id,
 * fetches the bearer token again, then creates the boleto, and every boleto callback hides the
 * progress dialog on success and on failure.
 */
package com.example.modelsdoacaosolution.presenter;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;

import com.example.modelsdoacaosolution.R;
import com.example.modelsdoacaosolution.interfaces.IRetrofitResponse;
import com.example.modelsdoacaosolution.model.Api.Configuracoes;
import com.example.modelsdoacaosolution.model.Api.Modulos;
import com.example.modelsdoacaosolution.model.Api.Valores;
import com.example.modelsdoacaosolution.model.Boleto;
import com.example.modelsdoacaosolution.model.Doacao;
import com.example.modelsdoacaosolution.model.Doador;
import com.example.modelsdoacaosolution.model.Login;
import com.example.modelsdoacaosolution.model.RetrofitResponse;
import com.example.modelsdoacaosolution.util.ActivityUtil;
import com.example.modelsdoacaosolution.util.AutorizacaoBearerUtil;
import com.example.modelsdoacaosolution.util.CPFUtil;
import com.example.modelsdoacaosolution.util.ConversoresUtil;
import com.example.modelsdoacaosolution.util.DateUtil;
import com.example.modelsdoacaosolution.util.ValidaEmailUtil;
import com.example.modelsdoacaosolution.util.ValidaTextUtil;
import com.example.modelsdoacaosolution.util.ValorPagoUtil;
import com.example.modelsdoacaosolution.view.contact.BoletoInterface;
import com.example.modelsdoacaosolution.view.ui.adapter.MyGridView;
import com.example.modelsdoacaosolution.view.ui.adapter.OfferBaseAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Classe para gerar boleto
 * <p>
 * Cria layout de inserção de valores para doação
 */

public class BoletoPresenter {

    BoletoInterface view;
    Activity activity;
    /**
     * Id of the profile chosen in the spinner; it stays 0 until a selection happens and is copied
     * into the donor for the lookup and for payment.
     */
    public long perfilId;
    MyGridView gridView;
    private Doador doador;
    private Configuracoes config;
    Boleto boleto;
    EditText boletoValor;
    public ArrayList<String> listBtns;
    /**
     * Minimum donation for the selected profile; while it is null, validaCamposeFazPagamento skips
     * the minimum check.
     */
    BigDecimal valorMinimo;
    /**
     * Module configuration set by recebeConfiguracoes; the spinner listener reads its values by
     * the selected position.
     */
    Modulos modulo;
    public List<String> perfis_list;


    public BoletoPresenter(BoletoInterface view, final Activity activity,
                           MyGridView gridView, EditText boletoValor) {

        this.view = view;
        this.activity = activity;
        this.gridView = gridView;
        this.boletoValor = boletoValor;
        // Only this constructor loads the configuration, so recebeConfiguracoes needs an instance
        // built here.
        this.config = Configuracoes.getConfiguracoes(activity);
    }

    /**
     * Leaves config, gridView and modulo unset, so recebeConfiguracoes and the profile spinner
     * need the other constructor; this one fits the fazPagamento overload that takes the due date
     * as text.
     */
    public BoletoPresenter(BoletoInterface view, final Activity activity, EditText boletoValor) {

        this.view = view;
        this.activity = activity;
        this.boletoValor = boletoValor;
    }

    public void populaSpinnerPerfis(Spinner perfis, final ArrayList<Valores> valores) {
        // Labels are the profile names in the same order as valores, so a spinner position indexes
        // valores directly.
        perfis_list = new ArrayList<>();

        for (Valores valor : valores) {
            perfis_list.add(valor.perfil);
        }
        perfis.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                final Valores valor = valores.get(i);

                if (valor != null) {
                    perfilId = valor.id;
                    Log.e("CartaoPresenter", "onItemSelected: " + perfilId);
                    ArrayList<String> disponiveis = new ArrayList<String>();
                    // Suggested amounts are turned into strings for the grid; a profile with no
                    // list produces an empty grid.
                    if (valor.disponiveis != null) {
                        for (BigDecimal string:
                                valor.disponiveis) {
                            disponiveis.add(String.valueOf(string));
                        }
                    }
                    showButtonsValues(gridView, boletoValor, disponiveis);
                }
                // The minimum is read from the module's values at the same position; any
                // exception, such as a null module or a missing entry, falls back to 10.
                try {
                    valorMinimo = modulo.valores.get(i).valor_minimo;
                }catch (Exception e){
                    valorMinimo = BigDecimal.valueOf(10);
                }
                Log.e("BoeltoPresenter", "onItemSelected: " + perfilId);


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, perfis_list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        perfis.setAdapter(dataAdapter);

    }

    /**
     * Each profile selection replaces the grid's adapter, which is given the amount field together
     * with the labels.
     */
    private void showButtonsValues(GridView gridView, EditText valorDt, ArrayList<String> listBtns) {
        OfferBaseAdapter adapter = new OfferBaseAdapter(activity, valorDt, listBtns);
        gridView.setAdapter(adapter);
        gridView.setVerticalScrollBarEnabled(false);
    }

    /**
     * The button's label is used as the due date. A donor with an id above 0 counts as registered
     * and the boleto is created at once. Otherwise the donor is created first, the bearer token is
     * fetched again, and the boleto is created inside that callback, so the boleto request always
     * follows the donor request.
     */
    public void fazPagamento(final Doador doador, final Doacao doacao, Button btnGerarBoleto) {

        startDialogImpressao();

        boleto = new Boleto(doador, doacao.getValorDoado());
        boleto.setValor(doacao.getValorDoado());
        String vencimento = btnGerarBoleto.getText().toString();

        boleto.setVencimento(vencimento);


        if (doador.getId() > 0) {

            boleto.create(new IRetrofitResponse() {
                @Override
                public void onFinish(Object response) {
                    if (response instanceof Boleto) {
                        // On success the shared CPF value is cleared before the notice is shown.
                        RetrofitResponse.CPF_DONOR = null;
                        view.showOkDialog("Atenção!", "O boleto pode levar instantes para ser enviado ao e-mail!");
                        stopDialog();
                    } else {
                        ActivityUtil.showAlertOK(activity, "ERRO - 016", "Ops! Falha ao gerar boleto.");
                        Log.e("ERRO - 016", response.toString());
                        stopDialog();
                    }
                }
            });
        } else {

            // The static flag on Doador is set before the donor is created during payment.
            Doador.setIsCadastroPagamento(true);

            doador.create(new IRetrofitResponse() {
                @Override
                public void onFinish(Object response) {

                    // The token is fetched again after donor creation and before the boleto
                    // request.
                    Login.Baerer = AutorizacaoBearerUtil.AutorizacaoBearer(activity);

                    boleto.create(new IRetrofitResponse() {
                        @Override
                        public void onFinish(Object response) {
                            if (response instanceof Boleto) {
                                RetrofitResponse.CPF_DONOR = null;
                                view.showOkDialog("Atenção!", "O boleto pode levar instantes para ser enviado ao e-mail!");
                                stopDialog();
                            } else {
                                ActivityUtil.showAlertOK(activity, "ERRO - 017", "Ops! Falha ao gerar boleto.");
                                Log.e("ERRO - 017", response.toString());
                                stopDialog();
                            }
                        }
                    });
                }
            });

        }

    }

    /**
     * Same flow as the button overload, but it takes the due date directly; only its
     * registered-donor success path also calls hideProgress through the view before stopDialog.
     */
    public void fazPagamento(final Doador doador, final Doacao doacao, final String vencimento) {

        startDialogImpressao();

        boleto = new Boleto(doador, doacao.getValorDoado());
        boleto.setValor(doacao.getValorDoado());
        boleto.setVencimento(vencimento);


        if (doador.getId() > 0) {

            boleto.create(new IRetrofitResponse() {
                @Override
                public void onFinish(Object response) {
                    if (response instanceof Boleto) {
                        RetrofitResponse.CPF_DONOR = null;
                        view.showOkDialog("Atenção!", "O boleto pode levar instantes para ser enviado ao e-mail!");
                        Log.e("boleto", "gerou boleto");
                        view.hideProgress();
                        stopDialog();
                    } else {
                        ActivityUtil.showAlertOK(activity, "ERRO - 016", "Ops! Falha ao gerar boleto.");
                        Log.e("ERRO - 016", response.toString());
                        stopDialog();
                    }
                }
            });
        } else {

            Doador.setIsCadastroPagamento(true);

            doador.create(new IRetrofitResponse() {
                @Override
                public void onFinish(Object response) {

                    Login.Baerer = AutorizacaoBearerUtil.AutorizacaoBearer(activity);

                    boleto.create(new IRetrofitResponse() {
                        @Override
                        public void onFinish(Object response) {
                            if (response instanceof Boleto) {
                                RetrofitResponse.CPF_DONOR = null;
                                view.showOkDialog("Atenção!", "O boleto pode levar instantes para ser enviado ao e-mail!");
                                stopDialog();
                            } else {
                                ActivityUtil.showAlertOK(activity, "ERRO - 017", "Ops! Falha ao gerar boleto.");
                                Log.e("ERRO - 017", response.toString());
                                stopDialog();
                            }
                        }
                    });
                }
            });

        }

    }

    /**
     * Checks the CPF digits locally first and stops with a field error when they are invalid; only
     * a valid CPF shows the progress dialog and queries the API. A found donor (id above 0)
     * replaces the field and fills name, birth date in Brazilian format, e-mail and phone, then
     * moves focus to the amount. A result with no id leaves the form untouched.
     */
    public void validaCPF(final EditText cpf, final EditText nome, final EditText nascimento, final EditText email, final EditText celular, final EditText boletoValor) {

        boolean isValid = CPFUtil.isCPF(cpf.getText().toString());
        if (!isValid) {
            cpf.setError("Ops! Esse não parece um CPF válido");
            cpf.requestFocus();
            return;
        } else {
            view.showProgress("Buscando...", "Aguarde estamos verificando o seu CPF");
        }

        // A donor object is created only for the lookup call, and it carries the current spinner
        // selection as its profile id.
        if (doador == null) {
            doador = new Doador();
        }

        doador.setPerfilId(perfilId);

        Login.Baerer = AutorizacaoBearerUtil.AutorizacaoBearer(activity);

        doador.find(cpf.getText().toString(), new IRetrofitResponse() {
            @Override
            public void onFinish(Object response) {

                // Any response that is not a Doador is treated as a failed lookup and shows ERRO -
                // 018.
                if (response instanceof Doador) {

                    doador = (Doador) response;

                    if (doador.getId() > 0) {
                        view.hideProgress();
                        Log.e("ACHOU", "ACHOU");
                        nome.setText(doador.getNomeUsuario());
                        nascimento.setText(DateUtil.getDataBr(doador.getNascimento()));
                        email.setText(doador.getEmail());
                        celular.setText(doador.getNumCelular());
                        boletoValor.requestFocus();

                    } else {
                        view.hideProgress();
                        Log.e("NÃO", "NÃO ACHOU O CPF");
                    }
                } else {
                    view.hideProgress();
                    ActivityUtil.showAlertOK(activity, "ERRO - 018", "Ops! Houve uma falha ao buscar CPF");
                    Log.e("ERRO - 018", response.toString());
                }


            }
        });
    }

    public void validaCamposeFazPagamento(EditText cpf, EditText email, EditText nome, EditText celular, EditText valor, EditText nascimento, final Button btnGerarBoleto) {
        String valorFormatadoRetornaFazPagamento = valor.getText().toString();
        String nascimentodata = "";
        // A bad birth date is only logged here, so nascimentodata stays empty; the same date is
        // validated again further down.
        try {
            nascimentodata = DateUtil.date(nascimento, "nascimento");
        } catch (Exception e) {

            Log.e("dataerror", e.getMessage());
        }

        // Turns the formatted amount into a number string for the minimum check. For example "R$
        // 1.234,56" has its symbol replaced by a space and its last three characters cut, giving "
        // 1.234", then "  1234"; Double.parseDouble trims the spaces and yields 1234, so cents are
        // dropped.
        try {
            valorFormatadoRetornaFazPagamento = valorFormatadoRetornaFazPagamento.replace("R$", " ");
            valorFormatadoRetornaFazPagamento = valorFormatadoRetornaFazPagamento.substring(0, valorFormatadoRetornaFazPagamento.length() - 3);
            valorFormatadoRetornaFazPagamento = valorFormatadoRetornaFazPagamento.replace(".", "");
            valorFormatadoRetornaFazPagamento = valorFormatadoRetornaFazPagamento.replace(",", ".");

        } catch (Exception e) {
            ActivityUtil.showAlertOK(activity, "ERRO - 019", "Ops! erro ao formatar valor");
            Log.e("ERRO - 019", e.getMessage());
        }

        // Checks run in order: empty amount, then below minimum, then CPF; a below-minimum amount
        // is reset to the minimum formatted as money.
        if (valor.getText().length() == 0) {
            view.erroMensagem(valor, "Ops! Você esqueceu o valor para a doação." );
        } else if (valorMinimo != null && valorMinimo.compareTo(BigDecimal.valueOf(Double.parseDouble(valorFormatadoRetornaFazPagamento))) >0){
            valor.setError("O valor de doação não pode ser menor que R$ "+ConversoresUtil.toMoney(valorMinimo));
            valor.requestFocus();
            valor.setText(ConversoresUtil.toMoney(valorMinimo));
        }
        else {
            if (!CPFUtil.isCPF(cpf.getText().toString())) {
                view.erroMensagem(cpf, "CPF invalido");
                return;
            } else {
                try {
                    // An exception from any of these validator calls reaches the outer catch,
                    // which shows ERRO - 022 only when the exception has a message.
                    if (ValidaEmailUtil.email(email, false)) {
                        ValidaTextUtil.text(nome, "nome");
                        DateUtil.date(nascimento, "nascimento");
                        ValidaTextUtil.text(celular, "celular");
                        ValorPagoUtil.valorPago(valor, "valor");

                        // If there was no lookup or any donor field from it is missing, a fresh
                        // donor is built from the form; otherwise the found donor is kept and only
                        // its birth date is replaced by the form value.
                        if (doador == null || doador.getCpf() == null || doador.getEmail() == null || doador.getNomeUsuario() == null || doador.getNascimento() == null || doador.getNumCelular() == null) {
                            doador = new Doador();
                            doador.setCpf(cpf.getText().toString());
                            doador.setEmail(email.getText().toString());
                            doador.setNascimento(nascimentodata);
                            Log.e("doadorsetnascimento", doador.getNascimento());
                            doador.setPerfilId(perfilId);
                            doador.setNomeUsuario(nome.getText().toString());
                            doador.setNumCelular(celular.getText().toString());
                        } else {
                            nascimento.setText(nascimentodata);
                            doador.setNascimento(nascimentodata);
                            Log.e("nascimentogettext", nascimento.getText().toString());
                        }

                        try {
                            // A birth date whose first two characters are "00" is rejected; a text
                            // shorter than two characters throws and lands in the ERRO - 020
                            // catch.
                            if (nascimento.getText().toString().substring(0, 2).equals("00")) {
                                ActivityUtil.showAlertOK(activity, "ERRO - 042", "Ops! Erro na validação da data de Nascimento");
                                Log.e("ERRO - 020", "Data invalida");
                            } else {

                                final Doacao doacao = new Doacao();
                                // Here the amount keeps its cents: "R$ 1.234,56" becomes "
                                // 1234,56", then " 1234.56", parsed as 1234.56, unlike the
                                // truncated value used for the minimum check.
                                doacao.setValorDoado(Double.parseDouble(valor.getText().toString().replace("R$", "").replace(".", "").replace(",", ".")));

                                // When a referrer is stored, the donor gets it and payment runs
                                // only in the callback of the referrer change; otherwise payment
                                // starts at once.
                                if (RetrofitResponse.indicado_por != null) {

                                    final Doacao finalDoacao = doacao;
                                    doador.setIndicadoPor(RetrofitResponse.indicado_por);
                                    doacao.changeIndicadoPor(doador, o -> fazPagamento(doador, finalDoacao, btnGerarBoleto));
                                } else {
                                    fazPagamento(doador, doacao, btnGerarBoleto);
                                }

                            }
                        } catch (Exception e) {
                            ActivityUtil.showAlertOK(activity, "ERRO - 020", "Ops! Erro na validação dos campos ");
                            Log.e("ERRO - 020", e.getMessage());
                        }
                    } else {

                        ActivityUtil.showAlertOK(activity, "ERRO - 021", "Ops! Erro na validação do campo email");
                        Log.e("ERRO - 021", "Email errado!");
                    }
                } catch (Exception e){
                    if(e.getMessage() != null) {
                        ActivityUtil.showAlertOK(activity, "ERRO - 022", "Ops! Erro na validação");
                        Log.e("ERRO - 022", e.getMessage());
                    }
                }
            }
        }
    }

    /**
     * Shows the progress dialog that stopDialog later hides through the same view.
     */
    public void startDialogImpressao() {
        Log.e("show", "show do boleto presenter");
        view.showProgress("Carregando", "Preparando informações");
    }

    public void stopDialog() {

        view.hideProgress();

    }

    /**
     * Picks the active module from the configuration using the static key Modulos.modulo. It hides
     * the values block when the first profile has no suggested amounts or when reading them
     * throws. The spinner is filled even when the block is hidden.
     */
    public void recebeConfiguracoes(Spinner perfis) {
        this.modulo = config.modulos.get(Modulos.modulo);
        try{
            if (modulo.valores.get(0).disponiveis.size() == 0){
                activity.findViewById(R.id.valores).setVisibility(View.GONE);
            }
        }catch (Exception e){
            activity.findViewById(R.id.valores).setVisibility(View.GONE);
        }
        this.populaSpinnerPerfis(perfis, modulo.valores);
    }
}
