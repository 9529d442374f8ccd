/*
 * Lists payment methods for one chosen Sorteio as a RecyclerView of buttons, one per
 * MeiosPagamento, each labeled with its nome. Every row shares the Sorteio given to the
 * constructor. Tapping a button starts ComprarActivity from the stored activity and sends both
 * that Sorteio, under "sorteio", and the tapped method, under "meio_pagamento".
 */
package com.example.modelsdoacaosolution.view.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.modelsdoacaosolution.R;
import com.example.modelsdoacaosolution.model.Api.MeiosPagamento;
import com.example.modelsdoacaosolution.model.Api.Sorteio;
import com.example.modelsdoacaosolution.view.ui.activity.sorteio.ComprarActivity;

import java.util.ArrayList;

public class SorteioFormaAdapter extends RecyclerView.Adapter<SorteioFormaAdapter.MyViewHolder>{
    private ArrayList<MeiosPagamento> meios;
    /**
     * This single Sorteio is sent together with whichever method gets picked.
     */
    private Sorteio sorteio;
    Activity activity;
    public SorteioFormaAdapter(ArrayList<MeiosPagamento> meios, Sorteio sorteio, Activity activity) {
        this.meios = meios;
        this.sorteio = sorteio;
        this.activity = activity;
    }
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sorteio_forma, parent, false);
        return new MyViewHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        // final so the click listener captures this row's method rather than reading the list
        // again on tap.
        final MeiosPagamento meio_pagamento = meios.get(position);
        holder.meio_pagamento.setText(meio_pagamento.nome);
        holder.meio_pagamento.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both extras travel in the same Intent, so ComprarActivity receives the draw and
                // the payment choice together.
                Intent intent = new Intent(activity, ComprarActivity.class);
                intent.putExtra("sorteio", sorteio);
                intent.putExtra("meio_pagamento", meio_pagamento);
                activity.startActivity(intent);
            }
        });
    }
    @Override
    public int getItemCount() {
        // One row per payment method; an empty list shows no buttons.
        return meios.size();
    }
    /**
     * The button field is package-private so the binding class can assign it.
     */
    class MyViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.meio_pagamento)
        Button meio_pagamento;

        public MyViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
