/*
 * Drives the cash-donation screen: it fills the profile spinner and the suggested-amount grid from
 * the loaded module configuration, checks the typed amount and donor fields, and then registers
 * the payment. Selecting a spinner item sets perfilId and valorMinimo, which pegaCamposParaDoador
 * reads later, so recebeConfiguracoes must run before the form is submitted for the minimum to
 * apply. Payment runs as a chain of callbacks: an unknown donor is created first, a known one may
 * get its indicadoPor changed, and only then does registrarPagamentoDinheiro post the cash record
 * and open the approval screen. The donor and donation are fields shared across these steps.
 */
package com.example.modelsdoacaosolution.presenter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;

import com.example.modelsdoacaosolution.R;
import com.example.modelsdoacaosolution.interfaces.IRetrofitResponse;
import com.example.modelsdoacaosolution.model.Api.Configuracoes;
import com.example.modelsdoacaosolution.model.Api.Modulos;
import com.example.modelsdoacaosolution.model.Api.Valores;
import com.example.modelsdoacaosolution.model.Dinheiro;
import com.example.modelsdoacaosolution.model.Doacao;
import com.example.modelsdoacaosolution.model.Doador;
import com.example.modelsdoacaosolution.model.Login;
import com.example.modelsdoacaosolution.model.RetrofitResponse;
import com.example.modelsdoacaosolution.util.ActivityUtil;
import com.example.modelsdoacaosolution.util.AndroidUtil;
import com.example.modelsdoacaosolution.util.AutorizacaoBearerUtil;
import com.example.modelsdoacaosolution.util.CPFUtil;
import com.example.modelsdoacaosolution.util.ConversoresUtil;
import com.example.modelsdoacaosolution.util.DateUtil;
import com.example.modelsdoacaosolution.util.ValidaEmailUtil;
import com.example.modelsdoacaosolution.util.ValidaTextUtil;
import com.example.modelsdoacaosolution.util.ValorPagoUtil;
import com.example.modelsdoacaosolution.view.contact.DinheiroInterface;
import com.example.modelsdoacaosolution.view.ui.activity.AprovadoActivity;
import com.example.modelsdoacaosolution.view.ui.adapter.MyGridView;
import com.example.modelsdoacaosolution.view.ui.adapter.OfferBaseAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class DinheiroPresenter {
    DinheiroInterface view;
    Activity activity;
    Dinheiro dinheiroModel;
    public Doador doador;
    public Doacao doacao;
    /**
     * Profile id of the spinner item last selected, copied onto the donor before the CPF lookup
     * and before payment; 0 until a selection happens.
     */
    public long perfilId;
    private Configuracoes config;
    Modulos modulo;
    List<String> perfis_list;
    MyGridView gridView;
    EditText dinheiroValor;
    public ArrayList<String> listBtns;
    /**
     * Lowest accepted amount, taken from the selected profile's configuration, or 10 when that
     * lookup throws; null until a profile is selected, which turns the minimum check off.
     */
    BigDecimal valorMinimo;


    /**
     * Full setup for the screen that shows the amount grid: loads the saved configuration and
     * starts an empty donation for the form to fill.
     */
    public DinheiroPresenter(DinheiroInterface view, Activity activity, MyGridView gridView, EditText dinheiroValor) {
        this.view = view;
        this.activity = activity;
        this.gridView = gridView;
        this.dinheiroValor = dinheiroValor;
        this.config = Configuracoes.getConfiguracoes(activity);
        this.doacao = new Doacao();
    }

    /**
     * Sets only the view, activity and amount field; with this constructor config, gridView and
     * doacao remain null.
     */
    public DinheiroPresenter(DinheiroInterface presenter, Activity context, EditText dinheiroValor) {
        this.view = presenter;
        this.activity = context;
        this.dinheiroValor = dinheiroValor;
    }

    /**
     * Spinner labels are the perfil names in list order, so a spinner position indexes the same
     * Valores entry in listPerfis.
     */
    public void populaSpinner(Spinner perfis, ArrayList<Valores> listPerfis) {
        perfis_list = new ArrayList<>();

        for (Valores valores : listPerfis) {
            perfis_list.add(valores.perfil);
        }
        perfis.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Valores item = listPerfis.get(position);

                // On each selection the profile id is stored and the grid is rebuilt with that
                // profile's available amounts as text; a profile with null disponiveis gets an
                // empty grid.
                if (item != null) {
                    perfilId = item.id;
                    Log.e("CartaoPresenter", "onItemSelected: " + perfilId);
                    ArrayList<String> disponiveis = new ArrayList<>();
                    if (item.disponiveis != null) {
                        for (BigDecimal e : item.disponiveis) {
                            disponiveis.add(String.valueOf(e));
                        }
                    }
                    showButtonsValues(gridView, dinheiroValor, disponiveis);
                }
                // valorMinimo is read from modulo.valores at the same position, which lines up
                // with listPerfis when that list came from recebeConfiguracoes; for example,
                // selecting position 1 of two entries uses entry 1's valor_minimo. A null modulo
                // or an index out of range falls back to 10.
                try {
                    valorMinimo = modulo.valores.get(position).valor_minimo;
                } catch (Exception e) {
                    valorMinimo = BigDecimal.valueOf(10);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity,
                android.R.layout.simple_spinner_item, perfis_list);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        perfis.setAdapter(adapter);
    }

    /**
     * The grid gets a new adapter over the given strings and the amount field, replacing any
     * earlier adapter.
     */
    private void showButtonsValues(final GridView gridView, final EditText edtValor, ArrayList<String> listBtns) {
        OfferBaseAdapter mAdapter = new OfferBaseAdapter(activity, edtValor, listBtns);
        gridView.setAdapter(mAdapter);
        gridView.setVerticalScrollBarEnabled(false);
    }

    /**
     * Needs doador and doacao set beforehand, as pegaCamposParaDoador does. The progress dialog
     * opened here is closed on the success path of registrarPagamentoDinheiro or when donor
     * creation fails.
     */
    public void pagamento() {
        startDialogImpressao();
        dinheiroModel = new Dinheiro(doador, doacao.getValorDoado());

        // A positive id means the donor already exists on the server; otherwise the donor is
        // created first and depoisDoCadastro carries on.
        if (doador.getId() > 0) {
            // The shared indicado_por value, when present, is saved on the donor and sent to the
            // server first, so payment registration waits for that call to finish.
            if (RetrofitResponse.indicado_por != null) {
                doador.setIndicadoPor(RetrofitResponse.indicado_por);
                doador.setIndicadoPor(RetrofitResponse.indicado_por);

                dinheiroModel.changeIndicadoPor(doador, new IRetrofitResponse() {
                    @Override
                    public void onFinish(Object obj) {
                        Log.e("DinheiroPresenter", "finishTROCADO: " + obj);
                        registrarPagamentoDinheiro();
                    }
                });
            } else {
                Log.e("DinheiroPresenter", "SEM GRUPO SELECIONADO");
                registrarPagamentoDinheiro();
            }
        } else {
            doador.setIsCadastroPagamento(true);
            doador.create(this::depoisDoCadastro);
        }
    }

    /**
     * Answer of a donor registration: the payment is registered only for the donor the server
     * stored.
     */
    private void depoisDoCadastro(Object obj) {
        if (obj instanceof Doador) {
            doador = (Doador) obj;
            registrarPagamentoDinheiro();
        } else {
            stopDialog();
            ActivityUtil.showAlertOK(activity, "Ops!", "Erro ao realizar o cadastro");
        }
    }

    /**
     * Attaches the current donor to the donation and posts the cash record; a Dinheiro answer
     * counts as success, and any other answer shows ERRO - 006.
     */
    public void registrarPagamentoDinheiro() {
        doacao.setDoador(doador);

        dinheiroModel.create(new IRetrofitResponse() {
            @Override
            public void onFinish(Object obj) {
                if (obj instanceof Dinheiro) {
                    stopDialog();
                    // The approval screen receives the donation and the payment type as extras.
                    Intent it = new Intent(activity, AprovadoActivity.class);
                    it.putExtra("doacao", doacao);
                    it.putExtra("tipo", "Dinheiro");
                    activity.startActivity(it);
                    activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                    // On the M7-3G-PLUS model a success dialog is also shown over the current
                    // activity.
                    if (AndroidUtil.getAndroidModel(activity).equals("M7-3G-PLUS")) {
                        view.showOkDialog("Pronto!", "Pagamento realizado com sucesso");
                        stopDialog();
                    }

                } else {
                    ActivityUtil.showAlertOK(activity, "ERRO - 006", "Ops! Falha ao salvar dados pagamento");
                    Log.e("ERRO - 006", obj.toString());
                }
            }
        });
    }

    /**
     * An empty indicadoPor marks the donor as anonymous and always forces a create call, even for
     * a donor that already has an id. indicadoPor must not be null, and doador is dereferenced
     * before its null check, so a null doador fails on the first line. The donation and donor
     * given become the presenter's, which registrarPagamentoDinheiro sends.
     */
    public void pagamento(Doacao doacao, Doador doador, String indicadoPor) {
        this.doacao = doacao;
        this.doador = doador;
        startDialogImpressao();
        dinheiroModel = new Dinheiro(doador, doacao.getValorDoado());
        if (indicadoPor.equals("")){
            doador.setNomeUsuario("Doador anônimo");
        }
        if (doador != null && doador.getId() > 0 && !indicadoPor.equals("")) {
            registrarPagamentoDinheiro();
        } else {
            doador.setIsCadastroPagamento(true);
            doador.create(this::depoisDoCadastro);
        }
    }

    public void pegaCamposParaDoador(EditText cpf, EditText valor, EditText email, EditText celular, EditText nome, String indicadoPor) {
        // The typed amount is parsed once and reused for both donation values; a parsed value of 0
        // is treated as a missing amount.
        double value = ConversoresUtil.stringToDouble(valor.getText().toString());
        if (value == 0) {
            view.erroMensagem(valor, "Ops! Você esqueceu o valor para a doação.");
        } else if (valorMinimo != null && valorMinimo.compareTo(BigDecimal.valueOf(value)) > 0) {
            valor.setError("O valor de doação não pode ser menor que R$ " + ConversoresUtil.toMoney(valorMinimo));
            valor.requestFocus();
            valor.setText(ConversoresUtil.toMoney(valorMinimo));
        } else {
            if (doador == null) {
                doador = new Doador();
            }

            // Each optional field is validated only when it is not empty, and the validators
            // signal failure by throwing. A blank name becomes ANÔNIMO.
            try {
                ValorPagoUtil.valorPago(valor, "valor");
                if (cpf.getText().toString().length() > 0) {
                    CPFUtil.validaCPF(cpf);
                    doador.setCpf(cpf.getText().toString());
                }

                if (nome.getText().toString().length() > 0) {
                    ValidaTextUtil.text(nome, "nome");
                    doador.setNomeUsuario(nome.getText().toString());
                } else {
                    doador.setNomeUsuario("ANÔNIMO");
                }

                if (email.getText().toString().length() > 0) {
                    ValidaEmailUtil.email(email, true);
                    doador.setEmail(email.getText().toString());
                }

                if (celular.getText().toString().length() > 0) {
                    ValidaTextUtil.text(celular, "celular", 14, 15);
                    doador.setNumCelular(celular.getText().toString());
                }
            } catch (Exception e) {
                // Only an exception that carries a message stops the method here; one without a
                // message lets it continue to payment with the fields set so far.
                if (e.getMessage() != null) {
                    ActivityUtil.showAlertOK(activity, "ERRO - 013", "Ops! Erro na validação de informações");
                    Log.e("ERRO - 013", e.getMessage());
                    return;
                }
            }
            // An empty indicadoPor leaves any value already on the donor unchanged.
            if (!indicadoPor.equals("")) {
                doador.setIndicadoPor(indicadoPor);
            }
            // Profile, amount and donor go onto the donation before pagamento runs, because
            // pagamento reads them.
            try {
                doador.setPerfilId(perfilId);
                doacao.setValorDoado(value);
                doacao.setValorDoadoDinheiro(value);
                doacao.setDoador(doador);
                // dialog pagamento
                pagamento();
                // TIRA O TECLADO DA TELA
                ActivityUtil.fkUKeyboard(activity);

            } catch (Exception e) {
                ActivityUtil.showAlertOK(activity, "ERRO - 009", "Ops! Erro ao registrar pagamento");
                Log.e("ErrorDinheiro", e.getMessage() + "-trace-" + e.getStackTrace().toString());
            }
        }
    }

    /**
     * A CPF that fails the local check never reaches the server. Otherwise the bearer token on the
     * shared Login field is refreshed before the lookup.
     */
    public void validaCPF(EditText cpf, final EditText nome, final EditText nascimento, final EditText email, final EditText celular, final EditText edtDinheiro) {
        if (!CPFUtil.isCPF(cpf.getText().toString())) {
            cpf.setError("Ops! Esse não parece um CPF válido");
            cpf.requestFocus();
        } else {
            view.showProgress("Buscando...", "Aguarde estamos verificando o seu CPF");
            Login.Baerer = AutorizacaoBearerUtil.AutorizacaoBearer(activity);
            if (doador == null) {
                doador = new Doador();
            }

            doador.setPerfilId(perfilId);
            doador.find(cpf.getText().toString(), new IRetrofitResponse() {
                @Override
                public void onFinish(Object obj) {
                    // The returned donor replaces the field. With a positive id it fills name,
                    // birth date, email and phone and moves focus to the amount; with id 0 or less
                    // it only closes the progress dialog, leaving the form for a new donor.
                    if (obj instanceof Doador) {
                        doador = (Doador) obj;

                        if (doador.getId() > 0) {
                            view.hideProgress();
                            Log.e("ACHOU", "ACHOU CPF");
                            nome.setText(doador.getNomeUsuario());
                            nascimento.setText(DateUtil.getDataBr(doador.getNascimento()));
                            email.setText(doador.getEmail());
                            celular.setText(doador.getNumCelular());
                            edtDinheiro.requestFocus();
                        } else {
                            view.hideProgress();
                            Log.e("NÃO", "NÃO ACHOU O CPF");
                        }
                    } else {
                        view.hideProgress();
                        ActivityUtil.showAlertOK(activity, "ERRO - 010", "Ops! Houve uma falha ao buscar CPF");
                        Log.e("ErrorBuscaCPF", obj.toString());
                    }
                }
            });
        }
    }

    public void startDialogImpressao() {
        view.showProgress("Carregando", "Preparando informações");
    }

    public void stopDialog() {
        view.hideProgress();
    }

    /**
     * Picks the module chosen by the static Modulos.modulo key from the configuration, then fills
     * the spinner with that module's values.
     */
    public void recebeConfiguracoes(Spinner perfisValor) {
        this.modulo = config.modulos.get(Modulos.modulo);
        // The amount-suggestions block is hidden when the first profile has no available amounts,
        // or when any step of that lookup throws, such as on an empty values list.
        try {
            if (modulo.valores.get(0).disponiveis.size() == 0) {
                activity.findViewById(R.id.valores).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            activity.findViewById(R.id.valores).setVisibility(View.GONE);
        }
        populaSpinner(perfisValor, modulo.valores);
    }
}
