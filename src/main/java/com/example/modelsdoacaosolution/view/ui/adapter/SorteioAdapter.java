/*
 * Shows a RecyclerView list of Sorteio entries. Each row has a title, a description, a bulleted
 * prize list, a toggle that shows or hides a collapsible section, and a buy button.
 * onCreateViewHolder inflates item_sorteio and the holder binds its views through ButterKnife,
 * then onBindViewHolder fills them from the Sorteio at that position. The buy button starts
 * FormaPagActivity from the stored activity and passes the Sorteio as the "sorteio" extra.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.modelsdoacaosolution.R;
import com.example.modelsdoacaosolution.model.Api.Sorteio;
import com.example.modelsdoacaosolution.view.ui.activity.sorteio.FormaPagActivity;

import java.util.ArrayList;

public class SorteioAdapter extends RecyclerView.Adapter<SorteioAdapter.MyViewHolder>{
    private ArrayList<Sorteio> sorteios;
    /**
     * Used both as the Intent's context and to launch FormaPagActivity.
     */
    Activity activity;
    public SorteioAdapter(ArrayList<Sorteio> sorteios, Activity activity) {
        this.sorteios = sorteios;
        this.activity = activity;
    }
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sorteio, parent, false);
        return new MyViewHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        final Sorteio sorteio = sorteios.get(position);
        // Prize text puts a bullet and a space before each prize and joins them with newlines,
        // with no trailing newline. For example, prizes [A, B] give "• A\n• B", and an empty list
        // leaves "".
        String premiosText = "";

        for(int i = 0; i<sorteio.premios.size(); i++){
            premiosText += "\u2022 " + sorteio.premios.get(i);
            if(i<sorteio.premios.size() - 1){
                premiosText+="\n";
            }
        }
        // The title depends only on list position, not on the Sorteio. Position 0 shows "Sorteio
        // 1", position 1 shows "Sorteio 2", and position 2 and beyond show "Especial".
        if(position==0){
            holder.sorteio.setText("Sorteio 1");
        }else if(position==1){
            holder.sorteio.setText("Sorteio 2");
        }else{
            holder.sorteio.setText("Especial");
        }
        holder.descricao.setText(sorteio.descricao);
        holder.premios.setText(premiosText);

        holder.exibir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only VISIBLE collapses to GONE, so any other state, INVISIBLE included, becomes
                // VISIBLE.
                if(holder.ocultar.getVisibility()==View.VISIBLE){
                    holder.ocultar.setVisibility(View.GONE);
                }else{
                    holder.ocultar.setVisibility(View.VISIBLE);
                }
            }
        });

        holder.comprar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // sorteio is final, so this listener sends the item bound at this position when
                // the row was last bound.
                Intent intent = new Intent(activity, FormaPagActivity.class);
                intent.putExtra("sorteio", sorteio);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return sorteios.size();
    }

    /**
     * The fields are package-private so the binding class in this package can assign them.
     */
    class MyViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.sorteio)
        TextView sorteio;
        @BindView(R.id.descricao)
        TextView descricao;
        @BindView(R.id.exibir)
        LinearLayout exibir;
        @BindView(R.id.ocultar)
        LinearLayout ocultar;
        @BindView(R.id.premios)
        TextView premios;
        @BindView(R.id.comprar)
        Button comprar;
        public MyViewHolder(@NonNull View view) {
            super(view);
            // Fills the @BindView fields before onBindViewHolder reads them.
            ButterKnife.bind(this,view);
        }
    }
}
