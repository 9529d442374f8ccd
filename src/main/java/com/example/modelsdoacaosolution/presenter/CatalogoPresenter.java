/*
 * Fetches the product catalogue through Loja and gives the items to CatalogoActivity, which fills
 * the recycler view. A Produto response counts as success. A Throwable means a connection problem,
 * and anything else is a listing failure; each of these two gets its own alert.
 */
package com.example.modelsdoacaosolution.presenter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.example.modelsdoacaosolution.interfaces.IRetrofitResponse;
import com.example.modelsdoacaosolution.model.Itens;
import com.example.modelsdoacaosolution.model.Loja;
import com.example.modelsdoacaosolution.model.Produto;
import com.example.modelsdoacaosolution.model.Variacoes;
import com.example.modelsdoacaosolution.util.ActivityUtil;
import com.example.modelsdoacaosolution.view.contact.CatalogoInterface;
import com.example.modelsdoacaosolution.view.ui.activity.CatalogoActivity;
import com.example.modelsdoacaosolution.view.ui.activity.loja.AdapterLojaPai;

import java.util.ArrayList;

public class CatalogoPresenter extends BasePresenter {

    public CatalogoInterface view;
    private CatalogoActivity catalogo;
    public RecyclerView recyclerView;
    private AdapterLojaPai lojaPai;
    public Loja loja;
    public ArrayList<String> itensLoja;

    /**
     * The same activity fills both roles. As catalogo it receives the item list and is the alert
     * context, and it is also stored as the view.
     */
    public CatalogoPresenter(CatalogoActivity catalogo, CatalogoActivity view, RecyclerView recyclerView){
        this.catalogo = catalogo;
        this.view = view;
        this.recyclerView = recyclerView;
    }

    /**
     * Only delegates to BasePresenter.
     */
    @Override
    public void init(Activity activity) {
        super.init(activity);
    }

    public void populaLista(){
        loja = new Loja();
        loja.populaListaProdutos(new IRetrofitResponse() {
            @Override
            public void onFinish(Object response) {
                if (response instanceof Produto) {
                    Produto produto = (Produto) response;
                    ArrayList<Itens> itens = new ArrayList<>();

                    // The loop variable is named loja and shadows the field loja. Every item is
                    // added to the list whether or not it has a description.
                    for (Itens loja : produto.itens) {
                        // Name, description and variation prices are logged only for items that
                        // have a description.
                        if (loja.getDescricao() != null) {
                            Log.e("item", loja.getNome());
                            Log.e("descricao", loja.getDescricao());
                            for (Variacoes variacoes : loja.variacoes) {
                                Log.e("variacao", String.valueOf(variacoes.getPreco()));
                            }
                        }
                        itens.add(loja);
                    }
                    // The list goes to the activity in the same order as produto.itens.
                    catalogo.populate(recyclerView, itens);
                } else if (response instanceof Throwable) {
                    ActivityUtil.showAlertOK(catalogo, "Ops!", " Verifique sua conexão");
                } else {
                    ActivityUtil.showAlertOK(catalogo, "ERRO - 35", "Falha na listagem de produtos");
                }
            }
        });
    }
}
