/*
 * Fetches the terminal's configuration from a remote service, turns the JSON into this object
 * graph and keeps it in the "configuracoes" preferences file. configuracoesDoUsuario schedules a
 * repeating task. Its Retrofit callback passes the response text to setConfiguracoes, settles a
 * pending card transaction stored in the "sitef" preferences, saves the result and reports to the
 * IRetrofitResponse. setConfiguracoes also sets the static client id and base URL in
 * RetrofitResponse, so requests that use them depend on it having run. getConfiguracoes, setGrupo
 * and getGrupo share the same preferences file, and filtrarExcecoes filters the payment methods
 * held in memory.
 */
package com.example.modelsdoacaosolution.model.Api;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import br.com.jaldazo.sitef.android.CliSiTef;

import com.example.modelsdoacaosolution.R;
import com.example.modelsdoacaosolution.helper.Print;
import com.example.modelsdoacaosolution.interfaces.Api;
import com.example.modelsdoacaosolution.interfaces.IRetrofitResponse;
import com.example.modelsdoacaosolution.model.Leilao;
import com.example.modelsdoacaosolution.model.Login;
import com.example.modelsdoacaosolution.model.RetrofitResponse;
import com.example.modelsdoacaosolution.util.AutorizacaoBearerUtil;
import com.google.gson.Gson;

import java.io.Serializable;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class Configuracoes implements Serializable {

    public static final boolean   HOMOLOGACAO_SITEF     = false;

    public String                   grupos;
    public String                   img_fundo;
    public String                   img_topo;
    public String                   img_parceiros;
    public Autenticacao             autenticacao;
    public Cliente                  cliente;
    /**
     * setConfiguracoes creates each of these lists empty before reading its JSON array. Once the
     * root JSON has parsed, they are non-null even when the key is missing.
     */
    public ArrayList<Modulos>       modulos;
    public ArrayList<MeiosPagamento> meios_pagamento;
    public ArrayList<Sorteio>       sorteios;
    public ArrayList<Leilao>        leiloes;
    public Terminal                 terminal;
    public boolean                  demonstracao;
    public boolean                  internet;
    /**
     * Assigned, together with editor, only in the success path of the configuration callback,
     * where both point at the "configuracoes" preferences file.
     */
    public SharedPreferences        sharedPreferences;
    private SharedPreferences.Editor editor;

    /**
     * Método para setar as configurações assim que logado
     * @param idTerminal identificação do dispositivo
     * @param activity pegar o contexto da tela
     * @param Iresponse mecanismo para retornar os dados após a execução
     */
    public void configuracoesDoUsuario(String idTerminal, Activity activity, final IRetrofitResponse Iresponse) {

        // Each run builds its own Retrofit client and enqueues one asynchronous request, so
        // Iresponse can be called once per run.
        TimerTask task = new TimerTask() {
            @Override
            public void run() {

                // The base URL comes from the "api.config" system property, falling back to a
                // built-in default.
                Retrofit retrofit = new Retrofit.Builder().baseUrl(System.getProperty("api.config", "https://config.api.example/")).client(Api.gethttp().build()).build();
                Api config = retrofit.create(Api.class);
                Call<ResponseBody> call = config.configCliente(idTerminal);


                call.enqueue(new Callback<ResponseBody>() {

                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // HTTP 200 gives the caller the configuration; any other status gives it
                        // the status code.
                        Log.e("TESTE", String.valueOf(response.code()));

                        // The body is read only on HTTP 200. Other codes, including other 2xx
                        // codes, go to the else branch.
                        if (response.code() == HttpURLConnection.HTTP_OK) {
                            try {
                                // A ResponseBody can be read only once. The same text is parsed
                                // here and also saved raw further down.
                                String valores = response.body().string();
                                Configuracoes configuracoes = setConfiguracoes(valores);
                                // Every successful refresh resets the stored grupo to an empty
                                // string, before anything else is saved.
                                setGrupo(activity, "");

                                try {
                                    // verificar se tem alguma pendencia
                                    Terminal ter   = configuracoes.terminal;
                                    String parFixo = ter.parametros_adicionais;

                                    SharedPreferences sharedPreferences = activity.getSharedPreferences("sitef", Context.MODE_PRIVATE);
                                    Gson gson = new Gson();
                                    String jsonSitef = sharedPreferences.getString("sitef", "");
                                    // The "sitef" preferences hold one pending payment record as
                                    // Gson JSON. If nothing deserializes, sitef is null and the
                                    // pending check is skipped.
                                    Sitef sitef 	= gson.fromJson(jsonSitef, Sitef.class);
                                    if (sitef != null) {

                                        // The NSU is built as cartao_id + "-" + pagamento_id. For
                                        // example, card 12 and payment 7 give "12-7".
                                        sitef.setNsu(sitef.getCartao_id()+"-"+sitef.getPagamento_id());

                                        CliSiTef cliSiTef = CliSiTef.getInstance();

                                        // Reuses the CliSiTef instance when one exists and points
                                        // it at the current activity. Otherwise it creates one
                                        // bound to this activity.
                                        if (cliSiTef == null)
                                            cliSiTef = new CliSiTef(activity);
                                        else
                                            cliSiTef.setActivity(activity);

                                        // The client must be configured with the terminal's
                                        // address, store, terminal and extra parameters before
                                        // pending transactions are queried.
                                        cliSiTef.configure(
                                                ter.sitef_ip,
                                                ter.loja_id,
                                                ter.terminal_id,
                                                parFixo);

                                        int pendentes  = cliSiTef.getQttPendingTransactions(sitef.getData(), sitef.getPagamento_id());
                                        // Only a count of exactly one triggers finishing. Zero, or
                                        // more than one, leaves the stored record untouched.
                                        if (pendentes == 1) {
                                            cliSiTef.finishTransaction(1, sitef.getPagamento_id(), sitef.getData(), sitef.getHora(), null);
                                            // Login.Baerer is refreshed before finalizaSitef runs
                                            // and before the merchant receipt, if present, is
                                            // printed.
                                            Login.Baerer = AutorizacaoBearerUtil.AutorizacaoBearer(activity);
                                            sitef.finalizaSitef("ANALISE");
                                            if (sitef.getComprovante_estabelecimento() != null) {
                                                Print print = new Print(sitef.getComprovante_estabelecimento());
                                                print.tabelaHtmlImpressao(activity.getApplicationContext()).imprimir();
                                            }
                                        }
                                    }
                                } catch (Exception exception) {
                                    Log.e("PENDENCIA_EX", ""+exception.getMessage());
                                }

                                // Saving happens after the pending check, so a failure there still
                                // leaves the new configuration stored.
                                Configuracoes.this.sharedPreferences = activity.getSharedPreferences("configuracoes", Context.MODE_PRIVATE);
                                Configuracoes.this.editor = Configuracoes.this.sharedPreferences.edit();

                                Gson gson = new Gson();
                                String json = gson.toJson(configuracoes);

                                // Two forms are kept: the Gson form of the parsed object, which
                                // getConfiguracoes reads back, and the raw server text under the
                                // R.string.valores key.
                                Configuracoes.this.editor.putString("configuracoes", json);
                                Configuracoes.this.editor.putString(activity.getString(R.string.valores), valores); // Salvar informação
                                Configuracoes.this.editor.apply();

                                // Called only when parsing and saving completed. If an exception
                                // is caught below, it is logged and Iresponse is not called for
                                // that run.
                                Iresponse.onFinish(configuracoes);

                            } catch (Exception e) {
                                Log.e("ERROR", "" + e.getMessage());
                            }

                        } else {
                            // The caller receives the bare HTTP status code instead of a
                            // Configuracoes object, so it has to check the type of what onFinish
                            // gets.
                            Iresponse.onFinish(response.code());
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Network or conversion failures give the caller the Throwable itself.
                        Iresponse.onFinish(t);
                    }
                });
            }
        };
        Timer timer = new Timer();
        // The task starts at once (delay 0) and repeats every 30*60000 ms, that is, 1,800,000 ms
        // or 30 minutes. Each call to this method starts another Timer.
        timer.schedule(task, 0, 30*60000);

    }

    /**
     * Esse método retornará todas as configurações do usuário
     * @param json json em string contendo todas as informações
     * @return retorna todas as informações na ordem correta
     */
    public static Configuracoes setConfiguracoes(String json) {

        // Each section below has its own try/catch. A missing or malformed key leaves only that
        // section at its default, and the sections already parsed are kept.
        Configuracoes configuracoes = new Configuracoes();

        try {
            // If the text is not a JSON object, every nested step is skipped and the returned
            // object keeps all its fields null or default.
            JSONObject raiz = new JSONObject(json);

            // terminal
            try {
                // The Terminal is assigned before its JSON is read. It is therefore non-null even
                // without a "terminal" key, and fields are filled in order up to the first missing
                // one.
                configuracoes.terminal = new Terminal();
                JSONObject terminal = raiz.getJSONObject("terminal");
                configuracoes.terminal.parametros_adicionais  = terminal.getString("parametros_adicionais");
                configuracoes.terminal.sitef_ip               = terminal.getString("sitef_ip");
                configuracoes.terminal.terminal_id            = terminal.getString("terminal_id");
                configuracoes.terminal.loja_id                = terminal.getString("loja_id");
                configuracoes.terminal.gerencial              = terminal.getString("gerencial");
            } catch (Exception exc) {
                Log.e("CONF", "(Exception) Não possui terminal");
            }

            // demonstração
            try {
                // demonstracao defaults to false when the key is absent. That choice later selects
                // the production URL.
                configuracoes.demonstracao = raiz.getBoolean("demonstracao");
            } catch (Exception exc) {
                Log.e("CONF", "(Exception) Não possui demonstração");
            }

            // internet
            try {
                configuracoes.internet = raiz.getBoolean("internet");
            } catch (Exception exc) {
                Log.e("CONF", "(Exception) Não possui internet");
            }

            // autenticacao
            try {
                // As with terminal, the object exists even if "autenticacao" is missing. Its id
                // stays 0 and operador stays null.
                configuracoes.autenticacao  = new Autenticacao();
                JSONObject autenticacao     = raiz.getJSONObject("autenticacao");
                // getString accepts the id either as a JSON string or as a number, for example
                // "42" or 42. parseLong then needs a whole number, or the section fails.
                configuracoes.autenticacao.id = Long.parseLong(autenticacao.getString("id"));

                // operador
                try {
                    Operador operador = new Operador();
                    JSONObject operadorJson = autenticacao.getJSONObject("operador");
                    operador.usuario = operadorJson.getString("usuario");
                    operador.senha = operadorJson.getString("senha");

                    configuracoes.autenticacao.operador = operador;
                } catch (Exception exc) {
                    Log.e("CONF", "(Exception) Não possui operador");
                }
            } catch (Exception exc) {
                Log.e("CONF", "(Exception) Não possui autenticação");
            }

            // grupos
            try {
                configuracoes.grupos = raiz.getString("grupos");
            } catch (Exception exc) {
                Log.e("CONF", "(Exception) Não possui grupos");
            }

            // cliente
            try {
                // Unidade and Endereco are built up front, but each is attached to its parent only
                // after all of its own fields parsed.
                configuracoes.cliente       = new Cliente();
                Unidade unidade             = new Unidade();
                Endereco endereco           = new Endereco();
                JSONObject cliente          = raiz.getJSONObject("cliente");
                configuracoes.cliente.id    = Long.parseLong(cliente.getString("id"));
                configuracoes.cliente.nome  = cliente.getString("nome");

                // unidade
                try {

                    JSONObject uni      = cliente.getJSONObject("unidade");
                    unidade.id          = Long.parseLong(uni.getString("id"));
                    unidade.razao_social= uni.getString("razao_social");
                    unidade.nome_fantasia=uni.getString("nome_fantasia");
                    unidade.cnpj        = uni.getString("cnpj");
                    unidade.email       = uni.getString("email");
                    unidade.telefone    = uni.getString("telefone");
                    unidade.celular     = uni.getString("celular");
                    // matriz is true only for the exact text "sim". Any other value, such as "SIM"
                    // or "nao", gives false.
                    unidade.matriz      = uni.getString("matriz").equals("sim");

                    configuracoes.cliente.unidade = unidade;

                    // endereco
                    try {
                        // uf is not read here, so it stays null on the address.
                        JSONObject end = uni.getJSONObject("endereco");
                        endereco.cep        = end.getString("cep");
                        endereco.logradouro = end.getString("logradouro");
                        endereco.numero     = end.getString("numero");
                        endereco.complemento= end.getString("complemento");
                        endereco.bairro     = end.getString("bairro");
                        endereco.cidade     = end.getString("cidade");

                        // An address missing any of these six keys is not attached. In that case
                        // unidade.endereco stays null while the unit itself is kept.
                        unidade.endereco    = endereco;
                    } catch (Exception exc) {
                        Log.e("CONF", "(Exception) Não possui endereco");
                    }

                } catch (Exception exc) {
                    Log.e("CONF", "(Exception) Não possui unidade");
                }

            } catch (Exception exc) {
                Log.e("CONF", "(Exception) Não possui cliente");
            }

            // modulos
            try {
                configuracoes.modulos = new ArrayList<Modulos>();
                JSONArray modulos = raiz.getJSONArray("modulos");

                if (configuracoes.terminal.gerencial != null) {
                    Modulos modulo = new Modulos();
                    // This fixed entry with id 99 is placed first, ahead of all server modules.
                    modulo.id = 99;
                    modulo.menu = "Gerencial";
                    configuracoes.modulos.add(modulo);
                }

                // If one module fails, for example because "menu" is missing, the loop stops
                // there. Modules added before it stay in the list, and later ones are dropped.
                for (int i = 0; i < modulos.length(); i++) {
                    JSONObject modulo = (JSONObject) modulos.get(i);
                    Modulos mod = new Modulos();
                    mod.id = Long.parseLong(modulo.getString("id"));
                    mod.menu = modulo.getString("menu");

                    // Keys that are absent leave the Modulos defaults: perfil_id 0, and
                    // parcela_minima and parcela_maxima both 1.
                    if (modulo.has("perfil_id"))
                        mod.perfil_id = modulo.getLong("perfil_id");

                    if (modulo.has("parcela_minima"))
                        mod.parcela_minima = modulo.getInt("parcela_minima");

                    if (modulo.has("parcela_maxima"))
                        mod.parcela_maxima = modulo.getInt("parcela_maxima");

                    // The installment flags are read only when more than one installment is
                    // allowed. With parcela_maxima 1 they stay false even if present in the JSON.
                    if (mod.parcela_maxima > 1) {

                        if (modulo.has("parcela_loja"))
                            mod.parcela_loja = modulo.getBoolean("parcela_loja");

                        if (modulo.has("parcela_administradora"))
                            mod.parcela_administradora = modulo.getBoolean("parcela_administradora");
                    }

                    // valores
                    if (modulo.has("valores")) {
                        // This try is nested, so a bad value entry keeps the entries parsed before
                        // it and the module is still added.
                        try {
                            mod.valores = new ArrayList<Valores>();
                            JSONArray valores = modulo.getJSONArray("valores");

                            for (int x = 0; x < valores.length(); x++) {
                                JSONObject valor = (JSONObject) valores.get(x);

                                Valores value = new Valores();
                                value.id = Long.parseLong(valor.getString("id"));
                                value.perfil = valor.getString("perfil");
                                // BigDecimal.valueOf(double) uses the double's shortest decimal
                                // text, so 10.5 becomes exactly 10.5 and 0.1 becomes 0.1.
                                value.valor_minimo = BigDecimal.valueOf(valor.getDouble("valor_minimo"));

                                // disponiveis
                                if (valor.has("disponiveis")) {
                                    JSONArray disponiveis = valor.getJSONArray("disponiveis");
                                    ArrayList<BigDecimal> bigDecimals = new ArrayList<>();
                                    for (int z = 0; z < disponiveis.length(); z++) {
                                        Object object = disponiveis.get(z);
                                        // An entry that is neither an Integer nor a Double, for
                                        // example a string or a large Long, is added as 10.
                                        BigDecimal d = BigDecimal.valueOf(10);
                                        if (object instanceof Integer) {
                                            int res = (int) object;
                                            d = BigDecimal.valueOf(res);
                                        }
                                        if (object instanceof Double) {
                                            double res = (double) object;
                                            d = BigDecimal.valueOf(res);
                                        }
                                        bigDecimals.add(d);
                                    }
                                    value.disponiveis = bigDecimals;
                                }

                                mod.valores.add(value);
                            }

                        } catch (Exception exc) {
                            Log.e("CONF", "(Exception) Não possui valores -> " + exc.getMessage());
                        }
                    }

                    configuracoes.modulos.add(mod);
                }
            } catch (Exception exc) {
                Log.e("CONF", "(Exception) Não possui módulos");
            }

            // meios de pagamento
            try {
                // Each payment method requires id, nome and slug. The first entry without one ends
                // the loop, and earlier entries are kept.
                configuracoes.meios_pagamento = new ArrayList<>();
                JSONArray pagamentos = raiz.getJSONArray("meios_pagamento");

                for (int i = 0; i < pagamentos.length(); i++) {
                    JSONObject pgmt = (JSONObject) pagamentos.get(i);
                    MeiosPagamento p = new MeiosPagamento();
                    p.id = Long.parseLong(pgmt.getString("id"));
                    p.nome = pgmt.getString("nome");
                    p.slug = pgmt.getString("slug");
                    // excecoes is always a non-null list, possibly empty, on every parsed method,
                    // so filtrarExcecoes can call contains on it.
                    p.excecoes = new ArrayList<>();

                    // execessões
                    if (pgmt.has("excecoes")) {
                        JSONArray excecoes = pgmt.getJSONArray("excecoes");

                        for (int j = 0; j < excecoes.length(); j++) {
                            // A non-string element throws ClassCastException. The outer catch
                            // handles it, and the remaining payment methods are dropped.
                            String exce = (String) excecoes.get(j);
                            p.excecoes.add(exce);
                        }
                    }

                    configuracoes.meios_pagamento.add(p);
                }
            } catch(Exception exc) {
                Log.e("CONF", "(Exception) Não possui meios de pagamento " + exc.getMessage());
            }

            // sorteios
            try {
                configuracoes.sorteios = new ArrayList<>();
                JSONArray sorteios = raiz.getJSONArray("sorteios");

                for (int i = 0; i < sorteios.length(); i++) {
                    JSONObject sorteio = (JSONObject) sorteios.get(i);

                    Sorteio sort = new Sorteio();
                    sort.id = Long.parseLong(sorteio.getString("id"));
                    sort.descricao = sorteio.getString("descricao");
                    sort.valor = BigDecimal.valueOf(sorteio.getDouble("valor"));

                    // premios
                    sort.premios = new ArrayList<>();
                    // "premios" is required: a draw without it stops the loop, keeping only the
                    // draws before it.
                    JSONArray premios = sorteio.getJSONArray("premios");

                    for (int j = 0; j < premios.length(); j++) {
                        String prem = (String) premios.get(j);
                        sort.premios.add(prem);
                    }

                    configuracoes.sorteios.add(sort);
                }
            } catch (Exception exc) {
                Log.e("CONF", "(Exception) Não possui sorteios " + exc.getMessage());
            }

            // leilões
            try {
                // Each auction needs an id and a numeric valor. The log text in the catch below
                // reads the same as the draws section.
                configuracoes.leiloes = new ArrayList<>();
                JSONArray leiloes = raiz.getJSONArray("leiloes");

                for (int i = 0; i < leiloes.length(); i++) {
                    JSONObject leilao = (JSONObject) leiloes.get(i);

                    Leilao leil = new Leilao();
                    leil.id = Long.parseLong(leilao.getString("id"));
                    leil.valor = BigDecimal.valueOf(leilao.getDouble("valor"));

                    configuracoes.leiloes.add(leil);
                }
            } catch (Exception exc) {
                Log.e("CONF", "(Exception) Não possui sorteios " + exc.getMessage());
            }

            // imagens
            try {
                // The three images are read in sequence. A missing img_topo leaves img_topo and
                // img_parceiros null, while img_fundo keeps its value.
                configuracoes.img_fundo             = raiz.getString("img_fundo");
                configuracoes.img_topo              = raiz.getString("img_topo");
                configuracoes.img_parceiros         = raiz.getString("img_parceiros");

            } catch (Exception exc) {
                Log.e("CONF", "(Exception) Não possui imagens");
            }

            try {
                // These static values are shared by the whole app: later requests use this client
                // id and base URL. autenticacao is non-null whenever the root JSON parsed.
                RetrofitResponse.CLIENTE_ID = String.valueOf(configuracoes.autenticacao.id);
                // A demonstration configuration points requests at the "api.sandbox" property URL,
                // and anything else at "api.prod". Each has a built-in default.
                if (configuracoes.demonstracao)
                    RetrofitResponse.URL = System.getProperty("api.sandbox", "https://sandbox.api.example/");
                else
                    RetrofitResponse.URL = System.getProperty("api.prod", "https://prod.api.example/");
            } catch (Exception exc) {
                Log.e("CONF", "(Exception) Não foi possível configurar o servidor de produção/homologação: " + exc.getMessage());
            }

        } catch (Exception e) {
            Log.e("CONF", "(Exception) Não foi possível configurar o servidor de produção/homologação: " + e.getMessage());
        }

        // Logged whatever happened above, including when sections were skipped.
        Log.e("CONF", "(Success) Configurações atualizadas com sucesso");
        Log.e("0CONF_SITEF_", "IP: " + configuracoes.terminal.sitef_ip);
        Log.e("0CONF_SITEF_", "Loja: " + configuracoes.terminal.loja_id);
        Log.e("0CONF_SITEF_", "Terminal: " + configuracoes.terminal.terminal_id);

        // The returned object still has null sharedPreferences and editor. Only
        // configuracoesDoUsuario's instance assigns them.
        return configuracoes;
    }

    /**
     * Pegar as configurações salvas no dispositivo
     * @param activity pegar o contexto da tela
     * @return retorna todas as configurações
     */
    public static Configuracoes getConfiguracoes(Activity activity) {
        // Reads the Gson JSON that the configuration callback last saved. Objects restored this
        // way were not rebuilt by setConfiguracoes, so the RetrofitResponse statics are not set
        // here.
        SharedPreferences sp = activity.getSharedPreferences("configuracoes", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = sp.getString("configuracoes", "");
        return gson.fromJson(json, Configuracoes.class);
    }

    /**
     * Uses the same "configuracoes" file as the saved configuration, under the separate "grupo"
     * key. Each successful refresh overwrites it with an empty string.
     */
    public static void setGrupo(Activity activity, String grupo) {
        SharedPreferences sp = activity.getSharedPreferences("configuracoes", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        editor.putString("grupo", grupo);
        editor.apply();
    }

    /**
     * Returns an empty string when no grupo has been stored.
     */
    public static String getGrupo(Activity activity) {
        SharedPreferences sp = activity.getSharedPreferences("configuracoes", Context.MODE_PRIVATE);
        return sp.getString("grupo", "");
    }

    /**
     * Keeps only the payment methods whose excecoes list does not contain item, compared with
     * String.equals. For example, a method with excecoes ["Cantina"] is dropped for "Cantina" but
     * kept for "Oferta". Order follows meios_pagamento.
     */
    public ArrayList<MeiosPagamento> filtrarExcecoes(String item) {
        ArrayList<MeiosPagamento> meiosPagamentos = new ArrayList<>();
        for (MeiosPagamento meiosPagamento : meios_pagamento) {
            if (!meiosPagamento.excecoes.contains(item))
                meiosPagamentos.add(meiosPagamento);
        }
        return meiosPagamentos;
    }

}
