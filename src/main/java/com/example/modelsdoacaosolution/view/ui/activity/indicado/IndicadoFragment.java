/*
 * Fetches a list of groups from a Retrofit service and shows it in a RecyclerView through
 * IndicadoAdapter. onCreate loads Configuracoes and shows a cancelable progress dialog.
 * onCreateView inflates the layout, binds recyclerView and starts the request. The callback either
 * builds the adapter from the response's nomeGrupo list, or shows an alert, and both paths dismiss
 * the dialog.
 */
package com.example.modelsdoacaosolution.view.ui.activity.indicado;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.modelsdoacaosolution.R;
import com.example.modelsdoacaosolution.interfaces.Api;
import com.example.modelsdoacaosolution.model.Api.Configuracoes;
import com.example.modelsdoacaosolution.model.IndicadoRetorno;
import com.example.modelsdoacaosolution.model.Login;
import com.example.modelsdoacaosolution.model.Menu;
import com.example.modelsdoacaosolution.model.Produto;
import com.example.modelsdoacaosolution.model.RetrofitResponse;
import com.example.modelsdoacaosolution.util.ActivityUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class IndicadoFragment extends Fragment {

     IndicadoActivity indicadoActivity;
     private IndicadoAdapter indicadoAdapter;
     public List<IndicadoRetorno> lista_valores;
     ProgressDialog loading;

     Configuracoes configuracoes;


     @BindView(R.id.recycle_indicado)
     public RecyclerView recyclerView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set here, before onCreateView, because loadIndicadoPor reads
        // configuracoes.grupos to build the request path.
        configuracoes = Configuracoes.getConfiguracoes(getActivity());

        loading = new ProgressDialog(getActivity());
        loading.setIndeterminate(false);
        loading.setCancelable(true);
        loading.setTitle("Aguarde");
        loading.setMessage("Buscando grupos ...");
        // The dialog appears before the view exists. Only the two callbacks dismiss it.
        loading.show();

        lista_valores = new ArrayList<IndicadoRetorno>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.content_grupo, container, false);
        // Binding happens before the request starts, so recyclerView is set by the time onResponse
        // uses it.
        ButterKnife.bind(this, view);
        loadIndicadoPor();
        return view;
    }

public void loadIndicadoPor() {

        Log.d("Try","After Try");
        try {
            // A new client is built on every call. The Gson converter turns the JSON body into a
            // Produto.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(RetrofitResponse.URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            Api api = retrofit.create(Api.class);

            Log.d("Base URL ", "" + retrofit.baseUrl());

            // The path is the fixed prefix plus configuracoes.grupos. Login.Baerer is passed as
            // the second argument of the request.
            Call<Produto> call = api.metadados("/cadastros/metadados/" + configuracoes.grupos, Login.Baerer);

            // enqueue returns at once and the callback runs later on the main thread, so the view
            // may already be gone: a fragment no longer added ignores the answer.
            call.enqueue(new Callback<Produto>() {

                @Override
                public void onResponse(Call<Produto> call, Response<Produto> response) {
                    if (!isAdded()) return;

                    // A fresh, empty Produto is used. If body() is null, which Retrofit also
                    // returns for non-2xx answers, nomeGrupo keeps the default value Produto gives
                    // it.
                    Produto produto = new Produto();

                    Log.e("IndicadoFragment000", response+"");

                    if (response.body() != null) {

                        produto.nomeGrupo = response.body().nomeGrupo;

                    }
                    // Each response gets a new adapter, built directly on the nomeGrupo list.
                    indicadoAdapter = new IndicadoAdapter(new Menu(),produto.nomeGrupo,getActivity(),IndicadoFragment.this);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    // Tells RecyclerView that its own size does not depend on the adapter's
                    // contents.
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setAdapter(indicadoAdapter);
                    // The dialog is dismissed only after the list is attached.
                    loading.dismiss();
                    Log.e("terminou", "terminou");

                }

                @Override
                public void onFailure(Call<Produto> call, Throwable t) {
                    if (!isAdded()) return;
                    loading.dismiss();
                    ActivityUtil.showAlertOK(getActivity(), "Ops!", "Não foi possível buscar os grupos");
                }
            });
            // Logged right after enqueue, before either callback has run.
            Log.d("Try","Inside Try");




        } catch (Exception e) {

                // Only errors thrown while building the client or queueing the call land here.
                // Failures of the request itself arrive in onFailure.
                Log.e("Log.d ", e.getMessage() + " ErrorMsg");



        }
    // Runs whether or not the try block threw.
    Log.d("Try","Before Try");
    }
}
