/*
 * Runs an anonymous card donation marked as cantina. The spinner of module profiles sets the
 * chosen profile id and minimum value. validaCamposeFazPagamento checks the typed value and builds
 * a Doacao for a donor named ANÔNIMO. registrarPagamentoCartao then hands it to the activity for
 * the card read, and finalizarPagamento saves it with that card and opens the approved or rejected
 * screen. perfilId, valorMinimo, doador and doacao are shared fields, so a profile should be
 * selected before paying, and finalizarPagamento needs the doacao built by an earlier
 * validaCamposeFazPagamento.
 */
package com.example.modelsdoacaosolution.presenter;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.example.modelsdoacaosolution.R;
import com.example.modelsdoacaosolution.helper.LeitorCartao;
import com.example.modelsdoacaosolution.interfaces.IRetrofitResponse;
import com.example.modelsdoacaosolution.model.Api.Configuracoes;
import com.example.modelsdoacaosolution.model.Api.Modulos;
import com.example.modelsdoacaosolution.model.Api.Valores;
import com.example.modelsdoacaosolution.model.Cartao;
import com.example.modelsdoacaosolution.model.Doacao;
import com.example.modelsdoacaosolution.model.Doador;
import com.example.modelsdoacaosolution.model.RetrofitResponse;
import com.example.modelsdoacaosolution.util.ActivityUtil;
import com.example.modelsdoacaosolution.util.ConversoresUtil;
import com.example.modelsdoacaosolution.util.ValorPagoUtil;
import com.example.modelsdoacaosolution.view.contact.CartaoInterface;
import com.example.modelsdoacaosolution.view.ui.activity.AprovadoActivity;
import com.example.modelsdoacaosolution.view.ui.activity.ReprovadoActivity;
import com.example.modelsdoacaosolution.view.ui.adapter.MyGridView;
import com.example.modelsdoacaosolution.view.ui.adapter.OfferBaseAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;

public class CantinaPresenter {

    public Cartao cartao;
    /**
     * Id of the profile picked in the spinner, copied into the donor at payment; it stays 0 until
     * a profile is selected.
     */
    long perfilId;
    BigDecimal valorMinimo;
    CartaoInterface view;
    LeitorCartao activity;
    Doacao doacao;
    Modulos modulo;
    CheckBox checkBoxRecorrencia;
    EditText valorDoado;
    private Configuracoes config;
    private Doador doador;
    MyGridView gridView;

    /**
     * Loads the configuration once; the donor starts empty and is the same object for every
     * payment made through this presenter.
     */
    public CantinaPresenter(CartaoInterface view, LeitorCartao activity, MyGridView gridView, EditText valorDoado) {
        this.view = view;
        this.activity = activity;
        this.gridView = gridView;
        this.valorDoado = valorDoado;
        config = Configuracoes.getConfiguracoes(activity);
        if (doador == null) {
            doador = new Doador();
        }
    }

    /**
     * Valida os campos setados para registrar uma doação não identificada com cartão.
     */
    public void validaCamposeFazPagamento(EditText valorStringPago) {
        //CRIANDO A DOAÇÃO
        double valor = ConversoresUtil.stringToDouble(valorStringPago.getText().toString());
        // A value that converts to 0 counts as missing, and nothing is built or sent.
        if (valor == 0) {
            this.view.erroMensagem(valorStringPago, "Ops! Você esqueceu o valor para a doação.");

        } else {
            // valorMinimo stays null until a spinner item with a minimum is selected, and then
            // there is no minimum. Example: a minimum of 10 and a typed value of 5 gives
            // compareTo > 0, so the field is reset to the minimum.
            if (valorMinimo != null && valorMinimo.compareTo(BigDecimal.valueOf(valor)) > 0) {
                valorStringPago.setError("O valor de doação não pode ser menor que R$ " + ConversoresUtil.toMoney(valorMinimo));
                valorStringPago.requestFocus();
                valorStringPago.setText(ConversoresUtil.toMoney(valorMinimo));
            } else {
                try {
                    // CAMPOS:[valorDoacao]
                    ValorPagoUtil.valorPago(valorStringPago, "valor");

                } catch (Exception e) {
                    // Only an exception with a message stops here; one with a null message falls
                    // through to building the donation.
                    if (e.getMessage() != null) {
                        ActivityUtil.showAlertOK(activity, "ERRO - 013", "Ops! Erro na validação de informações");
                        Log.e("ERRO - 013", e.getMessage());
                        return;
                    }
                }

                try {
                    // The donor is stored as ANÔNIMO on every call, with the profile id from the
                    // last spinner selection.
                    this.doador.setPerfilId(perfilId);
                    this.doador.setNomeUsuario("ANÔNIMO");
                    this.doacao = new Doacao();
                    this.doacao.setValorDoado(ConversoresUtil.toDouble(valorStringPago.getText().toString()));
                    this.doacao.setValorDoadoCartao(this.doacao.getValorDoado());
                    this.doacao.setCantina(true);
                    // A positive id marks an already registered donor; otherwise it is created
                    // first. Each branch ends in registrarPagamentoCartao, and the callbacks
                    // ignore their response, so the card step starts whatever the server answered.
                    if (this.doador.getId() > 0) {  // JÁ EXISTE ENTÃO SÓ REGISTRA
                        if (RetrofitResponse.indicado_por != null) { // SE HOUVER INDICADO ELE TROCA
                            doacao.changeIndicadoPor(doador, new IRetrofitResponse() {
                                @Override
                                public void onFinish(Object resposta) {
                                    registrarPagamentoCartao();
                                }
                            });
                        } else {
                            registrarPagamentoCartao();
                        }
                    } else { // O DOADOR É NOVO
                        Doador.setIsCadastroPagamento(true);
                        this.doador.create(new IRetrofitResponse() {
                            @Override
                            public void onFinish(Object resposta) {
                                registrarPagamentoCartao();
                            }
                        });
                    }
                } catch (Exception e) {
                    // Any exception while building the donation or starting the requests ends here
                    // with alert ERRO - 014.
                    ActivityUtil.showAlertOK(this.activity, "ERRO - 014", "Ops! Houve um erro na impressão do comprovante");
                    Log.e("ERRO - 014", e.getMessage());
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Needs the doacao and doador set by validaCamposeFazPagamento; a new Cartao is attached as
     * the payment before the donation goes to the activity, which continues with the card read.
     */
    public void registrarPagamentoCartao() {
        this.cartao = new Cartao();
        this.doacao.setPagamento(cartao);
        this.doacao.setDoador(this.doador);
        //Passar para a parte de aproxime o cartao na activity.
        activity.insiraPasseAproximeCartao(doacao);
    }

    /**
     * Replaces the payment with the Cartao from the card read and saves the donation; the callback
     * runs once the server answers.
     */
    public void finalizarPagamento(Cartao cartao) {
        this.doacao.setPagamento(cartao);
        this.doacao.create(new IRetrofitResponse() {
            @Override
            public void onFinish(Object resposta) {

                ((LeitorCartao) activity).leitor.getCartaoFragment().btnFinalizar.setEnabled(true);

                // A Doacao response means success, and the approved screen gets the presenter's
                // own doacao, not the response object. Any other response is logged and opens the
                // rejected screen. In both cases the finalize button is enabled again and the
                // progress is hidden.
                if (resposta instanceof Doacao) {
                    Intent intent = new Intent(activity, AprovadoActivity.class);
                    intent.putExtra("doacao", doacao);
                    intent.putExtra("tipo", "Cartão");
                    activity.startActivity(intent);
                    view.hideProgress();

                } else {
                    Log.e("ErrorDoacao", resposta.toString());
                    Intent intent = new Intent(activity, ReprovadoActivity.class);
                    activity.startActivity(intent);
                    view.hideProgress();

                }
            }
        });
    }

    /**
     * Carrega as configurações do módulo e popula o spinner com os perfis.
     */
    public void recebeConfiguracoes(Spinner spinner) {
        // A missing module, a module without values or an empty first profile hides the value
        // buttons; without a module or its values there are no profiles to list.
        try {
            // Modulos.modulo selects the module entry; if the lookup itself throws, modulo keeps
            // its previous value, which is null on the first call.
            modulo = this.config.modulos.get(Modulos.modulo);
            if (modulo.valores.get(0).disponiveis.size() == 0) {
                activity.findViewById(R.id.valores).setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            activity.findViewById(R.id.valores).setVisibility(View.GONE);
        }
        if (modulo != null && modulo.valores != null) populaSpinner(spinner, modulo.valores);
    }

    /**
     * Profile names are added in the same order as valores, so a spinner position indexes valores
     * directly.
     */
    public void populaSpinner(Spinner spinner, final ArrayList<Valores> valores) {
        // Capturamos os perfis e inserimos na lista

        ArrayList<String> perfis_list = new ArrayList<>();
        for (Valores valor : valores) {
            perfis_list.add(valor.perfil);
        }

        // Ao selecionar um perfil, mostra os valores disponíveis e atualiza o valor mínimo
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Android selects the first item once the adapter is set, so this normally runs
                // for the first profile without a tap.
                Valores v = valores.get(position);

                if (v != null) {
                    //SETAMOS O ID PARA PASSARMOS O PERFIL COMO PARAMETRO
                    perfilId = v.id;
                    Log.e("CartaoPresenter", "onItemSelected: " + perfilId);
                    ArrayList<String> valores_list = new ArrayList<>();
                    if (v.disponiveis != null) {
                        for (BigDecimal valor : v.disponiveis) {
                            // String.valueOf keeps the BigDecimal scale, so 10.00 shows as "10.00"
                            // and 10 as "10".
                            valores_list.add(String.valueOf(valor));
                        }
                    }
                    // A new adapter replaces the previous profile's value buttons and receives
                    // valorDoado, the field given to the constructor.
                    OfferBaseAdapter adapter = new OfferBaseAdapter(activity, valorDoado, valores_list);
                    gridView.setAdapter(adapter);
                    gridView.setVerticalScrollBarEnabled(false);
                }
                try {
                    // The minimum is read through modulo.valores, not the valores argument. A null
                    // valor_minimo leaves no minimum, while an exception such as a null modulo
                    // sets 10.
                    valorMinimo = modulo.valores.get(position).valor_minimo;
                } catch (Exception e) {
                    valorMinimo = BigDecimal.valueOf(10);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        ArrayAdapter<String> dataAdapter = new
                ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, perfis_list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(dataAdapter);
    }

}
