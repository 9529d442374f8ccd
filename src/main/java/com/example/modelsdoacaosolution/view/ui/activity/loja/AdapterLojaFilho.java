/*
 * Adapter over a list of strings. Each row inflates item_catalogo_filho and shows one string in
 * txtItemFilho. The holder keeps the TextView lookup, so binding a recycled row only sets its
 * text.
 */
package com.example.modelsdoacaosolution.view.ui.activity.loja;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.modelsdoacaosolution.R;

import java.util.ArrayList;

/**
 * The items of one department of the store, side by side.
 */
public class AdapterLojaFilho extends RecyclerView.Adapter<AdapterLojaFilho.MyViewHolder> {

    /**
     * Holds the caller's list by reference, so later changes to it appear only after the caller
     * notifies the adapter.
     */
    private final ArrayList<String> itens;

    public AdapterLojaFilho(ArrayList<String> itens) {
        this.itens = itens;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_catalogo_filho, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.txtItem.setText(itens.get(position));
    }

    @Override
    public int getItemCount() {
        return itens.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtItem;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // Looked up once per holder and reused on every bind of that row.
            txtItem = itemView.findViewById(R.id.txtItemFilho);
        }
    }
}
