/*
 * Models one donation or sale and carries the donor, the card, the amounts and which kind of
 * payment it is: a cart, a raffle, an auction, the canteen or a plain donation. create and
 * createLoja turn donor and card data into a JSON body, post it through Api.retrofit with
 * Login.Baerer, and report the reply to an IRetrofitResponse listener. On a reply with status "2"
 * the listener gets this Doacao, on another status it gets Login.class, and on an error it gets
 * the error JSON. imprimir turns the same fields into Linha/Coluna receipt lines, choosing one
 * block by checking carrinho, then sorteio, then leilao, then cantina. The setters or constructors
 * must fill doador and cartao before these methods run, since each reads them at call time.
 */
package com.example.modelsdoacaosolution.model;

import android.app.Activity;
import android.util.Log;

import com.example.modelsdoacaosolution.helper.Print;
import com.example.modelsdoacaosolution.interfaces.Api;
import com.example.modelsdoacaosolution.interfaces.IRetrofitResponse;
import com.example.modelsdoacaosolution.interfaces.Imodel;
import com.example.modelsdoacaosolution.model.Api.Produto;
import com.example.modelsdoacaosolution.model.Api.Sorteio;
import com.example.modelsdoacaosolution.util.CPFUtil;
import com.example.modelsdoacaosolution.util.ConversoresUtil;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Overrides toJson, create and both find overloads from Imodel; the two find methods have empty
 * bodies here.
 */
public class Doacao implements Serializable, Imodel {
    /**
     * Neither donorId nor doadorId goes into any request body; toJson uses doador.getId(),
     * createLoja takes its id as a parameter, and doadorId is only logged by toJsonLoja.
     */
    private Long donorId;
    private String dataDoacao;
    /**
     * The amount toJson sends as "valor", and the amount imprimir prints for the auction, canteen
     * and plain-donation receipts.
     */
    private double valorDoado;
    private int doadorId;
    private boolean isVenda;
    // carrinho
    private ArrayList<Produto> carrinho;
    /**
     * The card share of a sale, which toJsonLoja sends as "valor"; valorDoadoDinheiro is only
     * stored and returned in this class.
     */
    private double valorDoadoCartao;
    private double valorDoadoDinheiro;
    private Sorteio sorteio;
    /**
     * imprimir checks leilao and cantina only when the cart is empty and there is no raffle, and
     * leilao wins if both are true.
     */
    private boolean leilao = false;
    private boolean cantina = false;

    /**
     * Set by the reply callbacks of create and createLoja: "2" when the reply status is "2", "3"
     * for any other status; it stays null until a success reply arrives.
     */
    private String status = null;
    private String referencia = null;
    private Doador doador;
    public boolean isCompra;
    /**
     * The card whose number, expiry, CVV and brand go into toJson and toJsonLoja; getPagamento and
     * setPagamento read and write this field.
     */
    public Cartao cartao;
    /**
     * getPagamento and setPagamento work on cartao, not on this Pagamento field.
     */
    private Long pagamentoId;
    private Pagamento pagamento;

    public Sorteio getSorteio() {
        return sorteio;
    }

    public void setSorteio(Sorteio sorteio) {
        this.sorteio = sorteio;
    }

    public boolean isLeilao() {
        return leilao;
    }

    public void setLeilao(boolean leilao) {
        this.leilao = leilao;
    }

    public boolean isCantina() {
        return cantina;
    }

    public void setCantina(boolean cantina) {
        this.cantina = cantina;
    }

    public String getReferencia() {
        return referencia;
    }

    public void setReferencia(String referencia) {
        this.referencia = referencia;
    }

    public double getValorDoadoDinheiro() {
        return valorDoadoDinheiro;
    }

    public void setValorDoadoDinheiro(double valorDoadoDinheiro) {
        this.valorDoadoDinheiro = valorDoadoDinheiro;
    }

    public double getValorDoadoCartao() {
        return valorDoadoCartao;
    }

    public void setValorDoadoCartao(double valorDoadoCartao) {
        this.valorDoadoCartao = valorDoadoCartao;
    }

    public void setCarrinho(ArrayList<Produto> carrinho) {
        this.carrinho = carrinho;
    }

    public ArrayList<Produto> getCarrinho() {
        return carrinho;
    }

    public boolean isVenda() {
        return isVenda;
    }

    public void setVenda(boolean venda) {
        isVenda = venda;
    }

    public int getDoadorId() {
        return doadorId;
    }

    public void setDoadorId(int doadorId) {
        this.doadorId = doadorId;
    }

    public double getValorDoado() {
        return valorDoado;
    }

    public void setValorDoado(double valorDoado) {
        this.valorDoado = valorDoado;
    }

    public String getDataDoacao() {
        return dataDoacao;
    }

    public void setDataDoacao(String dataDoacao) {
        this.dataDoacao = dataDoacao;
    }



    public Long getDonorId() { return donorId; }

    public void setDonorId(Long donorId) { this.donorId = donorId; }

    public Doacao() {
    }

    /**
     * Returns cartao; toJsonLoja reads every card value through this getter.
     */
    public Cartao getPagamento() {
        return cartao;
    }

    public void setPagamento(Cartao cartao) {
        this.cartao = cartao;
    }

    public Long getPagamentoId() {
        return pagamentoId;
    }

    public void setPagamentoId(Long pagamentoId) {
        this.pagamentoId = pagamentoId;
    }

    public Doador getDoador() {
        return doador;
    }

    public void setDoador(Doador doador) {
        this.doador = doador;
    }

    /**
     * Sends {"metadados":{"indicado_por": ...}} for the given donor's id, using that donor's
     * getIndicadoPor value. On success the listener gets this Doacao, and on error it gets the
     * reply JSON. If building the body throws, the exception is only logged and the listener is
     * never called.
     */
    public void changeIndicadoPor(Doador doador, IRetrofitResponse iresponse) {
        Api api = Api.retrofit.create(Api.class);
        try {
            JSONObject cadastro = new JSONObject();
            JSONObject metadadosData = new JSONObject();
            metadadosData.put("indicado_por", doador.getIndicadoPor());
            cadastro.put("metadados", metadadosData);
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), cadastro.toString());
            RetrofitResponse response = new RetrofitResponse(cadastro.toString()) {
                @Override
                public void onSuccess(JSONObject responseBody) {
                    Log.e("DoacaoTROCAindicado", "onSuccessTROCA: "+responseBody);
                    iresponse.onFinish(Doacao.this);
                }
                @Override
                public void onError(JSONObject responseBody) {
                    iresponse.onFinish(responseBody);
                    Log.e("ERROchangeIndicado", responseBody.toString());
                }
            };
            // enqueue returns at once; the listener is called later from the RetrofitResponse
            // callbacks.
            api.indicado_por(Login.Baerer, doador.getId(), body).enqueue(response);
        } catch (Exception e) {
            Log.e("DoacaoError", "changeIndicadoPor: "+e);
        }

    }
    public Doacao(Doador doador) {
        this.doador = doador;
    }

    /**
     * Sets the three fields toJson needs. The card must be non-null, because toJson calls
     * cartao.isRecorrencia() without a check.
     */
    public Doacao(Doador doador, Cartao cartao, double valorDoado) {
        this.doador = doador;
        this.cartao = cartao;
        this.valorDoado = valorDoado;
    }

    /**
     * Builds the card-payment body. The keys tipo, canal_id "4" and doacao are fixed, terminal
     * comes from Login.terminalId, and grupo is "afiliados" for a merchant donor and "doacoes"
     * otherwise. data_referencia and perfil_id are added only when the donor has them. If a
     * JSONException is thrown, it is logged and the fields put so far are returned.
     */
    @Override
    public JSONObject toJson() {
        HashMap<String, Object> body = new HashMap<>();
        body.put("pagamento", this);
        JSONObject request = new JSONObject();
        try {
            request.put("tipo", "cartao_de_credito");
            request.put("valor", getValorDoado());
            request.put("canal_id", "4");
            request.put("terminal", Login.terminalId);
            request.put("doacao", "doacao_em_cartao");
            if (doador.getMes_referencia() != null) {
                request.put("data_referencia", doador.getMes_referencia());
            }
            if (doador.getPerfilId() != null) {
                request.put("perfil_id",doador.getPerfilId());
                Log.e("perfil_id_doador", doador.getPerfilId());
            }
            if (doador.getComerciante()) {
                request.put("grupo", "afiliados");
            } else {
                request.put("grupo", "doacoes");
            }
            JSONObject cadastro = new JSONObject();
            cadastro.put("cadastro_id", doador.getId());

            // A recurring card adds a monthly cycle, ciclo_periodo "1" with ciclo_tipo "meses",
            // under "cadastro" beside cadastro_id.
            boolean isRecorrencia = cartao.isRecorrencia();
            if (isRecorrencia) {
                JSONObject recorrencia = new JSONObject();
                recorrencia.put("ciclo_periodo", "1");
                recorrencia.put("ciclo_tipo", "meses");
                cadastro.put("recorrencia", recorrencia);
            }

            request.put("cadastro", cadastro);

            // Unlike toJsonLoja, the printed name here comes from the card, not from the donor.
            JSONObject cartaoObj = new JSONObject();
            cartaoObj.put("cpf_portador", doador.getCpf());
            cartaoObj.put("nome_impresso", cartao.getNomeCartao());
            cartaoObj.put("bandeira", cartao.getBandeira());
            cartaoObj.put("numero", cartao.getNumeroCartao());
            cartaoObj.put("mes_validade", cartao.getMesExpira());
            cartaoObj.put("ano_validade", cartao.getAnoExpira());
            cartaoObj.put("codigo_seguranca", cartao.getCvv());
            request.put("cartao_de_credito", cartaoObj);

            // Both ciclo_inicio and proxima_cobranca take the same date, one calendar month after
            // now, in yyyy-MM-dd format. Calendar keeps the day of month and clamps it to the end
            // of a shorter month, so a call on day 31 lands on day 30 in a 30-day month.
            if (isRecorrencia) {
                final Calendar c = Calendar.getInstance();
                c.add(Calendar.MONTH, 1);

                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                JSONObject assinatura = new JSONObject();
                assinatura.put("ciclo_periodo", "1");
                assinatura.put("ciclo_tipo", "meses");
                assinatura.put("perfil_id", doador.getPerfilId());
                assinatura.put("tipo", "cartao_de_credito");
                assinatura.put("valor", getValorDoado());
                assinatura.put("status", "ativo");
                assinatura.put("ciclo_inicio", df.format(c.getTime()));
                assinatura.put("proxima_cobranca", df.format(c.getTime()));
                assinatura.put("cartao_de_credito", cartao);
                JSONArray assinaturaArray = new JSONArray();
                assinaturaArray.put(assinatura);
            }

        } catch (JSONException e) {
            Log.e("Error", e.getMessage());
        }
        return request;
    }

    /**
     * Builds the shop-sale body: the card block plus tipo, valor from valorDoadoCartao, and
     * canal_id "4". The printed name is the donor's user name. Any exception leaves the object as
     * built so far, so the body can be partial or empty.
     */
    public JSONObject toJsonLoja() {
        JSONObject request = new JSONObject();
        JSONObject cartaoObj = new JSONObject();
        try {
            Log.e("doador", String.valueOf(getDoadorId()));
            cartaoObj.put("cpf_portador", doador.getCpf());
            cartaoObj.put("nome_impresso", doador.getNomeUsuario());
            cartaoObj.put("bandeira", getPagamento().getBandeira());
            cartaoObj.put("numero", getPagamento().getNumeroCartao());
            cartaoObj.put("mes_validade", getPagamento().getMesExpira());
            cartaoObj.put("ano_validade", getPagamento().getAnoExpira());
            cartaoObj.put("codigo_seguranca", getPagamento().getCvv());

            request.put("tipo", "cartao_de_credito");
            request.put("valor", getValorDoadoCartao());
            request.put("canal_id", "4");
            request.put("cartao_de_credito", cartaoObj);
        } catch (Exception e) {}
        return request;
    }

    /**
     * Posts toJson() to doacaoCartao with an empty first argument and the bearer token. Only one
     * listener call is made per reply, tracked by respondido.
     */
    @Override
    public void create(IRetrofitResponse iresponse) {
        JSONObject request = toJson();
        Log.e("REQUEST", "POST /cartoes");
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), request.toString());
        Api api = Api.retrofit.create(Api.class);
        RetrofitResponse response = new RetrofitResponse(request.toString()) {
            // Set once the listener has the answer, so an exception it throws is not handed back
            // to it as an error, nor a second time.
            private boolean respondido;

            @Override
            public void onSuccess(JSONObject responseBody) throws Exception {
                Log.e("response", responseBody.toString());
                JSONObject status =responseBody.getJSONObject("status");
                Log.e("STATUS",String.valueOf(status));
               // Only status.id "2" counts as approved. A reply without a "status" object or an
               // "id" makes getJSONObject or getString throw out of onSuccess before the listener
               // is called.
               if (status.getString("id").equals("2")){
                   respondido = true;
                   iresponse.onFinish(Doacao.this);
                   Doacao.this.status = "2";//aprovado
               }else {
                   try {
                       Log.e("REPROVADO","REPROVADO");
                       Doacao.this.status = "3";
                       respondido = true;
                       iresponse.onFinish(Login.class);
                   } catch (Exception e) {
                       Log.e("status", e.getMessage());
                   }
               }

            }
            @Override
            public void onError(JSONObject responseBody) {
                // The listener gets the error reply, not this Doacao, unless it already has the
                // answer.
                Log.e("ERRORetDoacao", responseBody.toString());
                if (!respondido) {
                    respondido = true;
                    iresponse.onFinish(responseBody);
                }
            }
        };
        api.doacaoCartao("", Login.Baerer, body).enqueue(response);

    }

    /**
     * Posts toJsonLoja() to vendaCartao, with doadorId going into the call next to the token. The
     * body is built twice, once for the request and once for the RetrofitResponse constructor,
     * from the same fields.
     */
    public void createLoja(Long doadorId, IRetrofitResponse iresponse) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), toJsonLoja().toString());
        Api api = Api.retrofit.create(Api.class);
        RetrofitResponse response = new RetrofitResponse(toJsonLoja().toString()) {
            private boolean respondido;

            @Override
            public void onSuccess(JSONObject responseBody) throws Exception {
                Log.e("json", responseBody.toString());
                // Unlike create, the reply here is expected to hold "status" as a plain top-level
                // string, not as an object with an "id".
                String status = responseBody.getString("status");
                Log.e("resposta", status);
                if (status.equals("2")){
                    respondido = true;
                    iresponse.onFinish(Doacao.this);
                    Doacao.this.status = "2";//aprovado
                }else {
                    try {
                        Log.e("REPROVADO", "REPROVADO");
                        Doacao.this.status = "3";
                        respondido = true;
                        iresponse.onFinish(Login.class);
                    } catch (Exception e) {
                        Log.e("status", e.getMessage());
                    }
                }

            }

            @Override
            public void onError(JSONObject responseBody) {
                // As in create, the listener gets the error reply.
                Log.e("ERRORCARTAOLOJA", responseBody.toString());
                if (!respondido) {
                    respondido = true;
                    iresponse.onFinish(responseBody);
                }
            }
        };
        api.vendaCartao(Login.Baerer, doadorId, body).enqueue(response);
    }

    @Override
    public void find(String id) {

    }

    @Override
    public void find(String _id, IRetrofitResponse iresponse) {

    }

    /**
     * Starts from the header lines that Print.cabecalho(act) returns. It adds a donor block when
     * doador is set, then exactly one body block: the cart table, the raffle, the auction, the
     * canteen, or a plain donation. The same list object is filled and returned.
     */
    public ArrayList<Linha> imprimir(Activity act) {
        ArrayList<Linha> cab = Print.cabecalho(act);
        if (doador != null) {
            if (doador.getCpf() != null) {
                // An 11-character value is formatted by CPFUtil as a CPF. Any other non-empty
                // value is printed raw as "Documento", and an empty value prints nothing.
                if (doador.getCpf().length() == 11) {
                    cab.add(new Linha(new Coluna("CPF: " + CPFUtil.cpfFormating(doador.getCpf()))));
                } else if (doador.getCpf().length() > 0){
                    cab.add(new Linha(new Coluna("Documento: " + doador.getCpf())));
                }
            }
            // The name line is always printed for a known donor, falling back to "não informado"
            // when the name is null or empty.
            if (doador.getNomeUsuario() != null && doador.getNomeUsuario().length() > 0) {
                cab.add(new Linha(new Coluna("Nome: " + doador.getNomeUsuario())));
            } else {
                cab.add(new Linha(new Coluna("Nome: não informado")));
            }
            if (doador.getEmail() != null && doador.getEmail().length() > 0) {
                cab.add(new Linha(new Coluna("Email: " + doador.getEmail())));
            }
            if (doador.getNumCelular() != null && doador.getNumCelular().length() > 0) {
                cab.add(new Linha(new Coluna("Telefone/celular: " + doador.getNumCelular())));
            }
            cab.add(new Linha(new Coluna("------------------------------------------", "100", "center")));
        }
        if (carrinho != null && carrinho.size() > 0) {
            // Column widths 50 + 10 + 40 add up to 100, matching the 100 of the full-width
            // separator lines.
            cab.add(new Linha(
                    new Coluna("Produto", "50", "left", "medium", "4"),
                    new Coluna("Qtd", "10", "center", "medium", "1"),
                    new Coluna("Valor", "40", "right", "medium", "1")
            ));
            // The total is summed from each product's getTotal(), not taken from valorDoado; for
            // example, products totalling 10.0 and 5.5 print a Total of 15.5.
            double total = 0;
            for (Produto p: carrinho) {
                cab.add(new Linha(
                        new Coluna(p.getProduto(),
                            "50", "left", "medium", "4"),
                        new Coluna(String.valueOf(p.getQuantidade()),
                                "10", "center", "medium", "1"),
                        new Coluna(ConversoresUtil.toMoney(p.getTotal()),
                                "40", "right", "medium", "1")
                ));
                total = total + p.getTotal().doubleValue();
            }
            cab.add(new Linha(new Coluna("------------------------------------------", "100", "right")));
            cab.add(new Linha(
                    new Coluna("Total", "40", "right", "greater", "2"),
                    new Coluna(ConversoresUtil.toMoney(total),"60", "right", "greater", "4")
            ));
        } else {
            // The raffle block prints its description and value, then sorteio.id in the title
            // style as the lucky number.
            if (sorteio != null) {
                cab.add(new Linha(
                        new Coluna("Sorteio", "60", "left", "medium", "4"),
                        new Coluna("Valor", "40", "right", "medium", "2")
                ));
                cab.add(new Linha(
                        new Coluna(sorteio.descricao, "60", "left", "medium", "4"),
                        new Coluna(ConversoresUtil.toMoney(sorteio.valor), "40", "right", "medium", "2")
                ));
                cab.add(new Linha(new Coluna("------------------------------------------", "100", "center")));
                cab.add(new Linha(new Coluna("")));
                cab.add(new Linha(new Coluna("Seu número da sorte é", "100", "center")));
                cab.add(new Linha(new Coluna(String.valueOf(sorteio.id), "100", "center", "title")));
            } else if (leilao) {

                // obs becomes ": " plus the donor's note when there is one, so the line reads
                // "Leilão: <note>", or just "Leilão" without a note.
                String obs = "";
                if (doador!=null && doador.getObservacao()!=null) {
                    obs = ": " + doador.getObservacao();
                }
                cab.add(new Linha(
                        new Coluna("Leilão" + obs, "60", "left", "medium", "4"),
                        new Coluna(ConversoresUtil.toMoney(valorDoado), "40", "right", "medium", "2")
                ));
            } else if (cantina) {
                cab.add(new Linha(
                        new Coluna("Pagamento na cantina", "60", "left", "medium", "4"),
                        new Coluna(ConversoresUtil.toMoney(valorDoado), "40", "right", "medium", "2")
                ));

            } else {
                cab.add(new Linha(
                        new Coluna("Valor doado", "60", "left", "medium", "4"),
                        new Coluna(ConversoresUtil.toMoney(valorDoado), "40", "right", "medium", "2")
                ));
                // Only the plain-donation block mentions recurrence, and only when a card is set
                // and marked recurring.
                if (cartao != null) {
                    if (cartao.isRecorrencia()) {
                        cab.add(new Linha(new Coluna("")));
                        cab.add(new Linha(new Coluna("Pagamento recorrente", "100", "center", "title")));
                    }
                }
                cab.add(new Linha(new Coluna("------------------------------------------", "100", "center")));
                cab.add(new Linha(new Coluna("Obrigado", "100", "center")));
                cab.add(new Linha(new Coluna("")));
            }
        }
        return cab;
    }

}
