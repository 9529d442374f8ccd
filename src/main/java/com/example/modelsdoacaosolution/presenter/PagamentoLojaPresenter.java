/*
 * The presenter runs a store checkout in which a donor pays for a cart in cash, by card, or both.
 * The constructor turns the cart JSON from the intent extras into a Produto list and a running
 * total. validaCPF fills the form from an existing donor, and pegaCamposParaDoador builds the
 * Doador and Doacao, registering the donor first when it has no id. It then calls geraPedido,
 * which posts the order and keeps the invoice id. The cash step runs before the card step, and
 * finalizarPedido records the card result. All of these share doador, doacao, carrinho and
 * idFatura, so they must run in this order.
 */
package com.example.modelsdoacaosolution.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;

import com.example.modelsdoacaosolution.helper.LeitorCartao;
import com.example.modelsdoacaosolution.interfaces.Api;
import com.example.modelsdoacaosolution.interfaces.IRetrofitResponse;
import com.example.modelsdoacaosolution.model.Api.Configuracoes;
import com.example.modelsdoacaosolution.model.Api.Produto;
import com.example.modelsdoacaosolution.model.Cartao;
import com.example.modelsdoacaosolution.model.Dinheiro;
import com.example.modelsdoacaosolution.model.Doacao;
import com.example.modelsdoacaosolution.model.Doador;
import com.example.modelsdoacaosolution.model.Login;
import com.example.modelsdoacaosolution.model.RetrofitResponse;
import com.example.modelsdoacaosolution.sitef.MainSitefActivity;
import com.example.modelsdoacaosolution.util.ActivityUtil;
import com.example.modelsdoacaosolution.util.AutorizacaoBearerUtil;
import com.example.modelsdoacaosolution.util.CPFUtil;
import com.example.modelsdoacaosolution.util.DateUtil;
import com.example.modelsdoacaosolution.util.ValidaEmailUtil;
import com.example.modelsdoacaosolution.util.ValidaTextUtil;
import com.example.modelsdoacaosolution.view.contact.PagamentoLojaInterface;
import com.example.modelsdoacaosolution.view.ui.activity.AprovadoActivity;
import com.example.modelsdoacaosolution.view.ui.activity.ReprovadoActivity;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PagamentoLojaPresenter {

    PagamentoLojaInterface view;
    /**
     * The activity is both the screen that starts the next activities and shows alerts, and the
     * host of the card reader that the card step drives.
     */
    LeitorCartao activity;
    /**
     * Public and set from outside; in the shown code only fazPagamentoSitef reads it.
     */
    public Cartao cartao;
    /**
     * Set from outside before pegaCamposParaDoador, which copies it into the donor.
     */
    public long perfilId;
    Dinheiro dinheiroModel;
    private Configuracoes config;
    private Doador doador;
    private Doacao doacao;
    /**
     * Both are filled from the order response's "fatura" object. idFatura goes through
     * Long.valueOf in the later payment calls, so geraPedido must have succeeded before any of
     * them runs.
     */
    private String valorTotal;
    private String idFatura;
    private double total;
    private ArrayList<Produto> carrinho;
    /**
     * The extra sent under the key "isVenda" carries this literal text as its value.
     */
    String isVenda = "isVenda";


    /**
     * The sum is computed once in the constructor. It stays 0 when there are no extras or when the
     * first item fails to parse.
     */
    public double getTotal() {
        return total;
    }

    public PagamentoLojaPresenter(LeitorCartao activity, PagamentoLojaInterface view) {
        this.activity = activity;
        this.view = view;
        config = Configuracoes.getConfiguracoes(activity);

        if (doador == null)
            doador = new Doador();

        try {
            // With no extras, carrinho stays null and total stays 0.
            Bundle bundle = activity.getIntent().getExtras();
            if (bundle != null) {
                String jsonCarrinhoString = (String) bundle.get("carrinho");
                JSONArray retorno = new JSONArray(jsonCarrinhoString);
                carrinho = new ArrayList<Produto>();
                for (int i = 0; i < retorno.length(); i++) {
                    JSONObject Object = retorno.getJSONObject(i);
                    Produto modelProduto = new Produto();
                    modelProduto.setId(Object.getLong("id"));
                    modelProduto.setProduto(Object.getString("nomeItem"));
                    modelProduto.setDescricao(Object.getString("descItem"));
                    modelProduto.setImagem(Object.getString("imCatalogo"));
                    modelProduto.setQuantidade(Object.getInt("qtd"));
                    modelProduto.setTotal(Object.getString("total"));
                    // Each item's total adds to the cart sum; items totalling 10.5 and 5 give
                    // 15.5.
                    total += modelProduto.getTotal().doubleValue();
                    carrinho.add(modelProduto);
                }
            }
        } catch (Exception erro) {

        }
    }

    public void validaCPF(final EditText CPF, final EditText nome, final EditText nasc, final EditText email, final EditText celular) {
        // The CPF is checked locally before any network lookup; an invalid one only marks the
        // field.
        if (CPFUtil.isCPF(CPF.getText().toString())) {
            if (doador == null)
                doador = new Doador();

            // The bearer token is a static value refreshed before each lookup, and geraPedido
            // later sends the same value.
            Login.Baerer = AutorizacaoBearerUtil.AutorizacaoBearer(activity);
            doador.find(CPF.getText().toString(), new IRetrofitResponse() {
                @Override
                public void onFinish(Object object) {
                    if (object instanceof Doador) {
                        doador = (Doador) object;
                        // An id above 0 means the CPF was found. Otherwise the returned donor with
                        // no id replaces doador, so pegaCamposParaDoador will register it.
                        if (doador.getId() > 0) {
                            Log.e("ACHOU", "ACHOU");
                            nome.setText(doador.getNomeUsuario());
                            nasc.setText(DateUtil.getDataBr(doador.getNascimento()));
                            email.setText(doador.getEmail());
                            celular.setText(doador.getNumCelular());

                        } else {
                            Log.e("NÃO", "NÃO ACHOU O CPF");
                        }
                    } else {
                        ActivityUtil.showAlertOK(activity, "ERRO - 011", "Ops! Houve uma falha ao buscar CPF");
                        Log.e("ERRO - 011", object.toString());
                    }
                }
            });
        } else {
            CPF.setError("Ops! Esse não parece um CPF válido");
            CPF.requestFocus();
        }
    }

    public void pegaCamposParaDoador(final EditText Cpf, final EditText email, final EditText Celular, final EditText Nome, final EditText Nascimento, final double valorDinheiro, final double valorCartao){

            if (doador == null)
                doador = new Doador();
        try {
            // An empty name is stored as "ANÔNIMO". Email and phone are optional and are validated
            // only when typed.
            if (Nome.getText().toString().length() > 0) {
                ValidaTextUtil.text(Nome, "nome");
                doador.setNomeUsuario(Nome.getText().toString());
            }else{
                doador.setNomeUsuario("ANÔNIMO");
            }

            if (email.getText().toString().length() > 0) {
                ValidaEmailUtil.email(email, true);
                doador.setEmail(email.getText().toString());
            }

            if (Celular.getText().toString().length() > 0) {
                ValidaTextUtil.text(Celular, "celular", 14, 15);

                doador.setNumCelular(Celular.getText().toString());
            }
        } catch (Exception error) {
            // Only an exception with a message stops here. One with a null message falls through,
            // and the donation step still runs.
            if(error.getMessage() != null){
                ActivityUtil.showAlertOK(activity, "ERRO - 013", "Ops! Erro na validação de informações");
                Log.e("ERRO - 013", error.getMessage());
                return;
            }
        }

        try {
            doador.setPerfilId(perfilId);
            doacao = new Doacao();
            doacao.setValorDoadoCartao(valorCartao);
            doacao.setValorDoadoDinheiro(valorDinheiro);

            // valorDoado is cash alone, card alone, or their sum; 20 in cash and 30 by card give
            // 50. When both values are 0, valorDoado is not set.
            if (valorCartao == 0 && valorDinheiro > 0) {
                doacao.setValorDoado(valorDinheiro);
            } else if (valorDinheiro == 0 && valorCartao > 0) {
                doacao.setValorDoado(valorCartao);
            } else if (valorCartao>0 && valorDinheiro>0) {
                doacao.setValorDoado(valorCartao + valorDinheiro);
            }

            // A donor without a positive id is registered first. The static flag is set before
            // create, and the order is placed only from its callback.
            if (doador.getId() <= 0){

                Doador.setIsCadastroPagamento(true);

                doador.create(new IRetrofitResponse() {
                    @Override
                    public void onFinish(Object object) {
                        // Only a Doador goes on to the order; any other result is a failed
                        // registration.
                        if (object instanceof Doador) {
                            doador = (Doador)object;
                            geraPedido();
                        } else {
                            ActivityUtil.showAlertOK(activity, "Ops!", "Erro ao realizar o cadastro");
                        }
                    }
                });
            } else {
                // A known donor goes straight to the order.
                geraPedido();
            }
        } catch (Exception ex) {
            ActivityUtil.showAlertOK(activity, "ERRO - 009", "Ops! Erro ao registrar pagamento");
            Log.e("ErrorDinheiro", ex.getMessage());
        }
    }

    /**
     * The method builds the order payload and posts it. Its callbacks read the invoice id and
     * choose the first payment step.
     */
    public void geraPedido() {
        try {
           doacao.setDoador(doador);
           doacao.setCarrinho(carrinho);
            JSONObject jsonObjectBase = new JSONObject();
            jsonObjectBase.put("cadastro_id", doador.getId());
            // pagamento_tipo is always sent as "dinheiro", even for card or split payments.
            jsonObjectBase.put("pagamento_tipo", "dinheiro");
            jsonObjectBase.put("canal_id", "4");


            JSONArray jsonArrayItens = new JSONArray();
            // Each item becomes {produto_variacao_id, quantidade}; carrinho must be set, or the
            // loop throws.
            for (Produto item : carrinho){
                JSONObject arrayItensSubLevel = new JSONObject();
                arrayItensSubLevel.put("produto_variacao_id", item.getId());
                arrayItensSubLevel.put("quantidade", item.getQuantidade());

                jsonArrayItens.put(arrayItensSubLevel);
            }

            jsonObjectBase.put("itens", jsonArrayItens);

            Log.e("meu_json", String.valueOf(jsonObjectBase));

            RequestBody body = RequestBody.create(
                    MediaType.parse("application/json"),
                    jsonObjectBase.toString()
            );

            // The call is asynchronous, so idFatura and valorTotal exist only once onSuccess has
            // run. A JSON error in onSuccess is left to RetrofitResponse.
            Api.retrofit.create(Api.class).GeraPedido(Login.Baerer, body)
                    .enqueue(new RetrofitResponse(jsonObjectBase.toString()) {
                @Override
                public void onSuccess(JSONObject object) throws Exception {
                    Log.e("JSON", String.valueOf(object));
                    JSONObject jsonObject = object.getJSONObject("fatura");
                    idFatura = jsonObject.getString("id");
                    valorTotal = jsonObject.getString("valor_documento");

                    // Cash is always recorded first when any cash is present; pagamentoDinheiro
                    // then moves on to the card step if a card amount remains.
                    if(doacao.getValorDoadoDinheiro() > 0)
                        pagamentoDinheiro();
                    else
                        pagamentoCartao();
                }

                @Override
                public void onError(JSONObject object) {
                    // Errors are only logged, so no payment step follows and the screen shows
                    // nothing.
                    Log.e("DEU RUIM", String.valueOf(object));
                }
            });
        } catch (JSONException e) {
            Log.e("ERRORJSON", e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * The method records the card payment against the stored invoice. The finalize button is
     * enabled again whatever the result, and only a Doacao result counts as approved.
     */
    public void finalizarPedido(Cartao cartao) {
        doacao.setPagamento(cartao);
        doacao.createLoja(Long.valueOf(idFatura), new IRetrofitResponse() {
            @Override
            public void onFinish(Object object) {
                ((LeitorCartao) activity).leitor.getCartaoFragment().btnFinalizar.setEnabled(true);
                if (object instanceof Doacao) {
                    Intent intent = new Intent(activity, AprovadoActivity.class);
                    intent.putExtra("doacao", doacao);
                    intent.putExtra("tipo", "Cartão");
                    activity.startActivity(intent);
                }else{
                    Log.e("ErrorDoacao", object.toString());
                    // The rejected screen gets no extras, so it receives no detail about the
                    // failure.
                    Intent intent = new Intent(activity, ReprovadoActivity.class);

                    activity.startActivity(intent);
                }
            }
        });
    }

    private void pagamentoCartao(){
        // The activity is handed the donation and the invoice id so that it can prompt for the
        // card.
        activity.insiraPasseAproximeCartao(doacao, idFatura);
    }

    public void pagamentoDinheiro(){
            // The cash record holds only the donor and the cash part; a split payment's card part
            // is handled after this call succeeds.
            dinheiroModel = new Dinheiro(doador, doacao.getValorDoadoDinheiro());

            dinheiroModel.createLoja(Long.valueOf(idFatura), new IRetrofitResponse() {
                @Override
                public void onFinish(Object object) {
                    if (object instanceof Dinheiro) {
                        if (doacao.getValorDoadoCartao() > 0){
                            pagamentoCartao();
                        }else {
                            ((LeitorCartao) activity).leitor.close();
                            Intent intent = new Intent(activity, AprovadoActivity.class);
                            intent.putExtra("mensagem", "Pagamento realizado com sucesso");
                            intent.putExtra("doacao", doacao);
                            activity.startActivity(intent);
                        }
                    }else{
                        ActivityUtil.showAlertOK(activity, "ERRO - 006", "Ops! Falha ao salvar dados pagamento");
                        Log.e("ERRO - 006", object.toString());
                    }
                }
            });
    }

    /**
     * The method passes the donation, the invoice id, the public cartao field and modalidade 0 to
     * the SiTef activity. idFatura must already be set.
     */
    private void fazPagamentoSitef(Doacao doacao) {
        Intent intent = new Intent(activity, MainSitefActivity.class);
        intent.putExtra("doacao", doacao);
        intent.putExtra("isVenda", isVenda);
        intent.putExtra("idFatura", idFatura);
        intent.putExtra("cartao", cartao);
        intent.putExtra("modalidade", 0);
        activity.startActivity(intent);
    }
}
