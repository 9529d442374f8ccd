/*
 * Builds one item_list_secretaria row per Doacao entry and shows only its title text; no image is
 * set. getView ignores convertView and inflates a new row on every call. The last row built stays
 * in the view field, and item ids are simply positions.
 */
package com.example.modelsdoacaosolution.view.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.modelsdoacaosolution.R;
import com.example.modelsdoacaosolution.view.ui.Doacao;
import com.example.modelsdoacaosolution.view.ui.Home;

import java.util.ArrayList;

/**
 * List adapter for Doacao rows. Their background colours come from Home.getCoresBg.
 */
public class AdapterMenu2 extends BaseAdapter {

    private ArrayList<Doacao> itens;
    private LayoutInflater hInflater;
    View view;

    public AdapterMenu2(Context context, ArrayList<Doacao> itens) {

        this.itens = itens;
        this.hInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return itens.size();
    }

    @Override
    public Doacao getItem(int position) {
        return itens.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Doacao item = itens.get(position);
        // With a null parent, the root layout_ attributes of item_list_secretaria are ignored.
        view = hInflater.inflate(R.layout.item_list_secretaria, null);

        TextView tvTituloItem = view.findViewById(R.id.txtTitulo);
        tvTituloItem.setText(item.getTitulo_item_listView());

        // Color.parseColor throws IllegalArgumentException if the string for this position is not
        // a valid colour.
        view.findViewById(R.id.block_parent).setBackgroundColor(Color.parseColor(Home.getCoresBg(position)));

        return view;
    }
}
