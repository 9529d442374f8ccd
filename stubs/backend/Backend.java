/*
 * Stand-in for the parish backend (the REST API of interfaces/Api.java, the per-terminal config
 * host and the postal CEP lookup): one small HTTP server on a loopback port. Its state lives in
 * memory; its data (configs per terminal id, operators, donors, catalogue, group values, CEPs)
 * comes from the JSON files in stubs/backend/dados. Answers are computed from each request: a
 * login checks the operator's password, a card is approved by a rule on its data (Luhn check,
 * not expired, 3- or 4-digit CVV), an order is priced from the catalogue, a debit needs its
 * account. Every request body is
 * kept, by endpoint, for whoever started it to look at (recebidos).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

public class Backend {

    private final File dados;
    private final HttpServer server;
    private final Map<String, List<JsonObject>> recebidos = new LinkedHashMap<>();
    private final List<JsonObject> colaboradores = new ArrayList<>();
    private final Map<String, String> tokens = new LinkedHashMap<>();
    private final AtomicLong ids = new AtomicLong(1000);
    private final Map<String, AtomicLong> numerosDaSorte = new LinkedHashMap<>();

    private Backend(File dados, int porta) throws IOException {
        this.dados = dados;
        for (JsonElement c : arquivo("colaboradores.json").getAsJsonArray()) colaboradores.add(c.getAsJsonObject());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", porta), 0);
        server.createContext("/", this::atende);
        server.start();
    }

    /** Starts on the port (0: any free one), with the data of dados. */
    public static Backend inicia(String dados, int porta) throws IOException {
        return new Backend(new File(dados), porta);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The request bodies received at an endpoint, e.g. "POST /pagamentos/manual", oldest first. */
    public synchronized List<JsonObject> recebidos(String endpoint) {
        List<JsonObject> lista = recebidos.get(endpoint);
        return lista == null ? new ArrayList<JsonObject>() : new ArrayList<>(lista);
    }

    private JsonElement arquivo(String nome) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(new File(dados, nome).toPath()), StandardCharsets.UTF_8));
    }

    private static String digitos(String s) {
        return s == null ? "" : s.replaceAll("[^0-9]", "");
    }

    private static class Resposta {
        final int status;
        final String corpo;

        Resposta(int status, Object corpo) {
            this.status = status;
            this.corpo = corpo instanceof String ? (String) corpo : new Gson().toJson(corpo);
        }
    }

    private static Resposta ok(Object corpo) {
        return new Resposta(200, corpo);
    }

    private static Resposta erro(int status, String mensagem) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "0");
        o.addProperty("response", mensagem);
        return new Resposta(status, o);
    }

    private void atende(HttpExchange troca) throws IOException {
        Resposta resposta;
        try (InputStream in = troca.getRequestBody()) {
            String corpo = new String(readAll(in), StandardCharsets.UTF_8);
            String metodo = troca.getRequestMethod();
            String caminho = troca.getRequestURI().getPath();
            Map<String, String> query = query(troca.getRequestURI().getRawQuery());
            JsonObject json = corpo.isEmpty() ? new JsonObject() : JsonParser.parseString(corpo).getAsJsonObject();
            resposta = responde(metodo, caminho, query, json, troca.getRequestHeaders().getFirst("Authorization"));
        } catch (Exception e) {
            resposta = erro(500, String.valueOf(e));
        }
        byte[] bytes = resposta.corpo.getBytes(StandardCharsets.UTF_8);
        troca.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        troca.sendResponseHeaders(resposta.status, bytes.length);
        try (OutputStream out = troca.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null) return q;
        for (String par : raw.split("&")) {
            String[] kv = par.split("=", 2);
            q.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        return q;
    }

    private synchronized void guarda(String endpoint, JsonObject corpo) {
        if (!recebidos.containsKey(endpoint)) recebidos.put(endpoint, new ArrayList<JsonObject>());
        recebidos.get(endpoint).add(corpo);
    }

    private Resposta responde(String metodo, String caminho, Map<String, String> query, JsonObject json, String auth) throws IOException {
        String[] p = caminho.replaceAll("/+$", "").split("/");
        String raiz = p.length > 1 ? p[1] : "";
        String endpoint = metodo + " /" + raiz + (p.length > 2 && !p[2].matches("\\d+") ? "/" + p[2] : "");
        guarda(endpoint, json);
        if (metodo.equals("GET") && caminho.endsWith(".json")) return config(raiz.replace(".json", ""));
        if (raiz.equals("autenticacao")) return login(json);
        if (raiz.equals("v1")) return cep(p[p.length - 1]);
        if (auth == null || !tokens.containsKey(auth.replace("Bearer ", ""))) return erro(401, "Token inválido");
        switch (metodo + " " + raiz) {
            case "GET colaboradores":
                return procura(query);
            case "POST colaboradores":
                return ok(id(cadastra(json)));
            case "PUT colaboradores":
                return atualiza(Long.parseLong(p[2]), json);
            case "POST pagamentos":
                return ok(id(ids.incrementAndGet()));
            case "GET cadastros":
                return metadados(p[p.length - 1]);
            case "GET produtos":
                return ok(arquivo("produtos.json"));
            case "POST pedidos":
                return pedido(json);
            case "POST cartoes":
                return p.length > 2 && p[2].equals("captura") ? ok(id(ids.incrementAndGet())) : cartao(json, p.length > 2 ? p[2] : "");
            case "PUT sorteios":
                return sorteio(p[2]);
            case "POST boletos":
                return boleto(json);
            case "POST debitocontas":
                return debito(json);
            default:
                return erro(404, "Não encontrado: " + metodo + " " + caminho);
        }
    }

    private static JsonObject id(long id) {
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(id));
        return o;
    }

    private Resposta config(String terminal) throws IOException {
        File f = new File(dados, "config/" + terminal + ".json");
        if (!f.exists()) return erro(404, "Terminal sem configuração: " + terminal);
        return ok(arquivo("config/" + terminal + ".json"));
    }

    /** An operator of operadores.json with this password gets a token valid for an hour. */
    private Resposta login(JsonObject json) throws IOException {
        for (JsonElement e : arquivo("operadores.json").getAsJsonArray()) {
            JsonObject op = e.getAsJsonObject();
            if (op.get("usuario").getAsString().equals(json.get("usuario").getAsString())
                    && op.get("senha").getAsString().equals(json.get("senha").getAsString())) {
                String token = UUID.randomUUID().toString();
                tokens.put(token, op.get("usuario").getAsString());
                JsonObject o = new JsonObject();
                o.addProperty("token", token);
                o.addProperty("expiracao", System.currentTimeMillis() / 1000 + 3600);
                return ok(o);
            }
        }
        return erro(401, "Usuário ou senha inválidos");
    }

    private Resposta cep(String cep) throws IOException {
        JsonElement e = arquivo("ceps.json").getAsJsonObject().get(digitos(cep));
        return e == null ? erro(404, "CEP não encontrado") : ok(e);
    }

    private synchronized Resposta procura(Map<String, String> query) {
        JsonArray itens = new JsonArray();
        for (JsonObject c : colaboradores) {
            boolean porCpf = query.containsKey("cpf") && !digitos(query.get("cpf")).isEmpty()
                    && c.has("cpf") && digitos(c.get("cpf").getAsString()).equals(digitos(query.get("cpf")));
            boolean porRfid = query.containsKey("metadado_rfid") && c.has("metadados") && c.getAsJsonObject("metadados").has("rfid")
                    && c.getAsJsonObject("metadados").get("rfid").getAsString().equalsIgnoreCase(query.get("metadado_rfid"));
            if (porCpf || porRfid) itens.add(c);
        }
        JsonObject classificacao = new JsonObject();
        classificacao.addProperty("total", itens.size());
        JsonObject meta = new JsonObject();
        meta.add("classificacao", classificacao);
        JsonObject o = new JsonObject();
        o.add("meta", meta);
        o.add("itens", itens);
        return ok(o);
    }

    /** Adds a donor, or updates the one with the same CPF; gives the donor's id. */
    private synchronized long cadastra(JsonObject json) {
        String cpf = json.has("cpf") ? digitos(json.get("cpf").getAsString()) : "";
        JsonObject existente = null;
        for (JsonObject c : colaboradores) {
            if (!cpf.isEmpty() && c.has("cpf") && digitos(c.get("cpf").getAsString()).equals(cpf)) existente = c;
        }
        if (existente == null) {
            existente = new JsonObject();
            existente.addProperty("id", String.valueOf(ids.incrementAndGet()));
            colaboradores.add(existente);
        }
        for (Map.Entry<String, JsonElement> e : json.entrySet()) {
            existente.add(e.getKey(), e.getValue());
        }
        if (json.has("cpf")) existente.addProperty("cpf", cpf);
        return existente.get("id").getAsLong();
    }

    private synchronized Resposta atualiza(long id, JsonObject json) {
        for (JsonObject c : colaboradores) {
            if (c.get("id").getAsLong() == id) {
                for (Map.Entry<String, JsonElement> e : json.entrySet()) c.add(e.getKey(), e.getValue());
                return ok(id(id));
            }
        }
        return erro(404, "Colaborador não encontrado");
    }

    private Resposta metadados(String grupo) throws IOException {
        JsonElement valores = arquivo("metadados.json").getAsJsonObject().get(grupo);
        if (valores == null) return erro(404, "Grupo não encontrado");
        JsonObject o = new JsonObject();
        o.add("possiveis_valores", valores);
        return ok(o);
    }

    /** Prices each line from the catalogue's variation prices. */
    private Resposta pedido(JsonObject json) throws IOException {
        Map<String, Double> precos = new LinkedHashMap<>();
        for (JsonElement item : arquivo("produtos.json").getAsJsonObject().getAsJsonArray("itens")) {
            for (JsonElement v : item.getAsJsonObject().getAsJsonArray("variacoes")) {
                precos.put(v.getAsJsonObject().get("id").getAsString(), v.getAsJsonObject().get("preco").getAsDouble());
            }
        }
        double total = 0;
        for (JsonElement linha : json.getAsJsonArray("itens")) {
            Double preco = precos.get(linha.getAsJsonObject().get("produto_variacao_id").getAsString());
            if (preco == null) return erro(422, "Produto inexistente");
            total += preco * linha.getAsJsonObject().get("quantidade").getAsInt();
        }
        JsonObject fatura = new JsonObject();
        fatura.addProperty("id", String.valueOf(ids.incrementAndGet()));
        fatura.addProperty("valor_documento", String.format(Locale.US, "%.2f", total));
        JsonObject o = new JsonObject();
        o.add("fatura", fatura);
        return ok(o);
    }

    /** The Luhn check of a card number of 13 digits or more (the SiTef stand-in uses it too). */
    public static boolean luhn(String numero) {
        int soma = 0;
        for (int i = 0; i < numero.length(); i++) {
            int d = numero.charAt(numero.length() - 1 - i) - '0';
            if (i % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            soma += d;
        }
        return numero.length() >= 13 && soma % 10 == 0;
    }

    /** The card rule: number passes the Luhn check, not expired, CVV of 3 or 4 digits. */
    static boolean aprova(String numero, String mes, String ano, String cvv) {
        Calendar agora = Calendar.getInstance();
        int validade = Integer.parseInt(ano.length() == 2 ? "20" + ano : ano) * 100 + Integer.parseInt(mes);
        int hoje = agora.get(Calendar.YEAR) * 100 + agora.get(Calendar.MONTH) + 1;
        return luhn(digitos(numero)) && validade >= hoje && cvv != null && cvv.matches("\\d{3,4}");
    }

    private Resposta cartao(JsonObject json, String fatura) {
        JsonObject o = id(ids.incrementAndGet());
        if (json.has("gateway") && json.get("gateway").getAsString().equals("sitef")) {
            o.addProperty("pagamento_id", String.valueOf(ids.incrementAndGet()));
            o.addProperty("data_criacao", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Calendar.getInstance().getTime()));
            JsonObject status = new JsonObject();
            status.addProperty("id", "2");
            o.add("status", status);
            return ok(o);
        }
        JsonObject c = json.getAsJsonObject("cartao_de_credito");
        boolean aprovado = c != null && aprova(c.get("numero").getAsString(), c.get("mes_validade").getAsString(),
                c.get("ano_validade").getAsString(), c.has("codigo_seguranca") ? c.get("codigo_seguranca").getAsString() : null);
        String situacao = aprovado ? "2" : "3";
        if (fatura.isEmpty()) {
            JsonObject status = new JsonObject();
            status.addProperty("id", situacao);
            o.add("status", status);
        } else {
            o.addProperty("status", situacao);
        }
        return ok(o);
    }

    /** Each ticket of a raffle gets the next number. */
    private synchronized Resposta sorteio(String sorteio) {
        if (!numerosDaSorte.containsKey(sorteio)) numerosDaSorte.put(sorteio, new AtomicLong());
        return ok(id(numerosDaSorte.get(sorteio).incrementAndGet()));
    }

    /** A debit needs the agency and the account number (digits before the check digit). */
    private Resposta debito(JsonObject json) {
        JsonObject conta = json.getAsJsonObject("conta");
        String numero = conta.has("conta") ? conta.get("conta").getAsString().split("-")[0] : "";
        if (!conta.has("agencia") || digitos(conta.get("agencia").getAsString()).isEmpty() || digitos(numero).isEmpty()) {
            return erro(422, "Agência e conta são obrigatórias");
        }
        return ok(id(ids.incrementAndGet()));
    }

    private Resposta boleto(JsonObject json) {
        JsonObject pagador = json.getAsJsonObject("pagador");
        long cadastro = pagador.has("cadastro_id") ? pagador.get("cadastro_id").getAsLong() : cadastra(pagador);
        JsonObject o = id(ids.incrementAndGet());
        JsonObject c = new JsonObject();
        c.addProperty("id", String.valueOf(cadastro));
        o.add("cadastro", c);
        return ok(o);
    }
}
