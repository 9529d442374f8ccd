/*
 * Supplies ListView rows for a list of Doacao items; each row shows the item's title and image
 * resource on a background colour chosen by position through Doacao.getCoresBg. getView inflates a
 * new item_list row on every call and ignores convertView, so rows are never reused. Item ids are
 * simply positions.
 */
package com.example.modelsdoacaosolution.view.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.modelsdoacaosolution.R;
import com.example.modelsdoacaosolution.view.ui.Doacao;

import java.util.ArrayList;

public class AdapterDoacaoListView  extends BaseAdapter {

    private ArrayList<Doacao> itens;
    private LayoutInflater mInflater;
    View view;


    public AdapterDoacaoListView(Context context, ArrayList<Doacao> itens) {

        this.itens = itens;
        mInflater = LayoutInflater.from(context);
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
        // Inflating with a null parent means the root layout_ attributes of item_list are not
        // applied.
        view = mInflater.inflate(R.layout.item_list, null);

        TextView tvTituloItem = view.findViewById(R.id.txtTitulo);
        tvTituloItem.setText(item.getTitulo_item_listView());

        ImageView imgMenu = view.findViewById(R.id.main_line_image);
        imgMenu.setImageResource(item.getImagem_item_listView());

        // Color.parseColor throws IllegalArgumentException if the string for this position is not
        // a valid colour.
        view.findViewById(R.id.block_parent).setBackgroundColor(Color.parseColor(Doacao.getCoresBg(position)));

        return view;
    }
}
