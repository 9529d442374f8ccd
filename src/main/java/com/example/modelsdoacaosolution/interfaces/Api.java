/*
 * Declares the app's HTTP calls as a Retrofit interface and builds the one shared Retrofit
 * instance they all run through. Callers get a service with Api.retrofit.create(Api.class) and
 * enqueue the returned Call. Most endpoints take the Authorization string as a header and a
 * ready-made JSON RequestBody, and return the raw ResponseBody for the caller to parse; the few
 * typed ones (Produto, RetornaCEP) are decoded by Gson. Paths starting with '/' resolve against
 * the host of RetrofitResponse.URL, while GetCep and GeraLog carry absolute URLs, yet still pass
 * through the same client and its rewriting interceptor.
 */
package com.example.modelsdoacaosolution.interfaces;

import com.example.modelsdoacaosolution.model.Produto;
import com.example.modelsdoacaosolution.model.RetornaCEP;
import com.example.modelsdoacaosolution.model.RetrofitResponse;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface Api {
    @POST("/pedidos/")
    Call<ResponseBody> GeraPedido(@Header("Authorization") String auth, @Body RequestBody json);
    /**
     * The absolute URL replaces the base URL for this call only; the interceptor in gethttp can
     * still redirect it, since it matches this host.
     */
    @GET("http://Api.postmon.com.br/v1/cep/{cep}")
    Call<RetornaCEP>GetCep(@Path("cep") String cep);
    /**
     * The fixed query paginacao=nao sits in the path template, so every call sends it.
     */
    @GET("/produtos/?paginacao=nao")
    Call<Produto>listaProdutos(@Header("Authorization") String auth);
    @POST("/cartoes/{id}")
    Call<ResponseBody>vendaCartao(@Header("Authorization") String auth, @Path("id") Long id, @Body RequestBody json);
    @POST("/pagamentos/manual/{id}")
    Call<ResponseBody>vendaDinheiro(@Header("Authorization") String auth, @Path("id") Long id,  @Body RequestBody json);
    @POST("/pagamentos/manual")
    Call<ResponseBody>doacaoDinheiro(@Header("Authorization") String auth,@Body RequestBody json);
    /**
     * Same /cartoes/{id} path as vendaCartao, but here the id is a String and comes before the
     * auth header, so callers must pass arguments in this order.
     */
    @POST("/cartoes/{fatura_id}")
    Call<ResponseBody>doacaoCartao(@Path("fatura_id")String fatura_id,@Header("Authorization") String auth,@Body RequestBody json);
    @GET("/colaboradores")
    Call<ResponseBody>procuraCPF(@Header("Authorization") String auth,@Query("cpf") String cpf);

    @FormUrlEncoded
    @POST("https://www.logs-service.example/organizador/maquininha.php")
    Call<ResponseBody> GeraLog(@Field("json")String json,@Field("resposta")String resposta,@Field("id")String id,
                                  @Field("operador")String operador,@Field("versao")String versao,@Field("cliente_id")String clienteId,@Field("end_point") String endPoint);
    @POST("/debitocontas")
    Call<ResponseBody> agendaDebito(@Header("Authorization") String auth, @Body RequestBody json);
    @GET
    Call<Produto> metadados(@Url String url,@Header("Authorization") String auth);
    @GET("/cadastros/metadados/indicado_por")
    Call<Produto> indicadoPor(@Header("Authorization") String auth);
    @PUT("/colaboradores/{id}")
    Call<ResponseBody> indicado_por(@Header("Authorization") String auth, @Path("id") Long id, @Body RequestBody json);
    @POST("/boletos")
    Call<ResponseBody> cadBoleto(@Header("Authorization") String auth,@Body RequestBody json);
    @POST("/colaboradores")
    Call<ResponseBody> cadColaborador(@Header("Authorization") String auth,@Body RequestBody json);
    @POST("/afiliados")
    Call<ResponseBody> cadComerciante(@Header("Authorization") String auth,@Body RequestBody json);
    @GET("/afiliados")
    Call<ResponseBody>procuraCPF_afiliados(@Header("Authorization") String auth,@Query("cpf") String cpf);
    /**
     * The fixed metadados[]=rfid query stays in the template and Retrofit appends metadado_rfid
     * after it.
     */
    @GET("/colaboradores?metadados[]=rfid")
    Call<ResponseBody>procuraRFID(@Header("Authorization") String auth,@Query("metadado_rfid")String n_cartao);
    /**
     * No Authorization header is sent; the id fills the file name, so id "7" requests /7.json from
     * the base host.
     */
    @GET("/{id}.json")
    Call<ResponseBody>configCliente(@Path("id")String id);
    @POST("/cartoes/captura")
    Call<ResponseBody>capturarPagamento(@Header("Authorization") String auth,@Body RequestBody json);
    @GET("/produtos/{id}")
    Call<ResponseBody>produtoPorId(@Header("Authorization") String auth,@Path("id")Integer id);
    @POST("/autenticacao/token")
    Call<ResponseBody>login(@Body RequestBody json);
    @PUT("/sorteios/{id_sorteio}/participantes")
    Call<ResponseBody>gerarCupom(@Path("id_sorteio")long id_sorteio, @Header("Authorization") String auth, @Body RequestBody json);


    /**
     * One builder with 60-second connect, read and write timeouts; the shared retrofit below uses
     * it. The system property api.postmon points the CEP lookup's host elsewhere (the stand-in).
     */
    static OkHttpClient.Builder gethttp() {
        return new OkHttpClient()
                .newBuilder()
                .addInterceptor(chain -> {
                    // Runs on every request of this client, but only rewrites when the api.postmon
                    // property is set and the host is the CEP service's.
                    Request request = chain.request();
                    String postmon = System.getProperty("api.postmon");
                    // HttpUrl keeps hosts in lowercase, so the mixed-case host in GetCep's URL
                    // still equals this string.
                    if (postmon != null && request.url().host().equals("api.postmon.com.br")) {
                        HttpUrl destino = HttpUrl.get(postmon);
                        request = request.newBuilder().url(request.url().newBuilder()
                                .scheme(destino.scheme()).host(destino.host()).port(destino.port()).build()).build();
                    }
                    return chain.proceed(request);
                })
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS);
    }

    /**
     * An interface field is implicitly public static final, so this Retrofit and its single
     * OkHttpClient are built once when Api is initialized and shared by every service created from
     * it.
     */
    Retrofit retrofit= new Retrofit.Builder()
            .baseUrl(RetrofitResponse.URL)
            .addConverterFactory(GsonConverterFactory.create())
            .client(gethttp().build())
            .build();
}
