/*
 * Runs the direct-debit donation screen: it fills a profile spinner from the configured module,
 * looks up a donor by CPF, validates the form and schedules a bank debit. recebeConfiguracoes
 * loads the module and hands its value profiles to populaSpinnerPerfis, whose selection listener
 * sets perfilId and valorMinimo and rebuilds the value buttons grid. validaCPF fills the donor
 * fields, and validaCamposeFazPagamento then checks the form, builds this.debito and calls
 * fazPagamento. fazPagamento creates the debit directly when the donor already has an id above
 * zero; otherwise it registers the donor first and creates the debit in that callback.
 */
package com.example.modelsdoacaosolution.presenter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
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
import com.example.modelsdoacaosolution.model.Debito;
import com.example.modelsdoacaosolution.model.Doacao;
import com.example.modelsdoacaosolution.model.Doador;
import com.example.modelsdoacaosolution.model.Login;
import com.example.modelsdoacaosolution.util.ActivityUtil;
import com.example.modelsdoacaosolution.util.AutorizacaoBearerUtil;
import com.example.modelsdoacaosolution.util.CPFUtil;
import com.example.modelsdoacaosolution.util.ConversoresUtil;
import com.example.modelsdoacaosolution.util.DateUtil;
import com.example.modelsdoacaosolution.util.ValidaEmailUtil;
import com.example.modelsdoacaosolution.util.ValidaTextUtil;
import com.example.modelsdoacaosolution.util.ValorPagoUtil;
import com.example.modelsdoacaosolution.view.contact.DebitoInterface;
import com.example.modelsdoacaosolution.view.ui.activity.HomeActivity;
import com.example.modelsdoacaosolution.view.ui.adapter.MyGridView;
import com.example.modelsdoacaosolution.view.ui.adapter.OfferBaseAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class DebitoPresenter {
    Activity activity;
    DebitoInterface view;
    Modulos modulo;
    /**
     * Set by validaCPF (from find) or rebuilt from the form in validaCamposeFazPagamento; it stays
     * null until one of those paths runs.
     */
    private Doador doador;
    /**
     * Built in validaCamposeFazPagamento or the six-argument fazPagamento; the three-argument
     * fazPagamento reads it and needs it already set.
     */
    Debito debito;
    EditText debitoValor;
    /**
     * Null until the first spinner selection; while null, the minimum-value check in
     * validaCamposeFazPagamento is skipped.
     */
    BigDecimal valorMinimo;
    MyGridView gridView;
    /**
     * Id of the currently selected value profile, written by the spinner listener and copied onto
     * the donor before lookup and before payment.
     */
    public long perfilId; /* SpinnerItem */
    private Configuracoes config;
    private String vencimento;
    public List<String> perfis_list;
    public ArrayList<String> listBtns;

    /**
     * Loads the stored configuration here, so recebeConfiguracoes can be called later;
     * renovaValida is accepted but not stored.
     */
    public DebitoPresenter(DebitoInterface view, Activity activity, MyGridView gridView, EditText debitoValor, EditText renovaValida) {
        this.view = view;
        this.activity = activity;
        this.gridView = gridView;
        this.debitoValor = debitoValor;
        this.config = Configuracoes.getConfiguracoes(activity);
    }

    /**
     * Sets only view, activity and an off-screen EditText holding the given value; config,
     * gridView and the other fields stay unset, and email is not stored.
     */
    public DebitoPresenter(DebitoInterface view, Activity activity, String valor, String email) {
        this.view = view;
        this.activity = activity;
        this.debitoValor = new EditText(activity);
        this.debitoValor.setText(valor);
    }

    /* Inicio - metodo de valores */
    public void populaSpinnerPerfis(Spinner spPerfis, final ArrayList<Valores> valores) {
        // Built in the same order as valores, so a spinner position pos indexes the matching
        // Valores entry.
        perfis_list = new ArrayList<>();
        for (Valores val : valores) perfis_list.add(val.perfil);

        spPerfis.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                // pos comes from the adapter over perfis_list, which mirrors valores one to one.
                Valores valor_debito = valores.get(pos);
                if (valor_debito != null) {
                    perfilId = valor_debito.id;
                    Log.e("CartaoPresenter", "onItemSelected: " + DebitoPresenter.this.perfilId);
                    ArrayList<String> disponiveis = new ArrayList<>();
                    // A profile with no disponiveis list still rebuilds the grid, with no buttons.
                    if (valor_debito.disponiveis != null) {
                        for (BigDecimal disponivel : valor_debito.disponiveis) {
                            disponiveis.add(String.valueOf(disponivel));
                        }
                    }
                    showButtonsValues(gridView, debitoValor, disponiveis);
                }
                try {
                    // Any failure here, such as modulo never loaded or no entry at pos, falls back
                    // to a minimum of 10; e.g. without recebeConfiguracoes, a donation of 5 is
                    // later rejected because 10 compares greater than 5.
                    valorMinimo = modulo.valores.get(pos).valor_minimo;
                } catch (Exception e) {
                    valorMinimo = BigDecimal.valueOf(10);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        ArrayAdapter ad = new ArrayAdapter(activity, android.R.layout.simple_spinner_item, perfis_list);
        ad.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spPerfis.setAdapter(ad);
    }

    /**
     * Replaces the grid's adapter on each selection; OfferBaseAdapter gets debitoValor so a tapped
     * value can be written into that field.
     */
    private void showButtonsValues(GridView gridView, EditText debitoValor, ArrayList<String> valores) {
        gridView.setAdapter(new OfferBaseAdapter(activity, debitoValor, valores));
        gridView.setVerticalScrollBarEnabled(false);
    }

    /* Fim - metodo de valores */

    public void validaCPF(EditText cpf, EditText nome, EditText data, EditText email, EditText celular, EditText valor, EditText agencia) {
        // An invalid CPF only marks the field and returns, with no network call.
        if (CPFUtil.isCPF(cpf.getText().toString()) == false) {
            cpf.setError("Ops! Esse não parece um CPF válido");
            cpf.requestFocus();
        } else {
            this.view.showProgress("Buscando...", "Aguarde estamos verificando o seu CPF");
            // Reuses an existing donor object, and copies the currently selected profile onto it
            // before the lookup.
            if (doador == null) doador = new Doador();
            doador.setPerfilId(perfilId);
            // The bearer is stored in the static Login.Baerer before the request is sent.
            Login.Baerer = AutorizacaoBearerUtil.AutorizacaoBearer(activity);
            this.doador.find(cpf.getText().toString(), new IRetrofitResponse() {
                @Override
                public void onFinish(Object r) {
                    // Three outcomes: a Doador with id above zero fills the form, a Doador with id
                    // zero or below only hides progress, and any other result shows the ERRO - 23
                    // alert.
                    if (r instanceof Doador) {
                        DebitoPresenter.this.doador = (Doador)r;
                        Log.e("DOADOR_ID", "" + DebitoPresenter.this.doador.getId());
                        if (DebitoPresenter.this.doador.getId() > 0) {
                            DebitoPresenter.this.view.hideProgress();
                            Log.e("ACHOU", "ACHOU");
                            nome.setText(DebitoPresenter.this.doador.getNomeUsuario());
                            data.setText(DateUtil.getDataBr(DebitoPresenter.this.doador.getNascimento()));
                            email.setText(DebitoPresenter.this.doador.getEmail());
                            celular.setText(DebitoPresenter.this.doador.getNumCelular());

                            // Focus moves to the agency field, since the bank data is what remains
                            // to be filled.
                            agencia.requestFocus();
                        } else {
                            DebitoPresenter.this.view.hideProgress();
                            Log.e("NÃO", "NÃO ACHOU O CPF");
                        }
                    } else {
                        DebitoPresenter.this.view.hideProgress();
                        ActivityUtil.showAlertOK(activity, "ERRO - 23", "Ops! Houve uma falha ao buscar CPF");
                        Log.e("ErrorBuscaCPF", r.toString());
                    }
                }
            });
        }
    }

    public void validaCamposeFazPagamento(EditText cpf, EditText email, EditText nome, EditText phone, EditText value, EditText dtNascimento, EditText agencia, EditText conta, EditText contaDigito, Button btnData) {

        /** Validação de valor mínimo **/
        double valorPago = ConversoresUtil.stringToDouble(value.getText().toString());
        // stringToDouble of an empty field is treated as zero here, which gives the
        // forgotten-value message.
        if (valorPago == 0.0) {
            this.view.erroMensagem(value, "Ops! Você esqueceu o valor para a doação.");
        }else if (valorMinimo != null && valorMinimo.compareTo(BigDecimal.valueOf(valorPago)) > 0) {
            value.setError("O valor de doação não pode ser menor que R$ " + ConversoresUtil.toMoney(valorMinimo));
            value.requestFocus();
            value.setText(ConversoresUtil.toMoney(valorMinimo));
        } else {
                    if (CPFUtil.isCPF(cpf.getText().toString()) == false){
                        this.view.erroMensagem(cpf, "CPF invalido");
                    }else {

                        try {
                            // A rejected email only writes a log line and stops; nothing below
                            // runs.
                            if (ValidaEmailUtil.email(email, false) == false) {
                                Log.e("EMAILERRADO", "Email errado!");

                            } else {
                                // Any exception these checks throw skips payment and lands in the
                                // outer catch, which shows ERRO - 25 only when the exception
                                // carries a message.
                                ValidaTextUtil.text(nome, "nome");
                                DateUtil.date(dtNascimento, "nascimento");
                                ValidaTextUtil.text(phone, "celular");
                                ValorPagoUtil.valorPago(value, "valor");
                                // If the donor from find lacks any of these five fields, it is
                                // replaced by a new object built from the form; none of the fields
                                // set below is the id.
                                if (this.doador.getCpf() == null ||
                                        this.doador.getEmail() == null ||
                                        this.doador.getNomeUsuario() == null ||
                                        this.doador.getNascimento() == null ||
                                        this.doador.getNumCelular() == null) {
                                    /* Caso esses campos não estejam vindo da api, os dados da UI completam os campos */
                                    doador = new Doador();
                                    doador.setCpf(cpf.getText().toString());
                                    doador.setEmail(email.getText().toString());
                                    doador.setNascimento(dtNascimento.getText().toString());
                                    doador.setNomeUsuario(nome.getText().toString());
                                    doador.setNumCelular(phone.getText().toString());
                                }

                                try {
                                    /* Seta o perfil */
                                    this.doador.setPerfilId(perfilId);
                                    Doacao doacao = new Doacao();
                                    // Turns the masked value into a number: "R$ 1.234,56" drops
                                    // "R$" and the thousands dot to give " 1234,56", then the
                                    // comma becomes a dot, and parseDouble yields 1234.56; a parse
                                    // failure is caught below and only logged as ERROVALOR.
                                    doacao.setValorDoado(Double.parseDouble(value.getText().toString().replace("R$", "").replace(".", "").replace(",", ".")));
                                    this.debito = new Debito(this.doador, doacao.getValorDoado());
                                    this.debito.setValor(doacao.getValorDoado());
                                    this.debito.setNome_correntista(this.doador.getNomeUsuario());
                                    this.debito.setCpf_correntista(this.doador.getCpf());
                                    this.debito.setValor(doacao.getValorDoado());
                                    this.debito.setAgencia(agencia.getText().toString());
                                    // Account and check digit are joined with a dash, e.g. "12345"
                                    // and "6" become "12345-6".
                                    this.debito.setConta(conta.getText().toString() + "-" + contaDigito.getText().toString());
                                    Log.e("DEBITO", agencia.getText().toString() + conta.getText().toString() + "-" + contaDigito.getText().toString());
                                    // Must follow building this.debito, because fazPagamento sets
                                    // the due date on that field and sends it.
                                    fazPagamento(this.doador, doacao, btnData);
                                } catch (Exception exception) {
                                    Log.e("ERROVALOR", exception.getMessage());
                                }
                            }
                        } catch (Exception e) {
                            if (e.getMessage() != null) {
                                ActivityUtil.showAlertOK(activity, "ERRO - 25", "Ops! Falha na validação de campos");
                                Log.e("ERRO - 25", e.getMessage());
                            }
                        }

                    }



        }
    }

    public void fazPagamento(Doador doador, Doacao doacao, Button btnData) {

        // The due date is whatever text the date button shows at call time.
        String data = btnData.getText().toString();
        this.debito.setVencimento(data);
        // An id above zero means the donor already exists, so only the debit is created; otherwise
        // the donor is registered first.
        if (doador.getId() > 0) {
            debito.create(new IRetrofitResponse() {
                @Override
                public void onFinish(Object r) {
                    // Only a Debito result counts as success; any other result shows ERRO - 26.
                    if (r instanceof Debito) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppTheme_Dark_Dialog);
                        builder.setTitle("Feito!");
                        builder.setMessage("Agendamento de débito realizado com sucesso para o dia " + btnData.getText().toString() + ". Você receberá um SMS do Itaú em nome de ACME, basta seguir as instruções para confirmar o débito.");
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // OK starts HomeActivity as a new activity; the current one is not
                                // finished here.
                                Intent intent = new Intent(activity, HomeActivity.class);
                                activity.startActivity(intent);
                            }
                        });
                        AlertDialog billingerroralert = builder.create();
                        billingerroralert.show();
                    } else {
                        Log.e("ERRO - 26", r.toString());
                        ActivityUtil.showAlertOK(activity, "ERRO - 26", "Por favor, revise os dados de sua conta, e veja se a sua internet está funcionando corretamente.");
                    }

                }
            });
        } else {
            // Flags the new donor as created during payment before it is sent.
            doador.setIsCadastroPagamento(true);
            doador.create(new IRetrofitResponse() {
                @Override
                public void onFinish(Object r) {

                    // Re-reads the bearer after the donor request and before the debit request.
                    Login.Baerer = AutorizacaoBearerUtil.AutorizacaoBearer(activity);

                    /* Cria o debito solicitado apos criar o doador */
                    debito.create(new IRetrofitResponse() {
                        @Override
                        public void onFinish(Object r) {
                            if (r instanceof Debito) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppTheme_Dark_Dialog);
                                builder.setTitle("Feito!");
                                builder.setMessage("Agendamento de débito realizado com sucesso para o dia " + btnData.getText().toString() + ". Você receberá um SMS do Itaú em nome de ACME, basta seguir as instruções para confirmar o débito.");
                                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(activity, HomeActivity.class);
                                        activity.startActivity(intent);
                                    }
                                });
                                AlertDialog billingerroralert = builder.create();
                                billingerroralert.show();
                            } else {
                                // A failed debit after donor registration uses its own code, ERRO
                                // - 27, to tell it apart from ERRO - 26.
                                Log.e("ERRO - 27", r.toString());
                                ActivityUtil.showAlertOK(activity, "ERRO - 27", "Por favor, revise os dados de sua conta, e veja se a sua internet está funcionando corretamente.");
                            }
                        }
                    });


                }
            });

        }


    }

    /**
     * Overload with the bank fields passed as strings. It builds the debit anew on every call, so
     * a retry sends the corrected bank data and value.
     */
    public void fazPagamento(Doador doador, Doacao doacao, Button btnData, String agencia, String conta, String contaDigito) {


        String data = btnData.getText().toString();
        // Needs doacao's value already set, since it feeds both the constructor and setValor.
        this.debito = new Debito(doador, doacao.getValorDoado());
        this.debito.setValor(doacao.getValorDoado());
        this.debito.setNome_correntista(doador.getNomeUsuario());
        this.debito.setCpf_correntista(doador.getCpf());
        this.debito.setValor(doacao.getValorDoado());
        this.debito.setAgencia(agencia);
        this.debito.setConta(conta + "-" + contaDigito);

        this.debito.setVencimento(data);
        // Same branching as the three-argument overload: an existing donor gets the debit
        // directly, a new donor is registered first.
        if (doador.getId() > 0) {
            debito.create(new IRetrofitResponse() {
                @Override
                public void onFinish(Object r) {
                    if (r instanceof Debito) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppTheme_Dark_Dialog);
                        builder.setTitle("Feito!");
                        builder.setMessage("Agendamento de débito realizado com sucesso para o dia " + btnData.getText().toString() + ". Você receberá um SMS do Itaú em nome de ACME, basta seguir as instruções para confirmar o débito.");
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(activity, HomeActivity.class);
                                activity.startActivity(intent);
                            }
                        });
                        AlertDialog billingerroralert = builder.create();
                        billingerroralert.show();
                    } else {
                        Log.e("ERRO - 26", r.toString());
                        ActivityUtil.showAlertOK(activity, "ERRO - 26", "Por favor, revise os dados de sua conta, e veja se a sua internet está funcionando corretamente.");
                    }

                }
            });
        } else {
            doador.setIsCadastroPagamento(true);
            doador.create(new IRetrofitResponse() {
                @Override
                public void onFinish(Object r) {

                    // As in the other overload, the bearer is refreshed between the donor and
                    // debit requests.
                    Login.Baerer = AutorizacaoBearerUtil.AutorizacaoBearer(activity);

                    /* Cria o debito solicitado apos criar o doador */
                    debito.create(new IRetrofitResponse() {
                        @Override
                        public void onFinish(Object r) {
                            if (r instanceof Debito) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppTheme_Dark_Dialog);
                                builder.setTitle("Feito!");
                                builder.setMessage("Agendamento de débito realizado com sucesso para o dia " + btnData.getText().toString() + ". Você receberá um SMS do Itaú em nome de ACME, basta seguir as instruções para confirmar o débito.");
                                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(activity, HomeActivity.class);
                                        activity.startActivity(intent);
                                    }
                                });
                                AlertDialog billingerroralert = builder.create();
                                billingerroralert.show();
                            } else {
                                Log.e("ERRO - 27", r.toString());
                                ActivityUtil.showAlertOK(activity, "ERRO - 27", "Por favor, revise os dados de sua conta, e veja se a sua internet está funcionando corretamente.");
                            }
                        }
                    });


                }
            });

        }


    }

    public void recebeConfiguracoes(Spinner spPerfis) {
        // Looks up the module entry with Modulos.modulo as the key in the configuration loaded by
        // the first constructor.
        this.modulo = this.config.modulos.get(Modulos.modulo);
        /* validação para esconder o layout de valores para o modulo debito (não a opçao para o usuario definir o valor) */
        try {
            // The values area is hidden when the first profile offers no preset values, or when
            // the lookup throws, for example with no module, no profiles or a null list.
            if (modulo.valores.get(0).disponiveis.size() == 0) {
                View view_valores = activity.findViewById(R.id.valores);
                view_valores.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            View view_valores = activity.findViewById(R.id.valores);
            view_valores.setVisibility(View.GONE);
        }
        // Fills the spinner last, so its listener reads the modulo just set.
        populaSpinnerPerfis(spPerfis, modulo.valores);
    }


}
