/*
 * Shows a list of PossiveisValores as one-line rows, each displaying getValor(). Tapping a row
 * saves that value as the group in Configuracoes. It also copies the value into a new Doador and
 * into the static RetrofitResponse.indicado_por, then opens HomeActivity with the value in the
 * "valor" extra. Rows are built through IndicatorHolder, whose text view ButterKnife fills.
 */
package com.example.modelsdoacaosolution.view.ui.activity.indicado;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.modelsdoacaosolution.R;
import com.example.modelsdoacaosolution.model.Api.Configuracoes;
import com.example.modelsdoacaosolution.model.Doador;
import com.example.modelsdoacaosolution.model.Menu;
import com.example.modelsdoacaosolution.model.PossiveisValores;
import com.example.modelsdoacaosolution.model.RetrofitResponse;
import com.example.modelsdoacaosolution.view.ui.activity.HomeActivity;

import java.util.List;

public class IndicadoAdapter extends RecyclerView.Adapter<IndicadoAdapter.IndicatorHolder> {
    protected List<PossiveisValores> listaIndicado;
    /**
     * Starts as the very same list object as listaIndicado. Both binding and the item count read
     * listaIndicado.
     */
    protected List<PossiveisValores> mFilteredList;
    protected Fragment fragment;
    protected FragmentActivity activity;
    protected Menu menu;
    private Context mContext;

    public IndicadoAdapter(Menu menu, List<PossiveisValores> listaIndicado,FragmentActivity activity, Fragment fragment){
        this.menu = menu;
        this.activity = activity;
        this.fragment = fragment;
        this.listaIndicado = listaIndicado;
        this.mFilteredList = listaIndicado;
    }
    @NonNull
    @Override
    public IndicatorHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is passed
        // only so the row's layout params are resolved against it.
        View layoutView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.recycle_line_view_indicado, viewGroup, false);

        final IndicatorHolder holder = new IndicatorHolder(layoutView);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull IndicatorHolder indicatorHolder, int i) {
        // Declared final so the click listener below can capture it. Each bind sets a new
        // listener, which replaces the one left from the position a recycled holder showed before.
        final PossiveisValores nome = listaIndicado.get(i);
        indicatorHolder.mTextName.setText(nome.getValor());


        indicatorHolder.mTextName.setOnClickListener( new View.OnClickListener() {
              @Override
            public void onClick(View view) {
                // The chosen value is saved before leaving this screen.
                Configuracoes.setGrupo(activity, nome.getValor());
                Doador doador = new Doador();
                doador.setIndicadoPor(nome.getValor());
                Intent intent = new Intent(activity, HomeActivity.class);
                // The static field makes the value readable from other classes without going
                // through the intent.
                RetrofitResponse.indicado_por = doador.getIndicadoPor();

                Bundle bundle = new Bundle();

                // HomeActivity can read the same value under the key "valor".
                bundle.putString("valor", doador.getIndicadoPor());

                intent.putExtras(bundle);

                if (activity != null) {
                    activity.startActivity(intent);
                } else {
                    Toast.makeText(activity, "Erro ao trocar de tela", Toast.LENGTH_SHORT).show();}
            }
        });
    }


    @Override
    public int getItemCount() {return listaIndicado.size(); }


    /**
     * A non-static inner class, so each holder keeps a reference to its adapter. ButterKnife.bind
     * uses the generated IndicatorHolder_ViewBinding to set mTextName.
     */
    public class IndicatorHolder extends RecyclerView.ViewHolder {
        /**
         * The field must not be private so the generated binding can assign it.
         */
        @BindView(R.id.main_line_title)
        TextView mTextName;

        public IndicatorHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
