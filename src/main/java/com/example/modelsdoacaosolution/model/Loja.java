/*
 * Loja keeps an optional Doador, a Pagamento and a list of Produto, with helpers to add products
 * and read the latest one. populaListaProdutos fetches products using the Bearer token from Login.
 * It passes the outcome to IRetrofitResponse.onFinish as a Produto, an Integer status code or a
 * Throwable, so callers must check the type.
 */
package com.example.modelsdoacaosolution.model;

import android.util.Log;

import com.example.modelsdoacaosolution.interfaces.Api;
import com.example.modelsdoacaosolution.interfaces.IRetrofitResponse;
import com.example.modelsdoacaosolution.interfaces.Imodel;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Loja implements Imodel {
    private Doador doador ;
    private Pagamento pagamento;
    private ArrayList<Produto>produtos;

    public Loja() {
        this.produtos=new ArrayList<>();
    }

    public Doador getDoador() {
        return doador;
    }

    public void setDoador(Doador doador) {
        this.doador = doador;
    }

    /**
     * Returns the most recently added product. An empty list throws IndexOutOfBoundsException, and
     * a null list (possible after setProdutos(null)) throws NullPointerException.
     */
    public Produto getProduto() {
        return produtos.get(produtos.size()-1);
    }

    public void setProdutos(ArrayList<Produto> produtos) {
        this.produtos = produtos;
    }
    /**
     * Counts the products, treating a null list as zero.
     */
    public int getCarrinho(){
        if(produtos==null){
            return 0;
        }
            return produtos.size();
    }
    /**
     * Appends the product, first creating the list if setProdutos left it null.
     */
    public void setProduto(Produto produto) {
        if (produtos==null){
            produtos= new ArrayList<>();
        }
        this.produtos.add(produto);
    }

    public double getTotal() {
        double total=0.0;
        if(produtos.size()==0){
            return total;
        }
        for(Produto p: produtos){

        }
        return total;
    }

    @Override
    public void find(String param) {

    }

    @Override
    public void find(String param, IRetrofitResponse iRetrofitResponse) {

    }

    @Override
    public JSONObject toJson() {
        return null;
    }

    @Override
    public void create(IRetrofitResponse iRetrofitResponse) {

    }

    public void populaListaProdutos(IRetrofitResponse iRetrofitResponse){
        Api api = Api.retrofit.create(Api.class);
        Call<Produto> call = api.listaProdutos(Login.Baerer);
        call.enqueue(new Callback<Produto>() {
            @Override
            public void onResponse(Call<Produto> call, Response<Produto> response) {
                // Only status 200 counts as success; any other code, including other 2xx codes, is
                // handed to the caller as an Integer.
                int code = response.code();
                if (code == 200) {
                    // The body is deserialized as one Produto, not as a list.
                    Produto produto = response.body();
                    iRetrofitResponse.onFinish(produto);
                    return;
                } else {
                    // Trate a mensagem de erro
                    iRetrofitResponse.onFinish(code);
                    Log.e("ErrorCode", String.valueOf(code));
                }
            }

            @Override
            public void onFailure(Call<Produto> call, Throwable t) {
                // A network failure hands the Throwable itself to the caller.
                iRetrofitResponse.onFinish(t);
                Log.e("OnFailure", t.getMessage());
            }
        });
    }

}
