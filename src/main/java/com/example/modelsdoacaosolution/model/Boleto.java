/*
 * Registers a recurring monthly boleto for one donor and value. toJson turns the donor, the value
 * and vencimento into the /boletos request body, and create posts that body through Api.cadBoleto
 * asynchronously. On success the donor's id is taken from the response's cadastro.id and the
 * callback receives this Boleto; on a parse failure it receives the exception message as a String,
 * and on a server error the error JSONObject, so callers must check the type of what onFinish
 * gets. Set vencimento before create, since toJson converts it with DateUtil.getDataUSA for
 * data_vencimento.
 */
package com.example.modelsdoacaosolution.model;

import android.util.Log;

import com.example.modelsdoacaosolution.interfaces.Api;
import com.example.modelsdoacaosolution.interfaces.IRetrofitResponse;
import com.example.modelsdoacaosolution.interfaces.Imodel;
import com.example.modelsdoacaosolution.util.DateUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class Boleto implements Serializable,Imodel {
    private Pagamento pagamento;
    private String dataDoacao;
    private double valor;
    private Doador doador;
    private int doacaoId;
    private Long doadorId;
    private Long campanhaId;
    private Long pagamentoId;
    private String vencimento;

    /**
     * doador must be non-null: toJson reads it without a check, and create later writes the
     * server-assigned id into this same object.
     */
    public Boleto(Doador doador, double valor) {
        this.valor = valor;
        this.doador = doador;
    }

    public Pagamento getPagamento() {
        return pagamento;
    }
    public void setPagamento(Pagamento pagamento) {
        this.pagamento = pagamento;
    }
    public String getDataDoacao() {
        return dataDoacao;
    }
    public void setDataDoacao(String dataDoacao) {
        this.dataDoacao = dataDoacao;
    }
    public double getValor() {
        return valor;
    }
    public void setValor(double valor) {
        this.valor = valor;
    }
    public int getDoacaoId() {
        return doacaoId;
    }
    public void setDoacaoId(int doacaoId) {
        this.doacaoId = doacaoId;
    }
    public Long getDoadorId() {
        return doadorId;
    }
    public void setDoadorId(Long doadorId) {
        this.doadorId = doadorId;
    }
    public Long getCampanhaId() {
        return campanhaId;
    }
    public void setCampanhaId(Long campanhaId) {
        this.campanhaId = campanhaId;
    }
    public Long getPagamentoId() {
        return pagamentoId;
    }
    public void setPagamentoId(Long pagamentoId) {
        this.pagamentoId = pagamentoId;
    }
    @Override
    public JSONObject toJson(){
        JSONObject json=new JSONObject();
        try {
            json.put("template","carne-a4");//criar uma constant
            json.put("especie_id","18");
            json.put("categoria_id","1");
            json.put("canal_id","4");
            if (doador.getPerfilId()!=null){
                json.put("perfil_id",doador.getPerfilId());
                Log.e("perfil_id",doador.getPerfilId());
            }
            json.put("terminal", Login.terminalId);
            json.put("doacao","doacao_em_boleto");
            JSONObject pagador=new JSONObject();
            // cadastro_id is sent only for a donor that already has a positive id; a new donor (id
            // 0 or less) goes without it, and the id read in create then comes from the server.
            if (doador.getId()>0){
                pagador.put("cadastro_id",doador.getId());
            }
            pagador.put("tipo_id","1");
            pagador.put("cpf",doador.getCpf());
            pagador.put("nome_completo",doador.getNomeUsuario());
            pagador.put("data_nascimento",doador.getNascimento());
            pagador.put("celular",doador.getNumCelular());
            pagador.put("numero_documento",doador.getCpf());
            pagador.put("email",doador.getEmail());
            pagador.put("genero","masculino");
            // Recurrence is one cycle of one month, with each boleto sent by email.
            JSONObject recorrencia=new JSONObject();
            recorrencia.put("ciclo_periodo","1");
            recorrencia.put("ciclo_tipo","meses");
            JSONObject boleto=new JSONObject();
            boleto.put("tipo_envio","email");
            recorrencia.put("boleto",boleto);
            // The example values are filled first so every address key is present; a CEP of any
            // length but 8, such as "01001-000" with its hyphen (9 chars), keeps them all.
            JSONObject endereco=new JSONObject();
            endereco.put("cep","00000000");
            endereco.put("logradouro","Rua Exemplo");
            endereco.put("numero","100");
            endereco.put("complemento","");
            endereco.put("bairro","Bairro Exemplo");
            endereco.put("cidade","Cidade Exemplo");
            endereco.put("uf","SP");
            // A donor with an address (an 8-digit CEP) sends it in place of the example one.
            if (doador.getNumCEP() != null && doador.getNumCEP().length() == 8) {
                endereco.put("cep",doador.getNumCEP());
                endereco.put("logradouro",doador.getEndereco());
                endereco.put("numero",doador.getNumCasa());
                endereco.put("complemento",doador.getComplemento());
                endereco.put("bairro",doador.getBairro());
                endereco.put("cidade",doador.getCidade());
                endereco.put("uf",doador.getUF());
            }
            pagador.put("endereco",endereco);
            pagador.put("recorrencia",recorrencia);
            // boletos is an array with a single entry; data_referencia is added only when the
            // donor has a reference month.
            JSONArray jsonArray=new JSONArray();
            JSONObject BoletoJson=new JSONObject();
            BoletoJson.put("valor",getValor());
            BoletoJson.put("data_vencimento",DateUtil.getDataUSA(getVencimento()));
            if (doador.getMes_referencia()!=null)
                BoletoJson.put("data_referencia",doador.getMes_referencia());
            jsonArray.put(BoletoJson);
            json.put("pagador",pagador);
            json.put("boletos",jsonArray);
            Log.e("JSON1",json.toString());
        }catch (Exception e){
            Log.e("JSONRuim",e.getMessage());
        }
        return json;
    }
    @Override
    public void create(final IRetrofitResponse iretrofit){
        final RequestBody requestBody=RequestBody.create(MediaType.parse("application/json"),toJson().toString());
        Log.e("BOLETEI",  "doDonation: " +toJson().toString());
       // RetrofitResponse serves as the Retrofit callback and gets the sent JSON string; the
       // handlers below run later, after the request completes.
       Api.retrofit.create(Api.class).cadBoleto(Login.Baerer,requestBody).enqueue(new RetrofitResponse(toJson().toString()) {
           @Override
           public void onSuccess(JSONObject obj) throws Exception {
               Log.e("JSONBoleto","onSuccess");
               try {
                   CPF_DONOR=null;
                   Log.e("json_resposta",obj.toString());
                   JSONObject cadastro=obj.getJSONObject("cadastro");
                   // The cast requires cadastro.id to be a JSON string; a numeric id throws
                   // ClassCastException, and a non-digit string makes parseLong throw, both
                   // landing in the catch below.
                   String cadastroId=(String)cadastro.get("id");
                   Log.e("JSON", "DEU BOM 1");
                   doador.setId(Long.parseLong(cadastroId));
                   doador.setPerfilId(doador.getPerfilId());
                   doador.getEmail();
                   doador.getNumCelular();
                   doador.getNomeUsuario();
                   doador.getNascimento();
                   doador.getCpf();
                   Cartao cartao=new Cartao();
                   Doacao doacao=new Doacao();
                   doacao.setValorDoado(valor);
                   doacao.setDoador(doador);
                   doacao.setPagamento(cartao);
                   Map<String, Object> doacaoMap = new HashMap<>();
                   doacaoMap.put("pagamento", doacao);
                   // Success hands back this Boleto, whose doador now carries the server id.
                   iretrofit.onFinish(Boleto.this);
               } catch (Exception e) {
                   // Failures after a successful HTTP call reach the caller as a plain message
                   // String, not as a JSONObject like onError.
                   iretrofit.onFinish(e.getMessage());
                   Log.e("exception", e.getMessage());
               }
            }

           @Override
           public void onError(JSONObject obj) {
               iretrofit.onFinish(obj);
               Log.e("BoletoRetrofitError",obj.toString());
           }
       });
    }


    public String getVencimento() {
        return vencimento;
    }

    public void setVencimento(String vencimento) {
        this.vencimento = vencimento;
    }

    @Override
    public void find(String id) {
    }

    @Override
    public void find(String id, IRetrofitResponse iRetrofitResponse) {
    }

}
