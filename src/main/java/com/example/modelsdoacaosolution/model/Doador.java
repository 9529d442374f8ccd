/*
 * Holds a donor's identity, contact and address data, storing CPF, phone and CEP with their masks
 * removed and the birth date as converted by DateUtil. toJson turns those fields into the
 * registration body, and create posts it with the Bearer token from Login. find looks a donor up
 * by CPF or by RFID, and preencheCamposJson overwrites the fields from the first returned item.
 * Both network methods report asynchronously through IRetrofitResponse.onFinish: this Doador on
 * success, and otherwise a String or a JSONObject, so callers must check the type.
 * conteudoImpressao formats the data as receipt lines for printing.
 */
package com.example.modelsdoacaosolution.model;

import android.util.Log;

import com.example.modelsdoacaosolution.interfaces.Api;
import com.example.modelsdoacaosolution.interfaces.IRetrofitResponse;
import com.example.modelsdoacaosolution.interfaces.Imodel;
import com.example.modelsdoacaosolution.util.CPFUtil;
import com.example.modelsdoacaosolution.util.ConversoresUtil;
import com.example.modelsdoacaosolution.util.DateUtil;
import com.example.modelsdoacaosolution.util.MaskDinheiro;
import com.example.modelsdoacaosolution.util.MaskUtil;
import com.example.modelsdoacaosolution.view.ui.activity.Cadastro3Activity;

import java.io.Serializable;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Doador implements Serializable, Imodel {
    /**
     * Status strings are sent verbatim in the status field of toJson. STATUS_ATIVO is the default
     * for a new instance.
     */
    public static final String STATUS_LEAD = "leed";
    public static final String STATUS_DIVERGENTE = "divergente";
    public static final String STATUS_ATIVO = "ativo";
    public static final String STATUS_INATIVO = "inativo";
    public static final String STATUS_CAMPANHA = "campanhas";
    public static final String ANONIMO = "ANÔNIMO";

    private static final long serialVersionUID = 1L;
    private String indicadoPor;
    private String nomeUsuario;
    private long id;
    private String email;
    private String cpf;
    private String numCelular;
    /**
     * CEP, address, house number and complement start as empty strings rather than null, so toJson
     * can upper-case address and complement without a null check.
     */
    private String numCEP = "";
    private String endereco = "";
    private String numCasa = "";
    private String UF;
    private String cidade;
    private String bairro;
    private String complemento = "";
    private String nascimento;
    private String perfilId;
    private String vizinhanca;
    private String observacao;
    private Boolean isComerciante = false;
    private String status = STATUS_ATIVO;
    /**
     * Being static, this flag is shared by every Doador, and unlike the instance fields it is not
     * written when a Doador is serialized.
     */
    private static Boolean isCadastroPagamento = false;
    private String mes_referencia = null;

    public Doador() {
    }

    public String getMes_referencia() {
        return mes_referencia;
    }

    public void setMes_referencia(String mes_referencia) {
        this.mes_referencia = mes_referencia;
    }

    public static Boolean getIsCadastroPagamento() {
        return isCadastroPagamento;
    }

    public static void setIsCadastroPagamento(Boolean isCadastroPagamento) {
        Doador.isCadastroPagamento = isCadastroPagamento;
    }

    public Doador(Doacao doacao) {

    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUF() {
        return UF;
    }

    public void setUF(String UF) {
        this.UF = UF;
    }

    public String getIndicadoPor() {
        return indicadoPor;
    }

    public void setIndicadoPor(String indicadoPor) {
        this.indicadoPor = indicadoPor;
    }

    public Boolean getComerciante() {
        return isComerciante;
    }

    public void setComerciante(Boolean comerciante) {
        isComerciante = comerciante;
    }

    public String getCpf() {
        return cpf;
    }

    /**
     * Stored with CPFUtil's mask removal applied, so getCpf returns the bare value that toJson
     * sends and the receipt prints.
     */
    public void setCpf(String cpf) {
        this.cpf = CPFUtil.removeMask(cpf);
    }

    public String getNomeUsuario() {
        return nomeUsuario;
    }

    public void setNomeUsuario(String nomeUsuario) {
        this.nomeUsuario = nomeUsuario;
    }

    public String getNumCelular() {
        return numCelular;
    }

    /**
     * Stored with MaskUtil's mask removal applied, so toJson and the receipt get the unmasked
     * number.
     */
    public void setNumCelular(String numCelular) {
        this.numCelular = MaskUtil.removeMask(numCelular);
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getNascimento() {
        return nascimento;
    }

    /**
     * The stored value is whatever DateUtil.getDataUSA returns for the input. preencheCamposJson
     * first passes the server value through DateUtil.getDataBr before it reaches this setter.
     */
    public void setNascimento(String nascimento) {
        this.nascimento = DateUtil.getDataUSA(nascimento);
    }

    public String getNumCEP() {
        return numCEP;
    }

    /**
     * Stored unmasked. toJson sends an address only when the stored CEP is exactly 8 characters
     * long, so a value that still carried mask characters would drop the whole address block.
     */
    public void setNumCEP(String numCEP) {
        this.numCEP = MaskUtil.removeMask(numCEP);
    }

    public String getNumCasa() {
        return numCasa;
    }

    public void setNumCasa(String numCasa) {
        this.numCasa = numCasa;
    }

    public String getEndereco() {
        return endereco;
    }

    public void setEndereco(String endereco) {
        this.endereco = endereco;
    }

    public String getComplemento() {
        return complemento;
    }

    public void setComplemento(String complemento) {
        this.complemento = complemento;
    }

    public String getBairro() {
        return bairro;
    }

    public void setBairro(String bairro) {
        this.bairro = bairro;
    }

    public String getCidade() {
        return cidade;
    }

    public void setCidade(String cidade) {
        this.cidade = cidade;
    }

    public String getPerfilId() {
        return perfilId;
    }

    public void setPerfilId(String perfilId) {
        this.perfilId = perfilId;
    }

    /**
     * Overload for numeric profile ids. The value is kept as its decimal String, so 42 becomes
     * "42".
     */
    public void setPerfilId(long perfilId) {
        this.perfilId = String.valueOf(perfilId);
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public void find(String param) {

    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // Each optional field is written only when non-null and non-empty, so the server never
            // gets empty strings for them. Name and email are upper-cased.
            if (getNomeUsuario() != null && getNomeUsuario().length() > 0)
                json.put("nome_completo", getNomeUsuario().toUpperCase());
            if (getCpf() != null && getCpf().length() > 0)
                json.put("cpf", getCpf());

            if (getEmail() != null && getEmail().length() > 0)
                json.put("email", getEmail().toUpperCase());
            if (getNascimento() != null && getNascimento().length() > 0)
                json.put("data_nascimento", getNascimento());

            // The same unmasked number is sent both as telefone and as celular.
            if (getNumCelular() != null && getNumCelular().length() > 0) {
                json.put("telefone", MaskUtil.removeMask(getNumCelular()));
                json.put("celular", MaskUtil.removeMask(getNumCelular()));
            }

            if (getObservacao() != null && getObservacao().length() > 0)
                json.put("observacao", getObservacao());
            // genero is always sent as masculino. status is written from getStatus, which is ativo
            // unless setStatus changed it.
            json.put("genero", "masculino");
            json.put("status", getStatus());

            // Referral metadata comes from the static RetrofitResponse.indicado_por shared across
            // the app, not from this donor's indicadoPor field. It is added only when that value
            // is non-empty.
            if (RetrofitResponse.indicado_por != null && RetrofitResponse.indicado_por.length() > 0) {
                JSONObject metadados = new JSONObject();
                metadados.put("indicado_por", RetrofitResponse.indicado_por);
                json.put("metadados", metadados);
            }
            // The address block is sent only for an 8-character CEP. Because bairro and cidade are
            // upper-cased here, they must be non-null at this point: a NullPointerException is not
            // caught by the JSONException handler below.
            if (getNumCEP() != null && getNumCEP().length() == 8) {
                JSONObject jsonEndereco = new JSONObject();
                jsonEndereco.put("cep", getNumCEP());
                jsonEndereco.put("logradouro", getEndereco().toUpperCase());
                jsonEndereco.put("numero", getNumCasa());
                jsonEndereco.put("complemento", getComplemento().toUpperCase());
                jsonEndereco.put("bairro", getBairro().toUpperCase());
                jsonEndereco.put("cidade", getCidade().toUpperCase());
                // The state code comes from the static Cadastro3Activity.sEstadoSigla, not from
                // this donor's UF field.
                jsonEndereco.put("uf", Cadastro3Activity.sEstadoSigla);
                json.put("endereco", jsonEndereco);
            }
        } catch (JSONException e) {
            // A JSON error is logged, and the partly filled object is still returned.
            Log.e("ErroJsonCadPagamento", e.getMessage());
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public void find(String param, IRetrofitResponse iRetrofitResponse) {

        // Input whose extracted number has 11 characters is searched as a CPF, and anything else
        // as an RFID. Both branches send the original param, not userNumber.
        String userNumber = ConversoresUtil.onlyNumber(param);
        if (userNumber.length() == 11) { // É CPF

            // Chamada de API usando Retrofit
            Api api = Api.retrofit.create(Api.class);
            // Login.Baerer must already hold the token from a successful login.
            Call<ResponseBody> call = api.procuraCPF(Login.Baerer, param);
            call.enqueue(new Callback<ResponseBody>() {

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        // Retrofit gives a null body for non-success responses, so an error status
                        // ends in the catch below. The caller then receives the exception's
                        // message instead of this Doador.
                        String json = response.body().string();
                        JSONObject jsonObject = new JSONObject(json);

                        // meta.classificacao.total is read as a string and parsed. A total of "0"
                        // means no match, so the fields stay as they were and the caller still
                        // receives this Doador.
                        Integer total = Integer.parseInt(jsonObject.getJSONObject("meta").getJSONObject("classificacao").getString("total"));

                        if (total > 0) {
                            Log.e("preencheCamposJson", "preencheCamposJson");
                            preencheCamposJson(jsonObject);
                        } else {
                            Log.e("Mds", "Naõ caiu no preencheCamposJson");
                        }
                        // Sent whether or not a record was found. Callers can tell a miss only by
                        // the fields being left unchanged.
                        iRetrofitResponse.onFinish(Doador.this);
                    } catch (Exception e) {
                        iRetrofitResponse.onFinish(e.getMessage());
                        Log.e("ErroJson", e.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Like a parse error, a network failure reaches the caller as a message String.
                    Log.e("ErrorRetrofit", "" + t.getMessage());
                    iRetrofitResponse.onFinish("" + t.getMessage());
                }
            });
        } else {
            // Chamada de API usando Retrofit
            Api api = Api.retrofit.create(Api.class);
            // Same flow as the CPF branch, but against the RFID search.
            Call<ResponseBody> call = api.procuraRFID(Login.Baerer, param);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        String json = response.body().string();
                        JSONObject jsonObject = new JSONObject(json);
                        Integer total = Integer.parseInt(jsonObject.getJSONObject("meta").getJSONObject("classificacao").getString("total"));
                        if (total > 0) {
                            preencheCamposJson(jsonObject);
                        } else {
                            Log.e("Mds", "Naõ caiu no preencheCamposJson");
                        }
                        iRetrofitResponse.onFinish(Doador.this);
                    } catch (Exception e) {
                        iRetrofitResponse.onFinish(e.getMessage());
                        Log.e("ErroJson", e.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Like a parse error, a network failure reaches the caller as a message String.
                    Log.e("ErrorRetrofit", "" + t.getMessage());
                    iRetrofitResponse.onFinish("" + t.getMessage());
                }
            });
        }
    }

    /**
     * Fills this donor from the first element of itens, so the caller must first check that the
     * search returned at least one item. getString returns the text "null" for a JSON null, which
     * is why each such value is compared with "null" and replaced by a default.
     */
    public void preencheCamposJson(JSONObject jsonObject) {
        try {
            Log.e("json_dado", jsonObject.toString());
            JSONObject item = jsonObject.getJSONArray("itens").getJSONObject(0);

            this.setId(Long.valueOf(Long.parseLong(item.getString("id"))));
            this.setNomeUsuario(item.getString("nome_completo"));

            if (!item.getString("email").equals("null")) {
                this.setEmail(item.getString("email"));
            } else {
                this.setEmail("");
            }
            if (!item.getString("celular").equals("null")) {
                this.setNumCelular(item.getString("celular"));
            } else {
                this.setNumCelular("");
            }

            Log.e("TESTE", this.getNumCelular());

            try {
                // The server date goes through DateUtil.getDataBr and then setNascimento. Any
                // exception in that conversion falls back to an empty birth date.
                this.setNascimento(DateUtil.getDataBr(item.getString("data_nascimento")));
            } catch (Exception e) {
                this.setNascimento("");
            }
            // optString gives an empty string when cpf is absent, and setCpf then strips any mask.
            this.setCpf(item.optString("cpf"));
            // A record without "endereco" clears the address, and a missing address key reads as "".
            JSONObject enderecoJson = item.optJSONObject("endereco");
            if (enderecoJson != null) {
                this.setNumCEP(enderecoJson.optString("cep"));
                this.setNumCasa(enderecoJson.optString("numero"));
                if(Long.parseLong(item.getString("id"))==0){
                    this.setId(RetrofitResponse.id_cad);
                }
                this.setId(Long.parseLong(item.getString("id")));
                if (item.getString("email").equals("null")) {
                    this.setEmail("");
                } else {
                    this.setEmail(item.getString("email"));
                }
                // When an address is present, a JSON-null celular becomes the fixed placeholder
                // 00000000. Without an address, the earlier branch leaves it empty.
                if (item.getString("celular").equals("null")) {
                    this.setNumCelular("00000000");
                } else {
                    this.setNumCelular(item.getString("celular"));
                }
                if (enderecoJson.optString("complemento").equals("null")) {
                    this.setComplemento("");
                } else {
                    this.setComplemento(enderecoJson.optString("complemento"));
                }
                if (enderecoJson.optString("bairro").equals("null")) {
                    this.setBairro("");
                } else {
                    this.setBairro(enderecoJson.optString("bairro"));
                }
                if (enderecoJson.optString("cidade").equals("null")) {
                    this.setCidade("");
                } else {
                    this.setCidade(enderecoJson.optString("cidade"));
                }
                if (enderecoJson.optString("logradouro").equals("null")) {
                    this.setEndereco("");
                } else {
                    this.setEndereco(enderecoJson.optString("logradouro"));
                }

                // UF is taken from the record here, while toJson sends the state from
                // Cadastro3Activity instead.
                this.setUF(enderecoJson.optString("uf"));
                Log.e("cheguei", item.toString());
            } else {
                this.setNumCEP("");
                this.setNumCasa("");
                this.setComplemento("");
                this.setBairro("");
                this.setCidade("");
                this.setEndereco("");
                this.setUF("");
            }
        } catch (Exception e) {
            // Any other failure, such as an empty itens array, is logged and clears only CEP and
            // house number. Fields assigned before the failure keep their new values.
            Log.e("PREENCHECAMPOS", e.getMessage());
            this.setNumCEP("");
            this.setNumCasa("");
        }
    }

    @Override
    public void create(IRetrofitResponse iRetrofitResponse) {
        // The body is built once; its text is used for the request and also handed to
        // RetrofitResponse.
        JSONObject jsonReq = toJson();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonReq.toString());
        // cadColaborador registers the donor using the Bearer token. The anonymous
        // RetrofitResponse subclass receives the outcome in onSuccess or onError.
        Api.retrofit.create(Api.class).cadColaborador(Login.Baerer, body).enqueue(new RetrofitResponse(jsonReq.toString()) {
            // Set once the caller has the answer, so an exception it throws is not handed back to
            // it as an error, nor a second time.
            private boolean respondido;

            @Override
            public void onSuccess(JSONObject obj) throws Exception {
                try {
                    // CADASTRA E PEGA O ID DO DOADOR//
                    String idDoador = obj.getString("id");
                    Long idColaborador = Long.valueOf(idDoador);
                    // COLOCA O CPF NO RETROFITRESPONSE

                    CPF_DONOR = getCpf();
                    id_cad = idColaborador;
                    Log.e("cadColaboradorJson", obj.toString());

                    // CRIA O METAJSON
                    JSONObject jsonMetaCad = new JSONObject();
                    JSONObject jsonDado = new JSONObject();
                    jsonDado.put("indicado_por", indicado_por);
                    jsonMetaCad.put("metadados", jsonDado);
                    Log.e("cadColaborador", jsonMetaCad.toString());
                    Log.e("cadColaborador", "Cadastro feito");
                    // setId puts the server's id on the Doador that onFinish hands to the caller.
                    setId(idColaborador);
                    respondido = true;
                    iRetrofitResponse.onFinish(Doador.this);
                } catch (Exception e) {
                    Log.e("ErrorCadColabotador", "" + e.getMessage());
                    // A reply without an id reaches the caller as that reply, not as a Doador.
                    onError(obj);
                }
            }

            @Override
            public void onError(JSONObject obj) {
                Log.e("OnErrorDoador", obj.toString());
                if (!respondido) {
                    respondido = true;
                    iRetrofitResponse.onFinish(obj);
                }
            }

        });
    }

    /**
     * Builds the receipt as one-column lines in print order. It starts with the four header values
     * passed in, then a fixed intermediary line, the current date and time, and a dashed
     * separator. Next come this donor's name, CPF, email and phone, the amount formatted by
     * MaskDinheiro, and the payment date. Null donor fields are passed to Coluna as they are.
     */
    public ArrayList<Linha> conteudoImpressao(String conta, String num, String torre, String sInstituicao, String sigla, String txtValor, String hoje) {
        ArrayList<Linha> linhas = new ArrayList<>();

        linhas.add(new Linha(new Coluna(conta)));
        linhas.add(new Linha(new Coluna(num)));
        linhas.add(new Linha(new Coluna(sInstituicao + " " + sigla + " - " + torre)));
        linhas.add(new Linha(new Coluna("Intermediado por FingerPrint Digital")));
        linhas.add(new Linha(new Coluna(DateUtil.getCurrentDateTime())));
        linhas.add(new Linha(new Coluna("------------------------------------------")));
        linhas.add(new Linha(new Coluna(getNomeUsuario())));
        linhas.add(new Linha(new Coluna(getCpf())));
        linhas.add(new Linha(new Coluna(getEmail())));
        linhas.add(new Linha(new Coluna(getNumCelular())));
        linhas.add(new Linha(new Coluna(MaskDinheiro.maskDinheiroParaString(txtValor))));
        linhas.add(new Linha(new Coluna("Pagamento feito em: " + hoje)));
        return linhas;
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
