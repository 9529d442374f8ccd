/*
 * Runs an identified or anonymous card donation. populaSpinner and recebeConfiguracoes show the
 * module's profiles and set perfilId and valorMinimo, and validaCPF finds a donor by CPF and fills
 * the form. Either validaCamposeFazPagamento overload validates input, builds a Doacao and creates
 * the donor when it has no id yet. registrarPagamentoCartao then goes to the card reader or, with
 * neither a reader nor a sitef_ip, to the tablet card screen, and finalizarPagamento saves the
 * result. doador, doacao and the recurrence choice are fields shared across these calls, so their
 * order matters.
 */
package com.example.modelsdoacaosolution.presenter;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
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
import com.example.modelsdoacaosolution.model.Login;
import com.example.modelsdoacaosolution.model.PPCompModel;
import com.example.modelsdoacaosolution.model.RetrofitResponse;
import com.example.modelsdoacaosolution.sitef.MainSitefActivity;
import com.example.modelsdoacaosolution.util.ActivityUtil;
import com.example.modelsdoacaosolution.util.AutorizacaoBearerUtil;
import com.example.modelsdoacaosolution.util.CPFUtil;
import com.example.modelsdoacaosolution.util.ConversoresUtil;
import com.example.modelsdoacaosolution.util.DateUtil;
import com.example.modelsdoacaosolution.util.ValidaEmailUtil;
import com.example.modelsdoacaosolution.util.ValidaTextUtil;
import com.example.modelsdoacaosolution.util.ValorPagoUtil;
import com.example.modelsdoacaosolution.view.contact.CartaoInterface;
import com.example.modelsdoacaosolution.view.ui.activity.AprovadoActivity;
import com.example.modelsdoacaosolution.view.ui.activity.CartaoTabletActivity;
import com.example.modelsdoacaosolution.view.ui.activity.ReprovadoActivity;
import com.example.modelsdoacaosolution.view.ui.adapter.MyGridView;
import com.example.modelsdoacaosolution.view.ui.adapter.OfferBaseAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/*MVP */
public class CartaoPresenter {

    public Cartao cartao;
    public String spinnerId;
    public List<String> listBtns;
    /**
     * Id of the profile picked in the spinner, copied into the donor at payment; it stays 0 until
     * a selection.
     */
    public long perfilId;
    CartaoInterface view;
    LeitorCartao activity;
    Doacao doacao;
    Modulos modulo;
    CheckBox checkBoxRecorrencia;
    /**
     * Recurrence passed to the three-argument validaCamposeFazPagamento; it is read only when the
     * layout has no recurrence checkbox.
     */
    boolean recorrente;
    EditText valorDoado;
    /**
     * Minimum of the selected profile, or 10 when its lookup throws; null means the minimum check
     * is skipped.
     */
    BigDecimal valorMinimo;
    PPCompModel ppCompModel;
    ArrayList<String> perfis_list;
    private ArrayList<String> listTablePPC = new ArrayList<>();
    private Configuracoes config;
    /**
     * The donor for the next payment. A CPF search or the Doador passed to the three-argument form
     * replaces it; otherwise it is filled in place.
     */
    private Doador doador;
    MyGridView gridView;

    /**
     * Loads the configuration once and starts with an empty donor.
     */
    public CartaoPresenter(CartaoInterface view, LeitorCartao activity, MyGridView gridView, EditText edJaDoado) {
        this.view = view;
        this.activity = activity;
        this.gridView = gridView;
        this.valorDoado = edJaDoado;
        config = Configuracoes.getConfiguracoes(activity);
        if (doador == null) {
            doador = new Doador();
        }
        // The recurrence checkbox of the card screen's layout; the tithe and offering forms have
        // none and hand their choice to validaCamposeFazPagamento instead.
        checkBoxRecorrencia = activity.findViewById(R.id.ckRecorrente);

        // Backs initializeTableList.
        ppCompModel = new PPCompModel();
    }

    /**
     * Profiles are listed in valores order, so a spinner position equals the valores index.
     */
    public void populaSpinner(Spinner spinner, final ArrayList<Valores> valores) {
        // Capturamos os perfis e inserimos na lista
        perfis_list = new ArrayList<>();
        for (Valores valor : valores) {
            perfis_list.add(valor.perfil);
        }

        // Ao selecionar um perfil, mostra os valores disponíveis e atualiza o valor mínimo
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Android selects the first item once the adapter is set, so this normally runs
                // for the first profile without a tap, setting its buttons and minimum.
                Valores v = valores.get(position);

                if (v != null) {
                    //SETAMOS O ID PARA PASSARMOS O PERFIL COMO PARAMETRO
                    perfilId = v.id;
                    Log.e("CartaoPresenter", "onItemSelected: " + perfilId);
                    ArrayList<String> valores_list = new ArrayList<>();
                    if (v.disponiveis != null) {
                        for (BigDecimal valor : v.disponiveis) {
                            // The text keeps the BigDecimal scale: 10.00 becomes "10.00".
                            valores_list.add(String.valueOf(valor));
                        }
                    }
                    showButtonsValues(gridView, valorDoado, valores_list);
                }
                try {
                    // Read through modulo.valores, not the valores argument. A null valor_minimo
                    // turns off the check in validaCamposeFazPagamento, and any exception, such as
                    // a null modulo, sets 10.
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

    /**
     * A new adapter replaces the previous profile's value buttons and receives edJaDoado, the
     * value field given to the constructor.
     */
    private void showButtonsValues(GridView gridView, EditText edJaDoado, ArrayList<String> valores_list) {
        OfferBaseAdapter adapter = new OfferBaseAdapter(activity, edJaDoado, valores_list);
        gridView.setAdapter(adapter);
        gridView.setVerticalScrollBarEnabled(false);
    }

    /**
     * Valida o CPF informado e pesquisa o doador; se for encontrado, preenche os campos com os
     * dados dele. Em caso de falha na busca, mostra um alerta de erro.
     */
    public void validaCPF(EditText edDoadorCPF, EditText edDoadorNome, EditText edDoadorNascimento, EditText edDoadorEmail, EditText edDoadorNumCelular, EditText edValorDoadoCartao) {
        // An invalid CPF stops before any request, and the error is shown on the CPF field.
        if (!CPFUtil.isCPF(edDoadorCPF.getText().toString())) {
            edDoadorCPF.setError("Ops! Esse não parece um CPF válido");
            edDoadorCPF.requestFocus();
            return;
        }
        if (this.doador == null) {
            doador = new Doador();
        }
        //SETANDO A AUTORIZAÇÃO BEARER PARA ESTE DOADOR
        Login.Baerer = AutorizacaoBearerUtil.AutorizacaoBearer(activity);
        // O CPF É PESQUISADO E O RESULTADO SETADO NA CLASSE DOADOR

        this.doador.find(edDoadorCPF.getText().toString(), new IRetrofitResponse() {
            @Override
            public void onFinish(Object resposta) {
                // A Doador response replaces the presenter's donor even when its id is 0, so the
                // next payment uses it. Only a positive id fills the form and moves focus to the
                // value field. Any other response shows ERRO - 011.
                if (resposta instanceof Doador) {
                    if (doador == null) {
                        doador = new Doador();
                    }
                    doador = (Doador) resposta;
                    Log.e("DOADOR_ID", "" + doador.getId());
                    if (doador.getId() > 0) {
                        Log.e("ACHOU", "ACHOU");
                        // PREENCHE OS CAMPOS COM OS DADOS DO DOADOR ENCONTRADO
                        edDoadorNome.setText(doador.getNomeUsuario());
                        edDoadorNascimento.setText(DateUtil.getDataBr(doador.getNascimento()));
                        edDoadorEmail.setText(doador.getEmail());
                        edDoadorNumCelular.setText(doador.getNumCelular());

                        edValorDoadoCartao.requestFocus();
                    }
                } else {
                    ActivityUtil.showAlertOK(activity, "ERRO - 011", "Ops! Houve uma falha ao buscar CPF");
                    Log.e("ERRO - 011", resposta.toString());
                }
            }

        });
    }

    /**
     * Valida os campos setados, cadastra o doador se necessário e registra o pagamento com cartão.
     */
    public void validaCamposeFazPagamento(EditText edDoadorCPF, EditText edDoadorEmail, EditText
            edDoadorNome, EditText edDoadorNumCelular, EditText
                                                  valorStringPago, EditText campoCartao, CheckBox checkBoxRecorrencia) {
        //CRIANDO A DOAÇÃO

        double valor = ConversoresUtil.stringToDouble(valorStringPago.getText().toString());
        // A value converting to 0 counts as missing, and nothing else is checked or sent.
        if (valor == 0) {
            this.view.erroMensagem(valorStringPago, "Ops! Você esqueceu o valor para a doação.");

        } else {
            // Example: a minimum of 10 and a typed 5 fails; the field is flagged and rewritten
            // with the minimum instead of paying. A profile without a minimum has none.
            if (valorMinimo != null && valorMinimo.compareTo(BigDecimal.valueOf(valor)) > 0) {
                valorStringPago.setError("O valor de doação não pode ser menor que R$ " + ConversoresUtil.toMoney(valorMinimo));
                valorStringPago.requestFocus();
                valorStringPago.setText(ConversoresUtil.toMoney(valorMinimo));
            } else {
                // Each contact field is checked only when it is filled or recurrence is checked,
                // so recurrence makes CPF, name, email and phone required. This reads the checkbox
                // argument, while registrarPagamentoCartao reads the field. A skipped field leaves
                // the donor's current value, such as data loaded by validaCPF.
                try {
                    // CAMPOS:[valorDoacao]
                    ValorPagoUtil.valorPago(valorStringPago, "valor");
                    //CAMPO: cpf
                    if (edDoadorCPF.getText().toString().length() > 0 || checkBoxRecorrencia.isChecked()) {
                        // VALIDA E ATRIBUI CPF SE ELE ESTIVER PREENCHIDO (OBRIGATORIO RECORRENCIA)
                        CPFUtil.validaCPF(edDoadorCPF);
                        doador.setCpf(edDoadorCPF.getText().toString());
                    }

                    //CAMPO: nome
                    if (edDoadorNome.getText().toString().length() > 0 || checkBoxRecorrencia.isChecked()) {
                        ValidaTextUtil.text(edDoadorNome, "nome");
                        doador.setNomeUsuario(edDoadorNome.getText().toString());
                    } else {
                        // Without a name and without recurrence the donor becomes ANÔNIMO, even if
                        // a CPF search had loaded a name.
                        doador.setNomeUsuario("ANÔNIMO");
                    }

                    //CAMPO: email
                    if (edDoadorEmail.getText().toString().length() > 0 || checkBoxRecorrencia.isChecked()) {
                        ValidaEmailUtil.email(edDoadorEmail, true);
                        doador.setEmail(edDoadorEmail.getText().toString());
                    }
                    //CAMPO: celular
                    if (edDoadorNumCelular.getText().toString().length() > 0 || checkBoxRecorrencia.isChecked()) {
                        ValidaTextUtil.text(edDoadorNumCelular, "celular", 14, 15);
                        doador.setNumCelular(edDoadorNumCelular.getText().toString());
                    }
                } catch (Exception e) {
                    // Only a validation exception with a message stops the flow with ERRO - 013;
                    // one with a null message goes on to the payment.
                    if (e.getMessage() != null) {
                        ActivityUtil.showAlertOK(activity, "ERRO - 013", "Ops! Erro na validação de informações");
                        Log.e("ERRO - 013", e.getMessage());
                        return;
                    }
                }

                try {
                    this.doador.setPerfilId(perfilId);
                    this.doacao = new Doacao();
                    this.doacao.setValorDoado(ConversoresUtil.toDouble(valorStringPago.getText().toString()));
                    this.doacao.setValorDoadoCartao(this.doacao.getValorDoado());

                    // A referrer held in the static RetrofitResponse.indicado_por is set on the
                    // donor before create; an existing donor gets it through changeIndicadoPor
                    // instead.
                    if (RetrofitResponse.indicado_por != null) {
                        this.doador.setIndicadoPor(RetrofitResponse.indicado_por);
                    }

                    // A positive id means a registered donor. Each branch ends in
                    // registrarPagamentoCartao, and the callbacks ignore the response, so the card
                    // step starts whatever the server answered.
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
                    // Any exception while building the donation or starting the requests shows
                    // ERRO - 014.
                    ActivityUtil.showAlertOK(this.activity, "ERRO - 014", "Ops! Houve um erro na impressão do comprovante");
                    Log.e("ERRO - 014", e.getMessage());
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Requires the doacao and doador from a validaCamposeFazPagamento call; the new Cartao is
     * attached as the donation's payment.
     */
    public void registrarPagamentoCartao() {
        this.cartao = new Cartao();
        // The recurrence choice (the checkbox, or the form's) is read at this moment and stored on
        // the card sent to the reader.
        this.cartao.setRecorrencia(isRecorrente());
        this.doacao.setPagamento(this.cartao);
        this.doacao.setDoador(this.doador);
        // A terminal with no card reader (a tablet) takes the card by hand.
        if (activity.leitor == null && config.terminal.sitef_ip == null) {
            // Reached only when leitor and sitef_ip are both null. With leitor null but a sitef_ip
            // set, the flow goes on to insiraPasseAproximeCartao. config.terminal is read only
            // when leitor is null.
            fazPagamentoTablet(doador, doacao, cartao.isRecorrencia());
            return;
        }
        //Passar para a parte de aproxime o cartao na activity.
        activity.insiraPasseAproximeCartao(doacao);
    }

    /**
     * The layout's checkbox decides whenever it exists. For example, an unchecked checkbox gives
     * false even when the three-argument form passed true.
     */
    private boolean isRecorrente() {
        return checkBoxRecorrencia != null ? checkBoxRecorrencia.isChecked() : recorrente;
    }

    /**
     * Here the value comes already formatted as money; the donor and the recurrence are the ones
     * handed in, and a donor with no id yet is created before the card is read.
     */
    public void validaCamposeFazPagamento(Doador doador, EditText campoValor, boolean recorrente) {

        String v = campoValor.getText().toString();

        //CRIANDO A DOAÇÃO

        // REMOVENDO OS CARACTERES ESPECIAIS
        try {
            // This cleaned text only decides whether the value is empty. "R$ 25,00" becomes "  25"
            // after the replace and the dropping of the last three characters. A text under three
            // characters after the replace makes substring throw, shows ERRO - 012 and goes on
            // with the replaced text.
            v = v.replace("R$", " ");
            v = v.substring(0, v.length() - 3);
        } catch (Exception e) {
            ActivityUtil.showAlertOK(activity, "ERRO - 012", "Ops! erro ao formatar valor");
            Log.e("ERRO - 012", e.getMessage());
        }
        // For example ",00" leaves "" and shows the missing-value error.
        if (v.length() == 0) {
            this.view.erroMensagem(campoValor, "Ops! Você esqueceu o valor para a doação.");

        } else {
            // A null doador keeps the presenter's own donor. A non-null CPF must be valid or the
            // method stops, and a null CPF names the donor "Doador anônimo".
            if (doador != null) {
                if (doador.getCpf() != null) {
                    if (!CPFUtil.isCPF(doador.getCpf())) {
                        this.view.erroMensagem(campoValor, "CPF invalido");
                        return;
                    }
                } else {
                    doador.setNomeUsuario("Doador anônimo");
                }
                this.doador = doador;
            }
            // Stored before the payment so that isRecorrente can return it when the layout has no
            // checkbox.
            this.recorrente = recorrente;

            this.doacao = new Doacao();

            // The amount is parsed from the original text. "R$ 1.234,56" becomes " 1234.56", which
            // Double.parseDouble reads as 1234.56 because it ignores surrounding spaces. A
            // NumberFormatException lands in the ERRO - 014 handler.
            v = campoValor.getText().toString().replace("R$", "").replace(".", "").replace(",", ".");
            try {

                this.doacao.setValorDoado(Double.parseDouble(v));
                this.doacao.setValorDoadoCartao(this.doacao.getValorDoado());

                // Unlike the seven-argument form, an existing donor skips changeIndicadoPor and
                // goes straight to the card step.
                if (this.doador.getId() > 0) {
                    registrarPagamentoCartao();
                } else {
                    Doador.setIsCadastroPagamento(true);
                    this.doador.create(new IRetrofitResponse() {
                        @Override
                        public void onFinish(Object resposta) {
                            registrarPagamentoCartao();
                        }
                    });
                }

            } catch (Exception e) {
                ActivityUtil.showAlertOK(this.activity, "ERRO - 014", "Ops! Houve um erro na impressão do comprovante");
                Log.e("ERRO - 014", e.getMessage());
                e.printStackTrace();
            }

        }
    }


    /**
     * Opens MainSitefActivity with the current doacao, so a donation must have been built first.
     */
    private void fazPagamentoSitef() {
        Intent intent = new Intent(activity, MainSitefActivity.class);
        intent.putExtra("doacao", doacao);
        intent.putExtra("modalidade", 0);
        activity.startActivity(intent);
    }

    public void finalizarPagamento(Cartao cartao) {
        // The choice is read again here, so changing the checkbox between the card read and
        // finalizing changes the recurrence that is saved.
        cartao.setRecorrencia(isRecorrente());
        this.doacao.setPagamento(cartao);
        this.doacao.create(new IRetrofitResponse() {
            @Override
            public void onFinish(Object resposta) {

                ((LeitorCartao) activity).leitor.getCartaoFragment().btnFinalizar.setEnabled(true);

                // Success is a Doacao response, and the approved screen gets the presenter's
                // doacao. Other responses are logged and open the rejected screen. Both paths hide
                // the progress, and the button re-enable above needs activity.leitor and its card
                // fragment.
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
     * Delegates to the PPCompModel built in the constructor.
     */
    public void initializeTableList() {
        ppCompModel.initializeTableList();
    }

    /**
     * Hands the donor, the donation and the recurrence to the tablet card screen as extras; this
     * presenter does nothing further with them.
     */
    public void fazPagamentoTablet(Doador doador, Doacao doacao, boolean recorrencia) {
        Intent intent = new Intent(activity, CartaoTabletActivity.class);
        intent.putExtra("doador", doador);
        intent.putExtra("doacao", doacao);
        intent.putExtra("recorrencia", recorrencia);
        activity.startActivity(intent);
    }

    /**
     * Carrega as configurações do módulo e popula o spinner com os perfis.
     */
    public void recebeConfiguracoes(Spinner spinner) {

        // config.modulos must hold an entry for Modulos.modulo. Only the empty-values check is
        // inside the try, so a null config throws from the lookup and a null module throws from
        // populaSpinner.
        modulo = this.config.modulos.get(Modulos.modulo);
        try {
            if (modulo.valores.get(0).disponiveis.size() == 0) {
                activity.findViewById(R.id.valores).setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            activity.findViewById(R.id.valores).setVisibility(View.GONE);
        }

        populaSpinner(spinner, modulo.valores);

    }
}
